/*
 * Keeps one database object per process, built on first request from the application context, plus
 * a fixed pool of ten threads shared through the static executor field. Callers go through
 * companion.getDatabase, which builds the instance once and returns that same object on every
 * later call.
 */
package srk.apps.llc.newnotepad.db;

import android.content.Context;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import d1.u_2;
import d1.v_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dao.NotepadDao;

public abstract class NotepadDB extends v_2 {
    private static final int NUMBER_OF_THREADS = 10;
    public static final ExecutorService executor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    public static final Companion companion = new Companion();
    public static NotepadDB instance;

    public abstract NotepadDao getNotepadDao();


    public static final class Companion {
        public Companion() {
        }

        public final NotepadDB getDatabase(Context context) {
            NotepadDB temp;
            // The lock covers both the null check and the read of instance, so two threads calling
            // at once cannot build two objects.
            synchronized (this) {
                if(instance==null) {
                    v_2.a_2 builder = u_2.a(context.getApplicationContext(), NotepadDB.class, NotepadDB.class.getName());

                    builder.j = false;
                    builder.k = true;
                    // Multi-instance invalidation needs a named database.
                    builder.i = builder.b != null ? new Intent(builder.c, MultiInstanceInvalidationService.class) : null;

                    instance = (NotepadDB) builder.b();
                }
                temp = instance;
            }

            return temp;
        }

    }
}
