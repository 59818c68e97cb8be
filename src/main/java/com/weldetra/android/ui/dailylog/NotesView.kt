/*
 * Shows a day's notes as a vertical list of inflated rows, with an add button that stays visible
 * while fewer than NOTE_SUM notes exist. setNotes or a daily log card update stores the note
 * strings and posts updateUI, and attaching to a window also runs updateUI. Each updateUI run
 * clears the rows and rebuilds them from a fresh NoteList copy. Removing, editing or adding a note
 * changes that copy and hands the whole list to saveListener, and the view does not persist
 * anything itself.
 */
package com.weldetra.android.ui.dailylog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.ui.home.cards.DailyLogCard

class NotesView : LinearLayout, DailyLogCard.DailyLogCardUpdateListener {

    @JvmField
    var notesListView: LinearLayout? = null

    @JvmField
    var notesAddNewButton: View? = null

    /**
     * A null value makes updateUI hide the whole view. setNotes never stores null, because a
     * missing NoteList becomes an empty list.
     */
    private var notes: List<String>? = emptyList()
    var saveListener: OnSaveListener? = null
    var source: LogConstants.Source = LogConstants.Source.LOG_PAGE

    interface OnNoteChangeListener {
        fun onNoteRemoved(index: Int)
        fun onNoteEdited(index: Int, text: String)
    }

    interface OnSaveListener {
        fun onNotesSaved(notes: NoteListConverter.NoteList)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.home_notes, this)
        // Must follow the inflate, since the injector looks up notes_list and notes_add_new inside
        // the freshly inflated layout.
        ButterKnife.inject(this, this)
        orientation = VERTICAL
    }

    override fun onDailyLogUpdated(dailyLog: DailyLog) {
        UserPrefs.getInstance(getContext())
        // After any card update the source remains SHORTCUT for this view; nothing here sets it
        // back to LOG_PAGE.
        source = LogConstants.Source.SHORTCUT
        setNotes(dailyLog.notes)
    }

    fun addNoteView(s: String,
        listener: OnNoteChangeListener) {
        // The cast throws ClassCastException unless the view's context is a FragmentActivity.
        val activity = context as FragmentActivity
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.home_note_item, notesListView, false)
        val textView = view.findViewById<TextView>(R.id.text)
        // Rows are appended in call order, so a row's position matches its index in the list that
        // the listener edits.
        notesListView!!.addView(view)
        textView.text = s
        textView.setOnClickListener(NoteActionsClickListener(activity, this, view, textView, listener))
    }

    fun updateUI() {
        if (notes == null) {
            visibility = GONE
            return
        }
        notesListView!!.removeAllViews()
        visibility = VISIBLE
        val list = NoteListConverter.NoteList()
        // The copy means edits change this list and leave the stored notes untouched until the
        // next setNotes.
        list.notes!!.addAll(notes!!)
        val listener = object : OnNoteChangeListener {
            override fun onNoteRemoved(index: Int) {
                list.notes!!.removeAt(index)
                saveListener?.onNotesSaved(list)
                // For example, removing one of 10 notes leaves 9, which brings the add button
                // back.
                notesAddNewButton!!.visibility = if (list.notes!!.size < NOTE_SUM) VISIBLE else GONE
            }

            override fun onNoteEdited(index: Int, text: String) {
                list.notes!![index] = text
                saveListener?.onNotesSaved(list)
                notesAddNewButton!!.visibility = if (list.notes!!.size < NOTE_SUM) VISIBLE else GONE
            }
        }
        for (s in list.notes!!) {
            addNoteView(s, listener)
        }
        notesAddNewButton!!.setOnClickListener(NoteAddClickListener(this, list, listener))
        notesAddNewButton!!.visibility = if (list.notes!!.size < NOTE_SUM) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateUI()
    }

    fun setNotes(notes: NoteListConverter.NoteList?) {
        this.notes = notes?.notes ?: emptyList()
        // Posting defers the rebuild to the view's message queue instead of running it inside the
        // caller.
        this.post { updateUI() }
    }

    fun setOnSaveListener(onSaveListener: OnSaveListener?) {
        this.saveListener = onSaveListener
    }

    companion object {
        // Upper limit of notes; the add button is hidden once reached
        private const val NOTE_SUM = 10
    }
}
