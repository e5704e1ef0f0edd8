// Stand-in for a bundled SDK's HTTP connection (not served here): DispatchLambda case 22 only locks
// on it.
package app.http

class HttpConnection
