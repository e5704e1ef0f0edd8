package app.image.loader;

import android.widget.ImageView;

import app.notes2.NoteMainModel;

/**
 * Callbacks keyed by NoteMainModel; hasEntry and onProgressUpdate take an int index instead.
 */
public interface ImageLoadListener
{
  boolean hasEntry(int i);

  void loadImageInto(NoteMainModel entry, long token, ImageView view);

  void onLoadStart(NoteMainModel entry);

  void onLoadSuccess(NoteMainModel entry);

  void onLoadFailure(NoteMainModel entry);

  void onLoadCancelled(NoteMainModel entry);

  boolean onProgressUpdate(int i, long token);
}
