/*
 * Shows the note actions menu when a note row is clicked. The labels come from the notes_actions
 * string array, and the choice goes to NoteActionsDialogClickListener along with the same
 * activity, list, row and change listener.
 */
package com.weldetra.android.ui.dailylog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class NoteActionsClickListener(
    private val activity: FragmentActivity,
    private val notesView: NotesView,
    private val rootView: View,
    private val noteTextView: TextView,
    private val onNoteChangeListener: NotesView.OnNoteChangeListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A new dialog is built on every click, so no menu state is kept between clicks.
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setItems(
            activity.resources.getStringArray(R.array.notes_actions),
            NoteActionsDialogClickListener(
                notesView,
                rootView,
                activity,
                noteTextView,
                onNoteChangeListener
            )
        )
        builder.create().show()
    }
}
