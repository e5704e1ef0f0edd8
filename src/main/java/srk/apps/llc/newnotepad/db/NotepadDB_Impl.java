/*
 * Describes the note database schema and hands out its single DAO. Method d builds an anonymous
 * w_2.a_2 subclass whose methods create the five tables and the room_master_table row, drop those
 * five tables, turn on foreign keys and pass the database to each entry of g, and compare the live
 * schema against an expected description table by table. The four child tables each reference
 * Note(id) with ON DELETE CASCADE. The remaining overrides report one DAO class, no
 * auto-migrations, and the five table names for the InvalidationTracker, so a schema change
 * touches the SQL, the checks in g and the tracker list together.
 */
package srk.apps.llc.newnotepad.db;

import android.content.Context;

import androidx.room.InvalidationTracker;

import d1.n_2;
import d1.w_2;

import f1.d_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dao.NotepadDao;
import dao.NotepadDao_Impl;

public final class NotepadDB_Impl extends NotepadDB {
    /**
     * Volatile so that a DAO published by one thread inside the lock is seen fully built by
     * threads that read it without locking in getNotepadDao.
     */
    public volatile NotepadDao dao;

    /**
     * Double-checked creation: the unlocked read returns an existing DAO cheaply, and the second
     * null check under the lock stops two threads that both saw null from building two
     * NotepadDao_Impl objects, so every caller gets the same one.
     */
    @Override
    public NotepadDao  getNotepadDao() {
        if (this.dao != null) {
            return this.dao;
        } else {
            synchronized (this) {
                if (this.dao == null) {
                    this.dao = new NotepadDao_Impl(this);
                }
                return this.dao;
            }
        }
    }


    /**
     * Builds the delegate carrying the schema methods below plus two fixed strings, then takes the
     * context and name from config and hands them with the delegate to config.a.a. A null context
     * throws IllegalArgumentException, while the name is passed on as it is.
     */
    public g1.b_2 d(n_2 config) {
        w_2 delegate =
                new w_2(config, new w_2.a_2(1) {
                    // Every statement uses IF NOT EXISTS, so running this on a file that already
                    // holds a table leaves that table and its rows as they are. INSERT OR REPLACE
                    // leaves exactly one row with id 42 in room_master_table whatever it held
                    // before; its hash string must stay equal to the first of the two strings
                    // passed after this block.
                    public void a(g1.a_2 db) {
                        db.r("CREATE TABLE IF NOT EXISTS `Note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `pinned` INTEGER NOT NULL, `color` INTEGER NOT NULL, `imageFlag` INTEGER NOT NULL, `audioFlag` INTEGER NOT NULL, `checklistFlag` INTEGER NOT NULL, `alarmFlag` INTEGER NOT NULL, `trashFlag` INTEGER NOT NULL)");
                        // ON DELETE CASCADE means deleting a Note row also deletes the CheckList
                        // rows whose noteID equals its id, as long as foreign key enforcement is
                        // on for the connection; the same clause ties image_file, audio_file and
                        // Alarms to Note.
                        db.r("CREATE TABLE IF NOT EXISTS `CheckList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listItem` TEXT NOT NULL, `checked` INTEGER NOT NULL, `noteID` INTEGER NOT NULL, FOREIGN KEY(`noteID`) REFERENCES `Note`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE TABLE IF NOT EXISTS `image_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagefilePath` TEXT NOT NULL, `noteID` INTEGER NOT NULL, FOREIGN KEY(`noteID`) REFERENCES `Note`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE TABLE IF NOT EXISTS `audio_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audiofilepath` TEXT NOT NULL, `noteID` INTEGER NOT NULL, FOREIGN KEY(`noteID`) REFERENCES `Note`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE TABLE IF NOT EXISTS `Alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phraseFlag` INTEGER NOT NULL, `phrase` TEXT NOT NULL, `time` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `noteID` INTEGER NOT NULL, FOREIGN KEY(`noteID`) REFERENCES `Note`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a8dad58db988ec4f1f5237d63ad401c')");
                    }

                    // Drops the five note tables and leaves room_master_table in place, so every
                    // stored note, list item, file path and alarm row is lost.
                    public void b(g1.a_2 db) {
                        db.r("DROP TABLE IF EXISTS `Note`");
                        db.r("DROP TABLE IF EXISTS `CheckList`");
                        db.r("DROP TABLE IF EXISTS `image_file`");
                        db.r("DROP TABLE IF EXISTS `audio_file`");
                        db.r("DROP TABLE IF EXISTS `Alarms`");
                        // Registered callbacks only have to be present here.
                        if (NotepadDB_Impl.this.g != null) {
                            int _size = NotepadDB_Impl.this.g.size();
                            for (int _i = 0; _i < _size; _i++) {
                                // A null entry in g stops the loop here with NullPointerException;
                                // non-null entries are only checked, not called.
                                Objects.requireNonNull(NotepadDB_Impl.this.g.get(_i));
                            }
                        }

                    }

                    // Does no schema work; it only applies the same null check to each entry of g
                    // that b does.
                    public void c(g1.a_2 db) {
                        // Registered callbacks only have to be present here.
                        if (NotepadDB_Impl.this.g != null) {
                            int _size = NotepadDB_Impl.this.g.size();
                            for (int _i = 0; _i < _size; _i++) {
                                Objects.requireNonNull(NotepadDB_Impl.this.g.get(_i));
                            }
                        }

                    }

                    // Keeps db in field a, then enables foreign keys, calls k, and finally passes
                    // db to each entry of g in list order.
                    public void d(g1.a_2 db) {
                        NotepadDB_Impl.this.a = db;
                        db.r("PRAGMA foreign_keys = ON");
                        NotepadDB_Impl.this.k(db);
                        if (NotepadDB_Impl.this.g != null) {
                            int _size = NotepadDB_Impl.this.g.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotepadDB_Impl.this.g.get(_i).a(db);
                            }
                        }

                    }

                    public void e(g1.a_2 db) {
                    }

                    public void f(g1.a_2 db) {
                        f1.c_2.a(db);
                    }

                    // Checks the live schema table by table in the order Note, CheckList,
                    // image_file, audio_file, Alarms. Each check compares an expected description
                    // built here with what d_2.a reads from the database under the same name. The
                    // first mismatch returns false with a message holding both descriptions, so
                    // later tables go unchecked; only when all five match does it return true with
                    // a null message. For example, if image_file lacked imagefilePath, Note and
                    // CheckList would pass and the message would start with image_file.
                    public w_2.b_2 g(g1.a_2 _db) {
                        HashMap<String, d_2.a_2> _columnsNote = new HashMap<String, d_2.a_2>(10);
                        // These entries mirror the CREATE statement for Note in a: the same ten
                        // names and types, with id alone carrying 1 in the fourth argument where
                        // the SQL marks it PRIMARY KEY. Keep the two in step, since this map is
                        // what the existing table is compared against.
                        _columnsNote.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                        _columnsNote.put("title", new d_2.a_2("title", "TEXT", true, 0, null, 1));
                        _columnsNote.put("note", new d_2.a_2("note", "TEXT", true, 0, null, 1));
                        _columnsNote.put("pinned", new d_2.a_2("pinned", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("color", new d_2.a_2("color", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("imageFlag", new d_2.a_2("imageFlag", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("audioFlag", new d_2.a_2("audioFlag", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("checklistFlag", new d_2.a_2("checklistFlag", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("alarmFlag", new d_2.a_2("alarmFlag", "INTEGER", true, 0, null, 1));
                        _columnsNote.put("trashFlag", new d_2.a_2("trashFlag", "INTEGER", true, 0, null, 1));
                        // Note references no other table and no table here declares indices, so
                        // both sets stay empty.
                        HashSet<d_2.b_2> _foreignKeysNote = new HashSet<d_2.b_2>(0);
                        HashSet<d_2.d_3> _indicesNote = new HashSet<d_2.d_3>(0);
                        d_2 _infoNote = new d_2("Note", _columnsNote, _foreignKeysNote, _indicesNote);
                        d_2 _existingNote = d_2.a(_db, "Note");
                        if (!_infoNote.equals(_existingNote)) {
                            return new w_2.b_2(false, "Note(srk.apps.llc.newnotepad.db.entities.Note).\n Expected:\n" + _infoNote + "\n" + " Found:\n" + _existingNote);
                        } else {
                            HashMap<String, d_2.a_2> _columnsCheckList = new HashMap<String, d_2.a_2>(4);
                            _columnsCheckList.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                            _columnsCheckList.put("listItem", new d_2.a_2("listItem", "TEXT", true, 0, null, 1));
                            _columnsCheckList.put("checked", new d_2.a_2("checked", "INTEGER", true, 0, null, 1));
                            _columnsCheckList.put("noteID", new d_2.a_2("noteID", "INTEGER", true, 0, null, 1));
                            HashSet<d_2.b_2> _foreignKeysCheckList = new HashSet<d_2.b_2>(1);
                            // The strings mirror the SQL clause: Note is the parent, CASCADE and
                            // NO ACTION match ON DELETE CASCADE and ON UPDATE NO ACTION, and
                            // noteID pairs with id.
                            _foreignKeysCheckList.add(new d_2.b_2("Note", "CASCADE", "NO ACTION", Arrays.asList("noteID"), Arrays.asList("id")));
                            HashSet<d_2.d_3> _indicesCheckList = new HashSet<d_2.d_3>(0);
                            d_2 _infoCheckList = new d_2("CheckList", _columnsCheckList, _foreignKeysCheckList, _indicesCheckList);
                            d_2 _existingCheckList = d_2.a(_db, "CheckList");
                            if (!_infoCheckList.equals(_existingCheckList)) {
                                return new w_2.b_2(false, "CheckList(srk.apps.llc.newnotepad.db.entities.CheckList).\n Expected:\n" + _infoCheckList + "\n" + " Found:\n" + _existingCheckList);
                            } else {
                                HashMap<String, d_2.a_2> _columnsImageFile = new HashMap<String, d_2.a_2>(3);
                                _columnsImageFile.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                                _columnsImageFile.put("imagefilePath", new d_2.a_2("imagefilePath", "TEXT", true, 0, null, 1));
                                _columnsImageFile.put("noteID", new d_2.a_2("noteID", "INTEGER", true, 0, null, 1));
                                HashSet<d_2.b_2> _foreignKeysImageFile = new HashSet<d_2.b_2>(1);
                                _foreignKeysImageFile.add(new d_2.b_2("Note", "CASCADE", "NO ACTION", Arrays.asList("noteID"), Arrays.asList("id")));
                                HashSet<d_2.d_3> _indicesImageFile = new HashSet<d_2.d_3>(0);
                                d_2 _infoImageFile = new d_2("image_file", _columnsImageFile, _foreignKeysImageFile, _indicesImageFile);
                                d_2 _existingImageFile = d_2.a(_db, "image_file");
                                if (!_infoImageFile.equals(_existingImageFile)) {
                                    return new w_2.b_2(false, "image_file(srk.apps.llc.newnotepad.db.entities.ImageFile).\n Expected:\n" + _infoImageFile + "\n" + " Found:\n" + _existingImageFile);
                                } else {
                                    HashMap<String, d_2.a_2> _columnsAudioFile = new HashMap<String, d_2.a_2>(3);
                                    _columnsAudioFile.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                                    _columnsAudioFile.put("audiofilepath", new d_2.a_2("audiofilepath", "TEXT", true, 0, null, 1));
                                    _columnsAudioFile.put("noteID", new d_2.a_2("noteID", "INTEGER", true, 0, null, 1));
                                    HashSet<d_2.b_2> _foreignKeysAudioFile = new HashSet<d_2.b_2>(1);
                                    _foreignKeysAudioFile.add(new d_2.b_2("Note", "CASCADE", "NO ACTION", Arrays.asList("noteID"), Arrays.asList("id")));
                                    HashSet<d_2.d_3> _indicesAudioFile = new HashSet<d_2.d_3>(0);
                                    d_2 _infoAudioFile = new d_2("audio_file", _columnsAudioFile, _foreignKeysAudioFile, _indicesAudioFile);
                                    d_2 _existingAudioFile = d_2.a(_db, "audio_file");
                                    if (!_infoAudioFile.equals(_existingAudioFile)) {
                                        return new w_2.b_2(false, "audio_file(srk.apps.llc.newnotepad.db.entities.AudioFile).\n Expected:\n" + _infoAudioFile + "\n" + " Found:\n" + _existingAudioFile);
                                    } else {
                                        // Twelve entries, one per column in the Alarms CREATE
                                        // statement, including the seven day columns.
                                        HashMap<String, d_2.a_2> _columnsAlarms = new HashMap<String, d_2.a_2>(12);
                                        _columnsAlarms.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                                        _columnsAlarms.put("phraseFlag", new d_2.a_2("phraseFlag", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("phrase", new d_2.a_2("phrase", "TEXT", true, 0, null, 1));
                                        _columnsAlarms.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("monday", new d_2.a_2("monday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("tuesday", new d_2.a_2("tuesday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("wednesday", new d_2.a_2("wednesday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("thursday", new d_2.a_2("thursday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("friday", new d_2.a_2("friday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("saturday", new d_2.a_2("saturday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("sunday", new d_2.a_2("sunday", "INTEGER", true, 0, null, 1));
                                        _columnsAlarms.put("noteID", new d_2.a_2("noteID", "INTEGER", true, 0, null, 1));
                                        HashSet<d_2.b_2> _foreignKeysAlarms = new HashSet<d_2.b_2>(1);
                                        _foreignKeysAlarms.add(new d_2.b_2("Note", "CASCADE", "NO ACTION", Arrays.asList("noteID"), Arrays.asList("id")));
                                        HashSet<d_2.d_3> _indicesAlarms = new HashSet<d_2.d_3>(0);
                                        d_2 _infoAlarms = new d_2("Alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms);
                                        d_2 _existingAlarms = d_2.a(_db, "Alarms");
                                        if (!_infoAlarms.equals(_existingAlarms)) {
                                            return new w_2.b_2(false, "Alarms(srk.apps.llc.newnotepad.db.entities.Alarms).\n Expected:\n" + _infoAlarms + "\n" + " Found:\n" + _existingAlarms);
                                        } else {
                                            return new w_2.b_2(true, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, "0a8dad58db988ec4f1f5237d63ad401c", "1c9736eec382ca918d334873a45ccb77");
        // The context check comes after the delegate is built, so a missing context fails here
        // before config.a.a is reached.
        Context context = config.b;
        String name = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }

        g1.b_2.b_3 configuration = new g1.b_2.b_3(context, name, delegate, false);
        return config.a.a(configuration);
    }

    /**
     * Lists NotepadDao as the only DAO class, paired with an empty list.
     */
    public Map<Class<?>, List<Class<?>>> g() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(NotepadDao.class, Collections.emptyList());
        return map;
    }


    /**
     * No auto-migrations: the map argument is ignored and an empty fixed-size list comes back.
     */
    public List<e1.b_2> e(Map<Class<? extends e1.a_2>, e1.a_2> autoMigrationSpecsMap) {

        return Arrays.asList();
    }

    /**
     * Returns a fresh empty set on each call, so no spec classes are declared.
     */
    public Set<Class<? extends e1.a_2>> f() {
        return new HashSet<Class<? extends e1.a_2>>();
    }

    /**
     * Names the same five tables that a creates, with no shadow tables or views; a table added to
     * the schema has to be added to this list before its changes are tracked.
     */
    public InvalidationTracker c() {
        HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Note", "CheckList", "image_file", "audio_file", "Alarms");
    }


}
