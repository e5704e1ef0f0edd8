// Stand-in for OneSignal v5's IInAppMessageClickEvent and its IInAppMessageClickResult (OneSignal
// is not served here).
package inappmessages

class InAppMessageClickEvent(val result: Result) {
    class Result(val actionId: String?, val url: String?)
}
