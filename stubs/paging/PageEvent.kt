// Stand-in for the page event of the same bundled SDK's pager (see PageListener): the page index.
package paging

class PageEvent(val position: Int)
