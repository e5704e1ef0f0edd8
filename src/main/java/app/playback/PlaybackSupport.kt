/*
 * Bundles many playback, DRM, codec, metadata, menu and input interfaces into one class, most of
 * whose overrides are no-ops, pass-throughs or fixed answers. The companion reads and writes app
 * settings in the SharedPreferences file named after the package. It also rebuilds a
 * SavedStateHandle from bundles, finds the deepest start destination of a NavGraph and fetches a
 * NavigationViewModel. Support for DRM is decided by one test on a Format's drmInitData, and
 * acquireSession and getCryptoType both use it. The five metadata MIME types accepted by
 * supportsMetadataFormat are the ones getMediaDecoder can build.
 */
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

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

import androidx.media3.common.Format
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.extractor.metadata.MetadataDecoder
import androidx.media3.extractor.metadata.dvbsi.AppInfoTableDecoder
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder
import androidx.media3.extractor.metadata.icy.IcyDecoder
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.metadata.scte35.SpliceInfoDecoder

import app.navigation.NavigationViewModel

import androidx.media3.exoplayer.upstream.BandwidthMeter

import biometric.BiometricViewModel

import codec.CodecConfig
import codec.CodecHandle
import codec.CodecProvider

import codecimpl.CodecHandleImpl

import collect.CheckItemTextMapper

import config.ConfigProvider

import datasource.DataSourceProvider

import dialogs.DialogActionListener

import drm.ViewabilityData

import events.EventListener

import logging.InternalLogger

import mediacodec.MediaCodecInfoProvider

import resources.ResourceProvider

import templates.TemplateContainer

import trackselection.AdaptiveTrackSelection
import trackselection.CryptoResult
import trackselection.RendererTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import trackselection.TrackSelectionProvider

import java.security.MessageDigest

class PlaybackSupport() : MediaCodecInfoProvider, DrmSessionManager, DialogActionListener, ViewabilityData, DataSourceProvider, ConfigProvider, CodecProvider, MenuPresenter.Callback, ResourceProvider, TrackSelectionProvider, BiometricViewModel, EventListener {

    constructor(templateContainer: TemplateContainer, internalLogger: InternalLogger) : this()

    companion object {
        @JvmStatic
        fun savePincode(context: Context, pincode: String) {
            // Stored under "pincode" in the package-named preferences file; apply() updates the
            // in-memory value at once and writes to disk in the background.
            val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            prefs.edit().putString("pincode", pincode).apply()
        }

        @JvmStatic
        fun setPincodeActivated(context: Context) {
            // Only ever writes true; nothing in this class sets the flag back to false.
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("pincodeactivated", true).apply()
        }

        @JvmStatic
        fun setPincodeAvailable(context: Context) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("pincodeavailable", true).apply()
        }

        // With no saved state, the handle is seeded from the extras' entries, or left empty when
        // extras is null too. Restored state must hold parallel "keys" and "values" lists of equal
        // length. For example, keys ["a","b"] with values [1,2] gives {a=1, b=2}.
        @JvmStatic
        fun createSavedStateHandle(state: Bundle?, extras: Bundle?): SavedStateHandle {
            return if (state == null) {
                extras?.let {
                    val map = HashMap<String, Any?>()
                    it.keySet().forEach { key ->
                        map[key] = it.get(key)
                    }
                    SavedStateHandle(map)
                } ?: SavedStateHandle()
            } else {
                // Set before reading the lists so that parcelable values are unparcelled with
                // SavedStateHandle's class loader.
                state.classLoader = SavedStateHandle::class.java.classLoader!!
                val keys: ArrayList<*>? = state.getParcelableArrayList<Parcelable>("keys")
                val values: ArrayList<*>? = state.getParcelableArrayList<Parcelable>("values")

                // A missing list or a length mismatch, such as 2 keys against 1 value, is rejected
                // instead of pairing entries wrongly.
                if (keys == null || values == null || keys.size != values.size) {
                    throw IllegalStateException("Invalid bundle passed as restored state")
                }
                // LinkedHashMap keeps the restored keys in their saved order.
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
        fun NavGraph.findLastItem(): NavDestination {
            // If the start node is not found, the seed is null and generateSequence yields an
            // empty sequence. The walk stops at the first non-graph node, or at a nested graph
            // whose own start cannot be found, and that graph is then the result. Example: root
            // starts at graph G, G starts at destination D, so the result is D.
            val sequence = generateSequence(findNode(startDestinationId, true)) {
                // Each step goes to a nested graph's own start destination.
                if (it is NavGraph) it.findNode(it.startDestinationId, true) else null
            }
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

        // Each sort flag is false when it has never been stored.
        @JvmStatic
        fun isSortAtoZ(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortatoz", false)

        @JvmStatic
        fun isSortByDate(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortbydate", false)

        @JvmStatic
        fun isSortLatest(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortlatest", false)

        @JvmStatic
        fun isSortByName(context: Context): Boolean = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sortbyname", false)

        // Returns 0 when no font family has been stored.
        @JvmStatic
        fun getFontFamily(context: Context): Int = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("fontfamily", 0)

        // Looks the view model up under the default provider key built from its class name.
        @JvmStatic
        fun getViewModel(viewModelStore: ViewModelStore): NavigationViewModel {
            // Passes empty creation extras, so NavigationViewModel.factory gets no extra
            // arguments.
            val provider = ViewModelProvider(viewModelStore, NavigationViewModel.factory, CreationExtras.Empty)
            val modelClass = NavigationViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key has the same form ViewModelProvider builds for get(modelClass), so both
            // lookups reach the same stored instance.
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
        }

        // Returns -1 when no language has been stored.
        @JvmStatic
        fun getLanguage(context: Context): Int = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("language", -1)

        @JvmStatic
        fun getImageMimeType(input: PickVisualMedia.VisualMediaType): String? = when (input) {
            is PickVisualMedia.ImageOnly -> "image/*"
            is PickVisualMedia.ImageAndVideo -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun createInputConnection(ic: InputConnection?, outAttrs: EditorInfo?): InputConnection? = ic

    fun setMaximumTrackSelectionHistorySize(enabled: Boolean) {}

    fun reset() {}

    /**
     * A null sample MIME type matches none of the five and returns false. The list has to stay in
     * step with getMediaDecoder, which throws for any type it lacks.
     */
    fun supportsMetadataFormat(format: Format): Boolean {
        val mime = format.sampleMimeType
        return "application/id3" == mime || "application/x-emsg" == mime || "application/x-scte35" == mime || "application/x-icy" == mime || "application/vnd.dvb.ait" == mime
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusClosing: Boolean) {}

    fun decrypt(
        keyBytes: ByteArray?,
        value: Any?,
        digest: MessageDigest?
    ) {
    }

    /**
     * The EMPTY reference means no session is pre-acquired, so nothing has to be released later.
     */
    override fun preacquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSessionManager.DrmSessionReference =
        DrmSessionManager.DrmSessionReference.EMPTY

    fun getOptional(defaultValue: Long) = defaultValue

    /**
     * The capabilities are not consulted. ("secure-playback", "video/avc") gives true, while
     * ("secure-playback", "video/hevc") gives false.
     */
    override fun secureDecoderRequired(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        "secure-playback" == feature && "video/avc" == mimeType

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    override fun authorizationHeaderValue(
        feature: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean = false

    /**
     * Indices for getCodecInfoAt run from 0 to this count minus one; MediaCodecList rejects
     * indices outside that range.
     */
    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    override fun getCodecInfoAt(index: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(index)

    /**
     * Copies the decoder name, MIME type, capabilities, width and height from the configuration
     * into a new handle on each call.
     */
    override fun getMediaCodecInfo(configuration: CodecConfig): CodecHandle = CodecHandleImpl((configuration.decoderName), configuration.mimeType, configuration.capabilities, configuration.width, configuration.height)

    /**
     * Clear content gets no session. Any format that carries DRM init data gets a session that is
     * already in the error state, wrapping an unsupported-scheme exception, so the player reports
     * an error for it.
     */
    override fun acquireSession(eventDispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession? =
        if (format.drmInitData == null) null else ErrorStateDrmSession(
            DrmSession.DrmSessionException(UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001)
        )

    /**
     * This agrees with acquireSession: 1 exactly when DRM init data is present.
     */
    override fun getCryptoType(format: Format): Int =
        if (format.drmInitData != null) {
            1
        } else {
            0
        }

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {}

    /**
     * Each call builds a new decoder. Id3Decoder is given no frame predicate. An unsupported or
     * null MIME type throws, and the message includes that type.
     */
    fun getMediaDecoder(format: Format): MetadataDecoder =
        when (format.sampleMimeType) {
            "application/vnd.dvb.ait" -> AppInfoTableDecoder()
            "application/x-icy" -> IcyDecoder()
            "application/id3" -> Id3Decoder(null)
            "application/x-emsg" -> EventMessageDecoder()
            "application/x-scte35" -> SpliceInfoDecoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: ${format.sampleMimeType}")
        }

    /**
     * The result array is the same size as the input and matches it index by index. A null
     * definition or one with no tracks leaves null at its index. Example: [null, one track, three
     * tracks] gives [null, CryptoResult, AdaptiveTrackSelection].
     */
    fun getTrackSelections(configuration: Array<ExoTrackSelection.Definition?>, context: BandwidthMeter?): Array<RendererTrackSelection?> {
        // Computed once from the whole configuration before the loop; the entry at each index is
        // read only for definitions with several tracks.
        val groups = AdaptiveTrackSelection.f(configuration)
        val trackSelections = arrayOfNulls<RendererTrackSelection>(configuration.size)
        for (index in configuration.indices) {
            val definition = configuration[index]
            if (definition != null) {
                val tracks = definition.tracks
                if (tracks.size != 0) {
                    val renderSupport = definition.type
                    trackSelections[index] = if (tracks.size == 1) {
                        CryptoResult(tracks[0], definition.type, definition.group)
                    } else {
                        // The groups entry must be a CheckItemTextMapper, or the cast throws
                        // ClassCastException.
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
