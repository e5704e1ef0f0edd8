/*
 * Acts as a String callback that finishes the sketch screen: invoke forwards to handleResult,
 * which saves the sketch as an image and then navigates. When fragment.fromOutside is false it
 * pops the back stack. Otherwise it opens the note screen through the sketch_to_noteFragment
 * action, passing a bundle with noteID -1, the fragment's noteCategory and fromSketch true. Either
 * move happens only while the current destination is still nav_sketch.
 */
package app.sketch.entry

import app.logging.DebugLog

import app.cache2.BundleFactory

import com.notepad.color.note.keepnotes.onenote.R

import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment

// Saves the sketch, then either leaves the sketch screen or opens the note screen with the sketch's category.
class SketchNavCallback(
    private val fragment: SketchFragment,
    private val kind: Int
) : (String) -> Unit {
    /**
     * Every value of kind, 0, 1 or anything else, ends in handleResult with the same string, so
     * kind only matters inside handleResult.
     */
    override fun invoke(result: String) {
        when (kind) {
            0 -> handleResult(result)
            1 -> handleResult(result)
            else -> handleResult(result)
        }
    }

    private fun handleResult(s: String) {
        // noteID is fixed at -1 for every kind and every call; it is not read from the fragment.
        val noteID: Long = -1
        val fragment = fragment
        when (kind) {
            0 -> {
                // The save call is issued before any back-stack change, while this fragment is
                // still the current destination.
                fragment.saveSketchAsImage()
                // Only an exact false pops the back stack; any other value of fromOutside takes
                // the note-screen path.
                if (fragment.fromOutside == false) {
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    // Checking for nav_sketch keeps a repeated or late callback from popping a
                    // screen other than the sketch. It also avoids calling navigate with an action
                    // the current destination lacks, which the Navigation library rejects with an
                    // exception.
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        DebugLog.findNavController(fragment).popBackStack()
                    }
                } else {
                    val bundle = BundleFactory.createBundle(
                        "noteID" to noteID,
                        "noteCategorySketch" to fragment.noteCategory,
                        "fromSketch" to true
                    )
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        DebugLog.findNavController(fragment).navigate(R.id.sketch_to_noteFragment, bundle, null)
                    }
                }
            }

            1 -> {
                fragment.saveSketchAsImage()
                if (fragment.fromOutside == false) {
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        DebugLog.findNavController(fragment).popBackStack()
                    }
                } else {
                    val bundle = BundleFactory.createBundle(
                        "noteID" to noteID,
                        "noteCategorySketch" to fragment.noteCategory,
                        "fromSketch" to true
                    )
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        DebugLog.findNavController(fragment).navigate(R.id.sketch_to_noteFragment, bundle, null)
                    }
                }
            }

            else -> {
                fragment.saveSketchAsImage()
                if (fragment.fromOutside == false) {
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        DebugLog.findNavController(fragment).popBackStack()
                    }
                } else {
                    val destination = DebugLog.findNavController(fragment).currentDestination
                    if (destination != null && destination.id == R.id.nav_sketch) {
                        // Here the bundle is built only after the destination check passes; the
                        // navigation that follows is the same as for kinds 0 and 1.
                        val bundle = BundleFactory.createBundle(
                            "noteID" to noteID,
                            "noteCategorySketch" to fragment.noteCategory,
                            "fromSketch" to true
                        )
                        DebugLog.findNavController(fragment).navigate(R.id.sketch_to_noteFragment, bundle, null)
                    }
                }
            }
        }
    }
}
