/*
 * Checks single numbers and list sizes against fixed bounds, with the constructor's kind choosing
 * the check. The value check expects a boxed Long or Double, depending on kind. The list check
 * only tests for at least one element. invoke only casts its argument. No state is held besides
 * kind, so one instance gives the same answer for the same input every time.
 */
package app.integration.handlers

import app.callbacks.ActionCallback
import app.validation.ListCheck
import app.validation.ValueCheck

// kind selects which check a single instance performs
class ListValidator(private val kind: Int) : ListCheck, ValueCheck, ActionCallback {

    /**
     * Every listed kind and the else branch run the same test, so kind never changes the result:
     * an empty list fails, and one or more elements pass.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        0  -> (list as List<Any?>).size >= 1
        4  -> (list as List<Any?>).size >= 1
        12 -> (list as List<Any?>).size >= 1
        18 -> (list as List<Any?>).size >= 1
        19 -> (list as List<Any?>).size >= 1
        25 -> (list as List<Any?>).size >= 1
        else -> (list as List<Any?>).size >= 1
    }

    /**
     * Kinds 1, 5, 9, 15, 22 and 26 take a Double from 0.0 to 1.0 inclusive, and kind 21 takes any
     * non-negative Double. Kinds 14 and 20 need a Long above zero, and the rest need a Long of
     * zero or more. A wrong boxed type throws instead of returning false: kind 1 with 0.5 passes,
     * but kind 1 with 1L throws. NaN fails every Double check, because comparisons with it are
     * false.
     */
    override fun isValid(value: Any): Boolean = when (kind) {
        1  -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        2  -> (value as Long) >= 0L
        3  -> (value as Long) >= 0L
        5  -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        6  -> (value as Long) >= 0L
        7  -> (value as Long) >= 0L
        8  -> (value as Long) >= 0L
        9  -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        10 -> (value as Long) >= 0L
        11 -> (value as Long) >= 0L
        13 -> (value as Long) >= 0L
        14 -> (value as Long) > 0L
        15 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        16 -> (value as Long) >= 0L
        17 -> (value as Long) >= 0L
        20 -> (value as Long) > 0L
        21 -> (value as Double) >= 0.0
        22 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        23 -> (value as Long) >= 0L
        24 -> (value as Long) >= 0L
        26 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        27 -> (value as Long) >= 0L
        else -> (value as Long) >= 0L
    }

    // Only checks that the argument has the expected type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // The cast is the same for every kind. Nothing is stored or returned, so a
        // non-NotepadAdapter argument throwing ClassCastException is the only observable effect.
        when (kind) {
            0  -> { val v = value as NotepadAdapter }
            1  -> { val v = value as NotepadAdapter }
            2  -> { val v = value as NotepadAdapter }
            else -> { val v = value as NotepadAdapter }
        }
    }
}
