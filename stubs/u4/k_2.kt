// Stand-in for ViewPager2's PageTransformer as DivKit's pager holds it (DivKit is not served here).
package u4

interface k_2
