/*
 * Carries out the item picked in the note actions menu. It finds the clicked row by scanning the
 * notes list's children, and the matching index becomes the note's position. Item 0 opens the
 * editor on the row's current text, and item 1 removes the row and reports the removal.
 */
package com.weldetra.android.ui.dailylog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.ui.home.NoteEditor
import com.weldetra.log.Blaster

class NoteActionsDialogClickListener(
    private val notesView: NotesView,
    private val rootView: View,
    private val activity: FragmentActivity,
    private val noteTextView: TextView,
    private val onNoteChangeListener: NotesView.OnNoteChangeListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The index is taken at the moment of the choice, before any row is removed, and is passed
        // on as the note's position.
        val childCount = notesView.notesListView!!.childCount
        var childIndex = 0

        while (childIndex < childCount) {
            if (rootView == notesView.notesListView!!.getChildAt(childIndex)) {
                if (which == 0) {
                    NoteEditor.openEditor(
                        activity.supportFragmentManager,
                        noteTextView.text.toString(),
                        notesView.source,
                        NoteModifySaveListener(noteTextView, onNoteChangeListener, childIndex)
                    )
                    Blaster.e("button_click_note_modify", null)
                } else if (which == 1) {
                    // The index was found before removal, so onNoteRemoved gets the row's former
                    // position.
                    notesView.notesListView!!.removeView(rootView)
                    onNoteChangeListener.onNoteRemoved(childIndex)
                    Blaster.e("button_click_note_delete", null)
                }
                return
            }

            childIndex++
        }

        // Reached only when the row is no longer a child of the list.
        throw IllegalStateException("Cannot find the note view")
    }
}
