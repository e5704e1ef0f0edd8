/*
 * Many small callbacks share one Function1 class: caseId picks the branch, receiver and argument
 * are values captured when the instance is built, and p1 is the value the callback is later called
 * with. invoke casts p1 to the type its case expects and either acts directly or forwards to a
 * helper that switches on caseId again. Nothing checks that caseId matches the captured types, so
 * a wrong pairing shows up only as a ClassCastException at the first cast. Any id that invoke does
 * not list falls to the note-loading branch.
 */
package app.navigation

import android.content.IntentSender
import android.text.Spanned
import android.view.View
import com.notepad.color.note.keepnotes.onenote.R
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.json.JSONArray
import app.ads.AdSettings
import app.binding.DivConverters
import app.binding.IndexedItemBinder
import app.logging.DebugLog
import app.dispatch.HandlerDispatcher
import app.notes.NoteDatabase
import app.notes.NoteQueryTask
import app.zaltaro.ContainerOrientation
import app.zaltaro.Div
import app.zaltaro.DivWithVariables
import app.zaltaro.ImageScale
import app.zaltaro.ItemModel
import app.zaltaro.StateOption
import expression.BindingSet
import expression.ValueCollector
import app.http.HttpConnection
import notes.model.NoteRecord
import app.observe.LambdaObserver
import app.observers.NoteObserver
import app.pager.TabViewPager
import app.registry.VariableRegistry
import remoteconfig.RemoteConfig
import app.scopes.ScopedVariables
import app.scopes.VariableEditor
import app.scopes.VariableKey
import app.state.ConnectionListener
import app.storage.FailedTransactions
import app.storage.RawJsonsTransaction
import app.support.SupportUtils
import app.tabs.TabsState
import app.ui.FormState
import app.variables.ArrayVariable
import app.variables.VariableValue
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
     * Case 2 returns null, case 3 a compiled statement, case 5 the variable it got, case 7 true,
     * case 14 a Boolean, and all others Unit. Ids 1/20/21, 2/3, 4/19, 6/18, 9/17, 10/11 and 13/16
     * share helpers, and the later id of each pair takes the helper's else branch, so editing that
     * branch changes the later id.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Every destination gets the animations; only a graph destination can also get
            // popUpTo.
            0 -> {
                val builder = p1 as NavOptionsBuilder
                // The enter and exit animations are what the anim builder sets; the pop
                // animations stay -1.
                builder.anim(NavLambdas.ANIM_BUILDER)
                val destination = receiver as NavDestination
                if (destination is NavGraph) {
                    val controller = argument as NavController
                    // Pops up to the graph's start destination unless the current destination's
                    // parent is in the hierarchy. With no current destination, the parent is
                    // null, which no destination equals, so popUpTo is set.
                    val current = controller.currentDestination
                    if (destination.hierarchy.none { it == current?.parent }) {
                        // Only the builder's inclusive flag is taken from the popUpTo builder.
                        builder.popUpTo(controller.graph.findStartDestination().id, NavLambdas.POP_UP_TO_BUILDER)
                    }
                }
                return Unit
            }

            1 -> {
                invoke(p1 as Throwable?)
                return Unit
            }

            2 -> {
                return execute(p1 as SupportSQLiteDatabase)
            }

            3 -> {
                return execute(p1 as SupportSQLiteDatabase)
            }

            4 -> {
                onArrayChanged(p1 as MutableList<Any?>)
                return Unit
            }

            // A non-array variable, or an array variable whose value is not a JSONArray, is
            // reported as an error on the FormState view in receiver and left as it was.
            5 -> {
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
                        // The transform gets the current array and set stores whatever it returns,
                        // so the transform may edit and return the same array or build a new one.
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
                // The variable declarations of a DivWithVariables are evaluated against the
                // BindingSet in argument and appended to the deque in receiver. Any other div adds
                // nothing, and every div gets true back.
                val div = p1 as Div
                if (div is DivWithVariables) {
                    (receiver as ArrayDeque<Any?>).addLast(
                        div.data.vars.evaluate(argument as BindingSet)
                    )
                }
                return true
            }

            // p1 goes to the wrapped function in receiver first; only afterwards is the image
            // view's tag under bitmap_load_references_tag cleared.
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
                setCurrentPosition((p1 as Number).toLong())
                return Unit
            }

            // True when the option's stateId, evaluated against the BindingSet in receiver, equals
            // the string in argument; for example an argument "open" matches only options whose
            // stateId evaluates to "open".
            14 -> {
                val option = p1 as StateOption
                return option.stateId.evaluate(receiver as BindingSet) == argument as String
            }

            // The index comes from the captured IndexedValue, so it is fixed when the lambda is
            // built and is not supplied with the item.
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

            // p1 is ignored; failure is reported while holding the connection's monitor, so the
            // call cannot overlap other code that synchronizes on the same connection.
            22 -> {
                val connection = receiver as HttpConnection
                val listener = argument as ConnectionListener
                synchronized(connection) {
                    listener.onFailure()
                }
                return Unit
            }

            23 -> {
                val config = receiver as RemoteConfig
                config.getLong("native_remote_strategy")
                config.getLong("interstitial_remote_strategy")
                // Each value comes from the activated configs, else from the defaults (0 or an
                // empty string when neither has it); these two are read but not kept.
                config.getDouble("cta_round_percent")
                config.getString("cta_color_code")
                config.getLong("onboarding_native_type")
                config.getBoolean("show_onboarding")
                // Long settings are narrowed with toInt, which keeps only the low 32 bits, so a
                // stored value of 4294967297 arrives as 1.
                AdSettings.premiumScreen = config.getBoolean("premium_screen")
                AdSettings.languageOnboardingNativeStrategy =
                    config.getLong("language_onBoarding_native_strategy").toInt()
                // The exit key is read again for each use, so the log line and all three exit
                // fields show the same setting.
                AdSettings.exitPopupNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                DebugLog.log(
                    argument as MyApplication,
                    "checkingExitvalues===" + config.getLong("pop_up_exit_native_condition").toInt()
                )
                AdSettings.exitDialogNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                AdSettings.exitNativeCondition = config.getLong("pop_up_exit_native_condition").toInt()
                AdSettings.settingsNativeAdStrategy = config.getLong("settings_native_ad_strategy").toInt()
                // Activation: once the fetched and the activated configs have both loaded,
                // whether or not they succeeded, fetched configs newer than the activated ones
                // become the activated ones.
                val fetchedTask = config.fetchHandler.fetchedCache.get()
                val activatedTask = config.activatedCache.get()
                // The continuation runs on config.executor after both tasks settle, and a failed
                // task counts as null, so a successful fetch is activated even when reading the
                // activated config failed.
                Tasks.whenAllComplete(fetchedTask, activatedTask).continueWith(config.executor) {
                    val fetched = if (fetchedTask.isSuccessful) fetchedTask.result else null
                    val activated = if (activatedTask.isSuccessful) activatedTask.result else null
                    // after is strict, so a fetched config with the same fetchTime as the
                    // activated one is not put again.
                    if (fetched != null && (activated == null || fetched.fetchTime.after(activated.fetchTime))) {
                        config.activatedCache.put(fetched)
                    }
                }
                return Unit
            }

            24 -> {
                val info = p1 as AppUpdateInfo
                // receiver is the update manager that produced the info. The flow needs an
                // available update that allows the immediate update type.
                val options = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                // Both checks must pass: an available update that does not allow the immediate
                // type, or any other availability state, skips the flow.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(options)) {
                    try {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, and the catch below handles only SendIntentException. 1000 is
                        // the request code that identifies this flow's result.
                        val activity = (argument as HomeFragment).requireActivity()
                        // The manager starts the flow only once per info, so a repeated callback
                        // for the same info does not start a second update flow.
                        (receiver as AppUpdateManager).startUpdateFlowForResult(info, activity, options, 1000)
                    } catch (e: IntentSender.SendIntentException) {
                        // A failed send is only printed; nothing retries.
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            else -> {
                // The NoteFragment in receiver is filled from a possibly null record, with the
                // note id in argument. State is copied only when a record is present and the
                // fragment has not loaded one yet; the styling steps at the end run on every call.
                val record = p1 as NoteRecord?
                val fragment = receiver as NoteFragment
                if (record != null) {
                    if (!fragment.recordLoaded) {
                        // lastFontColor is set through the class, not the instance, so every
                        // NoteFragment sees the same value.
                        NoteFragment.lastFontColor = record.textColor
                        fragment.fontColor = record.textColor
                        fragment.noteColor = record.color
                        fragment.selectedFont = record.fontId
                        val font = record.fontId
                        fragment.fontSize = record.fontSize
                        // The theme columns: themeId is the paper, themeCategory its group and
                        // isDarkTheme its text mode.
                        fragment.alignment = record.themeCategory
                        fragment.formatting = record.isDarkTheme
                        fragment.tabName = record.myNoteCategory
                        fragment.paperStyle = record.themeId
                        DebugLog.log(fragment, "selectedfontfromDB:$font")
                        val pinned = record.pinned
                        // Only a pinned record changes the field; an unpinned one leaves the
                        // fragment's current value.
                        if (pinned) {
                            fragment.pinned = pinned
                        }
                        val title = record.title
                        // An empty title leaves the field's existing text untouched.
                        if (title != "") {
                            fragment.binding().titleEdit.setText(title)
                        }
                        val content = record.note
                        if (content != "") {
                            // The body is parsed as HTML into styled Spanned text. A null body
                            // passes the empty-string check and becomes empty text through the ?:
                            // fallback.
                            val spanned: Spanned = HtmlCompat.fromHtml(content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                            DebugLog.log(fragment, "dbFormattedNote, $content")
                            fragment.binding().noteEdit.setText(spanned)
                        }
                        // Each attachment flag adds a LiveData observer bound to
                        // viewLifecycleOwner, so updates stop when the view is destroyed; all four
                        // take the note id from argument.
                        if (record.imageFlag) {
                            val noteId = argument as Long
                            val liveData = fragment.noteViewModel().imagesFor(noteId)
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 3)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.audioFlag) {
                            val noteId = argument as Long
                            val dao = fragment.noteViewModel().repository.dao as NoteDatabase
                            // The query has one bind slot, and Room numbers slots from 1.
                            // createFlow re-runs the query whenever a listed table changes, here
                            // audio_file, and the false flag runs it outside a transaction.
                            val query = RoomSQLiteQuery.acquire("SELECT * FROM audio_file WHERE noteID=?", 1)
                            query.bindLong(1, noteId)
                            val tables = arrayOf("audio_file")
                            val callable = NoteQueryTask(dao, query, 7)
                            val liveData = CoroutinesRoom.createFlow(dao.database, false, tables, callable).asLiveData()
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 1)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.checklistFlag) {
                            val noteId = argument as Long
                            val liveData = fragment.noteViewModel().useCases.getCheckList(noteId).asLiveData()
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 2)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                        if (record.alarmFlag) {
                            val noteId = argument as Long
                            val dao = fragment.noteViewModel().repository.dao as NoteDatabase
                            val query = RoomSQLiteQuery.acquire("SELECT * FROM Alarms WHERE noteID=?", 1)
                            query.bindLong(1, noteId)
                            val tables = arrayOf("Alarms")
                            val callable = NoteQueryTask(dao, query, 9)
                            val liveData = CoroutinesRoom.createFlow(dao.database, false, tables, callable).asLiveData()
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            val observer = NoteObserver(fragment, 0)
                            liveData.observe(viewLifecycleOwner, LambdaObserver(7, observer))
                        }
                    }
                }
                // This also runs for a null record, so the views are styled from whatever the
                // fragment's fields hold. The size reaches the editor view model before the apply
                // calls run.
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

    /**
     * Case 2 runs the SQL in receiver with the bind values in argument and returns null. The other
     * case returns the compiled statement for the caller to execute.
     */
    fun execute(db: SupportSQLiteDatabase): Any? {
        when (caseId) {
            2 -> {
                db.execSQL(receiver as String, argument as Array<Any?>)
                return null
            }

            else -> {
                // This case is built with no SQL (receiver null), so the cast throws
                // NullPointerException before any statement is compiled.
                return db.compileStatement(receiver as String)
            }
        }
    }

    /**
     * Case 13 ignores position and adds every value from the argument's scope to the collector's
     * items. The other case stores the tab in TabsState first, so the selection is kept even when
     * no adapter or pager controller exists.
     */
    fun setCurrentPosition(position: Long) {
        when (caseId) {
            13 -> {
                (receiver as ValueCollector).items.addAll(
                    (argument as BindingSet).scope().values()
                )
            }

            else -> {
                (receiver as TabsState).selectedTab = position
                val zaltaRoAdapter = (argument as TabsContainerView).zaltaRoAdapter
                if (zaltaRoAdapter != null) {
                    val controller = zaltaRoAdapter.pagerController
                    if (controller != null) {
                        // Clamp the position to the Int range
                        val high = position shr 31
                        // Example: 3000000000 shr 31 is 1, so the index becomes Int.MAX_VALUE; -5
                        // shr 31 is -1, so -5 passes through unchanged.
                        val index: Int = if (high != 0L && high != -1L) {
                            if (position > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            position.toInt()
                        }
                        // The pager moves only when its item differs, so reselecting the tab
                        // already shown starts no smooth scroll.
                        if ((controller.pagerView as TabViewPager).currentItem != index) {
                            (controller.pagerView as TabViewPager).setCurrentItem(index, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * In case 6 a variable reaches the callback in argument only when the registry has nothing
     * under its name, so an existing declaration wins. The other case stores the variable under
     * its (scope, name) pair, replacing any earlier one with the same pair, and then notifies.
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

    /**
     * Case 9 sets the string as the accessibility state description of the view in argument. The
     * other case passes scope, name and value to the editor's callback, with scope and name from
     * the captured key.
     */
    fun onValueChanged(value: String) {
        when (caseId) {
            9 -> {
                val view = argument as View
                ViewCompat.setStateDescription(view, value)
            }

            else -> {
                val callback = (receiver as VariableEditor).valueCallback
                val key = argument as VariableKey
                callback.invoke(key.scope, key.name, value)
            }
        }
    }

    /**
     * Case 4 inserts argument at the index in receiver; add throws IndexOutOfBoundsException when
     * that index is negative or above the list size. The other case appends a RawJsonsTransaction
     * over the raw JSON list, always with the same FailedTransactions instance.
     */
    fun onArrayChanged(list: MutableList<Any?>) {
        when (caseId) {
            4 -> {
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
                // Both containers map the same way: horizontal keeps the value 0 (as
                // LinearLayout.HORIZONTAL), anything else gives 1.
                when (orientation) {
                    ContainerOrientation.HORIZONTAL -> {}
                    else -> value = 1
                }
                layout.setOrientation(value)
            }

            else -> {
                val layout = receiver as WrapContainerView
                when (orientation) {
                    ContainerOrientation.HORIZONTAL -> {}
                    else -> value = 1
                }
                layout.setWrapDirection(value)
            }
        }
    }

    /**
     * Handles cases 1, 20 and 21. In case 1, a null error means success, a CancellationException
     * cancels the future and any other error fails it. The completer marks itself as set either
     * way, and drops its references once the future takes the outcome.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun invoke(error: Throwable?) {
        // Only case 1 looks at the error. Case 20 removes the Runnable in argument from the
        // dispatcher's handler on any outcome, and case 21 completes the deferred in receiver with
        // argument, which has no effect if that deferred is already completed.
        when (caseId) {
            1 -> {
                val completer = receiver as CallbackToFutureAdapter.Completer<Any?>
                if (error != null) {
                    // Kotlin coroutines signal cancellation with this exception type, so a
                    // cancelled coroutine reaches this branch rather than setException.
                    if (error is CancellationException) {
                        // Cancelling allows interrupting a running task.
                        completer.setCancelled()
                    } else {
                        completer.setException(error)
                    }
                } else {
                    // The result is read from the completed Deferred only on the success path.
                    completer.set((argument as Deferred<Any?>).getCompleted())
                }
            }

            20 -> {
                (receiver as HandlerDispatcher).handler.removeCallbacks(argument as Runnable)
            }

            else -> {
                (receiver as CompletableDeferred<Any?>).complete(argument)
            }
        }
    }
}
