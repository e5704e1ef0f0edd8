/*
 * Packs many unrelated one-argument callbacks into one class. The integer kind picks the behaviour
 * and target holds the object it acts on, so each instance is fixed to one behaviour when it is
 * built. invoke(Any?) casts its argument to the type that kind expects, then either does the work
 * inline or hands off to the overloads for throwables, booleans and variables, which switch on
 * kind again. A target or argument of the wrong type for the kind fails at the cast with a
 * ClassCastException.
 */
package app.notes.store

import android.graphics.Bitmap
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.EntryAction
import com.notepad.color.note.keepnotes.onenote.R
import compat.CompatTextView
import controllers.SharedVariableController
import controllers.VariableChangeNotifier
import controllers.VariableController
import controllers.VariableSource
import core.Binding
import core.CompositeLogId
import core.DelayedActions
import data.DivTag
import database.DatabaseWrapper
import disposables.CloseableAction
import drawables.ImageDrawable
import errors.BinderAction
import errors.ErrorBindingHandler
import errors.ErrorCounterBinder
import errors.ErrorDetailsView
import errors.ErrorModel
import errors.HostViewAction
import expressions.ExpressionCache
import filters.PatternFilter
import fragments.EntryNavigator
import futures.CancellableFuture
import input.InputHelper
import items.ListItem
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import jobs.SuspendedContinuation
import kotlin.jvm.internal.Lambda
import navigation.BackStackEntry
import navigation.KeyedLambda
import navigation.LinkPattern
import observers.ObserverIterator
import pager.PageLimitListener
import registry.RuntimeRegistry
import runtimes.RuntimeEntry
import state.DivPath
import util.Dimensions
import variables.Variable
import viewcompat.ViewProperties
import views.EllipsizedTextView
import views.FrameContainer
import widgets.ClipAware
import widgets.ColumnGridView
import widgets.InputView
import widgets.InteractiveView
import widgets.InterceptingView
import widgets.PathView
import widgets.TouchInterceptBlocker

/**
 * The kind passed to the constructor must match the branch the caller wants. Kinds not named in
 * invoke(Any?) fall to the Throwable overload, and from there to resuming a SuspendedContinuation.
 */
class ActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * The value returned depends on the kind: a Boolean for kinds 1, 2, 11, 14 and 27, an
     * EntryAction for kind 3, a Cursor for kind 28, and Unit or the callee's result for the
     * others.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> invoke(p1 as Throwable?)
        1 -> {
            // This is true when the entry's view has a transition name that appears in the target
            // collection.
            val entry = p1 as Map.Entry<*, *>
            (target as Collection<*>).contains(ViewProperties.getTransitionName(entry.value as View))
        }
        2 -> {
            val value = p1 as String
            val pattern = target as LinkPattern
            // This is true only when the name is not among the pattern's path, query or fragment
            // argument names. For example, with path argument "id", "id" gives false and "page"
            // gives true.
            value !in pattern.pathArgumentNames + pattern.queryArguments.value.values.flatMap {
                it.argumentNames
            } + pattern.fragmentArgumentNames.value
        }
        // This only builds the action for the entry; nothing is navigated here.
        3 -> EntryAction(2, target as EntryNavigator, p1 as BackStackEntry)
        4 -> invoke(p1 as Throwable?)
        5 -> invoke(p1 as Throwable?)
        6 -> {
            val list = p1 as MutableList<Any?>
            // The argument list is changed in place and the target is appended to its end.
            list.add(target)
            Unit
        }
        7 -> dispatch(p1 as Variable)
        8 -> {
            val stateEntry = p1 as RuntimeEntry
            val registry = target as RuntimeRegistry
            (registry.entriesByRuntime as MutableMap<Any?, Any?>).remove(stateEntry.runtime)
            (registry.entriesByKey as MutableMap<Any?, Any?>).remove(stateEntry.key)
            val runtime = stateEntry.runtime
            // The released flag makes release happen at most once. Runtimes whose controller is a
            // SharedVariableController are never released here.
            if (runtime.variableController !is SharedVariableController && !runtime.released) {
                runtime.released = true
                runtime.attachedController?.release()
                runtime.variableController.release()
            }
            Unit
        }
        9 -> {
            val value = p1 as String
            val source = target as VariableSource
            // The declared name is passed to every observer queued on the source, in queue order.
            for (function in source.declarationObservers as ConcurrentLinkedQueue<Function1<String, *>>) {
                function.invoke(value)
            }
            Unit
        }
        10 -> dispatch(p1 as Variable)
        11 -> {
            val key = p1 as CompositeLogId
            // This matches log ids whose data tag equals the target tag's id.
            key.dataTag == (target as DivTag).id
        }
        12 -> {
            val id = p1 as Map<*, *>
            (target as DelayedActions).handler.removeCallbacksAndMessages(id)
        }
        13 -> invoke(p1 as Boolean)
        14 -> {
            val view = p1 as View
            // A PathView with a non-null path is recorded in the target map under that path,
            // replacing any earlier view with the same path. The branch returns false for any
            // PathView and true for every other view.
            if (view is PathView) {
                val divPath = view.path
                if (divPath != null) {
                    (target as MutableMap<DivPath, View>)[divPath] = view
                }
                false
            } else {
                true
            }
        }
        15 -> {
            val bitmap = p1 as Bitmap
            val drawable = target as ImageDrawable
            // The source is cleared and needsRedraw is set before invalidateSelf, so the next draw
            // uses the new bitmap.
            drawable.bitmap = bitmap
            drawable.source = null
            drawable.needsRedraw = true
            drawable.invalidateSelf()
        }
        16 -> {
            val value = (p1 as Number).toLong()
            val grid = target as ColumnGridView
            // values outside the Int range are clamped to its bounds
            val high = value shr 31
            grid.setColumnCount(
                if (high != 0L && high != -1L) {
                    if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                } else {
                    value.toInt()
                }
            )
        }
        17 -> invoke(p1 as Boolean)
        18 -> invoke(p1 as Boolean)
        19, 20 -> {
            val ellipsis = p1 as Spanned
            // Kind 19 sets the ellipsis shown by an EllipsizedTextView. Kind 20 replaces the whole
            // text of a plain TextView.
            when (kind) {
                19 -> (target as EllipsizedTextView).setEllipsis(ellipsis)
                else -> (target as TextView).setText(ellipsis, TextView.BufferType.NORMAL)
            }
        }
        21 -> invoke(p1 as Boolean)
        22 -> invoke(p1 as Boolean)
        23 -> {
            val position = (p1 as Number).toInt()
            val listener = target as PageLimitListener
            listener.pagerLayout.viewPager.offscreenPageLimit =
                if (position == 0 || position == listener.model.items.size - 1) 1 else -1
            Unit
        }
        24 -> {
            val value = p1 as ErrorModel
            val binder = target as ErrorCounterBinder
            val root = binder.root
            val previousValue = binder.currentModel
            // If either model is null or showDetails changed, both the counter and the details
            // view are removed, so only the view for the new mode gets rebuilt below.
            if (previousValue == null || value == null || previousValue.showDetails != value.showDetails) {
                binder.counterContainer?.let {
                    root.removeView(it)
                }
                binder.counterContainer = null
                binder.detailsView?.let {
                    root.removeView(it)
                }
                binder.detailsView = null
            }
            value?.let { warnings ->
                if (warnings.showDetails) {
                    val viewModel = binder.viewModel
                    // The details view is created once and reused while showDetails stays true.
                    if (binder.detailsView == null) {
                        val hostView = viewModel.hostView
                        val detailsView = ErrorDetailsView(
                            root.context,
                            HostViewAction(hostView, 0),
                            BinderAction(binder, 0),
                            BinderAction(binder, 1)
                        )
                        root.addView(detailsView, ViewGroup.LayoutParams(-1, -1))
                        binder.detailsView = detailsView
                    }
                    binder.detailsView?.let { view ->
                        var description = warnings.warningDetails
                        val message = warnings.errorDetails
                        // With both errors and warnings present, the errors come first, then a
                        // blank line, then the warnings. With no warnings only the errors are
                        // shown, and with warnings but no errors only the warnings.
                        description = when {
                            warnings.errorCount > 0 && warnings.warningCount > 0 -> "$message\n\n$description"
                            warnings.warningCount <= 0 -> message
                            else -> description
                        }
                        view.detailsText.setText(description)
                    }
                    binder.detailsView?.let { view ->
                        val runtimeStore = viewModel.hostView.`getRuntimeStore$div_release`()
                        // The root runtime's controller is put in first and the named runtimes
                        // follow. LinkedHashMap keeps that insertion order.
                        val controllers: Map<String, VariableController> = if (runtimeStore == null) {
                            emptyMap()
                        } else {
                            val runtimesByName = (runtimeStore.tree.entryMap as Map<String, RuntimeEntry>)
                                .entries.map { (name, entry) -> name to entry.runtime }.toMap()
                            val result = LinkedHashMap<String, VariableController>()
                            runtimeStore.rootRuntime?.let {
                                result[""] = it.variableController
                            }
                            for ((name, runtime) in runtimesByName) {
                                result[name] = runtime.variableController
                            }
                            result
                        }
                        val monitor = view.variablesView
                        val previous = monitor.controllers
                        // the monitor is only rebuilt when some controller changed
                        if (controllers.isNotEmpty() &&
                            controllers.any { (key, controller) -> previous[key] != controller }
                        ) {
                            // Old controllers are captured before the map is replaced, so
                            // observers are added only for controllers the monitor was not already
                            // watching.
                            val oldControllers = monitor.controllers.values.toSet()
                            monitor.controllers = controllers
                            val added = LinkedHashMap<String, VariableController>()
                            for ((key, controller) in controllers) {
                                if (controller !in oldControllers) {
                                    added[key] = controller
                                }
                            }
                            for ((name, controller) in added) {
                                val names = controller.getVariables().map { it.getName() }
                                controller.addObserver(names, KeyedLambda(18, monitor, name), false)
                            }
                            // The variable index is rebuilt from scratch over all current
                            // controllers, keyed by runtime name and variable name.
                            val variablesByKey = monitor.variablesByKey
                            variablesByKey.clear()
                            for ((name, controller) in monitor.controllers) {
                                for (variable in controller.getVariables()) {
                                    variablesByKey[name to variable.getName()] = variable
                                }
                            }
                            monitor.refresh()
                        }
                    }
                } else {
                    val visibleErrors = warnings.getCounterText()
                    // A counter is shown when there is text to show or when the binder asks for it
                    // always. Otherwise any existing counter is removed.
                    if (visibleErrors.length > 0 || binder.alwaysShowCounter) {
                        if (binder.counterContainer == null) {
                            val counterView = CompatTextView(root.context, null).apply {
                                setBackgroundResource(R.drawable.error_counter_background)
                                textSize = 12f
                                setTextColor(-16777216)
                                gravity = Gravity.CENTER
                                elevation = resources.getDimension(R.dimen.div_shadow_elevation)
                                // Tapping the counter calls showDetails on the view model.
                                setOnClickListener { binder.viewModel.showDetails() }
                            }
                            val displayMetrics = root.context.resources.displayMetrics
                            // The counter is a 24dp square with an 8dp margin on every side,
                            // placed inside a FrameContainer added to the root.
                            val counterSize = Dimensions.dpToPx(24, displayMetrics)
                            val params = ViewGroup.MarginLayoutParams(counterSize, counterSize)
                            val margin = Dimensions.dpToPx(8, displayMetrics)
                            params.topMargin = margin
                            params.leftMargin = margin
                            params.rightMargin = margin
                            params.bottomMargin = margin
                            binder.counterContainer = FrameContainer(root.context, null, 0).apply {
                                addView(counterView, params)
                                root.addView(this, -1, -1)
                            }
                        }
                    } else {
                        binder.counterContainer?.let {
                            root.removeView(it)
                        }
                        binder.counterContainer = null
                    }
                    val accessibilityWarnings = binder.counterContainer?.getChildAt(0) as? CompatTextView
                    accessibilityWarnings?.apply {
                        text = visibleErrors
                        // Both counts above zero selects the warning-and-error background. Both at
                        // zero selects neutral, warnings only selects the warning background, and
                        // errors only selects the error background.
                        setBackgroundResource(when {
                            warnings.warningCount > 0 && warnings.errorCount > 0 -> R.drawable.warning_error_counter_background
                            warnings.warningCount == 0 && warnings.errorCount == 0 -> R.drawable.neutral_counter_background
                            warnings.warningCount > 0 -> R.drawable.warning_counter_background
                            else -> R.drawable.error_counter_background
                        })
                    }
                }
            }
            // The model is stored so the next call can compare showDetails against it.
            binder.currentModel = value
            Unit
        }
        25 -> {
            val binding = p1 as Binding
            val viewModel = (target as ErrorBindingHandler).viewModel
            // The previous subscription is closed first, so the view model listens to only one
            // collector at a time.
            viewModel.subscription?.close()
            val collector = viewModel.collectors.getOrCreate(binding.tag, binding.data)
            val observer = viewModel.observer
            collector.observers.add(observer)
            collector.update()
            // The observer is called right away with the collector's current errors and warnings.
            // The UI then reflects existing state without waiting for the next change.
            observer.invoke(collector.errors, collector.warnings)
            // The subscription kept here is what gets closed on the next rebinding.
            viewModel.subscription = CloseableAction(2, collector, observer)
            Unit
        }
        26 -> (p1 as RecyclerView).setRecycledViewPool(target as RecyclerView.RecycledViewPool)
        // This is true for items whose text does not match the filter.
        27 -> !(target as PatternFilter).matches((p1 as ListItem).text)
        28 -> {
            val query = p1 as DatabaseWrapper
            // quotes inside ids are doubled so each id stays one SQL literal
            val sql = "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n ${(target as Set<*>).joinToString(
                "', '",
                "('",
                "')"
            ) { it.toString().replace("'", "''") }}"
            query.db.rawQuery(sql, emptyArray<String>())
        }
        else -> invoke(p1 as Throwable?)
    }

    /**
     * Handles completion callbacks. A null throwable means normal completion.
     */
    operator fun invoke(th: Throwable?) {
        when (kind) {
            0 -> {
                // A failure is recorded as the store's final state. Whether or not the throwable
                // is null, the file path is then removed from the active set under its lock.
                if (th != null) {
                    val store = target as FileStore
                    store.state.setValue(FinalState(th))
                }
                val fileStore = target as FileStore
                synchronized(FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove(fileStore.getFile().absolutePath)
                }
            }
            4 -> {
                val future = target as androidx.work.n_2
                if (th == null) {
                    // Completing without an error requires the future to be done already.
                    // Otherwise an IllegalArgumentException is thrown.
                    if (!future.b.isDone) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    }
                } else if (th is CancellationException) {
                    // Cancellation cancels the future with interruption. Other failures are set on
                    // the future, unwrapped to their cause when one exists.
                    future.b.cancel(true)
                } else {
                    future.b.setException(th.cause ?: th)
                }
            }
            // The future is cancelled without interrupting a running task, whatever throwable
            // arrives.
            5 -> (target as CancellableFuture).cancel(false)
            else -> {
                val continuation = target as SuspendedContinuation
                // Every other kind resumes the continuation with Unit and ignores the throwable.
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }

    operator fun invoke(z: Boolean) {
        when (kind) {
            13 -> {
                val viewGroup = target as ViewGroup
                (viewGroup as ClipAware).setNeedClipping(z)
                val clip: ViewParent? = viewGroup.parent
                // When clipping is turned off, the parent's clipChildren is also cleared, so the
                // parent does not clip the child's content to its bounds.
                if (!z && clip is ViewGroup) {
                    clip.clipChildren = false
                }
            }
            17 -> {
                if (!z) {
                    val inputView = target as InputView
                    // The keyboard is hidden before disabling, and only if this input has focus.
                    if (inputView.isFocused) {
                        InputHelper.hideKeyboard(inputView)
                    }
                }
                (target as InputView).`setEnabled$div_release`(z)
            }
            18 -> (target as InteractiveView).setInteractive(z)
            21 -> {
                // no-op for this target
            }
            else -> {
                val interceptingView = target as InterceptingView
                // When z is true the shared blocker is installed. When false the listener is
                // removed.
                val listener = if (z) {
                    TouchInterceptBlocker
                        .instance
                } else {
                    null
                }
                interceptingView.setOnInterceptTouchEventListener(listener)
            }
        }
    }

    fun dispatch(variable: Variable) {
        when (kind) {
            7 -> {
                val cache = target as ExpressionCache
                // This iterates over a copy of the dependents for the variable's name. Each
                // dependent key loses its cached value, then each of its observers is called.
                cache.dependents[variable.getName()]?.toList()?.forEach { key ->
                    cache.cachedValues.remove(key)
                    val observers = cache.observers[key]
                    if (observers != null) {
                        val iterator = ObserverIterator(observers)
                        while (iterator.hasNext()) {
                            (iterator.next() as Function0<*>).invoke()
                        }
                    }
                }
            }
            else -> (target as VariableChangeNotifier).notifyVariableChanged(variable)
        }
    }
}
