/*
 * Saves notes for the daily log fragment off the calling thread. Each call starts a new Thread
 * running a MultiTaskRunnable with the fragment, the note list and task code 11. Saves are not
 * queued, so several threads can run at once.
 */
package app.dailylog;

import com.weldetra.android.roomdb.NoteListConverter;
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment;
import com.weldetra.android.ui.dailylog.NotesView;

import app.tasks2.MultiTaskRunnable;

import java.util.Objects;

public final class NotesSaveListener implements NotesView.OnSaveListener {
  public final DailyLogDialogFragment fragment;

  public NotesSaveListener(DailyLogDialogFragment dailyLogDialogFragment) {
    this.fragment = dailyLogDialogFragment;
  }

  @Override // com.weldetra.android.ui.dailylog.NotesView.OnSaveListener
  public final void onNotesSaved(NoteListConverter.NoteList noteList) {
    Objects.requireNonNull(this.fragment);
    new Thread(new MultiTaskRunnable(this.fragment, noteList, 11)).start();
  }
}
