/*
 * Turns taps on the pin lock screen into PIN entry, deletion, biometric hand-off, recovery-email
 * sending, back navigation or app exit, with one listener per button chosen by buttonId. Digit
 * taps append to the fragment's pinEntries list, and the fourth digit starts the decision, so that
 * list and the fragment's from* flags are the shared state every tap reads. When the screen was
 * opened from settings or a note, or from home, favorites or archive with no stored PIN, a
 * numbered code goes to postPinAction. Otherwise the entries are compared with the stored
 * "pincode" preference: a match navigates to home or to a note screen, and a mismatch clears the
 * entries.
 */
package app.notepad.pinlock

import app.encoding.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import app.helpers.getBooleanPref
import app.helpers.postPinAction
import app.helpers.showToast
import androidx.biometric.BiometricManager
import androidx.core.os.bundleOf
import app.notes.list2.PreferenceUtils
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment
import androidx.navigation.NavOptions
import kotlin.system.exitProcess

/**
 * Keeps no PIN state of its own. Every digit, delete and failure step reads and edits
 * fragment.pinEntries and then calls fragment.updatePinDisplay, so all listeners built for the
 * same fragment act on one list. buttonId is fixed at construction and picks the branch in
 * onClick.
 */
class PinLockClickListener(
    private val fragment: PinLockFragment,
    private val buttonId: Int
) : View.OnClickListener {

    // buttonId selects which control of the pin lock screen this listener serves
    @SuppressLint("SuspiciousIndentation")
    override fun onClick(view: View) {
        // Value stored under "noteID" by the favorites and archive unlock route in the onClick
        // digit branches. The enterDigit methods write the literal -1L there instead, which is the
        // same number.
        val defaultNoteId: Long = -1
        // buttonId mapping: 0 is forgot password; 1 to 4 are digits 7, 8, 9 and 0; 5 is delete; 6
        // is fingerprint; 7 is exit; 8 is back; 9 is digit 1; and 10 to 13 are digits 2 to 5. Any
        // other value, such as -1 or 14, falls into else and enters digit 6.
        when (buttonId) {
            0 -> {  // Forgot password
                // Sends nothing unless the recovery-email flag is set. Without the flag it only
                // shows a toast.
                onForgotPasswordClick()
            }

            1 -> {
                enterDigit7()
            }

            2 -> {
                enterDigit8()
            }

            3 -> {
                enterDigit9()
            }

            4 -> {
                enterDigit0()
            }

            5 -> {  // Delete the last entered digit
                // The size guard keeps removeLast from running on an empty list. A delete tap with
                // nothing entered therefore does nothing, not even a display refresh.
                if (fragment.pinEntries.size > 0) {
                    fragment.pinEntries.removeLast()
                    // Refreshes after the removal so the shown entries match the new list size.
                    // For example, three entries become two.
                    fragment.updatePinDisplay()
                }
            }

            6 -> {
                // Does nothing at all when fromSettings is true, apart from logging the analytics
                // event.
                onFingerprintClick()
            }

            7 -> {
                // Either pops the pin lock or closes the whole app, depending on whether any from*
                // flag is true.
                exitApp()
            }

            8 -> {  // Back: leave the pin lock screen
                // Pops only while the pin lock is the current destination. A second quick tap that
                // arrives after navigation has already moved on therefore cannot pop whatever
                // screen is now on top.
                if (DebugLog.navController(fragment).currentDestination?.id == R.id.pinLockFragment) {
                    DebugLog.navController(fragment).popBackStack()
                }
            }

            9 -> {
                // buttonId 9 maps to digit 1, while 10 to 13 map to digits 2 to 5, so buttonId
                // order does not follow digit order.
                enterDigit1()
            }

            10 -> {
                // With zero to two entries, the digit is only appended and shown. For example,
                // entries "1","4" become three entries and nothing is checked yet.
                if (fragment.pinEntries.size < 3) {
                    fragment.pinEntries.add("2")
                    fragment.updatePinDisplay()
                } else if (fragment.pinEntries.size == 3) {
                    fragment.pinEntries.add("2")
                    // The display updates before any check, so the fourth entry appears even when
                    // the attempt is then rejected and cleared.
                    fragment.updatePinDisplay()

                    // When the screen is opened from settings or from a note, the four digits are
                    // treated as a new PIN, so no stored value is read. This digit hands code 18
                    // to postPinAction, together with a new main-looper Handler and 200.
                    if (fragment.fromSettings == true || fragment.fromNote == true) {
                        DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                        postPinAction(
                            fragment, 18, Handler(Looper.getMainLooper()), 200
                        )
                    } else {
                        // Home, favorites and archive can still need setup: if no PIN has been
                        // saved yet, the tap is routed to setup instead of login.
                        if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                            // The flags are compared with false explicitly. A null fromNote or
                            // fromSettings therefore skips this first-time check and goes straight
                            // to the login comparison.
                            if (fragment.fromNote == false && fragment.fromSettings == false) {
                                // Mode 0 equals Context.MODE_PRIVATE, the mode that
                                // onForgotPasswordClick passes by name for the same "pincode" key.
                                val saved_pincode = PreferenceUtils.getStringPreference(
                                    fragment.requireContext(), 0, "pincode", ""
                                )
                                // A null or empty stored value counts as no PIN saved. This digit
                                // then passes code 19 instead of 18.
                                if (saved_pincode.isNullOrEmpty()) {
                                    DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                                    postPinAction(
                                        fragment, 19, Handler(Looper.getMainLooper()), 200
                                    )
                                    // The return leaves onClick entirely, so the login comparison
                                    // below is skipped on these screens when nothing is stored.
                                    return
                                }
                            }
                        }
                        // Reached when neither fromSettings nor fromNote is true, and either no
                        // home, favorites or archive flag passed the first-time check or a PIN is
                        // already stored.
                        DebugLog.log(fragment, "pinLocklogs: user Login")

                        // The PIN is read again rather than reusing saved_pincode, which exists
                        // only inside the first-time block.
                        val pincode_saved_get = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )

                        // The stored value is compared with the string form of the whole entry
                        // list, not with the digits joined together. Whatever wrote "pincode" must
                        // have used that same list-string form for a correct PIN to match.
                        if (pincode_saved_get == fragment.pinEntries.toString()) {

                            // Three ordered success routes follow: opened from home, opened from
                            // favorites or archive, or anything else. Home is tested first, so
                            // fromHome true with fromNote and fromSettings false wins even when
                            // fromArchive is also true.
                            if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                                // When arguments is absent, the ?. call yields null, which is not
                                // equal to -1L. The note branch below then runs with a null noteID
                                // in its bundle.
                                val noteID = fragment.arguments?.getLong("noteID", -1)
                                DebugLog.log(fragment, "mynoteid$noteID")
                                // -1 is getLong's default when no "noteID" was passed, so this
                                // case unlocks to the home list instead of opening a note.
                                if (noteID == -1L) {
                                    val destinationId =
                                        DebugLog.navController(fragment).currentDestination?.id
                                    // Navigation rejects an action that cannot start from the
                                    // current destination with an exception. This check turns a
                                    // late or repeated completion into a no-op instead.
                                    if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                        DebugLog.navController(fragment)
                                            .navigate(
                                                R.id.action_pinLockFragment_to_nav_home,
                                                null,
                                                null
                                            )
                                    }
                                } else {
                                    // The note screen gets the id plus fixed flags: edit mode,
                                    // checklist and audio all false, locked true, and the
                                    // fragment's own favorite and archive state.
                                    val bundle2 = bundleOf(
                                        "noteID" to noteID,
                                        "editMode" to false,
                                        "checklistClicked" to false,
                                        "audioClicked" to false,
                                        "isLocked" to true,
                                        "isFav" to fragment.isFavorite,
                                        "isArc" to fragment.isArchived
                                    )
                                    // popUpTo the pin lock with inclusive true removes the lock
                                    // from the back stack as the note opens. Pressing back from
                                    // the note then does not return to the lock screen.
                                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                    // Unlike the home route, this navigate has no
                                    // current-destination check around it.
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_noteFragment,
                                            bundle2,
                                            navOptions
                                        )
                                }

                            } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                        || fragment.fromArchive == true)
                            ) {
                                // This route covers two cases: fromArchive true on its own
                                // whatever the other flags, or fromFavorite true with home, note
                                // and settings all explicitly false. For example, fromFavorite
                                // true with fromHome null fails the first half and, unless
                                // fromArchive is true, drops to the last route.
                                val noteIDFromFav =
                                    fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                                DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                                // The real id travels under "noteIdFromFavArch", while "noteID"
                                // carries -1. This is the reverse of the home route's bundle,
                                // which puts the id under "noteID".
                                val bundle2 = bundleOf(
                                    "noteID" to defaultNoteId,
                                    "editMode" to false,
                                    "checklistClicked" to false,
                                    "audioClicked" to false,
                                    "isLocked" to true,
                                    "noteIdFromFavArch" to noteIDFromFav,
                                    "isFav" to fragment.isFavorite,
                                    "isArc" to fragment.isArchived
                                )
                                // Pops the pin lock inclusively, the same way the home note route
                                // does.
                                val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                DebugLog.navController(fragment)
                                    .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                            } else {
                                // Catch-all route, for example when every from* flag is null or
                                // false as on app start, or when fromHome is true but fromNote is
                                // null. It leads to the home graph, never to a note.
                                val destinationId =
                                    DebugLog.navController(fragment).currentDestination?.id
                                if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                    DebugLog.log(fragment, "from app start")
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_nav_home,
                                            null,
                                            null
                                        )
                                }
                            }
                        } else {
                            // On a mismatch the user sees the wrong-PIN toast, and the whole
                            // attempt is discarded rather than only the last digit.
                            showToast(
                                fragment, R.string.wrong_pin, fragment.requireContext(), 0
                            )
                            // Passing the list to its own removeAll removes every element it
                            // holds, so the next four taps start a fresh attempt.
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            // Refreshes so the display shows the emptied list after the reset.
                            fragment.updatePinDisplay()
                        }
                    }
                }

            }

            // Digit 3 follows the same four-digit flow as digit 2 above, with setup code 8 and
            // home-setup code 9.
            11 -> {
                if (fragment.pinEntries.size < 3) {
                    fragment.pinEntries.add("3")
                    fragment.updatePinDisplay()
                } else if (fragment.pinEntries.size == 3) {
                    fragment.pinEntries.add("3")
                    fragment.updatePinDisplay()

                    if (fragment.fromSettings == true || fragment.fromNote == true) {
                        DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                        // Each digit handler passes its own pair of codes, and no two pairs
                        // overlap, so changing one digit's codes leaves the others untouched.
                        postPinAction(
                            fragment, 8, Handler(Looper.getMainLooper()), 200
                        )
                    } else {
                        if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                            if (fragment.fromNote == false && fragment.fromSettings == false) {
                                val saved_pincode = PreferenceUtils.getStringPreference(
                                    fragment.requireContext(), 0, "pincode", ""
                                )
                                if (saved_pincode.isNullOrEmpty()) {
                                    DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                                    // For every digit, the home-setup code is the setup code plus
                                    // one: 8 and 9 here, 18 and 19 for digit 2, 20 and 21 for
                                    // digit 1.
                                    postPinAction(
                                        fragment, 9, Handler(Looper.getMainLooper()), 200
                                    )
                                    // Leaves onClick without reading the stored PIN a second time.
                                    return
                                }
                            }
                        }
                        DebugLog.log(fragment, "pinLocklogs: user Login")

                        val pincode_saved_get = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )

                        // A match does not clear pinEntries here. The list keeps its four entries
                        // while navigation leaves the screen.
                        if (pincode_saved_get == fragment.pinEntries.toString()) {

                            if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                                val noteID = fragment.arguments?.getLong("noteID", -1)
                                DebugLog.log(fragment, "mynoteid$noteID")
                                if (noteID == -1L) {
                                    val destinationId =
                                        DebugLog.navController(fragment).currentDestination?.id
                                    if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                        DebugLog.navController(fragment)
                                            .navigate(
                                                R.id.action_pinLockFragment_to_nav_home,
                                                null,
                                                null
                                            )
                                    }
                                } else {
                                    val bundle2 = bundleOf(
                                        "noteID" to noteID,
                                        "editMode" to false,
                                        "checklistClicked" to false,
                                        "audioClicked" to false,
                                        "isLocked" to true,
                                        "isFav" to fragment.isFavorite,
                                        "isArc" to fragment.isArchived
                                    )
                                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_noteFragment,
                                            bundle2,
                                            navOptions
                                        )
                                }

                            } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                        || fragment.fromArchive == true)
                            ) {
                                // The ?: -1L also covers missing arguments, so this value is never
                                // null, unlike the home route's noteID.
                                val noteIDFromFav =
                                    fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                                DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                                // defaultNoteId fills "noteID" in these onClick branches.
                                val bundle2 = bundleOf(
                                    "noteID" to defaultNoteId,
                                    "editMode" to false,
                                    "checklistClicked" to false,
                                    "audioClicked" to false,
                                    "isLocked" to true,
                                    "noteIdFromFavArch" to noteIDFromFav,
                                    "isFav" to fragment.isFavorite,
                                    "isArc" to fragment.isArchived
                                )
                                val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                DebugLog.navController(fragment)
                                    .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                            } else {
                                val destinationId =
                                    DebugLog.navController(fragment).currentDestination?.id
                                if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                    DebugLog.log(fragment, "from app start")
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_nav_home,
                                            null,
                                            null
                                        )
                                }
                            }
                        } else {
                            // The wrong-PIN branch has no return; control simply reaches the end
                            // of onClick after the reset.
                            showToast(
                                fragment, R.string.wrong_pin, fragment.requireContext(), 0
                            )
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    }
                }

            }

            // Digit 4 uses setup code 16 and home-setup code 17.
            12 -> {
                if (fragment.pinEntries.size < 3) {
                    fragment.pinEntries.add("4")
                    fragment.updatePinDisplay()
                } else if (fragment.pinEntries.size == 3) {
                    fragment.pinEntries.add("4")
                    fragment.updatePinDisplay()

                    // Either flag alone is enough. For example, fromSettings false with fromNote
                    // true still sets up a new PIN.
                    if (fragment.fromSettings == true || fragment.fromNote == true) {
                        DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                        postPinAction(
                            fragment, 16, Handler(Looper.getMainLooper()), 200
                        )
                    } else {
                        if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                            if (fragment.fromNote == false && fragment.fromSettings == false) {
                                val saved_pincode = PreferenceUtils.getStringPreference(
                                    fragment.requireContext(), 0, "pincode", ""
                                )
                                if (saved_pincode.isNullOrEmpty()) {
                                    DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                                    // Every postPinAction call here builds a new Handler on the
                                    // main looper rather than sharing one.
                                    postPinAction(
                                        fragment, 17, Handler(Looper.getMainLooper()), 200
                                    )
                                    return
                                }
                            }
                        }
                        DebugLog.log(fragment, "pinLocklogs: user Login")

                        val pincode_saved_get = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )

                        // Entries reach this comparison only at exactly four items, because the
                        // size == 3 branch added the fourth just before.
                        if (pincode_saved_get == fragment.pinEntries.toString()) {

                            if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                                val noteID = fragment.arguments?.getLong("noteID", -1)
                                DebugLog.log(fragment, "mynoteid$noteID")
                                if (noteID == -1L) {
                                    val destinationId =
                                        DebugLog.navController(fragment).currentDestination?.id
                                    if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                        DebugLog.navController(fragment)
                                            .navigate(
                                                R.id.action_pinLockFragment_to_nav_home,
                                                null,
                                                null
                                            )
                                    }
                                } else {
                                    // isFavorite and isArchived are read from the fragment at tap
                                    // time, not when the listener was created.
                                    val bundle2 = bundleOf(
                                        "noteID" to noteID,
                                        "editMode" to false,
                                        "checklistClicked" to false,
                                        "audioClicked" to false,
                                        "isLocked" to true,
                                        "isFav" to fragment.isFavorite,
                                        "isArc" to fragment.isArchived
                                    )
                                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_noteFragment,
                                            bundle2,
                                            navOptions
                                        )
                                }

                            } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                        || fragment.fromArchive == true)
                            ) {
                                // Bundle.getLong returns the given default when the key is missing
                                // or holds another type, so a wrongly typed extra also ends up as
                                // -1.
                                val noteIDFromFav =
                                    fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                                DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                                val bundle2 = bundleOf(
                                    "noteID" to defaultNoteId,
                                    "editMode" to false,
                                    "checklistClicked" to false,
                                    "audioClicked" to false,
                                    "isLocked" to true,
                                    "noteIdFromFavArch" to noteIDFromFav,
                                    "isFav" to fragment.isFavorite,
                                    "isArc" to fragment.isArchived
                                )
                                val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                DebugLog.navController(fragment)
                                    .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                            } else {
                                val destinationId =
                                    DebugLog.navController(fragment).currentDestination?.id
                                if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                    DebugLog.log(fragment, "from app start")
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_nav_home,
                                            null,
                                            null
                                        )
                                }
                            }
                        } else {
                            // Uses requireContext, which throws if the fragment is no longer
                            // attached when the toast is shown.
                            showToast(
                                fragment, R.string.wrong_pin, fragment.requireContext(), 0
                            )
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    }
                }

            }

            // Digit 5 uses setup code 2 and home-setup code 3.
            13 -> {
                if (fragment.pinEntries.size < 3) {
                    fragment.pinEntries.add("5")
                    fragment.updatePinDisplay()
                } else if (fragment.pinEntries.size == 3) {
                    fragment.pinEntries.add("5")
                    fragment.updatePinDisplay()

                    if (fragment.fromSettings == true || fragment.fromNote == true) {
                        DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                        // The setup path neither reads nor clears the stored PIN or pinEntries
                        // here; what happens next is left to postPinAction.
                        postPinAction(
                            fragment, 2, Handler(Looper.getMainLooper()), 200
                        )
                    } else {
                        if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                            if (fragment.fromNote == false && fragment.fromSettings == false) {
                                val saved_pincode = PreferenceUtils.getStringPreference(
                                    fragment.requireContext(), 0, "pincode", ""
                                )
                                // When a PIN is already stored, this test fails and the tap
                                // continues to the login comparison below.
                                if (saved_pincode.isNullOrEmpty()) {
                                    DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                                    postPinAction(
                                        fragment, 3, Handler(Looper.getMainLooper()), 200
                                    )
                                    return
                                }
                            }
                        }
                        DebugLog.log(fragment, "pinLocklogs: user Login")

                        val pincode_saved_get = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )

                        // The comparison is on exact string equality, so entry order matters. For
                        // example, digits 1,2,3,5 and 5,3,2,1 give different strings.
                        if (pincode_saved_get == fragment.pinEntries.toString()) {

                            if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                                val noteID = fragment.arguments?.getLong("noteID", -1)
                                DebugLog.log(fragment, "mynoteid$noteID")
                                if (noteID == -1L) {
                                    val destinationId =
                                        DebugLog.navController(fragment).currentDestination?.id
                                    if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                        DebugLog.navController(fragment)
                                            .navigate(
                                                R.id.action_pinLockFragment_to_nav_home,
                                                null,
                                                null
                                            )
                                    }
                                } else {
                                    val bundle2 = bundleOf(
                                        "noteID" to noteID,
                                        "editMode" to false,
                                        "checklistClicked" to false,
                                        "audioClicked" to false,
                                        "isLocked" to true,
                                        "isFav" to fragment.isFavorite,
                                        "isArc" to fragment.isArchived
                                    )
                                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_noteFragment,
                                            bundle2,
                                            navOptions
                                        )
                                }

                            } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                        || fragment.fromArchive == true)
                            ) {
                                val noteIDFromFav =
                                    fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                                DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                                val bundle2 = bundleOf(
                                    "noteID" to defaultNoteId,
                                    "editMode" to false,
                                    "checklistClicked" to false,
                                    "audioClicked" to false,
                                    "isLocked" to true,
                                    "noteIdFromFavArch" to noteIDFromFav,
                                    "isFav" to fragment.isFavorite,
                                    "isArc" to fragment.isArchived
                                )
                                val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                DebugLog.navController(fragment)
                                    .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                            } else {
                                // Both navigate calls to nav_home pass null arguments and null
                                // options, so unlike the note routes this code requests no
                                // popUpTo.
                                val destinationId =
                                    DebugLog.navController(fragment).currentDestination?.id
                                if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                    DebugLog.log(fragment, "from app start")
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_nav_home,
                                            null,
                                            null
                                        )
                                }
                            }
                        } else {
                            showToast(
                                fragment, R.string.wrong_pin, fragment.requireContext(), 0
                            )
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    }
                }

            }

            else -> {
                // Reached by any buttonId not listed above, this branch enters digit 6 with setup
                // code 12 and home-setup code 13.
                if (fragment.pinEntries.size < 3) {
                    fragment.pinEntries.add("6")
                    fragment.updatePinDisplay()
                } else if (fragment.pinEntries.size == 3) {
                    fragment.pinEntries.add("6")
                    fragment.updatePinDisplay()

                    // DebugLog.log calls along this flow only record which path was taken; no
                    // branch depends on them.
                    if (fragment.fromSettings == true || fragment.fromNote == true) {
                        DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                        postPinAction(
                            fragment, 12, Handler(Looper.getMainLooper()), 200
                        )
                    } else {
                        if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                            if (fragment.fromNote == false && fragment.fromSettings == false) {
                                val saved_pincode = PreferenceUtils.getStringPreference(
                                    fragment.requireContext(), 0, "pincode", ""
                                )
                                if (saved_pincode.isNullOrEmpty()) {
                                    DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                                    // Code 13 is the home-setup counterpart of 12.
                                    postPinAction(
                                        fragment, 13, Handler(Looper.getMainLooper()), 200
                                    )
                                    return
                                }
                            }
                        }
                        DebugLog.log(fragment, "pinLocklogs: user Login")

                        val pincode_saved_get = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )

                        // Each entry is the one-character string of a digit, so four taps always
                        // give a four-element list at this point.
                        if (pincode_saved_get == fragment.pinEntries.toString()) {

                            if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                                val noteID = fragment.arguments?.getLong("noteID", -1)
                                DebugLog.log(fragment, "mynoteid$noteID")
                                if (noteID == -1L) {
                                    val destinationId =
                                        DebugLog.navController(fragment).currentDestination?.id
                                    if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                        DebugLog.navController(fragment)
                                            .navigate(
                                                R.id.action_pinLockFragment_to_nav_home,
                                                null,
                                                null
                                            )
                                    }
                                } else {
                                    val bundle2 = bundleOf(
                                        "noteID" to noteID,
                                        "editMode" to false,
                                        "checklistClicked" to false,
                                        "audioClicked" to false,
                                        "isLocked" to true,
                                        "isFav" to fragment.isFavorite,
                                        "isArc" to fragment.isArchived
                                    )
                                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_noteFragment,
                                            bundle2,
                                            navOptions
                                        )
                                }

                            } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                        || fragment.fromArchive == true)
                            ) {
                                val noteIDFromFav =
                                    fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                                DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                                // The favorite and archive flags are passed alongside
                                // noteIdFromFavArch so the note screen gets both the id and its
                                // list state.
                                val bundle2 = bundleOf(
                                    "noteID" to defaultNoteId,
                                    "editMode" to false,
                                    "checklistClicked" to false,
                                    "audioClicked" to false,
                                    "isLocked" to true,
                                    "noteIdFromFavArch" to noteIDFromFav,
                                    "isFav" to fragment.isFavorite,
                                    "isArc" to fragment.isArchived
                                )
                                val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                                DebugLog.navController(fragment)
                                    .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                            } else {
                                val destinationId =
                                    DebugLog.navController(fragment).currentDestination?.id
                                if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                    DebugLog.log(fragment, "from app start")
                                    DebugLog.navController(fragment)
                                        .navigate(
                                            R.id.action_pinLockFragment_to_nav_home,
                                            null,
                                            null
                                        )
                                }
                            }
                        } else {
                            // The wrong-PIN toast goes through the shared showToast helper, while
                            // onForgotPasswordClick builds its success Toast directly.
                            showToast(
                                fragment, R.string.wrong_pin, fragment.requireContext(), 0
                            )
                            fragment.pinEntries.removeAll(fragment.pinEntries)
                            fragment.updatePinDisplay()
                        }
                    }
                }

            }
        }
    }

    /**
     * Sends the stored PIN and recovery address to fragment.submitCredentials when the recovery
     * flag is set; otherwise it tells the user that no recovery email exists.
     */
    private fun onForgotPasswordClick() {

        // The event is logged before any check, so every tap is counted, even without a recovery
        // email.
        AnalyticsLogger.logEvent("forgot_password_tap")
        // The boolean flag, not the presence of an email string, decides the branch. Its default
        // of false means that, when the flag was never stored, the user gets the no-email toast.
        if (getBooleanPref(
                fragment.requireContext(), MODE_PRIVATE, "recoveryemailavailable", false
            )
        ) {
            // Reads the value under "pincode", the same key that the digit handlers compare
            // against.
            val emailcode = PreferenceUtils.getStringPreference(
                fragment.requireContext(), MODE_PRIVATE, "pincode", ""
            )
            val USERProvidedEmail = PreferenceUtils.getStringPreference(
                fragment.requireContext(), MODE_PRIVATE, "recoveryemail", ""
            )

            DebugLog.log(fragment, "USERProvidedEmail$USERProvidedEmail")
            // Both reads can be null. If either is null, nothing is sent and no toast appears, so
            // the tap ends silently.
            if (USERProvidedEmail != null && emailcode != null) {
                try {
                    DebugLog.log(fragment, "USERProvidedEmail try")
                    // The success toast shows only if submitCredentials returns without throwing.
                    // A thrown exception is logged instead, and the user sees no message.
                    fragment.submitCredentials(USERProvidedEmail, emailcode)
                    Toast.makeText(
                        fragment.context,
                        R.string.pincodehasbeensent,
                        Toast.LENGTH_LONG
                    ).show()
                } catch (e: Exception) {
                    DebugLog.log(fragment, "USERProvidedEmail Exception ==" + e.message)
                }
            }
        } else {
            // Shown when the recovery flag is false or was never stored.
            showToast(fragment, R.string.no_recovery_email_found, fragment.requireContext(), 0)
        }

    }

    /**
     * Hands biometric unlock to postPinAction with code 1 when the device reports usable
     * biometrics; otherwise it shows a not-available toast.
     */
    private fun onFingerprintClick() {

        // Logged on every tap, including when the screen came from settings and nothing else
        // happens.
        AnalyticsLogger.logEvent("finger_print_clicked")

        // if from settings don't show finger print sensor
        if (fragment.fromSettings != true) {
            // fingerprint sensor is available or not
            val context = fragment.requireContext()
            // Starts false, so an exception from BiometricManager leaves biometrics treated as
            // unavailable.
            var isFingerPrintAvailable = false
            try {
                // BIOMETRIC_WEAK accepts weak or strong biometrics. Only BIOMETRIC_SUCCESS counts,
                // so results such as no hardware or nothing enrolled all lead to the toast.
                isFingerPrintAvailable = BiometricManager.from(context)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            } catch (e: Exception) {
                // treated as not available
            }
            if (isFingerPrintAvailable) { //sensor is available
                // Code 1 matches none of the digit handlers' codes, so postPinAction can tell this
                // path apart from PIN setup.
                postPinAction(
                    fragment,
                    1,
                    Handler(Looper.getMainLooper()),
                    200
                )
            } else {
                showToast(
                    fragment, R.string.fingerprint_not_available, fragment.requireContext(), 0
                )
            }
        }
    }

    /**
     * Digit 7, reached by buttonId 1, follows the same flow as the digit branches in onClick. It
     * uses setup code 4 and home-setup code 5 and writes the literal -1L under "noteID" in the
     * favorites and archive route.
     */
    private fun enterDigit7() {

        // Entries are kept as strings, one per tap, which is what the list-string comparison below
        // relies on.
        if (fragment.pinEntries.size < 3) {
            fragment.pinEntries.add("7")
            fragment.updatePinDisplay()
        } else if (fragment.pinEntries.size == 3) {
            fragment.pinEntries.add("7")
            fragment.updatePinDisplay()

            if (fragment.fromSettings == true || fragment.fromNote == true) {
                DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                postPinAction(
                    fragment, 4, Handler(Looper.getMainLooper()), 200
                )
            } else {
                if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                    if (fragment.fromNote == false && fragment.fromSettings == false) {
                        val saved_pincode = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )
                        if (saved_pincode.isNullOrEmpty()) {
                            DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                            postPinAction(
                                fragment, 5, Handler(Looper.getMainLooper()), 200
                            )
                            // The return ends enterDigit7, and onClick has nothing after its when,
                            // so the tap is over.
                            return
                        }
                    }
                }
                DebugLog.log(fragment, "pinLocklogs: user Login")

                val pincode_saved_get = PreferenceUtils.getStringPreference(
                    fragment.requireContext(), 0, "pincode", ""
                )

                // A match with the stored PIN unlocks along one of the three ordered routes below.
                if (pincode_saved_get == fragment.pinEntries.toString()) {

                    if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                        val noteID = fragment.arguments?.getLong("noteID", -1)
                        DebugLog.log(fragment, "mynoteid$noteID")
                        if (noteID == -1L) {
                            val destinationId =
                                DebugLog.navController(fragment).currentDestination?.id
                            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                DebugLog.navController(fragment)
                                    .navigate(
                                        R.id.action_pinLockFragment_to_nav_home,
                                        null,
                                        null
                                    )
                            }
                        } else {
                            // For the home route, the id read from "noteID" is passed on under the
                            // same key.
                            val bundle2 = bundleOf(
                                "noteID" to noteID,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false,
                                "isLocked" to true,
                                "isFav" to fragment.isFavorite,
                                "isArc" to fragment.isArchived
                            )
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_noteFragment,
                                    bundle2,
                                    navOptions
                                )
                        }

                    } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                || fragment.fromArchive == true)
                    ) {
                        val noteIDFromFav =
                            fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                        DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                        // The literal -1L here is the same value that defaultNoteId supplies in
                        // onClick.
                        val bundle2 = bundleOf(
                            "noteID" to -1L,
                            "editMode" to false,
                            "checklistClicked" to false,
                            "audioClicked" to false,
                            "isLocked" to true,
                            "noteIdFromFavArch" to noteIDFromFav,
                            "isFav" to fragment.isFavorite,
                            "isArc" to fragment.isArchived
                        )
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                        DebugLog.navController(fragment)
                            .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                    } else {
                        val destinationId =
                            DebugLog.navController(fragment).currentDestination?.id
                        if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                            DebugLog.log(fragment, "from app start")
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_nav_home,
                                    null,
                                    null
                                )
                        }
                    }
                } else {
                    // A failed attempt shows the toast and then clears every entry, so the user
                    // retypes all four digits.
                    showToast(
                        fragment, R.string.wrong_pin, fragment.requireContext(), 0
                    )
                    fragment.pinEntries.removeAll(fragment.pinEntries)
                    fragment.updatePinDisplay()
                }
            }
        }
    }

    /**
     * Digit 8, reached by buttonId 2, uses setup code 10 and home-setup code 11.
     */
    private fun enterDigit8() {

        if (fragment.pinEntries.size < 3) {
            fragment.pinEntries.add("8")
            fragment.updatePinDisplay()
        } else if (fragment.pinEntries.size == 3) {
            fragment.pinEntries.add("8")
            fragment.updatePinDisplay()

            if (fragment.fromSettings == true || fragment.fromNote == true) {
                DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                postPinAction(
                    fragment, 10, Handler(Looper.getMainLooper()), 200
                )
            } else {
                if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                    if (fragment.fromNote == false && fragment.fromSettings == false) {
                        val saved_pincode = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )
                        // For example, on the home screen with no PIN saved, the fourth tap of 8
                        // sends code 11 and returns here.
                        if (saved_pincode.isNullOrEmpty()) {
                            DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                            postPinAction(
                                fragment, 11, Handler(Looper.getMainLooper()), 200
                            )
                            return
                        }
                    }
                }

                DebugLog.log(fragment, "pinLocklogs: user Login")

                val pincode_saved_get = PreferenceUtils.getStringPreference(
                    fragment.requireContext(), 0, "pincode", ""
                )

                // The stored PIN is re-read on every completed attempt, so a PIN changed elsewhere
                // takes effect on the next try.
                if (pincode_saved_get == fragment.pinEntries.toString()) {

                    if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                        val noteID = fragment.arguments?.getLong("noteID", -1)
                        DebugLog.log(fragment, "mynoteid$noteID")
                        if (noteID == -1L) {
                            // Looks up the current destination at tap time, so a tap after the
                            // screen was left takes no navigation action.
                            val destinationId =
                                DebugLog.navController(fragment).currentDestination?.id
                            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                DebugLog.navController(fragment)
                                    .navigate(
                                        R.id.action_pinLockFragment_to_nav_home,
                                        null,
                                        null
                                    )
                            }
                        } else {
                            val bundle2 = bundleOf(
                                "noteID" to noteID,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false,
                                "isLocked" to true,
                                "isFav" to fragment.isFavorite,
                                "isArc" to fragment.isArchived
                            )
                            // popUpTo with inclusive true is needed so the back stack does not
                            // keep a lock screen that has already been passed.
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_noteFragment,
                                    bundle2,
                                    navOptions
                                )
                        }

                    } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                || fragment.fromArchive == true)
                    ) {
                        // The favorites and archive route reads its id from "noteIdFromFavArch",
                        // not from "noteID".
                        val noteIDFromFav =
                            fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                        DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                        val bundle2 = bundleOf(
                            "noteID" to -1L,
                            "editMode" to false,
                            "checklistClicked" to false,
                            "audioClicked" to false,
                            "isLocked" to true,
                            "noteIdFromFavArch" to noteIDFromFav,
                            "isFav" to fragment.isFavorite,
                            "isArc" to fragment.isArchived
                        )
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                        DebugLog.navController(fragment)
                            .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                    } else {
                        val destinationId =
                            DebugLog.navController(fragment).currentDestination?.id
                        if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                            DebugLog.log(fragment, "from app start")
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_nav_home,
                                    null,
                                    null
                                )
                        }
                    }

                } else {
                    showToast(
                        fragment, R.string.wrong_pin, fragment.requireContext(), 0
                    )
                    // Clearing after a failure keeps the size guards above in step: the next tap
                    // starts again from zero entries.
                    fragment.pinEntries.removeAll(fragment.pinEntries)
                    fragment.updatePinDisplay()
                }
            }
        }
    }

    /**
     * Digit 9, reached by buttonId 3, uses setup code 6 and home-setup code 7.
     */
    private fun enterDigit9() {

        if (fragment.pinEntries.size < 3) {
            fragment.pinEntries.add("9")
            fragment.updatePinDisplay()
        } else if (fragment.pinEntries.size == 3) {
            fragment.pinEntries.add("9")
            fragment.updatePinDisplay()

            if (fragment.fromSettings == true || fragment.fromNote == true) {
                DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                // A new PIN is handed on after four digits without being compared with anything
                // stored.
                postPinAction(
                    fragment, 6, Handler(Looper.getMainLooper()), 200
                )
            } else {
                if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                    if (fragment.fromNote == false && fragment.fromSettings == false) {
                        val saved_pincode = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )
                        if (saved_pincode.isNullOrEmpty()) {
                            DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                            // Code 7 is the home-setup counterpart of 6 for this digit.
                            postPinAction(
                                fragment, 7, Handler(Looper.getMainLooper()), 200
                            )
                            return
                        }
                    }
                }

                DebugLog.log(fragment, "pinLocklogs: user Login")

                val pincode_saved_get = PreferenceUtils.getStringPreference(
                    fragment.requireContext(), 0, "pincode", ""
                )

                if (pincode_saved_get == fragment.pinEntries.toString()) {

                    if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                        // The logged noteID may be null when arguments are missing; the check
                        // below then treats it as a real id.
                        val noteID = fragment.arguments?.getLong("noteID", -1)
                        DebugLog.log(fragment, "mynoteid$noteID")
                        if (noteID == -1L) {
                            val destinationId =
                                DebugLog.navController(fragment).currentDestination?.id
                            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                DebugLog.navController(fragment)
                                    .navigate(
                                        R.id.action_pinLockFragment_to_nav_home,
                                        null,
                                        null
                                    )
                            }
                        } else {

                            val bundle2 = bundleOf(
                                "noteID" to noteID,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false,
                                "isLocked" to true,
                                "isFav" to fragment.isFavorite,
                                "isArc" to fragment.isArchived
                            )
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_noteFragment,
                                    bundle2,
                                    navOptions
                                )
                        }

                    } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                || fragment.fromArchive == true)
                    ) {
                        val noteIDFromFav =
                            fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                        DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                        // The favorite and archive flags come from the fragment, not from
                        // arguments.
                        val bundle2 = bundleOf(
                            "noteID" to -1L,
                            "editMode" to false,
                            "checklistClicked" to false,
                            "audioClicked" to false,
                            "isLocked" to true,
                            "noteIdFromFavArch" to noteIDFromFav,
                            "isFav" to fragment.isFavorite,
                            "isArc" to fragment.isArchived
                        )
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                        DebugLog.navController(fragment)
                            .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                    } else {
                        val destinationId =
                            DebugLog.navController(fragment).currentDestination?.id
                        if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                            DebugLog.log(fragment, "from app start")
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_nav_home,
                                    null,
                                    null
                                )
                        }
                    }
                } else {
                    showToast(
                        fragment, R.string.wrong_pin, fragment.requireContext(), 0
                    )
                    // Clearing the entries also resets which branch the next tap takes, since all
                    // branches key off the list size.
                    fragment.pinEntries.removeAll(fragment.pinEntries)
                    fragment.updatePinDisplay()
                }
            }
        }
    }

    /**
     * Digit 0, reached by buttonId 4, uses setup code 14 and home-setup code 15.
     */
    private fun enterDigit0() {

        if (fragment.pinEntries.size < 3) {
            fragment.pinEntries.add("0")
            fragment.updatePinDisplay()
        } else if (fragment.pinEntries.size == 3) {
            fragment.pinEntries.add("0")
            fragment.updatePinDisplay()

            if (fragment.fromSettings == true || fragment.fromNote == true) {
                DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")
                postPinAction(
                    fragment, 14, Handler(Looper.getMainLooper()), 200
                )
            } else {
                // This check runs only when fromSettings and fromNote are both not true, which the
                // preceding if already ensured.
                if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                    if (fragment.fromNote == false && fragment.fromSettings == false) {
                        val saved_pincode = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )
                        if (saved_pincode.isNullOrEmpty()) {
                            DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                            // Code 15 is the home-setup counterpart of 14.
                            postPinAction(
                                fragment, 15, Handler(Looper.getMainLooper()), 200
                            )
                            return
                        }
                    }
                }

                DebugLog.log(fragment, "pinLocklogs: user Login")

                val pincode_saved_get = PreferenceUtils.getStringPreference(
                    fragment.requireContext(), 0, "pincode", ""
                )

                // A match leaves the four entries in the list, and a mismatch clears them.
                if (pincode_saved_get == fragment.pinEntries.toString()) {

                    if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                        val noteID = fragment.arguments?.getLong("noteID", -1)
                        DebugLog.log(fragment, "mynoteid$noteID")
                        if (noteID == -1L) {
                            val destinationId =
                                DebugLog.navController(fragment).currentDestination?.id
                            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                DebugLog.navController(fragment)
                                    .navigate(
                                        R.id.action_pinLockFragment_to_nav_home,
                                        null,
                                        null
                                    )
                            }
                        } else {
                            val bundle2 = bundleOf(
                                "noteID" to noteID,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false,
                                "isLocked" to true,
                                "isFav" to fragment.isFavorite,
                                "isArc" to fragment.isArchived
                            )
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_noteFragment,
                                    bundle2,
                                    navOptions
                                )
                        }

                    } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                || fragment.fromArchive == true)
                    ) {
                        // getLong with -1 and the ?: fallback give -1 when no favorites or archive
                        // id was passed.
                        val noteIDFromFav =
                            fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                        DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                        val bundle2 = bundleOf(
                            "noteID" to -1L,
                            "editMode" to false,
                            "checklistClicked" to false,
                            "audioClicked" to false,
                            "isLocked" to true,
                            "noteIdFromFavArch" to noteIDFromFav,
                            "isFav" to fragment.isFavorite,
                            "isArc" to fragment.isArchived
                        )
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                        DebugLog.navController(fragment)
                            .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                    } else {
                        val destinationId =
                            DebugLog.navController(fragment).currentDestination?.id
                        if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                            DebugLog.log(fragment, "from app start")
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_nav_home,
                                    null,
                                    null
                                )
                        }
                    }

                } else {
                    showToast(
                        fragment, R.string.wrong_pin, fragment.requireContext(), 0
                    )
                    // After a wrong PIN, all four entries are removed, not just the last one.
                    fragment.pinEntries.removeAll(fragment.pinEntries)
                    fragment.updatePinDisplay()
                }
            }
        }
    }

    /**
     * Leaves the lock screen. When any from* flag is true it pops back to the previous screen;
     * otherwise it finishes every activity in the task and ends the process.
     */
    @SuppressLint("CommitPrefEdits")
    private fun exitApp() {
        // Only true values count. With every flag null or false, for example when the lock guards
        // app start, the app is closed instead of popped.
        if (fragment.fromSettings == true || fragment.fromHome == true || fragment.fromNote == true || fragment.fromArchive == true || fragment.fromFavorite == true
        ) {
            val destinationId =
                DebugLog.navController(fragment).currentDestination?.id
            // Pops only while the pin lock is still on top, so a late tap does not pop another
            // screen.
            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                DebugLog.navController(fragment).popBackStack()
            }
        } else {
            if (fragment.activity != null) {
                // finishAffinity finishes this activity and those below it in the same task before
                // the process is ended.
                fragment.activity?.finishAffinity()
            }
            // exitProcess(0) stops the process and does not return.
            exitProcess(0)
        }
        // Because exitProcess never returns, this flag is set only on the pop-back branch.
        MainActivity.canReadExtras = true
    }

    /**
     * Digit 1, reached by buttonId 9, uses setup code 20 and home-setup code 21.
     */
    private fun enterDigit1() {

        if (fragment.pinEntries.size < 3) {
            fragment.pinEntries.add("1")
            fragment.updatePinDisplay()
        } else if (fragment.pinEntries.size == 3) {
            fragment.pinEntries.add("1")
            fragment.updatePinDisplay()

            if (fragment.fromSettings == true || fragment.fromNote == true) {
                DebugLog.log(fragment, "pinLocklogs: user setup pin for first time")

                // Code 20 is the setup code for digit 1, the highest number any handler passes.
                postPinAction(
                    fragment, 20, Handler(Looper.getMainLooper()), 200
                )
            } else {

                if (fragment.fromHome == true || fragment.fromFavorite == true || fragment.fromArchive == true) {
                    if (fragment.fromNote == false && fragment.fromSettings == false) {
                        val saved_pincode = PreferenceUtils.getStringPreference(
                            fragment.requireContext(), 0, "pincode", ""
                        )
                        if (saved_pincode.isNullOrEmpty()) {
                            DebugLog.log(fragment, "pinLocklogs: user setup pin for from Home")

                            // Code 21 follows the plus-one pattern shared by every digit.
                            postPinAction(
                                fragment, 21, Handler(Looper.getMainLooper()), 200
                            )
                            return
                        }
                    }
                }

                DebugLog.log(fragment, "pinLocklogs: user Login")

                val pincode_saved_get = PreferenceUtils.getStringPreference(
                    fragment.requireContext(), 0, "pincode", ""
                )

                // Reaching this line means a fourth digit was just added and no setup route
                // returned early.
                if (pincode_saved_get == fragment.pinEntries.toString()) {

                    if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
                        val noteID = fragment.arguments?.getLong("noteID", -1)
                        DebugLog.log(fragment, "mynoteid$noteID")
                        if (noteID == -1L) {
                            val destinationId =
                                DebugLog.navController(fragment).currentDestination?.id
                            if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                                DebugLog.navController(fragment)
                                    .navigate(
                                        R.id.action_pinLockFragment_to_nav_home,
                                        null,
                                        null
                                    )
                            }
                        } else {
                            // The note screen opens locked and not in edit mode, the same fixed
                            // flags every digit handler sends.
                            val bundle2 = bundleOf(
                                "noteID" to noteID,
                                "editMode" to false,
                                "checklistClicked" to false,
                                "audioClicked" to false,
                                "isLocked" to true,
                                "isFav" to fragment.isFavorite,
                                "isArc" to fragment.isArchived
                            )
                            val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_noteFragment,
                                    bundle2,
                                    navOptions
                                )
                        }

                    } else if (((fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && fragment.fromFavorite == true)
                                || fragment.fromArchive == true)
                    ) {
                        // The id passed to the note screen comes from "noteIdFromFavArch" here,
                        // while "noteID" carries -1.
                        val noteIDFromFav =
                            fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L

                        DebugLog.log(fragment, "mynoteidfromFav$noteIDFromFav")
                        val bundle2 = bundleOf(
                            "noteID" to -1L,
                            "editMode" to false,
                            "checklistClicked" to false,
                            "audioClicked" to false,
                            "isLocked" to true,
                            "noteIdFromFavArch" to noteIDFromFav,
                            "isFav" to fragment.isFavorite,
                            "isArc" to fragment.isArchived
                        )
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.pinLockFragment, true).build() // Pop up to current destination
                        DebugLog.navController(fragment)
                            .navigate(R.id.action_pinLockFragment_to_noteFragment, bundle2, navOptions)
                    } else {
                        val destinationId =
                            DebugLog.navController(fragment).currentDestination?.id
                        // The catch-all route also checks the destination first, so a stale tap
                        // leaves navigation unchanged.
                        if (destinationId == R.id.pinLockFragment) { // Match the current destination ID
                            DebugLog.log(fragment, "from app start")
                            DebugLog.navController(fragment)
                                .navigate(
                                    R.id.action_pinLockFragment_to_nav_home,
                                    null,
                                    null
                                )
                        }
                    }
                } else {
                    showToast(
                        fragment, R.string.wrong_pin, fragment.requireContext(), 0
                    )
                    // Empties the entries so the next attempt starts from a blank PIN.
                    fragment.pinEntries.removeAll(fragment.pinEntries)
                    fragment.updatePinDisplay()
                }
            }
        }
    }
}
