// Stand-in for kotlinx.coroutines.android.HandlerContext (internal in the served
// kotlinx-coroutines-android): the Handler it posts to.
package app.dispatch

import android.os.Handler

class HandlerDispatcher(val handler: Handler)
