// Stand-in for a bundled SDK's pager-listener interface (obfuscated in the build; no served package
// holds it): the pager starts, is asked to show a page, and reports the page it shows.
package paging

interface PageListener {
    fun onStart()

    fun selectPage(r: PageEvent?)

    fun onPageSelected(r: PageEvent?)
}
