package com.weldetra.android.ui.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.home.observers.ClickHandler
import app.home.observers.NoteFocusListener
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.log.Blaster

/**
 * Dialog that writes one note of a day's log: it opens with the note to edit (or empty for a new
 * one) and hands the trimmed text to its save listener; an empty note is not saved.
 */
class NoteEditor : DialogFragment() {

  /** Told of the note once the user saves it. */
  fun interface OnSaveListener {
    fun onNoteSaved(sanitizedNote: String)
  }

  var saveListener: OnSaveListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.note_editor, null)
    val input = view.findViewById<EditText>(R.id.noteInput)
    input.setText(arguments?.getString(ARG_NOTE) ?: "")
    input.onFocusChangeListener = NoteFocusListener(this)
    view.findViewById<TextView>(R.id.noteCancel).setOnClickListener(ClickHandler(this, 2))
    view.findViewById<TextView>(R.id.noteSave).setOnClickListener {
      val note = input.text.toString().trim()
      if (note.isNotEmpty()) {
        saveListener?.onNoteSaved(note)
        Blaster.logEvent("button_click_note_save", "source", arguments?.getString(ARG_SOURCE) ?: "")
      }
      dismiss()
    }
    return AlertDialog.Builder(requireContext()).setView(view).create()
  }

  companion object {
    /** The dialog sets no window flags of its own. */
    const val FLAG_NONE = 0

    private const val ARG_NOTE = "NoteEditor.note"
    private const val ARG_SOURCE = "NoteEditor.source"

    /** Opens the editor on note (null for a new note); listener gets the saved text. */
    @JvmStatic
    fun openEditor(
      fragmentManager: FragmentManager,
      note: String?,
      source: LogConstants.Source,
      listener: OnSaveListener
    ) {
      val editor = NoteEditor()
      editor.arguments = Bundle().apply {
        putString(ARG_NOTE, note)
        putString(ARG_SOURCE, source.name)
      }
      editor.saveListener = listener
      editor.show(fragmentManager, "NoteEditor")
    }
  }
}
