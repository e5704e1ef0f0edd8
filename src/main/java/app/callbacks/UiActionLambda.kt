/*
 * Lets one callback object stand in for many unrelated actions: the constructor fixes a target and
 * a kind, and invoke switches on that kind to decide both how to cast the target and the argument
 * and which helper to run. Kinds 2, 3, 5 and 7 go to buildDescriptor, kinds 4 and 6 go to
 * formatEntry, and kinds 12 to 14 plus any unlisted kind go to onItemsUpdated. The remaining kinds
 * act inline. Every cast is unchecked against the kind, so pairing a kind with the wrong target or
 * argument type fails with ClassCastException at call time.
 */
package app.callbacks

import app.encoding.AnalyticsLogger

import android.graphics.Color
import app.favourite.entry.EmptyStateUpdater
import app.notes.list2.ArchiveEmptyStateRunnable
import app.panel.clicks.NoteColorSheet
import notes.model.NoteCategories
import app.notes2.NoteMainModel
import app.logging.DebugLog
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguagesFragment
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment
import java.util.Locale
import kotlinx.coroutines.sync.Semaphore
import com.google.android.gms.tasks.CancellationTokenSource
import com.notepad.color.note.keepnotes.onenote.R

// One callback class serving several unrelated actions, selected by kind.
class UiActionLambda(val target: Any, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Builds a "name: value" line from the entry at index. Kind 4 reads a po.h_2 target, and every
     * other kind, including 6 from invoke, reads a ro.h1_2 target.
     */
    fun formatEntry(index: Int): String {
        return when (kind) {
            4 -> {
                val t = target as po.h_2
                "${t.f[index]}: ${t.g[index].h()}"
            }

            else -> {
                val t = target as ro.h1_2
                "${t.e[index]}: ${t.g(index).h()}"
            }
        }
    }

    /**
     * Pushes a new item list into the screen chosen by kind. Kind 12 is archive, 13 is categories,
     * 14 is favourites, and any other kind is trash.
     */
    fun onItemsUpdated(items: List<*>?) {
        when (kind) {
            12 -> {
                val fragment = target as ArchiveFragment
                DebugLog.log(fragment, "archDATA$items")
                // The full refresh runs before the new list is handed over, so the adapter redraws
                // its current data first.
                fragment.archiveAdapter.notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                fragment.archiveAdapter.submitList(
                    items as List<NoteMainModel>?,
                    ArchiveEmptyStateRunnable(fragment, 4)
                )
            }

            13 -> {
                val fragment = target as CreateCategory
                DebugLog.log(fragment, "category::reciveddd")

                // Clear the current categories
                fragment.categories.clear()

                // Log and update the category adapter
                val adapter = fragment.categoryAdapter!!
                // items!! throws on a null list, so unlike the other branches this one needs a
                // non-null list. An empty list leaves the adapter empty.
                val mycategories: MutableList<NoteCategories> =
                    (items!! as List<NoteCategories>).toMutableList()
                DebugLog.log(adapter, "setDataCalled" + mycategories.size)
                // The adapter's list is cleared and refilled from a copy rather than replaced, so
                // the adapter keeps holding the same list object.
                adapter.categoryList.clear()
                for (category in mycategories) {
                    adapter.categoryList.add(category)
                }
                adapter.notifyDataSetChanged()
            }

            14 -> {
                val fragment = target as FavouriteFragment
                DebugLog.log(fragment, "favDATA$items")
                fragment.favoritesAdapter.notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                fragment.favoritesAdapter.submitList(
                    items as List<NoteMainModel>?,
                    EmptyStateUpdater(fragment, 3)
                )
            }

            else -> {
                val fragment = target as TrashFragment
                DebugLog.log(fragment, "TRASHDATA$items")
                // The trash_opened event is logged on every list update, not only on the first
                // one.
                AnalyticsLogger.logEvent("trash_opened")
                fragment.trashAdapter.submitList(items)
                // updateUi runs after submitList, so it sees the list that was just submitted.
                fragment.updateUi()
            }
        }
    }

    /**
     * Fills the given builder in place, and kind decides which fields are set. Kind 2 copies
     * annotations and falls back to an empty list when any link is null. Kind 3 adds "type" and
     * "value" elements. Kind 5 copies a list. Any other kind, such as 7, adds "first", "second"
     * and "third" elements.
     */
    fun buildDescriptor(builder: po.a_2) {
        when (kind) {
            2 -> {
                builder.b =
                    (target as oo.a_2).b?.descriptor?.annotations ?: emptyList()
            }

            3 -> {
                val s = target as oo.f_2
                lp.a_2.A(String.Companion)
                po.a_2.a(builder, "type", ro.t1_2.b)
                po.a_2.a(
                    builder,
                    "value",
                    o9.e_2.n(
                        "kotlinx.serialization.Polymorphic<" + s.a.simpleName + '>',
                        po.l_2.a, emptyArray<po.g_2>(), po.k_2.g
                    )
                )
                // The annotations are assigned after both elements have been added.
                builder.b = s.b
            }

            5 -> {
                builder.b = (target as ro.b0_2).d as List<Annotation>
            }

            else -> {
                val t = target as oo.a_2
                po.a_2.a(builder, "first", t.b.descriptor)
                po.a_2.a(builder, "second", (t.d as oo.c_2).descriptor)
                po.a_2.a(builder, "third", (t.e as oo.c_2).descriptor)
            }
        }
    }

    /**
     * Side-effect kinds return Unit. Kinds 4 and 6 return the formatted String, and kind 9 returns
     * the target itself while ignoring the argument.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                (target as Semaphore).release()
                return Unit
            }
            1 -> {
                (target as CancellationTokenSource).cancel()
                return Unit
            }
            2 -> {
                buildDescriptor(it as po.a_2)
                return Unit
            }
            3 -> {
                buildDescriptor(it as po.a_2)
                return Unit
            }
            4 -> {
                val i = it as Int
                return formatEntry(i)
            }
            5 -> {
                buildDescriptor(it as po.a_2)
                return Unit
            }
            6 -> {
                val i = it as Int
                return formatEntry(i)
            }
            7 -> {
                buildDescriptor(it as po.a_2)
                return Unit
            }
            8 -> {
                it as so.m_2
                val b = target as to.d_2
                // b.a.last() throws NoSuchElementException if b.a is empty.
                b.O(
                    b.a.last() as String,
                    it
                )
                return Unit
            }
            9 -> {
                return target as oo.c_2
            }
            10 -> {
                (target as yo.i_2).m = true
                return Unit
            }
            11 -> {
                val c = it as Int?
                val b = target as NoteColorSheet
                DebugLog.log(b, "updateSheetBackgroundColor:live")

                // A null colour logs only the generic message and sends no analytics event.
                if (c != null) {
                    DebugLog.log(b, "updateSheetBackgroundColor:$c")
                    AnalyticsLogger.logEvent("background_color_changed")
                }
                return Unit
            }
            15 -> {
                val t = it as String
                // The event name is lowercased with the ROOT locale and spaces become underscores,
                // so "Brazilian Portuguese" yields language_selected_brazilian_portuguese.
                AnalyticsLogger.logEvent("language_selected_" + t.lowercase(Locale.ROOT).replace(" ", "_"))

                val f = target as LanguagesFragment

                // These three calls restore the default-language row to its unselected look after
                // another language is picked.
                f.binding.selectedImage.setImageResource(R.drawable.ic_lan_unselect)
                f.binding.defaultLanguageParent.setBackgroundResource(R.drawable.round_bg_10)
                f.binding.languageName.setTextColor(Color.BLACK)
                return Unit
            }
            else -> {
                // A null list is passed through, and only kind 13 rejects it.
                val items = it as List<*>?
                onItemsUpdated(items)
                return Unit
            }
        }
    }
}
