/*
 * Builds the selectable app languages, each a LanguagesModel holding a flag drawable, a name
 * string resource and a language code, then sorts them with SwitchComparator case 12 before
 * returning them.
 */
package app.notes2;

import com.notepad.color.note.keepnotes.onenote.R;

import app.comparators.SwitchComparator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import srk.apps.llc.newnotepad.data.models.LanguagesModel;

public final class LanguageList {
    public static ArrayList<LanguagesModel> getLanguages() {
        // Twenty-six entries; the codes are the exact strings stored on each model, e.g. "in" for
        // Indonesian and "zh" for Chinese, so any lookup by code must match these values.
        ArrayList<LanguagesModel> languages = CollectionsKt.arrayListOf(new LanguagesModel[]{new LanguagesModel(R.drawable.english, R.string.english, "en"), new LanguagesModel(R.drawable.french, R.string.french, "fr"), new LanguagesModel(R.drawable.hindi, R.string.hindi, "hi"), new LanguagesModel(R.drawable.spanish, R.string.spanish, "es"), new LanguagesModel(R.drawable.arabic, R.string.arabic, "ar"), new LanguagesModel(R.drawable.bengali, R.string.bengali, "bn"), new LanguagesModel(R.drawable.czech, R.string.czech, "cs"), new LanguagesModel(R.drawable.german, R.string.german, "de"), new LanguagesModel(R.drawable.persian, R.string.persian, "fa"), new LanguagesModel(R.drawable.indonesian, R.string.indonesian, "in"), new LanguagesModel(R.drawable.italian, R.string.italian, "it"), new LanguagesModel(R.drawable.japnese, R.string.japanese, "ja"), new LanguagesModel(R.drawable.korean, R.string.korean, "ko"), new LanguagesModel(R.drawable.malay, R.string.malay, "ms"), new LanguagesModel(R.drawable.dutch, R.string.dutch, "nl"), new LanguagesModel(R.drawable.polish, R.string.polish, "pl"), new LanguagesModel(R.drawable.portuguese, R.string.portuguese, "pt"), new LanguagesModel(R.drawable.russian, R.string.russian, "ru"), new LanguagesModel(R.drawable.swedish, R.string.swedish, "sv"), new LanguagesModel(R.drawable.thai, R.string.thai, "th"), new LanguagesModel(R.drawable.turkish, R.string.turkish, "tr"), new LanguagesModel(R.drawable.ukranian, R.string.ukrainian, "uk"), new LanguagesModel(R.drawable.urdu, R.string.urdu, "ur"), new LanguagesModel(R.drawable.vietnamese, R.string.vietnamese, "vi"), new LanguagesModel(R.drawable.chinese, R.string.chinese, "zh"), new LanguagesModel(R.drawable.tamil, R.string.tamil, "ta")});
        if (languages.size() > 1) {
            // sortWith reorders this same list in place, so the order written above is not the
            // order callers receive.
            CollectionsKt.sortWith(languages, new SwitchComparator(12));
        }

        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        return languages;
    }
}
