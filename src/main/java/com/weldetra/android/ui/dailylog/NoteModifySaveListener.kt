/*
 * Applies an edit to an existing note: the row's TextView shows the new text, and the change
 * listener gets the position fixed when the editor was opened, plus that text.
 */
package com.weldetra.android.ui.dailylog

import android.widget.TextView
import com.weldetra.android.ui.home.NoteEditor
import com.weldetra.log.Blaster

class NoteModifySaveListener(
    private val noteTextView: TextView,
    private val onNoteChangeListener: NotesView.OnNoteChangeListener,
    private val position: Int
) : NoteEditor.OnSaveListener {
    override fun onNoteSaved(sanitizedNote: String) {
        noteTextView.text = sanitizedNote
        onNoteChangeListener.onNoteEdited(position, sanitizedNote)

        Blaster.e("button_click_note_modified", null)
    }
}
