/*
 * Starts adding a note: the notes view's context must be a FragmentActivity, or the cast throws,
 * and the editor opens with no initial text.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.ui.home.NoteEditor

class NoteAddClickListener(
    private val notesView: NotesView,
    private val notesCopy: NoteListConverter.NoteList,
    private val onNoteChangeListener: NotesView.OnNoteChangeListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = notesView.context as FragmentActivity
        // The save listener shares notesCopy, so a saved note is appended to this same list.
        NoteEditor.openEditor(
            activity.supportFragmentManager,
            null,
            notesView.source,
            NoteAddSaveListener(notesCopy, notesView, onNoteChangeListener)
        )
    }
}
