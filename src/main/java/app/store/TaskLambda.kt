/*
 * Packs many unrelated deferred actions into one Function0, choosing the work by kind and reading
 * its two inputs through casts that must match that kind. invoke returns values for kinds 0 and 4
 * through 13. Kinds 1, 2, 3 and every unmatched kind run selfInvoke for its side effects and
 * return Unit. Kinds 0 and 6 build file paths, kinds 10 and 11 build descriptors, and the fallback
 * kind finishes onboarding. Inputs of the wrong type for a kind fail with ClassCastException when
 * invoked.
 */
package app.store

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.onboarding.OnBoardingFragment
import app.text.StringUtils
import app.logging.DebugLog
import java.io.File
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * Deferred computation shared by several call sites; [kind] selects which one runs.
 */
internal class TaskLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    private fun descriptor(): po.g_2 {
        // Kind 11, like any kind other than 10, takes the else branch, passing first as the name
        // along with an empty descriptor array.
        return when (kind) {
            10 -> {
                val holder = first as ro.b0_2
                // Kind 10 reuses the holder's descriptor when there is one. Otherwise it builds a
                // new one sized to the enum constants and adds each constant's name in declaration
                // order.
                var descriptor = holder.d as po.g_2?
                if (descriptor == null) {
                    val serialName = second as String
                    val values = holder.c as Array<Enum<*>>
                    val enumDescriptor = ro.a0_2(serialName, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            else -> o9.e_2.n(first as String, po.o_2.d, arrayOf<po.g_2>(), mo.g_2(second as ro.b0_2, 5))
        }
    }

    private fun createFile(): File {
        // Every kind except 0 formats second into the profile name, so the id main gives
        // divkit_optimized_viewpool_profile_main.json; invoke reaches that branch only for kind 6.
        return when (kind) {
            // Kind 0 gives datastore/<name>.preferences_pb under filesDir, so a delegate named
            // settings maps to datastore/settings.preferences_pb.
            0 -> {
                val context = (first as Context).applicationContext
                File(
                    context.filesDir,
                    "datastore/${(second as PreferencesDelegate).name}.preferences_pb"
                )
            }
            else -> File(
                (first as Context).filesDir,
                formatArgs(arrayOf<Any?>(second as String), 1, "divkit_optimized_viewpool_profile_%s.json", "format(...)")
            )
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> createFile()
            1 -> {
                selfInvoke()
                Unit
            }
            2 -> {
                selfInvoke()
                Unit
            }
            3 -> {
                selfInvoke()
                Unit
            }
            4 -> {
                (first as um.fo_2).b.a(second as im.h_2) as Boolean
            }
            5 -> {
                val evaluator = first as il.p_2
                val call = second as il.a_2
                // The evaluation runs before the follow-up call on the same input, and its result
                // is returned after that call.
                val result = evaluator.b(call.e)
                call.d(call.e.b)
                result
            }
            6 -> createFile()
            7 -> {
                val holder = first as nm.i_2
                // Once the holder is marked invalid, the read stops with IllegalStateException
                // before touching the cursor.
                if (holder.c) throw IllegalStateException("Data no longer valid!")
                val cursor = holder.b
                // The raw_json_data column is read as bytes, decoded as UTF-8 and parsed, so
                // malformed JSON throws JSONException.
                val blob = cursor.getBlob(nm.m_2.a(second as nm.m_2, cursor, "raw_json_data"))
                JSONObject(String(blob, StandardCharsets.UTF_8))
            }
            8 -> {
                // Without a creator, only the transformer built from the factories is returned.
                // With a creator, its result comes first and the factory-built one second in the
                // combined value.
                val creator = first as hn.a_2?
                if (creator == null) {
                    val factories = second as z6.k_2
                    xc.e_2(factories.d as rm.a_2, factories.c as hm.d_2)
                } else {
                    val transformers = arrayOfNulls<sm.a_2>(2)
                    transformers[0] = creator.get() as sm.a_2
                    val factories = second as z6.k_2
                    transformers[1] = xc.e_2(factories.d as rm.a_2, factories.c as hm.d_2)
                    xc.e_2(transformers[0], transformers[1])
                }
            }
            9 -> {
                val transportFactory = (first as fl.c_2).b.invoke(second as ao.c_2) as oo.c_2
                ro.k_2(transportFactory)
            }
            10 -> descriptor()
            11 -> descriptor()
            12 -> {
                val descriptor = first as po.g_2
                val json = second as so.b_2
                // Maps each alternative name to its property index; for example, names a and b on
                // index 0 and c on index 2 give {a=0, b=0, c=2}.
                val builder: MutableMap<String, Int> = LinkedHashMap()
                to.w_2.d(descriptor, json)
                val size = descriptor.d()
                for (i in 0 until size) {
                    // Because of singleOrNull, an index with no matching annotation, or with more
                    // than one, adds no names.
                    val jsonNames = descriptor.f(i).filterIsInstance<so.w_2>().singleOrNull()
                    val array = jsonNames?.names
                    if (array != null) {
                        for (name in array) {
                            // A name claimed by two properties throws, naming both of them, so
                            // each name maps to exactly one index.
                            if (builder.containsKey(name)) {
                                throw oo.l_2(
                                    "The suggested name '$name' for property ${descriptor.e(i)}" +
                                        " is already one of the names for property " +
                                        "${descriptor.e(builder.getValue(name))} in $descriptor",
                                    1
                                )
                            }
                            builder.put(name, i)
                        }
                    }
                }
                // An empty result is returned as the shared emptyMap instead of the builder.
                if (builder.isEmpty()) emptyMap() else builder
            }
            13 -> {
                val descriptor = first as po.g_2
                val size = descriptor.d()
                val names = arrayOfNulls<String>(size)
                if (size > 0) {
                    descriptor.e(0)
                    checkNotNull(second)
                    throw NullPointerException()
                }
                names
            }
            else -> {
                selfInvoke()
                Unit
            }
        }
    }

    private fun selfInvoke() {
        when (kind) {
            1 -> {
                // Priority 2 is Log.VERBOSE, so the message is logged only when that tag allows
                // verbose output.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val controller = first as androidx.fragment.app.n_2
                val seekable = controller.f
                val animation = controller.q!!
                seekable.d(animation, c.s_2(5, controller, second as ViewGroup))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                ((first as androidx.lifecycle.m1_2).f as (lk.j_2) -> Any?).invoke(second as lk.j_2)
            }
            3 -> (first as View.OnClickListener).onClick(second as View)
            14 -> {
                // Both flags are reset even when the dialog is left open. The dialog is dismissed
                // only while the fragment is visible, attached and not being removed.
                val fragment = first as NoteFragment
                fragment.loadNoteById = false
                fragment.dialogDismissed = false
                if (fragment.isVisible && !fragment.isDetached && !fragment.isRemoving) {
                    (second as AlertDialog).dismiss()
                }
            }
            else -> {
                val activity = first as FragmentActivity
                // Mode 0 is MODE_PRIVATE. The firstopen flag is cleared with apply, which writes
                // in the background, before any navigation is tried.
                val sharedPreferences = activity.getSharedPreferences(activity.packageName, 0)
                sharedPreferences.edit().putBoolean("firstopen", false).apply()
                try {
                    val destination = DebugLog.findNavController(second as OnBoardingFragment)
                        .currentDestination
                    if (destination != null) {
                        // Navigation, the exit flag and recreate happen only while the current
                        // destination is still the onboarding screen. Exceptions from this block
                        // are caught, so the preference change stays in place.
                        if (destination.id == R.id.onBoardingFragment) {
                            DebugLog.findNavController(second as OnBoardingFragment)
                                .navigate(R.id.action_onBoardingFragment_to_nav_home, null, null)
                            MainActivity.userExit = true
                            (first as FragmentActivity).recreate()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

}
