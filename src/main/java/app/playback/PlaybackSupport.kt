package app.playback

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore

import androidx.media3.common.Format

import app.navigation.NavBackStack
import app.navigation.NavDestination
import app.navigation.NavigationViewModel
import app.navigation.StartDestinationStep

import ait.AitDecoder

import bandwidth.BandwidthMeter

import biometric.BiometricViewModel

import codec.CodecConfig
import codec.CodecHandle
import codec.CodecProvider

import codecimpl.CodecHandleImpl

import collect.CheckItemTextMapper

import config.ConfigProvider

import datasource.DataSourceProvider

import dialogs.DialogActionListener

import drm.DrmCallback
import drm.DrmLicenseFetcher
import drm.DrmSessionContext
import drm.DrmSessionManagerImpl
import drm.DrmSessionRef
import drm.DrmSessionState
import drm.ViewabilityData

import emsg.EmsgDecoder

import events.EventListener

import icy.IcyDecoder

import id3.Id3Decoder

import logging.InternalLogger

import media.AllMediaType
import media.ImageMediaType
import media.MediaType

import mediacodec.MediaCodecInfoProvider

import menu.MenuCallback
import menu.MenuModel

import components.executors.DebugLogger

import player.NotificationAllowListener

import providers.DrmProvider

import resources.ResourceProvider

import scte35.Scte35Decoder

import templates.TemplateContainer

import trackselection.AdaptiveTrackSelection
import trackselection.CryptoResult
import trackselection.RendererTrackSelection
import trackselection.TrackSelectionConfig
import trackselection.TrackSelectionProvider

import java.security.MessageDigest

class PlaybackSupport() : MediaCodecInfoProvider, DrmProvider, DialogActionListener, ViewabilityData, DataSourceProvider, ConfigProvider, CodecProvider, MenuCallback, ResourceProvider, TrackSelectionProvider, BiometricViewModel, EventListener {

    /**
     * The arguments are not kept.
     */
    constructor(templateContainer: TemplateContainer, internalLogger: InternalLogger) : this()

    companion object {
        @JvmStatic
        fun savePincode(context: Context, pincode: String) {
            // All preference helpers here share one file named after the package. apply() writes
            // asynchronously.
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            prefs.edit().putString("pincode", pincode).apply()
        }

        @JvmStatic
        fun setPincodeActivated(context: Context) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("pincodeactivated", true).apply()
        }

        @JvmStatic
        fun setPincodeAvailable(context: Context) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("pincodeavailable", true).apply()
        }

        @JvmStatic
        fun createSavedStateHandle(state: Bundle?, extras: Bundle?): SavedStateHandle {
            // Saved state wins over extras. Extras seed the handle only on first creation, and
            // with neither the handle starts empty.
            return if (state == null) {
                extras?.let {
                    val map = HashMap<String, Any?>()
                    it.keySet().forEach { key ->
                        map[key] = it.get(key)
                    }
                    SavedStateHandle(map)
                } ?: SavedStateHandle()
            } else {
                // The class loader must be set before the lists are read, or stored values of app
                // classes cannot be unparceled.
                state.classLoader = SavedStateHandle::class.java.classLoader!!
                val keys: ArrayList<*>? = state.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = state.getParcelableArrayList<Parcelable>("values")

                // Keys and values are parallel lists where entry i of one pairs with entry i of
                // the other. If either list is missing or the lengths differ (e.g. 3 keys, 2
                // values), this throws instead of pairing entries wrongly.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // LinkedHashMap keeps the restored order.
                val map = LinkedHashMap<String, Any?>()
                for (i in keys.indices) {
                    // A key that is not a String throws ClassCastException here.
                    map[keys[i] as String] = values[i]
                }
                SavedStateHandle(map)
            }
        }

        // Walks the sequence that starts at the start node and returns its last element.
        @JvmStatic
        fun NavBackStack.findLastItem(): NavDestination {
            // The sequence ends at the first null step. A null start node gives an empty sequence,
            // which throws below.
            val sequence = generateSequence(findNode(startId, true), StartDestinationStep.instance)
            val iterator = sequence.iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            var last = iterator.next()
            while (iterator.hasNext()) {
                last = iterator.next()
            }
            return last
        }

        @JvmStatic
        fun isSortAtoZ(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortatoz", false)

        @JvmStatic
        fun isSortByDate(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortbydate", false)

        @JvmStatic
        fun isSortLatest(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortlatest", false)

        @JvmStatic
        fun isSortByName(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortbyname", false)

        // This returns 0 when no font family has been stored.
        @JvmStatic
        fun getFontFamily(context: Context): Int = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("fontfamily", 0)

        // Looks the view model up under the default provider key built from its class name.
        @JvmStatic
        fun getViewModel(viewModelStore: ViewModelStore): NavigationViewModel {
            val provider = g5.v_2(viewModelStore, NavigationViewModel.factory, t1.a_2.b)
            val modelClass = NavigationViewModel::class
            // Local and anonymous classes have no qualified name, so no key can be built for them.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key follows the ViewModelProvider default-key format, so it resolves to the
            // same instance as a lookup by class alone.
            return provider.G("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as NavigationViewModel
        }

        @JvmStatic
        fun getLanguage(context: Context): Int = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("language", -1)

        @JvmStatic
        fun getImageMimeType(input: MediaType): String? = when (input) {
            is ImageMediaType -> "image/*"
            is AllMediaType -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The connection is returned unchanged.
     */
    fun createInputConnection(ic: InputConnection?, outAttrs: EditorInfo?): InputConnection? = ic

    fun setMaximumTrackSelectionHistorySize(enabled: Boolean) {}

    fun reset() {}

    fun supportsMetadataFormat(format: Format): Boolean {
        val mime = format.sampleMimeType
        // These five MIME types must match the branches in getMediaDecoder. A type accepted here
        // but missing there throws.
        return "application/id3" == mime || "application/x-emsg" == mime || "application/x-scte35" == mime || "application/x-icy" == mime || "application/vnd.dvb.ait" == mime
    }

    override fun onMenuClosed(menu: MenuModel?, allMenusClosing: Boolean) {}

    override fun decrypt(
        keyBytes: ByteArray?,
        value: Any?,
        digest: MessageDigest?
    ) {
    }

    override fun getSessionState(context: DrmSessionContext?, format: Format?): DrmSessionState = DrmSessionState.DEFAULT

    override fun getOptional(defaultValue: Long) = defaultValue

    /**
     * A secure decoder is required only for "secure-playback" with "video/avc". Capabilities are
     * not consulted.
     */
    override fun secureDecoderRequired(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        "secure-playback" == feature && "video/avc" == mimeType

    override fun onSubMenuOpened(menu: MenuModel?): Boolean = false

    override fun authorizationHeaderValue(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean = false

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    /**
     * Valid indexes are 0 until getCodecCount().
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    override fun getMediaCodecInfo(configuration: CodecConfig): CodecHandle = CodecHandleImpl((configuration.decoderName), configuration.mimeType, configuration.capabilities, configuration.width, configuration.height)

    /**
     * Clear content gets no session. Content with DRM init data gets a new manager on every call.
     */
    override fun getSession(context: DrmSessionContext?, format: Format): DrmSessionRef? =
        if (format.drmInitData == null) null else DrmSessionManagerImpl(DrmLicenseFetcher(DrmCallback(), 6001))

    /**
     * This agrees with getSession: 1 exactly when DRM init data is present.
     */
    override fun getContentType(format: Format): Int =
        if (format.drmInitData != null) {
            1
        } else {
            0
        }

    override fun setLooper(looper: Looper?, listener: NotificationAllowListener?) {}

    /**
     * This throws for any other MIME type, so call it only after supportsMetadataFormat returns
     * true.
     */
    fun getMediaDecoder(format: Format): DebugLogger =
        when (format.sampleMimeType) {
            "application/vnd.dvb.ait" -> AitDecoder()
            "application/x-icy" -> IcyDecoder()
            "application/id3" -> Id3Decoder(null)
            "application/x-emsg" -> EmsgDecoder()
            "application/x-scte35" -> Scte35Decoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: ${format.sampleMimeType}")
        }

    /**
     * The result is parallel to configuration. A null entry or one with no tracks leaves its slot
     * null.
     */
    fun getTrackSelections(configuration: Array<TrackSelectionConfig?>, context: BandwidthMeter?): Array<RendererTrackSelection?> {
        val groups = AdaptiveTrackSelection.f(configuration)
        val trackSelections = arrayOfNulls<RendererTrackSelection>(configuration.size)
        for (index in configuration.indices) {
            val definition = configuration[index]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.size != 0) {
                    val renderSupport = definition.type
                    // A single track gets a fixed selection, and two or more get an adaptive one.
                    trackSelections[index] = if (tracks.size == 1) {
                        CryptoResult(tracks[0], definition.type, definition.group)
                    } else {
                        AdaptiveTrackSelection(definition.group, tracks, renderSupport, context, 10000, 25000L, 25000L, groups.get(index) as CheckItemTextMapper)
                    }
                }
            }
        }
        return trackSelections
    }

    override fun prepare() {}

    override fun release() {}

    override fun secureDecodersExplicit(): Boolean = false

    fun getKeyListener(listener: KeyListener?): KeyListener? = listener

    fun updateState() {}

    fun preventMovingCursor(text: Spannable?): Boolean = false

}
