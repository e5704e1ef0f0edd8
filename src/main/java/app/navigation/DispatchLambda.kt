package app.navigation

import android.content.IntentSender
import android.text.Spanned
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.notepad.color.note.keepnotes.onenote.R
import java.util.concurrent.CancellationException
import org.json.JSONArray
import org.json.JSONException
import app.ads.AdSettings
import app.appupdate.UpdateInfo
import app.appupdate.UpdateOptions
import app.cache2.BundleFactory
import app.binding.DivConverters
import app.binding.IndexedItemBinder
import app.binding.OrientationSwitchMap
import app.callbacks.CancellableWaiter
import app.logging.DebugLog
import app.configvalues.ConfigValueReader
import app.coroutines.CompletedJob
import app.dao.NoteDao
import app.dao.QueryCallable
import app.database.BoundQuery
import app.dispatch.HandlerDispatcher
import app.zaltaro.ContainerOrientation
import app.zaltaro.Div
import app.zaltaro.DivWithVariables
import app.zaltaro.ImageScale
import app.zaltaro.ItemModel
import app.zaltaro.StateOption
import app.expressions.BindingSet
import app.expressions.ValueResolver
import app.futures.FutureCompleter
import app.graphs.GraphUtils
import app.http.HttpConnection
import notes.model.NoteRecord
import app.observe.LambdaObserver
import app.observers.NoteObserver
import app.pager.TabViewPager
import app.registry.VariableRegistry
import app.remoteconfig.RemoteConfigClient
import app.scopes.ScopedVariables
import app.scopes.VariableEditor
import app.scopes.VariableKey
import app.sequences.SequenceBuilders
import app.sqlite.SqlDatabase
import app.state.ConnectionListener
import app.storage.FailedTransactions
import app.storage.RawJsonsTransaction
import app.support.SupportUtils
import app.tabs.TabsState
import app.tasks.TaskContinuation
import app.text.HtmlText
import app.ui.FormState
import app.variables.ArrayVariable
import app.variables.VariableValue
import app.viewcompat.ViewTagProperty
import app.views.ImageHolderView
import app.views.LinearContainerView
import app.views.ScaledImageView
import app.views.TabsContainerView
import app.views.WrapContainerView
import srk.apps.llc.newnotepad.MyApplication
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

/**
 * Function whose behaviour is selected by [caseId], working on the captured [receiver] and [argument].
 */
class DispatchLambda(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each case casts p1, receiver and argument to its own types, so a mismatched caseId throws
     * ClassCastException. Any id not listed falls through to the NoteRecord branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val builder = p1 as NavOptionsConfigurator
                val animBuilder = NavLambdas.ANIM_BUILDER
                val animOptions = AnimOptionsBuilder()
                // The enter and exit fields start at -1, so any field the builder leaves alone is
                // passed on as -1.
                animOptions.enter = -1
                animOptions.exit = -1
                animBuilder.invoke(animOptions)
                val enter = animOptions.enter
                val options = builder.options
                options.enter = enter
                options.exit = animOptions.exit
                // The pop animations are always -1, whatever the anim builder set.
                options.popEnter = -1
                options.popExit = -1
                val destination = receiver as Destination
                if (destination is NavGraph) {
                    val sequence = SequenceBuilders.generate(NavLambdas.PARENT_STEP, destination)
                    val controller = argument as NavigationController
                    val iterator = sequence.iterator()
                    // Pops up to the graph's start destination unless the current destination's parent is in the hierarchy
                    do {
                        // Only an exhausted sequence sets popUpTo. If any candidate matches the
                        // current destination's parent, the loop ends and popUpTo is left as it
                        // was.
                        if (!iterator.hasNext()) {
                            val graph = controller.graph
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                            val startId = GraphUtils.startDestinationOf(graph).id
                            val popUpToBuilder = NavLambdas.POP_UP_TO_BUILDER
                            // popUpToId is set before the popUpTo builder runs, and only the
                            // builder's inclusive flag is copied back.
                            builder.popUpToId = startId
                            val popUpTo = PopUpToOptions()
                            popUpToBuilder.invoke(popUpTo)
                            builder.popUpToInclusive = popUpTo.inclusive
                            break
                        }
                        val candidate = iterator.next() as Destination
                        // With no current destination, the loop compares against null, which a
                        // cast Destination never equals, so the whole sequence is walked and
                        // popUpTo is set.
                        val current = controller.currentDestination
                    } while (candidate != current?.parent)
                }
                return Unit
            }

            1 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            2 -> {
                return execute(p1 as SqlDatabase)
            }

            3 -> {
                return execute(p1 as SqlDatabase)
            }

            4 -> {
                onArrayChanged(p1 as MutableList<Any?>)
                return Unit
            }

            5 -> {
                // Every path returns the variable. A non-array variable or a value that is not a
                // JSONArray, null included, is reported and left unchanged.
                val variable = p1 as VariableValue
                val isArray = variable is ArrayVariable
                if (!isArray) {
                    SupportUtils.reportError(
                        (receiver as FormState).view,
                        IllegalArgumentException("Action requires array variable")
                    )
                } else {
                    val currentValue = variable.value
                    var array: JSONArray? = null
                    if (currentValue is JSONArray) {
                        array = currentValue
                    }
                    if (array == null) {
                        SupportUtils.reportError(
                            (receiver as FormState).view,
                            IllegalArgumentException("Invalid variable value")
                        )
                    } else {
                        val arrayVariable = variable as ArrayVariable
                        // argument maps the old array to its replacement, which is then stored.
                        val newValue = (argument as (JSONArray) -> JSONArray).invoke(array)
                        arrayVariable.set(newValue)
                    }
                }
                return variable
            }

            6 -> {
                onVariableChanged(p1 as VariableValue)
                return Unit
            }

            7 -> {
                val div = p1 as Div
                // Only DivWithVariables add their evaluated variables to the end of the deque. The
                // true result is returned for every div.
                if (div is DivWithVariables) {
                    (receiver as ArrayDeque<Any?>).addLast(
                        div.data.vars.evaluate(argument as ValueResolver)
                    )
                }
                return true
            }

            8 -> {
                (receiver as (Any?) -> Any?).invoke(p1)
                (argument as ImageHolderView).setTag(R.id.bitmap_load_references_tag, null)
                return Unit
            }

            9 -> {
                onValueChanged(p1 as String)
                return Unit
            }

            10 -> {
                applyOrientation(p1 as ContainerOrientation)
                return Unit
            }

            11 -> {
                applyOrientation(p1 as ContainerOrientation)
                return Unit
            }

            12 -> {
                val scale = p1 as ImageScale
                (argument as ScaledImageView).setImageScale(DivConverters.toImageScale(scale))
                return Unit
            }

            13 -> {
                // Cases 13 and 16 share setCurrentPosition, and the Number cast accepts Int or
                // Long.
                setCurrentPosition((p1 as Number).toLong())
                return Unit
            }

            14 -> {
                val option = p1 as StateOption
                // The option matches when its evaluated state id equals the argument string.
                return option.stateId.evaluate(receiver as ValueResolver) == argument as String
            }

            15 -> {
                val item = p1 as ItemModel
                (receiver as IndexedItemBinder).bindItem((argument as IndexedValue<*>).index, item)
                return Unit
            }

            16 -> {
                setCurrentPosition((p1 as Number).toLong())
                return Unit
            }

            17 -> {
                onValueChanged(p1 as String)
                return Unit
            }

            18 -> {
                onVariableChanged(p1 as VariableValue)
                return Unit
            }

            19 -> {
                onArrayChanged(p1 as MutableList<Any?>)
                return Unit
            }

            20 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            21 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            22 -> {
                val connection = receiver as HttpConnection
                val listener = argument as ConnectionListener
                // onFailure runs while holding the connection's monitor, so it never overlaps
                // other code synchronized on the same connection.
                synchronized(connection) {
                    listener.onFailure()
                }
                return Unit
            }

            23 -> {
                val config = receiver as RemoteConfigClient
                config.getLong("native_remote_strategy")
                config.getLong("interstitial_remote_strategy")
                val reader = config.valueReader
                val activatedCache = reader.activatedCache
                val activated = activatedCache.current()
                // A missing or non-numeric value throws JSONException, which is treated the same
                // as no activated config.
                val roundPercent: Double? = if (activated != null) {
                    try {
                        activated.values.getDouble("cta_round_percent")
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                // Listeners are notified only for an activated value. Otherwise the defaults are
                // checked, and the key is logged as missing only when both lack it.
                if (roundPercent != null) {
                    reader.notifyListeners(activatedCache.current(), "cta_round_percent")
                } else {
                    val defaults = reader.defaultsCache.current()
                    var defaultPercent: Double? = null
                    if (defaults != null) {
                        try {
                            defaultPercent = defaults.values.getDouble("cta_round_percent")
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultPercent == null) {
                        ConfigValueReader.logMissing("cta_round_percent", "Double")
                    }
                }
                val colorReader = config.valueReader
                val colorCache = colorReader.activatedCache
                // The colour follows the same activated, then defaults, fallback order, ending
                // with an empty string when neither has it.
                var color = ConfigValueReader.readString(colorCache, "cta_color_code")
                if (color != null) {
                    colorReader.notifyListeners(colorCache.current(), "cta_color_code")
                } else {
                    color = ConfigValueReader.readString(colorReader.defaultsCache, "cta_color_code")
                    if (color == null) {
                        ConfigValueReader.logMissing("cta_color_code", "String")
                        color = ""
                    }
                }
                config.getLong("onboarding_native_type")
                config.getBoolean("show_onboarding")
                AdSettings.premiumScreen = config.getBoolean("premium_screen")
                AdSettings.languageOnboardingNativeStrategy =
                    config.getLong("language_onBoarding_native_strategy").toInt()
                // All three exit settings and the log line read the same key, so they always hold
                // the same value.
                AdSettings.exitPopupNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                DebugLog.log(
                    argument as MyApplication,
                    "checkingExitvalues===" + config.getLong("pop_up_exit_native_condition").toInt()
                )
                AdSettings.exitDialogNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                AdSettings.exitNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                AdSettings.settingsNativeAdStrategy = config.getLong("settings_native_ad_strategy").toInt()
                val primaryTask = config.primaryCache.load()
                val secondaryTask = config.secondaryCache.load()
                // whenAllComplete finishes once both loads finish, whether they succeed or fail,
                // so the continuation always runs.
                val allTask = Tasks.whenAllComplete(primaryTask, secondaryTask)
                val continuation = TaskContinuation(config, primaryTask, secondaryTask, 6)
                allTask.continueWithTask(config.executor, continuation)
                return Unit
            }

            24 -> {
                val info = p1 as UpdateInfo
                // The flow needs availability 2 and an intent for the default options, both
                // checked again inside with a fresh options object.
                if (info.availability == 2 && info.intentFor(UpdateOptions.defaultOptions()) != null) {
                    try {
                        // requireActivity throws IllegalStateException when the fragment is
                        // detached, and only SendIntentException is caught here.
                        val activity = (argument as HomeFragment).requireActivity()
                        val options = UpdateOptions.defaultOptions()
                        if (activity != null && (info.intentFor(options) != null && !info.flowStarted)) {
                            // flowStarted is set before launching, so a repeated callback for the
                            // same info does not start a second update flow.
                            info.flowStarted = true
                            activity.startIntentSenderForResult(
                                info.intentFor(options)!!.intentSender, 1000, null, 0, 0, 0, null
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            else -> {
                // record may be null. Its fields are copied only when it is non-null and
                // recordLoaded is false, but the styling below runs on every call.
                val record = p1 as NoteRecord?
                val fragment = receiver as NoteFragment
                if (record != null) {
                    if (!fragment.recordLoaded) {
                        // lastFontColor is shared by all NoteFragment instances, not just this
                        // one.
                        NoteFragment.lastFontColor = record.fontColor
                        fragment.fontColor = record.fontColor
                        fragment.noteColor = record.color
                        fragment.selectedFont = record.font
                        val font = record.font
                        fragment.fontSize = record.fontSize
                        fragment.alignment = record.alignment
                        fragment.formatting = record.formatting
                        fragment.tabName = record.tabName
                        fragment.paperStyle = record.paperStyle
                        DebugLog.log(fragment, "selectedfontfromDB:$font")
                        val pinned = record.pinned
                        // Only a true value is copied, so a false record never unpins the
                        // fragment.
                        if (pinned) {
                            fragment.pinned = pinned
                        }
                        val title = record.title
                        // An empty title or content leaves the existing text untouched.
                        if (title != "") {
                            fragment.binding().titleEdit.setText(title)
                        }
                        val content = record.content
                        if (content != "") {
                            // Content is stored as HTML and shown as a Spanned so its formatting
                            // survives.
                            val spanned: Spanned = HtmlText.fromHtml(content)
                            DebugLog.log(fragment, "dbFormattedNote, $content")
                            fragment.binding().noteEdit.setText(spanned)
                        }
                        if (record.hasImages) {
                            // argument is the note id for every attachment query below.
                            val noteId = argument as Long
                            val liveData = fragment.noteViewModel().imagesFor(noteId)
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 3)
                            // Observers are bound to the view lifecycle, so they stop when the
                            // fragment's view is destroyed.
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.hasAudio) {
                            val noteId = argument as Long
                            val dao = fragment.noteViewModel().repository.audio.store.dao as NoteDao
                            // The one placeholder is bound to the note id at index 1, since SQL
                            // parameters are 1-based.
                            val query = BoundQuery.create(1, "SELECT * FROM audio_file WHERE noteID=?")
                            query.bindLong(1, noteId)
                            val tables = arrayOf("audio_file")
                            val callable = QueryCallable(dao, query, 7)
                            val liveData = SupportUtils.toLiveData(
                                DebugLog.createFlow(dao.database, tables, callable)
                            )
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 1)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.hasChecklist) {
                            val noteId = argument as Long
                            val liveData = SupportUtils.toLiveData(
                                fragment.noteViewModel().repository.checklists.observe(noteId)
                            )
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 2)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.hasAlarm) {
                            val noteId = argument as Long
                            val dao = fragment.noteViewModel().repository.alarms.store.dao as NoteDao
                            val query = BoundQuery.create(1, "SELECT * FROM Alarms WHERE noteID=?")
                            query.bindLong(1, noteId)
                            val tables = arrayOf("Alarms")
                            val callable = QueryCallable(dao, query, 9)
                            val liveData = SupportUtils.toLiveData(
                                DebugLog.createFlow(dao.database, tables, callable)
                            )
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 0)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                    }
                }
                // Restyles from the fragment's current fields, which may come from this record or
                // from earlier state.
                val size = fragment.fontSize
                fragment.editorViewModel().fontSize = size
                fragment.applyNoteColors(fragment.noteColor, size)
                fragment.applyEditorStyle()
                fragment.applyTitleStyle()
                fragment.applyPaperStyle()
                DebugLog.log(fragment, "tabNameGlobal::::" + fragment.tabName)
                fragment.binding().tabNameText.setText(fragment.tabName)
                return Unit
            }
        }
    }

    fun execute(db: SqlDatabase): Any? {
        when (caseId) {
            2 -> {
                // receiver is the SQL text and argument its bind arguments.
                db.execSql(receiver as String, argument as Array<Any?>)
                return null
            }

            else -> {
                db.prepare(null)
                throw NullPointerException()
            }
        }
    }

    fun setCurrentPosition(position: Long) {
        when (caseId) {
            // Case 13 ignores the position and only adds the scope's values to the factory's
            // items.
            13 -> {
                (receiver as BundleFactory).items.addAll(
                    (argument as BindingSet).scope().values()
                )
            }

            else -> {
                (receiver as TabsState).selectedTab = position
                // If the adapter or its pager controller is missing, the selection is still stored
                // but the pager does not move.
                val zaltaRoAdapter = (argument as TabsContainerView).zaltaRoAdapter
                if (zaltaRoAdapter != null) {
                    val controller = zaltaRoAdapter.pagerController
                    if (controller != null) {
                        // Clamp the position to the Int range
                        val high = position shr 31
                        // Clamps to the Int range: position shr 31 is 0 or -1 exactly when the
                        // value fits in an Int. For example, 3_000_000_000 shr 31 = 1, so the
                        // index becomes Int.MAX_VALUE, and -3_000_000_000 shr 31 = -2, so it
                        // becomes Int.MIN_VALUE.
                        val index: Int = if (high != 0L && high != -1L) {
                            if (position > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            position.toInt()
                        }
                        // setCurrentItem is called only on a real change, which avoids a redundant
                        // smooth scroll.
                        if ((controller.pagerView as TabViewPager).currentItem != index) {
                            (controller.pagerView as TabViewPager).setCurrentItem(index, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Case 6 forwards only names the registry does not yet hold. The other case stores the
     * variable under its scope and name, replacing any earlier one, then notifies.
     */
    fun onVariableChanged(variable: VariableValue) {
        when (caseId) {
            6 -> {
                if ((receiver as VariableRegistry).variables.get(variable.name) == null) {
                    (argument as (VariableValue) -> Unit).invoke(variable)
                }
            }

            else -> {
                val scoped = receiver as ScopedVariables
                val scopeName = argument as String
                scoped.variablesByKey.put(scopeName to variable.name, variable)
                scoped.notifyChanged()
            }
        }
    }

    fun onValueChanged(value: String) {
        when (caseId) {
            9 -> {
                val view = argument as View
                ViewTagProperty(R.id.tag_state_description, 64, 30, 2).set(view, value)
            }

            else -> {
                val callback = (receiver as VariableEditor).valueCallback
                val key = argument as VariableKey
                callback.invoke(key.scope, key.name, value)
            }
        }
    }

    fun onArrayChanged(list: MutableList<Any?>) {
        when (caseId) {
            4 -> {
                // Inserts argument at index receiver. An index outside 0..size throws
                // IndexOutOfBoundsException.
                list.add(receiver as Int, argument)
            }

            else -> {
                val rawJsons = argument as List<*>
                val onFailedTransactions = FailedTransactions.INSTANCE
                list.add(RawJsonsTransaction(rawJsons, onFailedTransactions))
            }
        }
    }

    fun applyOrientation(orientation: ContainerOrientation) {
        var value = 0
        when (caseId) {
            10 -> {
                val layout = receiver as LinearContainerView
                // Both containers use the same mapping by ordinal. A mapped 1 keeps the value 0,
                // and anything else gives 1.
                when (OrientationSwitchMap.mapping[orientation.ordinal]) {
                    1 -> {}
                    else -> value = 1
                }
                layout.setOrientation(value)
            }

            else -> {
                val layout = receiver as WrapContainerView
                when (OrientationSwitchMap.mapping[orientation.ordinal]) {
                    1 -> {}
                    else -> value = 1
                }
                layout.setWrapDirection(value)
            }
        }
    }

    /**
     * Handles cases 1, 20 and 21. In case 1, a null error means success, a CancellationException
     * cancels the future and any other error fails it. Every path marks attemptedSetting.
     */
    fun invoke(error: Throwable?) {
        when (caseId) {
            1 -> {
                if (error != null) {
                    if (error is CancellationException) {
                        val completer = receiver as FutureCompleter
                        completer.attemptedSetting = true
                        val future = completer.future
                        // cancel(true) allows interrupting a running task. The completer's
                        // references are cleared only when the delegate accepts the outcome, so a
                        // future that has already completed keeps them.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = receiver as FutureCompleter
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(error)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = receiver as FutureCompleter
                    // The result is read from the CompletedJob only on the success path.
                    val result = (argument as CompletedJob).completedValue()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(result)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }

            // Case 20 drops a pending run of the runnable. The error is ignored here, and in the
            // last branch too, which completes the waiter with argument.
            20 -> {
                (receiver as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
            }

            else -> {
                (receiver as CancellableWaiter).complete(argument)
            }
        }
    }
}
