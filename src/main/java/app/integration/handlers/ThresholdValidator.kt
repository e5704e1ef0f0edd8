/*
 * Holds a per-kind table of numeric bounds and a list-size test, selected by the kind given at
 * construction. All but two value kinds expect a Long. invoke only checks the argument's type.
 */
package app.integration.handlers

import app.callbacks.ActionCallback
import app.validation.ListCheck
import app.validation.ValueCheck

// kind selects which check a single instance performs
class ThresholdValidator(
    private val kind: Int,
) : ValueCheck, ListCheck, ActionCallback {

    /**
     * Only kinds 8 and 28 take a Double, limited to 0.0 through 1.0 inclusive. Kinds 11, 18, 20
     * and 25 need a Long strictly above zero. Every other kind, including unlisted ones, accepts
     * zero and up, so 0L passes kind 12 but fails kind 11. A negative Long fails every Long kind.
     */
    override fun isValid(value: Any): Boolean = when (kind) {
        0  -> (value as Long) >= 0L
        2  -> (value as Long) >= 0L
        3  -> (value as Long) >= 0L
        4  -> (value as Long) >= 0L
        5  -> (value as Long) >= 0L
        6  -> (value as Long) >= 0L
        7  -> (value as Long) >= 0L
        8  -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        9  -> (value as Long) >= 0L
        10 -> (value as Long) >= 0L
        11 -> (value as Long) > 0L
        12 -> (value as Long) >= 0L
        13 -> (value as Long) >= 0L
        14 -> (value as Long) >= 0L
        15 -> (value as Long) >= 0L
        17 -> (value as Long) >= 0L
        18 -> (value as Long) > 0L
        19 -> (value as Long) >= 0L
        20 -> (value as Long) > 0L
        21 -> (value as Long) >= 0L
        22 -> (value as Long) >= 0L
        23 -> (value as Long) >= 0L
        24 -> (value as Long) >= 0L
        25 -> (value as Long) > 0L
        26 -> (value as Long) >= 0L
        28 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        else -> (value as Long) >= 0L
    }

    /**
     * Kinds 1 and 16 use the same test as the default, so any list with one or more elements
     * passes and an empty list fails.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        1  -> (list as List<Any?>).size >= 1
        16 -> (list as List<Any?>).size >= 1
        else -> (list as List<Any?>).size >= 1
    }

    // Only checks that the argument has the expected type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // Every kind casts to NotepadAdapter, so a value of another type throws
        // ClassCastException.
        when (kind) {
            0 -> { val v = value as NotepadAdapter }
            else -> { val v = value as NotepadAdapter }
        }
    }
}
