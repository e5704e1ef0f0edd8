// Stand-in for DivKit's tabs state (DivKit is not served here): the selected tab.
package app.tabs

class TabsState {
    var selectedTab: Long = 0L
}
