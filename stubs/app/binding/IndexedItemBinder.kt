// Stand-in for a DivKit binder of items by index (DivKit is not served here).
package app.binding

import app.zaltaro.ItemModel

interface IndexedItemBinder {
    fun bindItem(index: Int, item: ItemModel)
}
