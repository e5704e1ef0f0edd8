// Stand-in for DivKit's com.yandex.div.json.JsonTemplate (DivKit is not served). Nothing here
// calls its members.
package hl

interface b_2
