// Stand-in for DivKit's com.yandex.div.core.view2.Releasable (DivKit is not served): something
// that holds resources to release. Nothing here calls its members.
package pk

interface Disposable
