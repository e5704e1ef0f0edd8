/*
 * Validates single numbers and list sizes using a table of kinds picked at construction, each kind
 * with its own bound. Value checks cover Long and Double bounds, list checks count elements, and
 * invoke only performs a type cast. No other state is kept.
 */
package app.integration.handlers

import app.callbacks.ActionCallback
import app.validation.ListCheck
import app.validation.ValueCheck

// kind selects which check a single instance performs
class NumberRangeValidator(
    private val kind: Int,
) : ValueCheck, ListCheck, ActionCallback {

    /**
     * Double kinds: 2, 4, 6, 8, 10, 19, 20 and 23 need 0.0 to 1.0 inclusive; 3, 5, 7, 9 and 21
     * need zero or more; 16 alone needs strictly above zero. So 0.0 passes kind 3 but fails kind
     * 16. Long kinds: 26 needs above zero, and the others need zero or more. Kinds 14, 15 and 17,
     * which are listed only in the list check, fall to the Long else branch here.
     */
    override fun isValid(value: Any): Boolean = when (kind) {
        0 -> (value as Long) >= 0L
        1 -> (value as Long) >= 0L
        2 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        3 -> (value as Double) >= 0.0
        4 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        5 -> (value as Double) >= 0.0
        6 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        7 -> (value as Double) >= 0.0
        8 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        9 -> (value as Double) >= 0.0
        10 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        11 -> (value as Long) >= 0L
        12 -> (value as Long) >= 0L
        13 -> (value as Long) >= 0L
        16 -> (value as Double) > 0.0
        18 -> (value as Long) >= 0L
        19 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        20 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        21 -> (value as Double) >= 0.0
        22 -> (value as Long) >= 0L
        23 -> (value as Double) >= 0.0 && (value as Double) <= 1.0
        24 -> (value as Long) >= 0L
        25 -> (value as Long) >= 0L
        26 -> (value as Long) > 0L
        27 -> (value as Long) >= 0L
        else -> (value as Long) >= 0L
    }

    /**
     * Kind 17 is the only kind that needs two or more elements, so a one-element list passes kind
     * 14 but fails kind 17. An empty list fails every kind.
     */
    override fun isValid(list: List<*>): Boolean = when (kind) {
        14 -> (list as List<Any?>).size >= 1
        15 -> (list as List<Any?>).size >= 1
        17 -> (list as List<Any?>).size >= 2
        else -> (list as List<Any?>).size >= 1
    }

    // Only checks that the argument has the expected type.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // Each kind casts the argument to NotepadAdapter and discards it, so a value of the wrong
        // type throwing ClassCastException is the only effect.
        when (kind) {
            0 -> { val v = value as NotepadAdapter }
            1 -> { val v = value as NotepadAdapter }
            else -> { val v = value as NotepadAdapter }
        }
    }
}
