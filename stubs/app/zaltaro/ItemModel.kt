// Stand-in for a DivKit item model bound by index (DivKit is not served here). No member is called.
package app.zaltaro

class ItemModel
