// Stand-in for okhttp3.Route (okhttp is not among the app's dependencies, ../shared/android-deps.txt): the route a connection took, as
// MultiTypeListener's kind 5 (okhttp's RouteDatabase) keeps the failed ones. No member is called.
package app.encoding

class Route
