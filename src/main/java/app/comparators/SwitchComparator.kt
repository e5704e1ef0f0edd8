/*
 * Orders pairs of values for sorting, with the constructor's kind code picking both the value type
 * and the key compared: views, ViewPager items, files, messages, map entries, pairs, numbers,
 * strings, language entries or notes. compare casts both arguments to the type its branch expects,
 * so a kind used with the wrong element type throws ClassCastException. Kinds 0 and 3 share
 * compareViews, which reads kind again to choose its key. Kind 5 and any code not listed fall to
 * the last branch and sort notes newest first.
 */
package app.comparators

import android.os.Message
import android.view.View
import app.notes2.NoteMainModel
import java.io.File
import kotlin.Pair
import srk.apps.llc.newnotepad.data.models.LanguagesModel
import androidx.core.view.ViewCompat

class SwitchComparator(val kind: Int) : Comparator<Any> {

    /**
     * For kind 0 the higher Z comes first, so zA 4 and zB 2 give -1. Any other kind, in practice
     * 3, orders by top edge ascending: a view at top 10 precedes one at 40, since 10 - 40 = -30.
     */
    fun compareViews(viewA: View, viewB: View): Int {
        when (kind) {
            0 -> {
                val zA = ViewCompat.getZ(viewA)
                val zB = ViewCompat.getZ(viewB)
                return when {
                    zA > zB -> -1
                    zA < zB -> 1
                    else -> 0
                }
            }
            else -> return viewA.top - viewB.top
        }
    }

    // Compares from the fifth character on; the first four are skipped.
    fun compareStrings(str1: String, str2: String): Int {
        // Only indexes below the shorter length are compared, so for strings of four characters or
        // fewer the loop never runs and only the lengths decide: "abc" and "xyz" compare equal.
        val length = minOf(str1.length, str2.length)
        var i = 4
        while (i < length) {
            val c1 = str1[i]
            val c2 = str2[i]
            if (c1 != c2) {
                // The first differing character decides: for "abcdX1" against "wxyzX2" the
                // prefixes are skipped, 'X' matches, then '1' < '2' gives -1.
                return if (c1.compareTo(c2) < 0) -1 else 1
            }
            i++
        }
        // With all compared characters equal, the shorter string comes first, so "abcdef" precedes
        // "abcdefg".
        return when {
            str1.length == str2.length -> 0
            str1.length < str2.length -> -1
            else -> 1
        }
    }

    override fun compare(a: Any, b: Any): Int {
        when (kind) {
            0 -> {
                return compareViews(a as View, b as View)
            }
            1 -> {
                // ViewPager's ItemInfo by position; the class is package-private, so its field is
                // read by reflection.
                val position = Class.forName("androidx.viewpager.widget.ViewPager\$ItemInfo")
                    .getDeclaredField("position").apply { isAccessible = true }
                return position.getInt(a) - position.getInt(b)
            }
            2 -> {
                val fileA = a as File
                val fileB = b as File
                // B minus A puts the newer file first: A at 2000 ms and B at 1000 ms give -1000,
                // hence -1. The Long difference is mapped to -1, 0 or 1 rather than converted,
                // since it can exceed the Int range.
                val diff = fileB.lastModified() - fileA.lastModified()
                return when {
                    diff == 0L -> 0
                    diff < 0 -> -1
                    else -> 1
                }
            }
            3 -> {
                return compareViews(a as View, b as View)
            }
            4 -> {
                val msgB = b as Message
                val msgA = a as Message
                // Messages with the earlier when time come first.
                return compareValues(msgA.`when`, msgB.`when`)
            }
            6 -> {
                // Entries are ordered by their Long value ascending; a non-Long value throws on
                // the cast.
                val valB = (b as Map.Entry<*, *>).value as Long
                val valA = (a as Map.Entry<*, *>).value as Long
                return valA.compareTo(valB)
            }
            7 -> {
                val pairA = a as Pair<*, *>
                val string1 = pairA.first as String
                // Sorts on the first string followed by the second's text, so ("ab", "c") compares
                // as "abc". (The second was a library type with a label(), not in this tree.)
                val concatA = StringBuilder(string1).append(pairA.second).toString()

                val pairB = b as Pair<*, *>
                val string2 = pairB.first as String
                val concatB = StringBuilder(string2).append(pairB.second).toString()

                // append writes the second element's toString, or "null" for null, so ("ab", null)
                // sorts as "abnull".
                val compareFor: Int = compareValues(concatA, concatB)
                return compareFor
            }
            8 -> {
                val viewB = b as View
                // The larger minimumHeight / measuredHeight ratio comes first, because B's ratio
                // is the left operand: A at 50/100 = 0.5 and B at 80/100 = 0.8 give 1, so B
                // precedes A.
                val ratioB = viewB.minimumHeight.toFloat() / viewB.measuredHeight
                val viewA = a as View
                return compareValues(ratioB, viewA.minimumHeight.toFloat() / viewA.measuredHeight)
            }
            9 -> {
                val viewB = b as View
                // Same as kind 8 but with widths.
                val widthRatioB = viewB.minimumWidth.toFloat() / viewB.measuredWidth
                val viewA = a as View
                return compareValues(widthRatioB, viewA.minimumWidth.toFloat() / viewA.measuredWidth)
            }
            10 -> {
                // Values are truncated to Int first, so 3.9 and 3.1 tie. With b on the left the
                // order is descending: a = 2 and b = 5 give 1, so 5 comes first.
                val secondInt = (b as Number).toInt()
                val firstInt = (a as Number).toInt()
                return compareValues(secondInt, firstInt)
            }
            11 -> {
                return compareStrings(a as String, b as String)
            }
            12 -> {
                val nameA = (a as LanguagesModel).name
                val nameB = (b as LanguagesModel).name
                return compareValues(nameA, nameB)
            }
            13 -> {
                // Kinds 13, 16 and 23 order notes by title ascending; kind 17 puts b's title on
                // the left to reverse it.
                val titleA = (a as NoteMainModel).title
                val titleB = (b as NoteMainModel).title
                return compareValues(titleA, titleB)
            }
            14 -> {
                // Kinds 14, 15, 21 and 22 order notes by createdAt ascending, oldest first; kinds
                // 18, 19 and 25 and the last branch swap the operands for newest first.
                val createdA = (a as NoteMainModel).createdAt
                val createdB = (b as NoteMainModel).createdAt
                return compareValues(createdA, createdB)
            }
            15 -> {
                val createdAtA = (a as NoteMainModel).createdAt
                val createdAtB = (b as NoteMainModel).createdAt
                return compareValues(createdAtA, createdAtB)
            }
            16 -> {
                val titleA = (a as NoteMainModel).title
                val titleB = (b as NoteMainModel).title
                return compareValues(titleA, titleB)
            }
            17 -> {
                val titleB = (b as NoteMainModel).title
                val titleA = (a as NoteMainModel).title
                return compareValues(titleB, titleA)
            }
            18 -> {
                val createdB = (b as NoteMainModel).createdAt

                val createdA = (a as NoteMainModel).createdAt
                return compareValues(createdB, createdA)
            }
            19 -> {
                val createdBTime = (b as NoteMainModel).createdAt
                val createdATime = (a as NoteMainModel).createdAt
                return compareValues(createdBTime, createdATime)
            }
            20 -> {
                // Lowercasing both titles keeps letter case from affecting the order; kind 24 does
                // the same with swapped operands for descending order.
                val titleA = (a as NoteMainModel).title.lowercase()
                val titleB = (b as NoteMainModel).title.lowercase()
                return compareValues(titleA, titleB)
            }
            21 -> {
                val createdA = (a as NoteMainModel).createdAt
                val createdB = (b as NoteMainModel).createdAt
                return compareValues(createdA, createdB)
            }
            22 -> {
                val createdAtA = (a as NoteMainModel).createdAt
                val createdAtB = (b as NoteMainModel).createdAt
                return compareValues(createdAtA, createdAtB)
            }
            23 -> {
                val titleA = (a as NoteMainModel).title
                val titleB = (b as NoteMainModel).title
                return compareValues(titleA, titleB)
            }
            24 -> {
                val titleA = (b as NoteMainModel).title.lowercase()
                val titleB = (a as NoteMainModel).title.lowercase()
                return compareValues(titleA, titleB)
            }
            25 -> {
                val createdA = (b as NoteMainModel).createdAt
                val createdB = (a as NoteMainModel).createdAt
                return compareValues(createdA, createdB)
            }
            else -> {
                val createdA = (b as NoteMainModel).createdAt
                val createdB = (a as NoteMainModel).createdAt
                return compareValues(createdA, createdB)
            }
        }
    }
}
