/*
 * Pairs an a_2 with an optional j_2 that can be replaced later.
 */
package app.coroutine

import app.installation.j_2
import app.callbacks.a_2

data class Dependency(val mutex : a_2, var subscriber : j_2 ?= null)
