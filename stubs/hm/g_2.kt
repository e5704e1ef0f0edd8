// Stand-in for DivKit's com.yandex.div.json.ParsingExceptionReason (DivKit is not served): only
// the reason app/store/InternalHelpers names.
package hm

enum class g_2 {
    MISSING_TEMPLATE
}
