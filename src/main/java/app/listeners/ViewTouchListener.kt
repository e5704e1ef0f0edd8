/*
 * Routes touch events to one of ten behaviours picked by listenerType, and casts listener to the
 * type that branch expects. Types 0–8 each need a fixed listener type, and any other value falls
 * through to the SearchFragment branch. A mismatched listener fails its cast when the first touch
 * arrives. Branches 0–2 and 7–9 return false, so the view still processes the touch, while
 * branches 3–6 return whatever their delegate reports.
 */
package app.listeners

import ad.parsing.TouchHandler
import android.view.MotionEvent
import android.view.View
import app.logging.DebugLog
import app.webview.WebViewTouchDelegate
import com.notepad.color.note.keepnotes.onenote.R
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.language.LanguageFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

// Touch listener whose behaviour is chosen by listenerType
class ViewTouchListener(
    @JvmField val listener: Any?,
    @JvmField val listenerType: Int
) : View.OnTouchListener {
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (listenerType) {
            0 -> {
                val controller = listener as AnimationController
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one is not a repeat
                    val timeSinceLastEvent = System.currentTimeMillis() - controller.lastEventTime
                    // A negative gap, from the clock moving backwards, also resets isPressed. With
                    // a previous tap at 1000 ms and this one at 1200 ms the gap is 200, so onTap
                    // runs with isPressed still true from that earlier tap.
                    if (timeSinceLastEvent < 0 || timeSinceLastEvent > 300) {
                        controller.isPressed = false
                    }
                    controller.onTap()
                    // Set only after onTap, so the next tap sees this one as recent if it lands
                    // within 300 ms.
                    controller.isPressed = true
                    controller.lastEventTime = System.currentTimeMillis()
                }
                false
            }
            1 -> {
                val handler = listener as TouchHandler
                // Types 1 and 2 behave the same: the handler gets the event and the touch is left
                // unconsumed.
                handler.handleTouch(event)
                false
            }
            2 -> {
                val handler = listener as TouchHandler
                handler.handleTouch(event)
                false
            }
            3 -> {
                val container = listener as AndroidWebViewContainer
                AndroidWebViewContainer.a(container, v, event)
            }
            4 -> {
                val delegate = listener as WebViewTouchDelegate
                WebViewTouchDelegate.handleTouch(delegate, v, event)
            }
            5 -> {
                val touchFunction = listener as Function2<View, MotionEvent, Boolean>
                touchFunction(v, event)
            }
            6 -> {
                // Every listener runs; the touch counts as handled if any of them handled it
                val listeners = listener as List<Function2<View, MotionEvent, Boolean>>
                var result = false
                listeners.forEach { touchFunc ->
                    val functionResult = touchFunc(v, event)
                    // result never goes back to false, and each function runs before the check, so
                    // none is skipped; [false, true, false] gives true, and an empty list gives
                    // false.
                    if (functionResult || result) {
                        result = true
                    }
                }
                result
            }
            7 -> {
                val fragment = listener as HomeFragment
                val activity = fragment.activity
                // The host activity must be a MainActivity, because any other host makes the cast
                // throw.
                if (activity != null) {
                    (activity as MainActivity).onContentTouched()
                }
                val destination = DebugLog.findNavController(fragment).currentDestination
                // Navigates only while the home destination is current, so touches after the
                // switch to search do not navigate again.
                if (destination != null && destination.id == R.id.nav_home) {
                    DebugLog.findNavController(fragment).navigate(R.id.action_nav_home_to_searchFragment, null, null)
                }
                false
            }
            8 -> {
                val fragment = listener as LanguageFragment
                val text = fragment.binding.searchEditText.text
                // isBlank also matches text made only of whitespace; the flag is set here and
                // never cleared.
                if (text.isBlank()) {
                    fragment.touchedWithEmptyText = true
                }
                false
            }
            else -> {
                val fragment = listener as SearchFragment
                val activity = fragment.activity
                if (activity != null) {
                    (activity as MainActivity).onContentTouched()
                }
                // A touch ends selection mode and clears the selected notes
                if (SearchFragment.selectMode) {
                    SearchFragment.selectMode = false
                    DebugLog.log(fragment, "checkCurrentListSizeSearchFragment444 ::: " + fragment.notesadapter.currentList.size)
                    fragment.updateEmptyState()
                    fragment.notesadapter.deselectAll()
                    // Read after deselectAll, so the shown count reflects the cleared selection.
                    fragment.binding.selectedCountText.text = fragment.notesadapter.getSelectedCount().toString()
                    fragment.notesadapter.notifyDataSetChanged()
                }
                false
            }
        }
    }
}
