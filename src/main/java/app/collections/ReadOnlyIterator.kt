/*
 * Walks a ReadOnlyArray from index 0 up to its size, returning each element in order.
 */
package app.collections

class ReadOnlyIterator(val array: ReadOnlyArray, val kind: Int) :
    Iterator<Any?> {
    var position = 0
    /**
     * Both kind branches check the same bound, so kind changes neither the range nor the order.
     */
    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> position < array.size()
            else -> array.size() > position
        }
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> array.get(position++)
            else -> array.get(position++)
        }
    }
}
