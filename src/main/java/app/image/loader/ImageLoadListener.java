package app.image.loader;

import android.widget.ImageView;

import app.notes2.NoteMainModel;

/**
 * Callbacks keyed by NoteMainModel; onNoteLongClick and onNoteClick take an int index instead.
 */
public interface ImageLoadListener
{
  boolean onNoteLongClick(int position);

  void showNoteOptions(NoteMainModel entry, long id, ImageView view);

  void toggleArchive(NoteMainModel entry);

  void toggleFavourite(NoteMainModel entry);

  void togglePin(NoteMainModel entry);

  void lockNote(NoteMainModel entry);

  boolean onNoteClick(int position, long id);
}
