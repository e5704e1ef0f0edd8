/*
 * Holds nine untyped fields whose meaning depends on the constructor and the methods used: cache
 * directory trimming, cached settings lookup and trigger binding each cast them to different
 * types. The directory getters lazily join logger, a separator and a stored name, create that
 * directory and cache the path in another field. trimOldFiles uses those paths to delete surplus
 * files, except ones held by active tasks. setDivTriggers turns trigger data into DivTriggerItem
 * objects kept per list, and bindView attaches them to a view. Calling a method on an instance
 * whose fields hold other types fails at a cast.
 */
package app.cache

import android.util.Log
import app.comparators.SwitchComparator
import app.ui.CameraAllowListener
import binding.BindingSet
import common.CacheFileGroup
import common.SettingsProvider
import divmodel.DivTriggerData
import download.DownloadRegistry
import errors.ErrorSink
import expressions.Expression
import expressions.ExpressionParseException
import expressions.ViewabilityData
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import preload.PreloadTask
import resolution.ExpressionResolver
import runtime.CoroutineLauncher
import settings.Settings
import settings.SettingsCache
import support.ValueUtils
import triggers.DivTriggerItem
import variables.BiometricFragment
import variables.ImmediateExecutor
import widgets.NotificationAllowListener
import widgets.SharedFragmentState

class DivTriggerManager() : SettingsProvider {
    /**
     * Only a value other than 1 fills the fields: four path names are set and the rest are nulled;
     * with 1, every field stays null.
     */
    constructor(i: Int) : this() {
        if (i != 1) {
            variableController = "video_reward_full"
            expressionResolver = "video_brand"
            evaluator = "video_splash"
            errorCollector = "video_default"
            logger = null
            divActionBinder = null
            triggersByList = null
            reportsDirectory = null
            divTriggers = null
        }
    }

    /**
     * Stores the trigger collaborators and an empty LinkedHashMap in triggersByList; divTriggers
     * and reportsDirectory stay null until setDivTriggers and bindView set them.
     */
    constructor(
        variableController: BiometricFragment,
        expressionResolver: ExpressionResolver,
        evaluator: ViewabilityData,
        errorCollector: ErrorSink,
        logger: SharedFragmentState,
        divActionBinder: CameraAllowListener
    ) : this() {
        this.variableController = variableController
        this.expressionResolver = expressionResolver
        this.evaluator = evaluator
        this.errorCollector = errorCollector
        this.logger = logger
        this.divActionBinder = divActionBinder
        triggersByList = LinkedHashMap<Any, List<DivTriggerItem>>()
    }

    // The fields are shared: trigger binding, the video cache directories and the
    // cached settings each store different kinds of values in them.
    @JvmField
    var variableController: Any? = null

    @JvmField
    var logger: Any? = null

    @JvmField
    var evaluator: Any? = null

    @JvmField
    var reportsDirectory: Any? = null

    @JvmField
    var errorCollector: Any? = null

    @JvmField
    var expressionResolver: Any? = null

    @JvmField
    var divActionBinder: Any? = null

    @JvmField
    var divTriggers: Any? = null

    @JvmField
    var triggersByList: Any? = null

    /**
     * Returns cached settings, read through logger and parsed through evaluator, both cast to
     * SettingsCache. It returns null when ValueUtils.isEqual(2, requiredFlags) holds, when nothing
     * is cached, when parsing fails, when the settings have expired, or when anything throws.
     */
    fun loadCachedSettings(requiredFlags: Int): Settings? = try {
        if (!ValueUtils.isEqual(2, requiredFlags)) {
            val set = (logger as SettingsCache).readCachedSettings()
            if (set == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                null
            } else {
                val cachedSettings = (evaluator as SettingsCache).parseSettings(set)
                if (cachedSettings == null) {
                    Log.e("FirebaseCrashlytics", "Failed to parse cached settings data.", null)
                    null
                } else {
                    logCachedSettings("Loaded cached settings: ", set)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Expiry is skipped when ValueUtils.isEqual(3, requiredFlags) holds;
                    // otherwise, with expiresAtMillis 1000 and a current time of 2000, the
                    // settings count as expired and null is returned.
                    if (ValueUtils.isEqual(
                            3, requiredFlags
                        ) || cachedSettings.expiresAtMillis >= currentTimeMillis
                    ) {
                        try {
                            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
                            }
                        } catch (ex: Exception) {
                            Log.e("FirebaseCrashlytics", "Failed to get cached settings", ex)
                        }
                        cachedSettings
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                        }
                        null
                    }
                }
            }
        } else {
            null
        }
    } catch (ex: Exception) {
        Log.e("FirebaseCrashlytics", "Failed to get cached settings", ex)
        null
    }

    /**
     * Reads the settings held in the AtomicReference stored in reportsDirectory.
     */
    override fun getSettings(): Settings? {
        return (reportsDirectory as AtomicReference<Settings>).get()
    }

    /**
     * Builds four groups in a fixed order, each pairing a directory's listing with a file limit
     * from CoroutineLauncher; File.listFiles gives null for a path that is not a readable
     * directory.
     */
    fun listCacheFiles(): ArrayList<CacheFileGroup> {
        return arrayListOf(
            CacheFileGroup(
                File(getDivDirectory()).listFiles(),
                CoroutineLauncher.rewardFullFileLimit
            ),
            CacheFileGroup(
                File(getSettingsDirectory()).listFiles(),
                CoroutineLauncher.splashFileLimit
            ),
            CacheFileGroup(
                File(
                    triggersByList as String? ?: run {
                        // The third path is built inline in the same way as the getters below, and
                        // it is cached in triggersByList.
                        triggersByList =
                            (logger as String) + File.separator + (expressionResolver as String)
                        val directory = File(triggersByList as String)
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }
                        triggersByList as String
                    }
                ).listFiles(),
                CoroutineLauncher.brandFileLimit
            ),
            CacheFileGroup(
                File(getSessionDirectory()).listFiles(),
                CoroutineLauncher.defaultFileLimit
            )
        )
    }

    /**
     * Synchronized so that two trims on the same instance do not delete from the same listings at
     * once.
     */
    @Synchronized
    fun trimOldFiles() {
        var paths: HashSet<String>? = null
        val fileGroups = listCacheFiles()
        for (cacheFileGroup in fileGroups) {
            val files = cacheFileGroup.files
            // A group is trimmed only when it holds at least maxCount files; groups with null
            // listings are skipped.
            if (files != null && files.size >= cacheFileGroup.maxCount) {
                if (paths == null) {
                    // Active paths are gathered at most once per call, and only when some group
                    // needs trimming.
                    paths = getActiveFilePaths()
                }
                try {
                    // Files are sorted with SwitchComparator(2), and every file from position
                    // maxCount - 2 onward is deleted unless an active task uses it; for example,
                    // maxCount 5 and 7 files delete sorted positions 3 to 6, keeping 3.
                    var index = cacheFileGroup.maxCount - 2
                    // A maxCount of 1 gives -1, which is clamped to 0, so every file not in use
                    // may be deleted.
                    if (index < 0) {
                        index = 0
                    }
                    if (index >= 0) {
                        val fileList = cacheFileGroup.files
                        if (fileList != null) {
                            if (fileList.size > index) {
                                val fileArray = fileList.toList().toMutableList()
                                fileArray.sortWith(SwitchComparator(2))
                                val size = fileArray.size
                                while (index < size) {
                                    if (!paths.contains(fileArray[index].absolutePath)) {
                                        fileArray[index].delete()
                                    }
                                    index++
                                }
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // Silently continue
                }
            }
        }
    }

    /**
     * Computes the settings directory path on the first call, creates it if missing and caches it
     * in reportsDirectory; later calls return the cached path.
     */
    fun getSettingsDirectory(): String {
        if (reportsDirectory == null) {
            reportsDirectory = (logger as String) + File.separator + (evaluator as String)
            File(reportsDirectory as String).run {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
        return reportsDirectory as String
    }

    /**
     * Same pattern for the session directory, cached in divTriggers.
     */
    fun getSessionDirectory(): String {
        if (divTriggers == null) {
            divTriggers = (logger as String) + File.separator + (errorCollector as String)
            File(divTriggers as String).run {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
        return divTriggers as String
    }

    /**
     * Same pattern for the div directory, cached in divActionBinder.
     */
    fun getDivDirectory(): String {
        if (divActionBinder == null) {
            divActionBinder = (logger as String) + File.separator + (variableController as String)
            File(divActionBinder as String).run {
                if (!exists()) {
                    mkdirs()
                }
            }
        }
        return divActionBinder as String
    }

    /**
     * Drops the bound view and detaches the view from the items of every stored list, not only the
     * current one.
     */
    fun clearTriggers() {
        reportsDirectory = null
        (triggersByList as Map<List<DivTriggerData>, List<DivTriggerItem>>).entries.forEach { (_, v) ->
            v.forEach { trigger -> trigger.setView(null) }
        }
    }

    fun setDivTriggers(divTriggers: List<DivTriggerData>) {
        // The check is by identity, so a new list with equal contents is processed again.
        if (this.divTriggers === divTriggers) {
            return
        }
        this.divTriggers = divTriggers
        // The current view is captured before clearTriggers nulls reportsDirectory, so that it can
        // be rebound to the new items at the end.
        val viewBinding = reportsDirectory as NotificationAllowListener?
        val map = triggersByList as MutableMap<in List<DivTriggerData>, MutableList<DivTriggerItem>>

        // The map is keyed by the list's equality, so an equal list reuses its entry, which is
        // then emptied and refilled.
        val list = map.getOrPut(divTriggers) { mutableListOf() }
        clearTriggers()
        list.clear()
        divTriggers.forEach { trigger ->
            val conditionExpr = trigger.condition.rawValue().toString()
            // A condition that fails to parse is skipped without any report.
            val expression = try {
                Expression(conditionExpr)
            } catch (ignored: ExpressionParseException) {
                return@forEach
            }

            // A condition that parses but uses no variables is reported to errorCollector as an
            // IllegalStateException and skipped.
            val throwable = if (expression.variables().isEmpty()) {
                RuntimeException("No variables defined!")
            } else null

            if (throwable != null) {
                (errorCollector as ErrorSink).logError(
                    IllegalStateException(
                        "Invalid condition: '${trigger.condition}'",
                        throwable
                    )
                )
                return@forEach
            }

            // Each collaborator field is cast to the type DivTriggerItem needs, so fields holding
            // other types fail here.
            list.add(
                DivTriggerItem(
                    conditionExpr = conditionExpr,
                    condition = expression,
                    evaluator = evaluator as ViewabilityData,
                    payload = trigger.actions,
                    mode = trigger.mode,
                    resolver = expressionResolver as BindingSet,
                    variableController = variableController as ImmediateExecutor,
                    errorCollector = errorCollector as ErrorSink,
                    logger = logger as SharedFragmentState,
                    divActionBinder = divActionBinder as CameraAllowListener
                )
            )
        }

        // Because clearTriggers left reportsDirectory null, bindView does not return early and
        // sets the captured view on the new items.
        if (viewBinding != null) {
            bindView(viewBinding)
        }
    }

    /**
     * Does nothing when the same view, by equality, is already bound; otherwise it stores the view
     * and sets it on the items of the current trigger list, if there is one.
     */
    fun bindView(view: NotificationAllowListener) {
        if (reportsDirectory == view) {
            return
        }
        reportsDirectory = view
        (divTriggers as List<DivTriggerData>?)?.let { triggers ->
            (triggersByList as Map<List<DivTriggerData>, List<DivTriggerItem>>)[triggers]?.forEach { trigger ->
                trigger.setView(view)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getActiveFilePaths(): HashSet<String> {
            val set = HashSet<String>()
            PreloadTask.activeTasks.values.forEach { value ->
                value?.let {
                    it.model?.let { fab ->
                        set.add(
                            com.bumptech.glide.c_2.H(fab.cacheDirectory(), fab.cacheKey()).absolutePath
                        )
                        set.add(
                            com.bumptech.glide.c_2.b0(fab.cacheDirectory(), fab.cacheKey()).absolutePath
                        )
                    }
                }
            }
            DownloadRegistry.tasks.values.forEach { value ->
                value?.let {
                    val model = it.model
                    val fab = model
                    if (fab != null) {
                        set.add(
                            com.bumptech.glide.c_2.H(fab.cacheDirectory(), fab.cacheKey()).absolutePath
                        )
                        set.add(
                            com.bumptech.glide.c_2.b0(fab.cacheDirectory(), fab.cacheKey()).absolutePath
                        )
                    }
                }
            }
            return set
        }

        /**
         * The message is built before the level check, but it is written only when DEBUG logging
         * is enabled for the tag.
         */
        @JvmStatic
        fun logCachedSettings(prefix: String, settings: JSONObject) {
            val message = prefix + settings.toString()
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }
}
