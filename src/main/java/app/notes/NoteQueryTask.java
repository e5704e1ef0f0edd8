package app.notes;

import app.logging.DebugLog;

import android.database.Cursor;

import g4.SqlQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.tapjoy.x_2;

import notes.model.Alarm;
import notes.model.AudioFileEntity;
import notes.model.ChecklistItem;
import notes.model.ChecklistType;
import notes.model.NoteCategories;
import notes.model.NoteImage;
import notes.model.NoteRecord;

/**
 * Runs one of the note queries, chosen by kind, and maps the cursor rows
 * to model objects.
 */
public final class NoteQueryTask implements Callable<Object> {
    /**
     * The database whose underlying connection every branch queries. It also supplies the
     * checklist type conversion.
     */
    public final NoteDatabase db;
    /**
     * The prepared query for this task. It is released in finalize, so it must not be used once
     * this task has been collected.
     */
    public final SqlQuery query;
    /**
     * Chooses which mapping call() and queryList apply. See call() for the result each value
     * produces.
     */
    public final int kind;

    /**
     * kind is fixed at construction and selects both the row mapping and the result type. query
     * must select the columns that this kind reads.
     */
    public NoteQueryTask(NoteDatabase db, SqlQuery query, int kind) {
        this.db = db;
        this.kind = kind;
        this.query = query;
    }

    /**
     * Maps every row left in the cursor to a NoteRecord. This method does not close the cursor;
     * the caller does that in its finally block. The moveToNext loop assumes a fresh cursor that
     * sits before the first row. A cursor already resting on a row would lose that row from the
     * result.
     */
    private ArrayList<NoteRecord> readNotes(Cursor cursor) {
        // Column positions are looked up by name once, before the row loop. The mapping therefore
        // does not depend on the order of columns in the query's SELECT, and the lookup cost is
        // paid once rather than once per row.
        int _cursorIndexOfId = DebugLog.columnIndex(cursor, "id");
        int _cursorIndexOfTitle = DebugLog.columnIndex(cursor, "title");
        int _cursorIndexOfNote = DebugLog.columnIndex(cursor, "note");
        int _cursorIndexOfPinned = DebugLog.columnIndex(cursor, "pinned");
        int _cursorIndexOfColor = DebugLog.columnIndex(cursor, "color");
        int _cursorIndexOfImageFlag = DebugLog.columnIndex(cursor, "imageFlag");
        int _cursorIndexOfAudioFlag = DebugLog.columnIndex(cursor, "audioFlag");
        int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(cursor, "checklistFlag");
        int _cursorIndexOfChecklistType = DebugLog.columnIndex(cursor, "checklistType");
        int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(cursor, "alarmFlag");
        int _cursorIndexOfTrashFlag = DebugLog.columnIndex(cursor, "trashFlag");
        int _cursorIndexOfIsLocked = DebugLog.columnIndex(cursor, "isLocked");
        int _cursorIndexOfFavFlag = DebugLog.columnIndex(cursor, "favFlag");
        int _cursorIndexOfIsArchived = DebugLog.columnIndex(cursor, "isArchived");
        int _cursorIndexOfCreatedAt = DebugLog.columnIndex(cursor, "createdAt");
        int _cursorIndexOfFontId = DebugLog.columnIndex(cursor, "fontId");
        int _cursorIndexOfThemeId = DebugLog.columnIndex(cursor, "themeId");
        int _cursorIndexOfThemeCategory = DebugLog.columnIndex(cursor, "themeCategory");
        int _cursorIndexOfFontSize = DebugLog.columnIndex(cursor, "fontSize");
        int _cursorIndexOfTextColor = DebugLog.columnIndex(cursor, "textColor");
        int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(cursor, "isDarkTheme");
        int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(cursor, "myNoteCategory");
        // The list is sized from the row count so it never has to grow. A query that matches
        // nothing returns an empty list, never null.
        final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(cursor.getCount());
        while (cursor.moveToNext()) {
            final long _tmpId;
            // A note id is read as a long, while categories, images, audio files, checklist items
            // and alarms read their own id as an int. Their noteID columns are also longs, which
            // keeps them in the same range as this id.
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            // Only the text columns (title, note, checklistType, myNoteCategory) are checked for
            // NULL, and a NULL there stays null in the record. The numeric and flag columns are
            // read without such a check.
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpNote;
            if (cursor.isNull(_cursorIndexOfNote)) {
                _tmpNote = null;
            } else {
                _tmpNote = cursor.getString(_cursorIndexOfNote);
            }
            final boolean _tmpPinned;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfPinned);
            // Any nonzero stored value reads as true, so 1 and 2 both give true. Only 0 gives
            // false. The other int-backed flags below follow the same rule.
            _tmpPinned = _tmp != 0;
            final int _tmpColor;
            _tmpColor = cursor.getInt(_cursorIndexOfColor);
            final boolean _tmpImageFlag;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfImageFlag);
            _tmpImageFlag = _tmp_1 != 0;
            final boolean _tmpAudioFlag;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfAudioFlag);
            _tmpAudioFlag = _tmp_2 != 0;
            final boolean _tmpChecklistFlag;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfChecklistFlag);
            _tmpChecklistFlag = _tmp_3 != 0;
            final ChecklistType _tmpChecklistType;
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfChecklistType)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfChecklistType);
            }
            // A NULL checklistType stays null and never reaches toChecklistType. Only non-null
            // strings are converted.
            _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
            final boolean _tmpAlarmFlag;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfAlarmFlag);
            _tmpAlarmFlag = _tmp_5 != 0;
            final boolean _tmpTrashFlag;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfTrashFlag);
            _tmpTrashFlag = _tmp_6 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_7;
            _tmp_7 = cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_7 != 0;
            final boolean _tmpFavFlag;
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfFavFlag);
            _tmpFavFlag = _tmp_8 != 0;
            final boolean _tmpIsArchived;
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_9 != 0;
            final long _tmpCreatedAt;
            // createdAt is read as a long and passed to the record unchanged.
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
            final int _tmpFontId;
            _tmpFontId = cursor.getInt(_cursorIndexOfFontId);
            final int _tmpThemeId;
            _tmpThemeId = cursor.getInt(_cursorIndexOfThemeId);
            final int _tmpThemeCategory;
            _tmpThemeCategory = cursor.getInt(_cursorIndexOfThemeCategory);
            final int _tmpFontSize;
            _tmpFontSize = cursor.getInt(_cursorIndexOfFontSize);
            final int _tmpTextColor;
            _tmpTextColor = cursor.getInt(_cursorIndexOfTextColor);
            final boolean _tmpIsDarkTheme;
            final int _tmp_10;
            _tmp_10 = cursor.getInt(_cursorIndexOfIsDarkTheme);
            _tmpIsDarkTheme = _tmp_10 != 0;
            final String _tmpMyNoteCategory;
            if (cursor.isNull(_cursorIndexOfMyNoteCategory)) {
                _tmpMyNoteCategory = null;
            } else {
                _tmpMyNoteCategory = cursor.getString(_cursorIndexOfMyNoteCategory);
            }
            // The NoteRecord arguments follow the constructor, not the order the columns were
            // read. First come the six int values (color, fontId, themeId, themeCategory,
            // fontSize, textColor), then id and createdAt, then the three strings, the checklist
            // type and the ten booleans. Many parameters share a type, so a misplaced argument
            // still compiles. For example, swapping fontId and themeId would quietly store each
            // value in the other field.
            _result.add(new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme));
        }
        return _result;
    }
    /**
     * The element type of the returned list depends on kind. 0 gives NoteCategories, 1 to 5 give
     * NoteRecord, 6 gives NoteImage, 7 gives AudioFileEntity, and any other value gives
     * ChecklistItem. Through call(), only kind 8 reaches that last branch. A direct call with kind
     * 9 or above, or with a negative kind, also maps the rows as checklist items. Every branch
     * runs the same query, so the columns it selects must be the ones this kind reads.
     */
    public final ArrayList queryList() {
        switch (kind) {
            case 0:
                    // Each branch closes its cursor in finally. The cursor is therefore released
                    // both after the list is built and when mapping a row throws.
                    final Cursor _cursor = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor, "id");
                            final int _cursorIndexOfCategory = DebugLog.columnIndex(_cursor, "category");
                            final int _cursorIndexOfCategorySize = DebugLog.columnIndex(_cursor, "categorySize");
                            // Category rows carry an int id, a nullable category name and an int
                            // categorySize. An empty result gives an empty list.
                            final ArrayList<NoteCategories> _result = new ArrayList<NoteCategories>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final NoteCategories _item;
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final String _tmpCategory;
                                if (_cursor.isNull(_cursorIndexOfCategory)) {
                                    _tmpCategory = null;
                                } else {
                                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                                }
                                final int _tmpCategorySize;
                                _tmpCategorySize = _cursor.getInt(_cursorIndexOfCategorySize);
                                // NoteCategories takes its arguments in the same order the columns
                                // were read: id, category, categorySize.
                                _item = new NoteCategories(_tmpId,_tmpCategory,_tmpCategorySize);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
            case 1:
                    final Cursor _cursor_1 = x_2.runQuery(db.database, query);
                        try {
                            // Kind 1 hands the open cursor to readNotes and still closes it here.
                            // readNotes must not close it itself.
                            return readNotes(_cursor_1);
                        } finally {
                            _cursor_1.close();
                        }
            case 2:
                    final Cursor _cursor_2 = x_2.runQuery(db.database, query);
                        try {
                            // Kinds 2 to 5 map rows exactly as readNotes does. If a note column is
                            // added, renamed or dropped, these four blocks, readNotes and the
                            // single-row mapping in call() all need the same change, or the kinds
                            // will produce records that differ.
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_2, "id");
                            final int _cursorIndexOfTitle = DebugLog.columnIndex(_cursor_2, "title");
                            final int _cursorIndexOfNote = DebugLog.columnIndex(_cursor_2, "note");
                            final int _cursorIndexOfPinned = DebugLog.columnIndex(_cursor_2, "pinned");
                            final int _cursorIndexOfColor = DebugLog.columnIndex(_cursor_2, "color");
                            final int _cursorIndexOfImageFlag = DebugLog.columnIndex(_cursor_2, "imageFlag");
                            final int _cursorIndexOfAudioFlag = DebugLog.columnIndex(_cursor_2, "audioFlag");
                            final int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(_cursor_2, "checklistFlag");
                            final int _cursorIndexOfChecklistType = DebugLog.columnIndex(_cursor_2, "checklistType");
                            final int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(_cursor_2, "alarmFlag");
                            final int _cursorIndexOfTrashFlag = DebugLog.columnIndex(_cursor_2, "trashFlag");
                            final int _cursorIndexOfIsLocked = DebugLog.columnIndex(_cursor_2, "isLocked");
                            final int _cursorIndexOfFavFlag = DebugLog.columnIndex(_cursor_2, "favFlag");
                            final int _cursorIndexOfIsArchived = DebugLog.columnIndex(_cursor_2, "isArchived");
                            final int _cursorIndexOfCreatedAt = DebugLog.columnIndex(_cursor_2, "createdAt");
                            final int _cursorIndexOfFontId = DebugLog.columnIndex(_cursor_2, "fontId");
                            final int _cursorIndexOfThemeId = DebugLog.columnIndex(_cursor_2, "themeId");
                            final int _cursorIndexOfThemeCategory = DebugLog.columnIndex(_cursor_2, "themeCategory");
                            final int _cursorIndexOfFontSize = DebugLog.columnIndex(_cursor_2, "fontSize");
                            final int _cursorIndexOfTextColor = DebugLog.columnIndex(_cursor_2, "textColor");
                            final int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(_cursor_2, "isDarkTheme");
                            final int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(_cursor_2, "myNoteCategory");
                            // As in readNotes, the list is sized from the row count. No rows gives
                            // an empty list, not null.
                            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor_2.getCount());
                            while (_cursor_2.moveToNext()) {
                                final NoteRecord _item;
                                final long _tmpId;
                                _tmpId = _cursor_2.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor_2.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor_2.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpNote;
                                if (_cursor_2.isNull(_cursorIndexOfNote)) {
                                    _tmpNote = null;
                                } else {
                                    _tmpNote = _cursor_2.getString(_cursorIndexOfNote);
                                }
                                final boolean _tmpPinned;
                                final int _tmp;
                                _tmp = _cursor_2.getInt(_cursorIndexOfPinned);
                                _tmpPinned = _tmp != 0;
                                final int _tmpColor;
                                _tmpColor = _cursor_2.getInt(_cursorIndexOfColor);
                                final boolean _tmpImageFlag;
                                final int _tmp_1;
                                _tmp_1 = _cursor_2.getInt(_cursorIndexOfImageFlag);
                                _tmpImageFlag = _tmp_1 != 0;
                                final boolean _tmpAudioFlag;
                                final int _tmp_2;
                                _tmp_2 = _cursor_2.getInt(_cursorIndexOfAudioFlag);
                                _tmpAudioFlag = _tmp_2 != 0;
                                final boolean _tmpChecklistFlag;
                                final int _tmp_3;
                                _tmp_3 = _cursor_2.getInt(_cursorIndexOfChecklistFlag);
                                _tmpChecklistFlag = _tmp_3 != 0;
                                final ChecklistType _tmpChecklistType;
                                final String _tmp_4;
                                if (_cursor_2.isNull(_cursorIndexOfChecklistType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor_2.getString(_cursorIndexOfChecklistType);
                                }
                                _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
                                final boolean _tmpAlarmFlag;
                                final int _tmp_5;
                                _tmp_5 = _cursor_2.getInt(_cursorIndexOfAlarmFlag);
                                _tmpAlarmFlag = _tmp_5 != 0;
                                final boolean _tmpTrashFlag;
                                final int _tmp_6;
                                _tmp_6 = _cursor_2.getInt(_cursorIndexOfTrashFlag);
                                _tmpTrashFlag = _tmp_6 != 0;
                                final boolean _tmpIsLocked;
                                final int _tmp_7;
                                _tmp_7 = _cursor_2.getInt(_cursorIndexOfIsLocked);
                                _tmpIsLocked = _tmp_7 != 0;
                                final boolean _tmpFavFlag;
                                final int _tmp_8;
                                _tmp_8 = _cursor_2.getInt(_cursorIndexOfFavFlag);
                                _tmpFavFlag = _tmp_8 != 0;
                                final boolean _tmpIsArchived;
                                final int _tmp_9;
                                _tmp_9 = _cursor_2.getInt(_cursorIndexOfIsArchived);
                                _tmpIsArchived = _tmp_9 != 0;
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = _cursor_2.getLong(_cursorIndexOfCreatedAt);
                                final int _tmpFontId;
                                _tmpFontId = _cursor_2.getInt(_cursorIndexOfFontId);
                                final int _tmpThemeId;
                                _tmpThemeId = _cursor_2.getInt(_cursorIndexOfThemeId);
                                final int _tmpThemeCategory;
                                _tmpThemeCategory = _cursor_2.getInt(_cursorIndexOfThemeCategory);
                                final int _tmpFontSize;
                                _tmpFontSize = _cursor_2.getInt(_cursorIndexOfFontSize);
                                final int _tmpTextColor;
                                _tmpTextColor = _cursor_2.getInt(_cursorIndexOfTextColor);
                                final boolean _tmpIsDarkTheme;
                                final int _tmp_10;
                                _tmp_10 = _cursor_2.getInt(_cursorIndexOfIsDarkTheme);
                                _tmpIsDarkTheme = _tmp_10 != 0;
                                final String _tmpMyNoteCategory;
                                if (_cursor_2.isNull(_cursorIndexOfMyNoteCategory)) {
                                    _tmpMyNoteCategory = null;
                                } else {
                                    _tmpMyNoteCategory = _cursor_2.getString(_cursorIndexOfMyNoteCategory);
                                }
                                _item = new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_2.close();
                        }
            case 3:
                    final Cursor _cursor_3 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_3, "id");
                            final int _cursorIndexOfTitle = DebugLog.columnIndex(_cursor_3, "title");
                            final int _cursorIndexOfNote = DebugLog.columnIndex(_cursor_3, "note");
                            final int _cursorIndexOfPinned = DebugLog.columnIndex(_cursor_3, "pinned");
                            final int _cursorIndexOfColor = DebugLog.columnIndex(_cursor_3, "color");
                            final int _cursorIndexOfImageFlag = DebugLog.columnIndex(_cursor_3, "imageFlag");
                            final int _cursorIndexOfAudioFlag = DebugLog.columnIndex(_cursor_3, "audioFlag");
                            final int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(_cursor_3, "checklistFlag");
                            final int _cursorIndexOfChecklistType = DebugLog.columnIndex(_cursor_3, "checklistType");
                            final int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(_cursor_3, "alarmFlag");
                            final int _cursorIndexOfTrashFlag = DebugLog.columnIndex(_cursor_3, "trashFlag");
                            final int _cursorIndexOfIsLocked = DebugLog.columnIndex(_cursor_3, "isLocked");
                            final int _cursorIndexOfFavFlag = DebugLog.columnIndex(_cursor_3, "favFlag");
                            final int _cursorIndexOfIsArchived = DebugLog.columnIndex(_cursor_3, "isArchived");
                            final int _cursorIndexOfCreatedAt = DebugLog.columnIndex(_cursor_3, "createdAt");
                            final int _cursorIndexOfFontId = DebugLog.columnIndex(_cursor_3, "fontId");
                            final int _cursorIndexOfThemeId = DebugLog.columnIndex(_cursor_3, "themeId");
                            final int _cursorIndexOfThemeCategory = DebugLog.columnIndex(_cursor_3, "themeCategory");
                            final int _cursorIndexOfFontSize = DebugLog.columnIndex(_cursor_3, "fontSize");
                            final int _cursorIndexOfTextColor = DebugLog.columnIndex(_cursor_3, "textColor");
                            final int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(_cursor_3, "isDarkTheme");
                            final int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(_cursor_3, "myNoteCategory");
                            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor_3.getCount());
                            while (_cursor_3.moveToNext()) {
                                final NoteRecord _item;
                                final long _tmpId;
                                _tmpId = _cursor_3.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor_3.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor_3.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpNote;
                                if (_cursor_3.isNull(_cursorIndexOfNote)) {
                                    _tmpNote = null;
                                } else {
                                    _tmpNote = _cursor_3.getString(_cursorIndexOfNote);
                                }
                                final boolean _tmpPinned;
                                final int _tmp;
                                _tmp = _cursor_3.getInt(_cursorIndexOfPinned);
                                _tmpPinned = _tmp != 0;
                                final int _tmpColor;
                                _tmpColor = _cursor_3.getInt(_cursorIndexOfColor);
                                final boolean _tmpImageFlag;
                                final int _tmp_1;
                                _tmp_1 = _cursor_3.getInt(_cursorIndexOfImageFlag);
                                _tmpImageFlag = _tmp_1 != 0;
                                final boolean _tmpAudioFlag;
                                final int _tmp_2;
                                _tmp_2 = _cursor_3.getInt(_cursorIndexOfAudioFlag);
                                _tmpAudioFlag = _tmp_2 != 0;
                                final boolean _tmpChecklistFlag;
                                final int _tmp_3;
                                _tmp_3 = _cursor_3.getInt(_cursorIndexOfChecklistFlag);
                                _tmpChecklistFlag = _tmp_3 != 0;
                                final ChecklistType _tmpChecklistType;
                                final String _tmp_4;
                                if (_cursor_3.isNull(_cursorIndexOfChecklistType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor_3.getString(_cursorIndexOfChecklistType);
                                }
                                _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
                                final boolean _tmpAlarmFlag;
                                final int _tmp_5;
                                _tmp_5 = _cursor_3.getInt(_cursorIndexOfAlarmFlag);
                                _tmpAlarmFlag = _tmp_5 != 0;
                                final boolean _tmpTrashFlag;
                                final int _tmp_6;
                                _tmp_6 = _cursor_3.getInt(_cursorIndexOfTrashFlag);
                                _tmpTrashFlag = _tmp_6 != 0;
                                final boolean _tmpIsLocked;
                                final int _tmp_7;
                                _tmp_7 = _cursor_3.getInt(_cursorIndexOfIsLocked);
                                _tmpIsLocked = _tmp_7 != 0;
                                final boolean _tmpFavFlag;
                                final int _tmp_8;
                                _tmp_8 = _cursor_3.getInt(_cursorIndexOfFavFlag);
                                _tmpFavFlag = _tmp_8 != 0;
                                final boolean _tmpIsArchived;
                                final int _tmp_9;
                                _tmp_9 = _cursor_3.getInt(_cursorIndexOfIsArchived);
                                _tmpIsArchived = _tmp_9 != 0;
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = _cursor_3.getLong(_cursorIndexOfCreatedAt);
                                final int _tmpFontId;
                                _tmpFontId = _cursor_3.getInt(_cursorIndexOfFontId);
                                final int _tmpThemeId;
                                _tmpThemeId = _cursor_3.getInt(_cursorIndexOfThemeId);
                                final int _tmpThemeCategory;
                                _tmpThemeCategory = _cursor_3.getInt(_cursorIndexOfThemeCategory);
                                final int _tmpFontSize;
                                _tmpFontSize = _cursor_3.getInt(_cursorIndexOfFontSize);
                                final int _tmpTextColor;
                                _tmpTextColor = _cursor_3.getInt(_cursorIndexOfTextColor);
                                final boolean _tmpIsDarkTheme;
                                final int _tmp_10;
                                _tmp_10 = _cursor_3.getInt(_cursorIndexOfIsDarkTheme);
                                _tmpIsDarkTheme = _tmp_10 != 0;
                                final String _tmpMyNoteCategory;
                                if (_cursor_3.isNull(_cursorIndexOfMyNoteCategory)) {
                                    _tmpMyNoteCategory = null;
                                } else {
                                    _tmpMyNoteCategory = _cursor_3.getString(_cursorIndexOfMyNoteCategory);
                                }
                                _item = new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_3.close();
                        }
            case 4:
                    final Cursor _cursor_4 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_4, "id");
                            final int _cursorIndexOfTitle = DebugLog.columnIndex(_cursor_4, "title");
                            final int _cursorIndexOfNote = DebugLog.columnIndex(_cursor_4, "note");
                            final int _cursorIndexOfPinned = DebugLog.columnIndex(_cursor_4, "pinned");
                            final int _cursorIndexOfColor = DebugLog.columnIndex(_cursor_4, "color");
                            final int _cursorIndexOfImageFlag = DebugLog.columnIndex(_cursor_4, "imageFlag");
                            final int _cursorIndexOfAudioFlag = DebugLog.columnIndex(_cursor_4, "audioFlag");
                            final int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(_cursor_4, "checklistFlag");
                            final int _cursorIndexOfChecklistType = DebugLog.columnIndex(_cursor_4, "checklistType");
                            final int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(_cursor_4, "alarmFlag");
                            final int _cursorIndexOfTrashFlag = DebugLog.columnIndex(_cursor_4, "trashFlag");
                            final int _cursorIndexOfIsLocked = DebugLog.columnIndex(_cursor_4, "isLocked");
                            final int _cursorIndexOfFavFlag = DebugLog.columnIndex(_cursor_4, "favFlag");
                            final int _cursorIndexOfIsArchived = DebugLog.columnIndex(_cursor_4, "isArchived");
                            final int _cursorIndexOfCreatedAt = DebugLog.columnIndex(_cursor_4, "createdAt");
                            final int _cursorIndexOfFontId = DebugLog.columnIndex(_cursor_4, "fontId");
                            final int _cursorIndexOfThemeId = DebugLog.columnIndex(_cursor_4, "themeId");
                            final int _cursorIndexOfThemeCategory = DebugLog.columnIndex(_cursor_4, "themeCategory");
                            final int _cursorIndexOfFontSize = DebugLog.columnIndex(_cursor_4, "fontSize");
                            final int _cursorIndexOfTextColor = DebugLog.columnIndex(_cursor_4, "textColor");
                            final int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(_cursor_4, "isDarkTheme");
                            final int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(_cursor_4, "myNoteCategory");
                            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor_4.getCount());
                            while (_cursor_4.moveToNext()) {
                                final NoteRecord _item;
                                final long _tmpId;
                                _tmpId = _cursor_4.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor_4.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor_4.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpNote;
                                if (_cursor_4.isNull(_cursorIndexOfNote)) {
                                    _tmpNote = null;
                                } else {
                                    _tmpNote = _cursor_4.getString(_cursorIndexOfNote);
                                }
                                final boolean _tmpPinned;
                                final int _tmp;
                                _tmp = _cursor_4.getInt(_cursorIndexOfPinned);
                                _tmpPinned = _tmp != 0;
                                final int _tmpColor;
                                _tmpColor = _cursor_4.getInt(_cursorIndexOfColor);
                                final boolean _tmpImageFlag;
                                final int _tmp_1;
                                _tmp_1 = _cursor_4.getInt(_cursorIndexOfImageFlag);
                                _tmpImageFlag = _tmp_1 != 0;
                                final boolean _tmpAudioFlag;
                                final int _tmp_2;
                                _tmp_2 = _cursor_4.getInt(_cursorIndexOfAudioFlag);
                                _tmpAudioFlag = _tmp_2 != 0;
                                final boolean _tmpChecklistFlag;
                                final int _tmp_3;
                                _tmp_3 = _cursor_4.getInt(_cursorIndexOfChecklistFlag);
                                _tmpChecklistFlag = _tmp_3 != 0;
                                final ChecklistType _tmpChecklistType;
                                final String _tmp_4;
                                if (_cursor_4.isNull(_cursorIndexOfChecklistType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor_4.getString(_cursorIndexOfChecklistType);
                                }
                                _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
                                final boolean _tmpAlarmFlag;
                                final int _tmp_5;
                                _tmp_5 = _cursor_4.getInt(_cursorIndexOfAlarmFlag);
                                _tmpAlarmFlag = _tmp_5 != 0;
                                final boolean _tmpTrashFlag;
                                final int _tmp_6;
                                _tmp_6 = _cursor_4.getInt(_cursorIndexOfTrashFlag);
                                _tmpTrashFlag = _tmp_6 != 0;
                                final boolean _tmpIsLocked;
                                final int _tmp_7;
                                _tmp_7 = _cursor_4.getInt(_cursorIndexOfIsLocked);
                                _tmpIsLocked = _tmp_7 != 0;
                                final boolean _tmpFavFlag;
                                final int _tmp_8;
                                _tmp_8 = _cursor_4.getInt(_cursorIndexOfFavFlag);
                                _tmpFavFlag = _tmp_8 != 0;
                                final boolean _tmpIsArchived;
                                final int _tmp_9;
                                _tmp_9 = _cursor_4.getInt(_cursorIndexOfIsArchived);
                                _tmpIsArchived = _tmp_9 != 0;
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = _cursor_4.getLong(_cursorIndexOfCreatedAt);
                                final int _tmpFontId;
                                _tmpFontId = _cursor_4.getInt(_cursorIndexOfFontId);
                                final int _tmpThemeId;
                                _tmpThemeId = _cursor_4.getInt(_cursorIndexOfThemeId);
                                final int _tmpThemeCategory;
                                _tmpThemeCategory = _cursor_4.getInt(_cursorIndexOfThemeCategory);
                                final int _tmpFontSize;
                                _tmpFontSize = _cursor_4.getInt(_cursorIndexOfFontSize);
                                final int _tmpTextColor;
                                _tmpTextColor = _cursor_4.getInt(_cursorIndexOfTextColor);
                                final boolean _tmpIsDarkTheme;
                                final int _tmp_10;
                                _tmp_10 = _cursor_4.getInt(_cursorIndexOfIsDarkTheme);
                                _tmpIsDarkTheme = _tmp_10 != 0;
                                final String _tmpMyNoteCategory;
                                if (_cursor_4.isNull(_cursorIndexOfMyNoteCategory)) {
                                    _tmpMyNoteCategory = null;
                                } else {
                                    _tmpMyNoteCategory = _cursor_4.getString(_cursorIndexOfMyNoteCategory);
                                }
                                _item = new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_4.close();
                        }
            case 5:
                    final Cursor _cursor_5 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_5, "id");
                            final int _cursorIndexOfTitle = DebugLog.columnIndex(_cursor_5, "title");
                            final int _cursorIndexOfNote = DebugLog.columnIndex(_cursor_5, "note");
                            final int _cursorIndexOfPinned = DebugLog.columnIndex(_cursor_5, "pinned");
                            final int _cursorIndexOfColor = DebugLog.columnIndex(_cursor_5, "color");
                            final int _cursorIndexOfImageFlag = DebugLog.columnIndex(_cursor_5, "imageFlag");
                            final int _cursorIndexOfAudioFlag = DebugLog.columnIndex(_cursor_5, "audioFlag");
                            final int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(_cursor_5, "checklistFlag");
                            final int _cursorIndexOfChecklistType = DebugLog.columnIndex(_cursor_5, "checklistType");
                            final int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(_cursor_5, "alarmFlag");
                            final int _cursorIndexOfTrashFlag = DebugLog.columnIndex(_cursor_5, "trashFlag");
                            final int _cursorIndexOfIsLocked = DebugLog.columnIndex(_cursor_5, "isLocked");
                            final int _cursorIndexOfFavFlag = DebugLog.columnIndex(_cursor_5, "favFlag");
                            final int _cursorIndexOfIsArchived = DebugLog.columnIndex(_cursor_5, "isArchived");
                            final int _cursorIndexOfCreatedAt = DebugLog.columnIndex(_cursor_5, "createdAt");
                            final int _cursorIndexOfFontId = DebugLog.columnIndex(_cursor_5, "fontId");
                            final int _cursorIndexOfThemeId = DebugLog.columnIndex(_cursor_5, "themeId");
                            final int _cursorIndexOfThemeCategory = DebugLog.columnIndex(_cursor_5, "themeCategory");
                            final int _cursorIndexOfFontSize = DebugLog.columnIndex(_cursor_5, "fontSize");
                            final int _cursorIndexOfTextColor = DebugLog.columnIndex(_cursor_5, "textColor");
                            final int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(_cursor_5, "isDarkTheme");
                            final int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(_cursor_5, "myNoteCategory");
                            final ArrayList<NoteRecord> _result = new ArrayList<NoteRecord>(_cursor_5.getCount());
                            while (_cursor_5.moveToNext()) {
                                final NoteRecord _item;
                                final long _tmpId;
                                _tmpId = _cursor_5.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor_5.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor_5.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpNote;
                                if (_cursor_5.isNull(_cursorIndexOfNote)) {
                                    _tmpNote = null;
                                } else {
                                    _tmpNote = _cursor_5.getString(_cursorIndexOfNote);
                                }
                                final boolean _tmpPinned;
                                final int _tmp;
                                _tmp = _cursor_5.getInt(_cursorIndexOfPinned);
                                _tmpPinned = _tmp != 0;
                                final int _tmpColor;
                                _tmpColor = _cursor_5.getInt(_cursorIndexOfColor);
                                final boolean _tmpImageFlag;
                                final int _tmp_1;
                                _tmp_1 = _cursor_5.getInt(_cursorIndexOfImageFlag);
                                _tmpImageFlag = _tmp_1 != 0;
                                final boolean _tmpAudioFlag;
                                final int _tmp_2;
                                _tmp_2 = _cursor_5.getInt(_cursorIndexOfAudioFlag);
                                _tmpAudioFlag = _tmp_2 != 0;
                                final boolean _tmpChecklistFlag;
                                final int _tmp_3;
                                _tmp_3 = _cursor_5.getInt(_cursorIndexOfChecklistFlag);
                                _tmpChecklistFlag = _tmp_3 != 0;
                                final ChecklistType _tmpChecklistType;
                                final String _tmp_4;
                                if (_cursor_5.isNull(_cursorIndexOfChecklistType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor_5.getString(_cursorIndexOfChecklistType);
                                }
                                _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
                                final boolean _tmpAlarmFlag;
                                final int _tmp_5;
                                _tmp_5 = _cursor_5.getInt(_cursorIndexOfAlarmFlag);
                                _tmpAlarmFlag = _tmp_5 != 0;
                                final boolean _tmpTrashFlag;
                                final int _tmp_6;
                                _tmp_6 = _cursor_5.getInt(_cursorIndexOfTrashFlag);
                                _tmpTrashFlag = _tmp_6 != 0;
                                final boolean _tmpIsLocked;
                                final int _tmp_7;
                                _tmp_7 = _cursor_5.getInt(_cursorIndexOfIsLocked);
                                _tmpIsLocked = _tmp_7 != 0;
                                final boolean _tmpFavFlag;
                                final int _tmp_8;
                                _tmp_8 = _cursor_5.getInt(_cursorIndexOfFavFlag);
                                _tmpFavFlag = _tmp_8 != 0;
                                final boolean _tmpIsArchived;
                                final int _tmp_9;
                                _tmp_9 = _cursor_5.getInt(_cursorIndexOfIsArchived);
                                _tmpIsArchived = _tmp_9 != 0;
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = _cursor_5.getLong(_cursorIndexOfCreatedAt);
                                final int _tmpFontId;
                                _tmpFontId = _cursor_5.getInt(_cursorIndexOfFontId);
                                final int _tmpThemeId;
                                _tmpThemeId = _cursor_5.getInt(_cursorIndexOfThemeId);
                                final int _tmpThemeCategory;
                                _tmpThemeCategory = _cursor_5.getInt(_cursorIndexOfThemeCategory);
                                final int _tmpFontSize;
                                _tmpFontSize = _cursor_5.getInt(_cursorIndexOfFontSize);
                                final int _tmpTextColor;
                                _tmpTextColor = _cursor_5.getInt(_cursorIndexOfTextColor);
                                final boolean _tmpIsDarkTheme;
                                final int _tmp_10;
                                _tmp_10 = _cursor_5.getInt(_cursorIndexOfIsDarkTheme);
                                _tmpIsDarkTheme = _tmp_10 != 0;
                                final String _tmpMyNoteCategory;
                                if (_cursor_5.isNull(_cursorIndexOfMyNoteCategory)) {
                                    _tmpMyNoteCategory = null;
                                } else {
                                    _tmpMyNoteCategory = _cursor_5.getString(_cursorIndexOfMyNoteCategory);
                                }
                                _item = new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_5.close();
                        }
            case 6:
                    final Cursor _cursor_6 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_6, "id");
                            final int _cursorIndexOfImagefilePath = DebugLog.columnIndex(_cursor_6, "imagefilePath");
                            final int _cursorIndexOfNoteID = DebugLog.columnIndex(_cursor_6, "noteID");
                            // Image rows keep a possibly null file path; noteID is read as a long
                            // to match the note id type.
                            final ArrayList<NoteImage> _result = new ArrayList<NoteImage>(_cursor_6.getCount());
                            while (_cursor_6.moveToNext()) {
                                final NoteImage _item;
                                final int _tmpId;
                                _tmpId = _cursor_6.getInt(_cursorIndexOfId);
                                final String _tmpImagefilePath;
                                if (_cursor_6.isNull(_cursorIndexOfImagefilePath)) {
                                    _tmpImagefilePath = null;
                                } else {
                                    _tmpImagefilePath = _cursor_6.getString(_cursorIndexOfImagefilePath);
                                }
                                final long _tmpNoteID;
                                _tmpNoteID = _cursor_6.getLong(_cursorIndexOfNoteID);
                                // NoteImage takes id, path and noteID in the order they were read.
                                _item = new NoteImage(_tmpId,_tmpImagefilePath,_tmpNoteID);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_6.close();
                        }
            case 7:
                    final Cursor _cursor_7 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_7, "id");
                            final int _cursorIndexOfAudiofilepath = DebugLog.columnIndex(_cursor_7, "audiofilepath");
                            final int _cursorIndexOfNoteID = DebugLog.columnIndex(_cursor_7, "noteID");
                            // Audio rows mirror image rows: an int id, a nullable path and a long
                            // noteID.
                            final ArrayList<AudioFileEntity> _result = new ArrayList<AudioFileEntity>(_cursor_7.getCount());
                            while (_cursor_7.moveToNext()) {
                                final AudioFileEntity _item;
                                final int _tmpId;
                                _tmpId = _cursor_7.getInt(_cursorIndexOfId);
                                final String _tmpAudiofilepath;
                                if (_cursor_7.isNull(_cursorIndexOfAudiofilepath)) {
                                    _tmpAudiofilepath = null;
                                } else {
                                    _tmpAudiofilepath = _cursor_7.getString(_cursorIndexOfAudiofilepath);
                                }
                                final long _tmpNoteID;
                                _tmpNoteID = _cursor_7.getLong(_cursorIndexOfNoteID);
                                // AudioFileEntity takes id, path and noteID in the order they were
                                // read.
                                _item = new AudioFileEntity(_tmpId,_tmpAudiofilepath,_tmpNoteID);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_7.close();
                        }
            // Through call(), kind 8 lands here, and its rows are read as checklist items. The
            // query built for that kind must therefore select id, listItem, checked and noteID.
            default:
                    final Cursor _cursor_8 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_8, "id");
                            final int _cursorIndexOfListItem = DebugLog.columnIndex(_cursor_8, "listItem");
                            final int _cursorIndexOfChecked = DebugLog.columnIndex(_cursor_8, "checked");
                            final int _cursorIndexOfNoteID = DebugLog.columnIndex(_cursor_8, "noteID");
                            final ArrayList<ChecklistItem> _result = new ArrayList<ChecklistItem>(_cursor_8.getCount());
                            while (_cursor_8.moveToNext()) {
                                final ChecklistItem _item;
                                // Checklist item ids are ints, while the note they belong to is
                                // referenced by a long noteID.
                                final int _tmpId;
                                _tmpId = _cursor_8.getInt(_cursorIndexOfId);
                                final String _tmpListItem;
                                if (_cursor_8.isNull(_cursorIndexOfListItem)) {
                                    _tmpListItem = null;
                                } else {
                                    // A NULL listItem stays null rather than becoming an empty
                                    // string.
                                    _tmpListItem = _cursor_8.getString(_cursorIndexOfListItem);
                                }
                                final boolean _tmpChecked;
                                final int _tmp;
                                _tmp = _cursor_8.getInt(_cursorIndexOfChecked);
                                // A checked value of 0 means unchecked. Any other stored value
                                // counts as checked.
                                _tmpChecked = _tmp != 0;
                                final long _tmpNoteID;
                                _tmpNoteID = _cursor_8.getLong(_cursorIndexOfNoteID);
                                // ChecklistItem takes noteID before listItem, which differs from
                                // the order the columns were read: the arguments are id, noteID,
                                // listItem, checked.
                                _item = new ChecklistItem(_tmpId,_tmpNoteID,_tmpListItem,_tmpChecked);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor_8.close();
                        }
        }
    }
    @Override
    public final Object call() {
        // call() returns a different shape for each kind. Kinds 0 to 8 return the list built by
        // queryList. Kind 9 returns one Alarm or null. Every other kind, including negative ones,
        // returns one NoteRecord or null. The caller has to cast the Object result to match the
        // kind it passed to the constructor.
        switch (kind) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            case 2:
                return queryList();
            case 3:
                return queryList();
            case 4:
                return queryList();
            case 5:
                return queryList();
            case 6:
                return queryList();
            case 7:
                return queryList();
            case 8:
                return queryList();
            case 9:
                    final Cursor _cursor = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor, "id");
                            final int _cursorIndexOfPhraseFlag = DebugLog.columnIndex(_cursor, "phraseFlag");
                            final int _cursorIndexOfPhrase = DebugLog.columnIndex(_cursor, "phrase");
                            final int _cursorIndexOfTime = DebugLog.columnIndex(_cursor, "time");
                            final int _cursorIndexOfMonday = DebugLog.columnIndex(_cursor, "monday");
                            final int _cursorIndexOfTuesday = DebugLog.columnIndex(_cursor, "tuesday");
                            final int _cursorIndexOfWednesday = DebugLog.columnIndex(_cursor, "wednesday");
                            final int _cursorIndexOfThursday = DebugLog.columnIndex(_cursor, "thursday");
                            final int _cursorIndexOfFriday = DebugLog.columnIndex(_cursor, "friday");
                            final int _cursorIndexOfSaturday = DebugLog.columnIndex(_cursor, "saturday");
                            final int _cursorIndexOfSunday = DebugLog.columnIndex(_cursor, "sunday");
                            final int _cursorIndexOfNoteID = DebugLog.columnIndex(_cursor, "noteID");
                            final Alarm _result;
                            // Only the first row is used. An empty result returns null, and any
                            // further rows are ignored. Callers of kind 9 must handle a null
                            // Alarm.
                            if (_cursor.moveToFirst()) {
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                final boolean _tmpPhraseFlag;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfPhraseFlag);
                                _tmpPhraseFlag = _tmp != 0;
                                final String _tmpPhrase;
                                if (_cursor.isNull(_cursorIndexOfPhrase)) {
                                    _tmpPhrase = null;
                                } else {
                                    _tmpPhrase = _cursor.getString(_cursorIndexOfPhrase);
                                }
                                final long _tmpTime;
                                // The alarm time is read as a long and passed on unchanged. No
                                // conversion or unit change happens here.
                                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                                final boolean _tmpMonday;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfMonday);
                                // Each weekday column becomes its own boolean, and any nonzero
                                // value marks that day as set. The seven flags are read and passed
                                // in order from Monday to Sunday.
                                _tmpMonday = _tmp_1 != 0;
                                final boolean _tmpTuesday;
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfTuesday);
                                _tmpTuesday = _tmp_2 != 0;
                                final boolean _tmpWednesday;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfWednesday);
                                _tmpWednesday = _tmp_3 != 0;
                                final boolean _tmpThursday;
                                final int _tmp_4;
                                _tmp_4 = _cursor.getInt(_cursorIndexOfThursday);
                                _tmpThursday = _tmp_4 != 0;
                                final boolean _tmpFriday;
                                final int _tmp_5;
                                _tmp_5 = _cursor.getInt(_cursorIndexOfFriday);
                                _tmpFriday = _tmp_5 != 0;
                                final boolean _tmpSaturday;
                                final int _tmp_6;
                                _tmp_6 = _cursor.getInt(_cursorIndexOfSaturday);
                                _tmpSaturday = _tmp_6 != 0;
                                final boolean _tmpSunday;
                                final int _tmp_7;
                                _tmp_7 = _cursor.getInt(_cursorIndexOfSunday);
                                _tmpSunday = _tmp_7 != 0;
                                final long _tmpNoteID;
                                _tmpNoteID = _cursor.getLong(_cursorIndexOfNoteID);
                                // The Alarm arguments follow the order the columns were read: id,
                                // phraseFlag, phrase, time, the seven weekdays from Monday, then
                                // noteID.
                                _result = new Alarm(_tmpId,_tmpPhraseFlag,_tmpPhrase,_tmpTime,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday,_tmpNoteID);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
            default:
                    final Cursor _cursor_1 = x_2.runQuery(db.database, query);
                        try {
                            final int _cursorIndexOfId = DebugLog.columnIndex(_cursor_1, "id");
                            final int _cursorIndexOfTitle = DebugLog.columnIndex(_cursor_1, "title");
                            final int _cursorIndexOfNote = DebugLog.columnIndex(_cursor_1, "note");
                            final int _cursorIndexOfPinned = DebugLog.columnIndex(_cursor_1, "pinned");
                            final int _cursorIndexOfColor = DebugLog.columnIndex(_cursor_1, "color");
                            final int _cursorIndexOfImageFlag = DebugLog.columnIndex(_cursor_1, "imageFlag");
                            final int _cursorIndexOfAudioFlag = DebugLog.columnIndex(_cursor_1, "audioFlag");
                            final int _cursorIndexOfChecklistFlag = DebugLog.columnIndex(_cursor_1, "checklistFlag");
                            final int _cursorIndexOfChecklistType = DebugLog.columnIndex(_cursor_1, "checklistType");
                            final int _cursorIndexOfAlarmFlag = DebugLog.columnIndex(_cursor_1, "alarmFlag");
                            final int _cursorIndexOfTrashFlag = DebugLog.columnIndex(_cursor_1, "trashFlag");
                            final int _cursorIndexOfIsLocked = DebugLog.columnIndex(_cursor_1, "isLocked");
                            final int _cursorIndexOfFavFlag = DebugLog.columnIndex(_cursor_1, "favFlag");
                            final int _cursorIndexOfIsArchived = DebugLog.columnIndex(_cursor_1, "isArchived");
                            final int _cursorIndexOfCreatedAt = DebugLog.columnIndex(_cursor_1, "createdAt");
                            final int _cursorIndexOfFontId = DebugLog.columnIndex(_cursor_1, "fontId");
                            final int _cursorIndexOfThemeId = DebugLog.columnIndex(_cursor_1, "themeId");
                            final int _cursorIndexOfThemeCategory = DebugLog.columnIndex(_cursor_1, "themeCategory");
                            final int _cursorIndexOfFontSize = DebugLog.columnIndex(_cursor_1, "fontSize");
                            final int _cursorIndexOfTextColor = DebugLog.columnIndex(_cursor_1, "textColor");
                            final int _cursorIndexOfIsDarkTheme = DebugLog.columnIndex(_cursor_1, "isDarkTheme");
                            final int _cursorIndexOfMyNoteCategory = DebugLog.columnIndex(_cursor_1, "myNoteCategory");
                            final NoteRecord _result_1;
                            // As with kind 9, only the first row becomes a NoteRecord. No matching
                            // row returns null, and extra rows are ignored, so the query should
                            // select at most one note.
                            if (_cursor_1.moveToFirst()) {
                                final long _tmpId;
                                _tmpId = _cursor_1.getLong(_cursorIndexOfId);
                                final String _tmpTitle;
                                if (_cursor_1.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor_1.getString(_cursorIndexOfTitle);
                                }
                                final String _tmpNote;
                                if (_cursor_1.isNull(_cursorIndexOfNote)) {
                                    _tmpNote = null;
                                } else {
                                    _tmpNote = _cursor_1.getString(_cursorIndexOfNote);
                                }
                                final boolean _tmpPinned;
                                final int _tmp;
                                _tmp = _cursor_1.getInt(_cursorIndexOfPinned);
                                _tmpPinned = _tmp != 0;
                                final int _tmpColor;
                                _tmpColor = _cursor_1.getInt(_cursorIndexOfColor);
                                final boolean _tmpImageFlag;
                                final int _tmp_1;
                                _tmp_1 = _cursor_1.getInt(_cursorIndexOfImageFlag);
                                _tmpImageFlag = _tmp_1 != 0;
                                final boolean _tmpAudioFlag;
                                final int _tmp_2;
                                _tmp_2 = _cursor_1.getInt(_cursorIndexOfAudioFlag);
                                _tmpAudioFlag = _tmp_2 != 0;
                                final boolean _tmpChecklistFlag;
                                final int _tmp_3;
                                _tmp_3 = _cursor_1.getInt(_cursorIndexOfChecklistFlag);
                                _tmpChecklistFlag = _tmp_3 != 0;
                                final ChecklistType _tmpChecklistType;
                                final String _tmp_4;
                                if (_cursor_1.isNull(_cursorIndexOfChecklistType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor_1.getString(_cursorIndexOfChecklistType);
                                }
                                // The single-row path converts checklistType the same way as the
                                // list kinds: NULL stays null, and only a present string goes
                                // through toChecklistType.
                                _tmpChecklistType = _tmp_4 == null ? null : NoteDatabase.toChecklistType(db, _tmp_4);
                                final boolean _tmpAlarmFlag;
                                final int _tmp_5;
                                _tmp_5 = _cursor_1.getInt(_cursorIndexOfAlarmFlag);
                                _tmpAlarmFlag = _tmp_5 != 0;
                                final boolean _tmpTrashFlag;
                                final int _tmp_6;
                                _tmp_6 = _cursor_1.getInt(_cursorIndexOfTrashFlag);
                                _tmpTrashFlag = _tmp_6 != 0;
                                final boolean _tmpIsLocked;
                                final int _tmp_7;
                                _tmp_7 = _cursor_1.getInt(_cursorIndexOfIsLocked);
                                _tmpIsLocked = _tmp_7 != 0;
                                final boolean _tmpFavFlag;
                                final int _tmp_8;
                                _tmp_8 = _cursor_1.getInt(_cursorIndexOfFavFlag);
                                _tmpFavFlag = _tmp_8 != 0;
                                final boolean _tmpIsArchived;
                                final int _tmp_9;
                                _tmp_9 = _cursor_1.getInt(_cursorIndexOfIsArchived);
                                _tmpIsArchived = _tmp_9 != 0;
                                final long _tmpCreatedAt;
                                _tmpCreatedAt = _cursor_1.getLong(_cursorIndexOfCreatedAt);
                                final int _tmpFontId;
                                _tmpFontId = _cursor_1.getInt(_cursorIndexOfFontId);
                                final int _tmpThemeId;
                                _tmpThemeId = _cursor_1.getInt(_cursorIndexOfThemeId);
                                final int _tmpThemeCategory;
                                _tmpThemeCategory = _cursor_1.getInt(_cursorIndexOfThemeCategory);
                                final int _tmpFontSize;
                                _tmpFontSize = _cursor_1.getInt(_cursorIndexOfFontSize);
                                final int _tmpTextColor;
                                _tmpTextColor = _cursor_1.getInt(_cursorIndexOfTextColor);
                                final boolean _tmpIsDarkTheme;
                                final int _tmp_10;
                                _tmp_10 = _cursor_1.getInt(_cursorIndexOfIsDarkTheme);
                                _tmpIsDarkTheme = _tmp_10 != 0;
                                final String _tmpMyNoteCategory;
                                if (_cursor_1.isNull(_cursorIndexOfMyNoteCategory)) {
                                    _tmpMyNoteCategory = null;
                                } else {
                                    _tmpMyNoteCategory = _cursor_1.getString(_cursorIndexOfMyNoteCategory);
                                }
                                _result_1 = new NoteRecord(_tmpColor,_tmpFontId,_tmpThemeId,_tmpThemeCategory,_tmpFontSize,_tmpTextColor,_tmpId,_tmpCreatedAt,_tmpTitle,_tmpNote,_tmpMyNoteCategory,_tmpChecklistType,_tmpPinned,_tmpImageFlag,_tmpAudioFlag,_tmpChecklistFlag,_tmpAlarmFlag,_tmpTrashFlag,_tmpIsLocked,_tmpFavFlag,_tmpIsArchived,_tmpIsDarkTheme);
                            } else {
                                _result_1 = null;
                            }
                            return _result_1;
                        } finally {
                            _cursor_1.close();
                        }
        }
    }

    /** Releases the query when this task is collected. */
    @Override
    public final void finalize() {
        // Every kind releases the query in the same way. The release happens when this task is
        // collected, not when call() finishes, so the query stays held until then. Passing the
        // same SqlQuery to a second task would make both tasks release it.
        switch (kind) {
            case 0: query.release();
                break;
            case 1: query.release();
                break;
            case 2: query.release();
                break;
            case 3: query.release();
                break;
            case 4: query.release();
                break;
            case 5: query.release();
                break;
            case 6: query.release();
                break;
            case 7: query.release();
                break;
            case 8: query.release();
                break;
            case 9: query.release();
                break;
            default: query.release();
                break;
        }
    }
}
