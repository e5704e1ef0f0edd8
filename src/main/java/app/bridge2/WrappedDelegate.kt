/*
 * Bundles many unrelated callback interfaces into one class. The constructor chosen fixes kind and
 * target, and each callback casts target to the type it expects, so a callback invoked on an
 * instance built for a different purpose throws ClassCastException. Only perform and the two menu
 * callbacks branch on kind; the rest rely on the target's type alone. The companion holds a
 * volatile shared instance, a base64 image data-URL decoder and the factory that builds default
 * targets for the kind-only constructor. The other members relay web messages, log profile-install
 * results, stream a download into a file, and handle tab, ad and reward events, pooled-item
 * recycling and big-endian buffer reads.
 */
package app.bridge2

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import app.accessibility.ViewCommand
import app.ads.RewardItem
import ads.RewardedAd
import app.analytics.EventReceiver
import app.cache2.ViewListenerAdapter
import app.callbacks.SimpleCallback
import app.color.SharedFragmentState
import app.components.ComponentBinding
import app.components.ComponentCache
import app.zaltaro.DivViewCreator
import app.download.DownloadTask
import app.handlers.DelegateHandler
import app.images.ImageResource
import app.imaging.BitmapUtils
import app.measurement.EventLogger
import app.menu.MenuCallback
import app.menu.MenuModel
import app.nativeads.NativeAdWrapper
import app.pending.PendingTask
import app.pool.PoolItem
import app.profile.InstallCallback
import app.results.TaskResult
import app.sources.SourceData
import app.state.StateReader
import app.tabcomponents.TabEntry
import app.tabcomponents.TabsComponent
import app.tabs.OnTabSelectedListener
import app.tabs.ScrollableViewPager
import app.tabs.Tab
import app.tabs.TabItem
import app.tabs.TabsLayout
import app.tasks.TaskCallback
import app.tasks.TaskInfo
import app.webkit.ReplyProxy
import app.webkit.ReplyProxyFactory
import app.webkit.WebkitFeatures
import app.webkit.messages.PostedMessage
import app.webkit.messages.PostedMessageListener
import app.webkit.ports.MessagePortHandle
import com.bytedance.sdk.component.Sg.YFl.EH
import com.bytedance.sdk.component.Sg.YFl.Sg_2
import com.bytedance.sdk.component.Sg.YFl.rkt
import com.bytedance.sdk.component.Sg.YFl.tN
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.android.material.behavior.SwipeDismissBehavior
import db.PreferenceStore
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.Queue
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.json.JSONException

/**
 * Callback object shared by several features: [kind] selects the behavior and
 * [target] is the object that behavior works on.
 */
class WrappedDelegate : MenuCallback, StateReader, ViewCommand, InstallCallback, SimpleCallback,
    WebMessageListenerBoundaryInterface, tN, PAGNativeAdInteractionListener, EventReceiver, TaskCallback,
    OnTabSelectedListener {
    /**
     * Read only by perform, onMenuModeChange and onMenuItemSelected. Some constructors fix it at
     * 6, 7, 14, 26 or 27, and the others take it from the caller.
     */
    var kind: Int
    /**
     * Cast at each use, so its runtime type must match the callback being invoked. It is null for
     * kind 23 through createTarget, or when a caller passes null.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    companion object {
        /**
         * Marked volatile so a value written on one thread is visible to reads on other threads.
         */
        @Volatile
        var instance: WrappedDelegate? = null

        /**
         * Decodes a base64 image data URL into a stream of its bytes.
         */
        @JvmStatic
        fun decodeDataUrl(str: String): ByteArrayInputStream {
            // A string such as "data:image/png;base64,..." passes all three checks. Anything else
            // throws IllegalArgumentException before any decoding is attempted.
            if (!str.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            val commaIndex: Int = str.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            // Only the text before the first comma is treated as metadata. Everything after that
            // comma is decoded as the payload.
            val metadata = str.substring(0, commaIndex)
            if (!metadata.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            // Flag 0 is Base64.DEFAULT. Malformed base64 makes Base64.decode throw
            // IllegalArgumentException.
            return ByteArrayInputStream(Base64.decode(str.substring(commaIndex + 1), 0))
        }

        /**
         * Mapping: kind 1 gives an ArrayDeque with default capacity, 8 gives a PreferenceStore, 15
         * gives an ArrayDeque(0) and 23 gives null; any other kind gets an empty HashSet. So kind
         * 3 suits unmodifiableView, while kinds 1 and 15 suit recycle.
         */
        private fun createTarget(kind: Int): Any? {
            return if (kind != 1) {
                if (kind != 8) {
                    if (kind != 15) {
                        if (kind != 23) {
                            HashSet<Any?>()
                        } else {
                            null
                        }
                    } else {
                        ArrayDeque<Any?>(0)
                    }
                } else {
                    PreferenceStore()
                }
            } else {
                ArrayDeque<Any?>()
            }
        }
    }

    constructor(div2Builder: DivViewCreator) {
        this.kind = 26
        this.target = div2Builder
    }

    constructor() {
        this.kind = 14
        // DelegateHandler receives this after kind is set to 14 but before target is assigned.
        this.target = DelegateHandler(this)
    }

    constructor(kind: Int) {
        this.kind = kind
        this.target = createTarget(kind)
    }

    constructor(scrollableViewPager: ScrollableViewPager) {
        this.kind = 27
        this.target = scrollableViewPager
    }

    constructor(buffer: ByteBuffer) {
        this.kind = 6
        this.target = buffer
        // This changes the caller's buffer order as well, so readUnsignedInt reads bytes 00 00 01
        // 00 as 256.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * A SourceData target always gets kind 7.
     */
    constructor(source: SourceData) : this(source, 7)

    /**
     * Stores the pending task's result in its component cache, keyed by the task info's id.
     */
    override fun onTaskDone() {
        (this.target as PendingTask).apply {
            (components as ComponentCache).entries.put((info as TaskInfo).id, result as TaskResult)
        }
    }

    fun unmodifiableView(): Set<*> {
        val set = target as Set<*>
        // Locks on the set itself. The returned set is a read-only view rather than a copy, so
        // later changes to the set show through it.
        return synchronized(set) {
            Collections.unmodifiableSet(set)
        }
    }

    /**
     * The parameter target shadows the property. Here the parameter is the error for codes 6 to 8,
     * and this.target is the ProfileInstallReceiver.
     */
    override fun onResultReceived(kind: Int, target: Any?) {
        val status = when (kind) {
            1 -> """RESULT_INSTALL_SUCCESS"""
            2 -> """RESULT_ALREADY_INSTALLED"""
            3 -> """RESULT_UNSUPPORTED_ART_VERSION"""
            4 -> """RESULT_NOT_WRITABLE"""
            5 -> """RESULT_DESIRED_FORMAT_UNSUPPORTED"""
            6 -> """RESULT_BASELINE_PROFILE_NOT_FOUND"""
            7 -> """RESULT_IO_EXCEPTION"""
            8 -> """RESULT_PARSE_EXCEPTION"""
            10 -> """RESULT_INSTALL_SKIP_FILE_SUCCESS"""
            // Code 9 and any unknown code get an empty status string, which is still logged at
            // debug level.
            11 -> """RESULT_DELETE_SKIP_FILE_SUCCESS"""
            else -> ""
        }

        when (kind) {
            6 -> Log.e("ProfileInstaller", status, target as Throwable?)
            7 -> Log.e("ProfileInstaller", status, target as Throwable?)
            8 -> Log.e("ProfileInstaller", status, target as Throwable?)
            else -> Log.d("ProfileInstaller", status)
        }
        (this.target as ProfileInstallReceiver).setResultCode(kind)
    }

    override fun onProfileCompressed() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun countOf(p0: Any?): Int {
        // Reads from the argument and ignores this.target, so any kind of instance works here.
        return (p0 as SharedFragmentState).count
    }

    override fun onAdShowed() {
        val ad = this.target as NativeAdWrapper
        // If the wrapper has no adCallback, the impression is silently not reported.
        ad.adCallback?.reportAdImpression()
    }
    override fun onAdClicked() {
        val ad = this.target as NativeAdWrapper
        ad.adCallback?.reportAdClicked()
    }
    override fun onAdDismissed() {

    }
    override fun perform(view: View): Boolean {
        when (this.kind) {
            // Kind 5 treats target as a DrawerLayout. Every other kind assumes a
            // SwipeDismissBehavior.
            5 -> {
                val drawer = this.target as DrawerLayout
                val closable = DrawerLayout.k(view) && drawer.g(view) != 2
                // The return value equals closable, so the caller learns whether the close call
                // was made.
                if (closable) drawer.b(view)
                return closable
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val behavior = this.target as SwipeDismissBehavior<View>
                if (behavior.w(view)) {
                    // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL. For a 300-pixel-wide
                    // view, direction 0 in RTL or direction 1 in LTR gives an offset of -300;
                    // every other combination gives +300.
                    val isRtl = view.layoutDirection == 1
                    val direction = behavior.e
                    // Slides the view out towards the side it was swiped to
                    view.offsetLeftAndRight(
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    )
                    // After the offset, alpha is set to 0 so the view is hidden before the dismiss
                    // listener, if any, is told.
                    view.alpha = 0f
                    behavior.b?.onDismiss(view)
                    return true
                }
                return false
            }
        }
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        sourceOrigin: WebView,
        message: InvocationHandler,
        targetOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val boundaryMessage = BitmapUtils.createProxy(
            WebMessageBoundaryInterface::class.java, message)
                as WebMessageBoundaryInterface
        // Throws NullPointerException if the incoming message carries no ports array. Each
        // boundary port is wrapped one-to-one, in order.
        val boundaryPorts = boundaryMessage.ports!!
        val jsPorts: Array<MessagePortHandle?> =
            arrayOfNulls(boundaryPorts.size)
        for (i in jsPorts.indices) {
            jsPorts[i] = MessagePortHandle(boundaryPorts[i])
        }
        val androidMessage: PostedMessage?
        if (!WebkitFeatures.payloadFeature.isSupported()) {
            androidMessage = PostedMessage(
                boundaryMessage.data,
                jsPorts
            )
        } else {
            val boundaryMessagePayload =
                BitmapUtils.createProxy(
                    WebMessagePayloadBoundaryInterface::class.java,
                    boundaryMessage.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            when (boundaryMessagePayload.type) {
                0 -> androidMessage =
                    PostedMessage(
                        boundaryMessagePayload.asString,
                        jsPorts
                    )

                1 -> androidMessage = PostedMessage(
                    boundaryMessagePayload.asArrayBuffer,
                    jsPorts
                )

                else -> androidMessage = null
            }
        }
        if (androidMessage != null) {
            val boundaryReplyProxy: IsomorphicObjectBoundaryInterface = BitmapUtils.createProxy(
                JsReplyProxyBoundaryInterface::class.java, replyProxy)
                        as JsReplyProxyBoundaryInterface
            // The reply proxy is obtained as the boundary proxy's peer, with ReplyProxyFactory
            // supplying it when one is needed.
            val replyProxyImpl = (boundaryReplyProxy.getOrCreatePeer(
                ReplyProxyFactory(
                    boundaryReplyProxy,
                    0
                )
            ) as ReplyProxy)
            (target as PostedMessageListener).onPostMessage(
                sourceOrigin,
                androidMessage,
                targetOrigin,
                isMainFrame,
                replyProxyImpl
            )
        }
    }

    override fun getSupportedFeatures(): Array<String> {
        // These are the features this listener declares it supports: web message listening and
        // array-buffer payloads.
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Forwards every bundle, including null, to the EventLogger under a fixed origin and event
     * name.
     */
    override fun onEvent(p0: Bundle?) {
        (this.target as EventLogger).logEvent("clx", "_ae", p0)
    }

    override fun isEnabled(p0: Any?): Boolean {
        return (p0 as SharedFragmentState).enabled
    }

    override fun YFl(
        sg: Sg_2?,
        e: IOException?
    ) {
        (this.target as DownloadTask).apply {
            isSuccessful = false
            contentLength = -1
        }
    }

    override fun YFl(
        sg: Sg_2?,
        eh: EH?
    ) {
        // A null response skips all reading and marks the task failed with contentLength -1.
        if (eh != null) {
            val task = this.target as DownloadTask
            var output: InputStream? = null
            var body: rkt? = null
            try {
                // isSuccessful is set from the response before the body is touched. When it is
                // false, the else branch marks the task failed.
                task.isSuccessful = eh.AlY()
                if (task.isSuccessful) {
                    body = eh.vc()
                    if (task.isSuccessful && body != null) {
                        // contentLength is the total file size the task expects. For example, a
                        // startOffset of 100 and a body of 20000 bytes give 20100.
                        task.contentLength = body.YFl() + task.startOffset
                        output = body.tN()
                    }
                    val input = output
                    if (input != null) {
                        // Copies the body into the cache file in blocks of 8192 bytes
                        val buffer = ByteArray(8192)
                        var filePosition = task.startOffset
                        var offset = 0
                        var totalBytesRead = 0L
                        while (true) {
                            // Each read fills only the space left after offset, so the buffer
                            // accumulates bytes across reads until it is flushed.
                            val bytesRead = input.read(buffer, offset, 8192 - offset)
                            if (bytesRead == -1) {
                                break
                            }
                            offset += bytesRead
                            totalBytesRead += bytesRead.toLong()
                            // With startOffset 100 and 20000 body bytes, writes happen at totals
                            // of 8192 (file position 100), 16384 (position 8292) and 20000
                            // (position 16484, 3616 bytes). The last flush happens because the
                            // total equals contentLength minus startOffset.
                            val writeToFile =
                                totalBytesRead % 8192L == 0L || totalBytesRead == task.contentLength - task.startOffset
                            task.listener.pDU()
                            task.listener.GA()
                            if (writeToFile) {
                                // The seek and the write happen together under task.lock, so
                                // another holder of that lock cannot move the file pointer between
                                // them.
                                synchronized(task.lock) {
                                    val localRandomAccessFile: RandomAccessFile = task.randomAccessFile
                                    val seekPosition = filePosition.toInt()
                                    task.listener.pDU()
                                    try {
                                        localRandomAccessFile.seek(seekPosition.toLong())
                                        localRandomAccessFile.write(buffer, 0, offset)
                                    } catch (ignored: Throwable) {
                                        // A failed write marks the task unsuccessful, but the loop
                                        // keeps reading and writing later blocks.
                                        task.isSuccessful = false
                                    }
                                    // The position advances and the buffer resets even after a
                                    // failed write.
                                    filePosition += offset.toLong()
                                    offset = 0
                                }
                            }
                        }
                        task.listener.GA()
                    }
                } else {
                    task.isSuccessful = false
                    task.contentLength = -1
                }
            } catch (ignored: Throwable) {
                task.isSuccessful = false
                task.contentLength = -1
            } finally {
                try {
                    output?.close()
                    body?.close()
                    eh.close()
                    // finish runs only when the task is still successful and the file's length
                    // equals contentLength, for example 20100 in the case above. Any exception
                    // during closing or this check is ignored.
                    if (task.isSuccessful && task.file.length() == task.contentLength) {
                        DownloadTask.finish(task)
                    }
                } catch (ignored: Throwable) {
                }
            }
        } else {
            (this.target as DownloadTask).apply {
                isSuccessful = false
                contentLength = -1
            }
        }
    }

    override fun onMenuModeChange(p0: MenuModel?) {
        when (this.kind) {
            // Only kind 2 forwards the mode change; every other kind does nothing.
            2 -> (this.target as ActionMenuView).x?.onMenuModeChange(p0)
        }
    }

    override fun onMenuItemSelected(p0: MenuModel?, p1: MenuItem?): Boolean {
        when (this.kind) {
            2 -> {
                // Kind 2 returns false when that listener field on the ActionMenuView is null.
                val listener = (this.target as ActionMenuView).C ?: return false
                return ((listener as ViewListenerAdapter).owner as Toolbar).I.a(p1)
            }
            else -> {
                // Other kinds only check the target's type, throwing if it does not match, and
                // always return false.
                this.target as com.google.android.material.navigation.d_2
                return false
            }
        }
    }

    override fun onCallback() {}

    override fun onTabSelected(p0: Tab) {
        val layout = this.target as TabsLayout
        // Until the layout has a binding, tab selection does nothing.
        if (layout.binding == null) {
            return
        }
        // The tab's position is used directly as the pager page index.
        val position = p0.position
        ((layout.binding as ComponentBinding).component as TabsComponent).pager.setCurrentItem(position)
    }

    override fun onTabReselected(p0: Tab) {
        val layout = this.target as TabsLayout
        if (layout.binding == null) {
            return
        }
        val position = p0.position
        // The item at the reselected position supplies the image. Nothing happens when the item
        // list is null, the item is null or the item has no image.
        val list = layout.items
        if (list != null) {
            val item = list[position] as TabItem?
            val image: ImageResource? = if (item == null) null else (item as TabEntry).data.image
            if (image != null) {
                ((layout.binding as ComponentBinding).component as TabsComponent).imageHandler.handle(image)
            }
        }
    }

    fun deliverReward(p0: RewardItem?) {
        (this.target as RewardedAd).apply {
            // Inside apply, this is the RewardedAd, so the listener gets the reward together with
            // the ad that granted it.
            rewardListener?.onReward(p0, this)
        }
    }

    fun skip(p0: Int) {
        // Moves the buffer's position by p0, and a negative value moves it back. Buffer.position
        // throws IllegalArgumentException if the result falls outside 0..limit.
        val buffer = this.target as ByteBuffer
        (buffer as Buffer).position(buffer.position() + p0)
    }

    /**
     * Synchronized on the delegate, so concurrent recycles are serialized. Key and value are
     * cleared so a pooled item keeps no references while it waits in the queue created for kind 1
     * or 15.
     */
    @Synchronized
    fun recycle(p0: PoolItem) {
        p0.key = null
        p0.value = null
        @Suppress("UNCHECKED_CAST")
        (this.target as Queue<PoolItem>).offer(p0)
    }

    fun readUnsignedInt(): Long {
        // The mask turns the signed int into its unsigned value: bytes FF FF FF FF read as -1 and
        // come out as 4294967295. Each call advances the position by 4.
        return (this.target as ByteBuffer).int.toLong() and 0xFFFFFFFFL
    }
}
