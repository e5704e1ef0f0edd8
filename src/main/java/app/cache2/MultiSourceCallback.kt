/*
 * A single callback object serves three roles, and the constructor used decides what `source`
 * holds. Each callback casts `source`, or the result, to the one type it expects, so calling it on
 * an instance built around another kind of object throws ClassCastException. `openChannel` turns a
 * file descriptor into a read channel. `b` files a pending entry's value in its cache map under
 * the key's id. `onSuccess` logs the received app set id, stores it on NetworkUtils and queues a
 * ConnectTask there.
 */
package app.cache2

import android.os.ParcelFileDescriptor
import android.util.Log
import app.dispatch.TaggedCallback
import app.tapjoy.ConnectTask
import app.tapjoy.NetworkUtils
import app.util.MiscUtils
import entry.EntryValue
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import errors.InitReporter
import factory.LazyFactory
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import form.FormState
import pending.PendingEntry
import storage.ChannelOpener
import storage.EntryKey
import cache.EntryCache
import org.chromium.net.c_2

/**
 * Shared callback whose behaviour depends on the kind of object held in [source].
 */
class MultiSourceCallback : ChannelOpener, OnSuccessListener<Any?>, c_2 {

    val source: Any?

    constructor(source: Any?) {
        this.source = source
    }

    constructor(div2View: FormState) {
        source = div2View
    }

    constructor() {
        source = ConcurrentLinkedQueue<Any?>()
    }

    constructor(initReporter: InitReporter) {
        source = LazyFactory.create(initReporter)
    }

    override fun openChannel(): FileChannel {
        val descriptor = source as ParcelFileDescriptor
        // A size of -1 means the descriptor is not a regular file. It is closed before throwing,
        // because the caller never receives it and could not release it otherwise.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // AutoCloseInputStream takes ownership of the descriptor, so closing the returned channel
        // also closes the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override fun b() {
        with (source as PendingEntry) {
            (cache as EntryCache)
                .map[(key as EntryKey).id] = value as EntryValue
        }
    }

    override fun onSuccess(result: Any?) {
        with (result as AppSetIdInfo) {
            val id = id
            MiscUtils.logMessage(
                "TJAppSetId",
                String.format(Locale.ENGLISH, "Scope: %d. AppSetId: %s", scope, id),
                Log.DEBUG
            )
            with ((source as TaggedCallback).target as NetworkUtils) {
                // The id is stored before the task is queued. If executor is null, the `!!` throws
                // after the id is already stored.
                NetworkUtils.appSetId = id
                executor!!.execute(
                    ConnectTask(this, 1)
                )
            }
        }
    }
}
