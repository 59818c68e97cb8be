/*
 * Applies a newly saved note. It appends the text to the shared list and adds a row for it, hands
 * the whole list to the notes view's save listener when one is set, then updates the add button.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.ui.home.NoteEditor
import com.weldetra.log.Blaster

class NoteAddSaveListener(
    private val notesCopy: NoteListConverter.NoteList,
    private val notesView: NotesView,
    private val onNoteChangeListener: NotesView.OnNoteChangeListener
) : NoteEditor.OnSaveListener {
    override fun onNoteSaved(sanitizedNote: String) {
        notesCopy.notes.add(sanitizedNote)
        notesView.addNoteView(sanitizedNote, onNoteChangeListener)
        if (notesView.saveListener != null) {
            notesView.saveListener!!.onNotesSaved(notesCopy)
        }
        // The add button is hidden once 10 notes exist
        notesView.notesAddNewButton!!.visibility =
            if (notesCopy.notes.size < 10) View.VISIBLE else View.GONE

        Blaster.e("button_click_note_added", null)
    }
}
