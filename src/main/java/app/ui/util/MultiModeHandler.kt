/*
 * Handles messages in one of three ways fixed at construction: dialog button clicks and
 * dismissals, queuing codec input buffers, or session update events on the main thread. Each
 * constructor sets mode together with a matching owner, and handleMessage casts owner back by
 * mode, so the two must stay paired. In codec mode, failures go into the enqueuer's
 * pendingException instead of being thrown, and used queue parameters are recycled.
 */
package app.ui.util

import android.content.DialogInterface
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import codec.BufferEnqueuer
import codec.QueueParams
import jobs.CoroutineLauncher
import scopes.ScopeFactory
import sessions.SessionUpdateTask
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class MultiModeHandler : Handler {

    val mode: Int
    /**
     * Holds a WeakReference to the dialog in mode 0, the enqueuer in mode 1, and the coroutine
     * context in mode 2.
     */
    val owner: Any

    constructor(dialog: DialogInterface) : super() {
        mode = 0
        // Held weakly so the handler does not keep the dialog alive, so onClick may receive null
        // once the dialog has been collected.
        owner = WeakReference(dialog)
    }

    constructor(enqueuer: BufferEnqueuer, looper: Looper) : super(looper) {
        mode = 1
        owner = enqueuer
    }

    /**
     * Bound to the main looper, so session updates are handled on the main thread before any work
     * is launched on the given context.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        mode = 2
        owner = backgroundDispatcher
    }

    override fun handleMessage(message: Message) {
        when (mode) {
            0 -> {
                val what = message.what
                // These are DialogInterface's neutral, negative and positive button ids, passed on
                // to the listener carried in obj.
                if (what == -3 || what == -2 || what == -1) {
                    (message.obj as DialogInterface.OnClickListener)
                        .onClick((owner as WeakReference<*>).get() as DialogInterface?, message.what)
                } else if (what == 1) {
                    (message.obj as DialogInterface).dismiss()
                }
            }
            1 -> {
                val enqueuer = owner as BufferEnqueuer
                val pool = BufferEnqueuer.paramsPool
                val what = message.what
                var handled: QueueParams? = null
                // what 0 queues a plain buffer, 1 a secure buffer with crypto info, and 2 opens
                // the signal; any other code becomes an IllegalStateException naming it, e.g. what
                // 5 gives the message "5".
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            val pending = enqueuer.pendingException
                            val error = IllegalStateException(message.what.toString())
                            // Stores the error only if none is pending, and retries only when the
                            // swap fails yet the value still reads null, so the first recorded
                            // error is kept.
                            while (!pending.compareAndSet(null, error) && pending.get() == null) {}
                        } else {
                            enqueuer.signal.open()
                        }
                    } else {
                        val info = message.obj as QueueParams
                        handled = info
                        val index = info.index
                        val offset = info.offset
                        val cryptoInfo: MediaCodec.CryptoInfo = info.cryptoInfo
                        val presentationTimeUs = info.presentationTimeUs
                        val flags = info.flags
                        try {
                            // Secure queuing is serialized through the lock shared on
                            // BufferEnqueuer.
                            synchronized(BufferEnqueuer.queueLock) {
                                enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val pending = enqueuer.pendingException
                            while (!pending.compareAndSet(null, e) && pending.get() == null) {}
                        }
                    }
                } else {
                    val info = message.obj as QueueParams
                    handled = info
                    val index = info.index
                    val offset = info.offset
                    val size = info.size
                    val presentationTimeUs = info.presentationTimeUs
                    val flags = info.flags
                    try {
                        enqueuer.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
                    } catch (e: RuntimeException) {
                        val pending = enqueuer.pendingException
                        while (!pending.compareAndSet(null, e) && pending.get() == null) {}
                    }
                }
                // Only what 0 and 1 set handled, so just those messages return their QueueParams
                // to the pool, and they must not be used after this.
                handled?.let { BufferEnqueuer.recycleParams(it) }
            }
            else -> {
                if (message.what == 3) {
                    val data = message.data
                    val extra =
                        if (data != null) data.getString("SessionUpdateExtra") ?: "" else ""
                    Log.d(
                        "SessionLifecycleClient",
                        "Session update received: ".plus(
                            extra
                        )
                    )
                    CoroutineLauncher.launch(
                        ScopeFactory.create(owner as CoroutineContext),
                        null,
                        null,
                        SessionUpdateTask(extra, null),
                        3
                    )
                } else {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: ".plus(message)
                    )
                    // Unknown events are logged and then passed to the base Handler, whose default
                    // handling does nothing.
                    super.handleMessage(message)
                }
            }
        }
    }
}
