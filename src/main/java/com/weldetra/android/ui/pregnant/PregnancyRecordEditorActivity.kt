/*
 * Lets the user list, add, edit and delete pregnancy status records. The activity injects the
 * repository and period manager, builds a RecordAdapter and asks it to reload on every resume; the
 * adapter keeps the rows in items and binds each one to a RecordViewHolder. Adding puts an unsaved
 * draft row with id -1 and placeholder dates at index 0, flagged by hasNewRecord; that row gets
 * date choosers and a save button, while stored rows get edit controls. Date pickers write into
 * the row held in editingHistory, with editingEnd choosing start or end. Saving validates, inserts
 * through the repository, flags the prefs and period manager for refresh, schedules a push and
 * reloads.
 */
package com.weldetra.android.ui.pregnant

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import pregnancy.ui.RecordDateListener
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityPregnancyRecordEditorBinding
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.collect.Range
import dagger.android.AndroidInjection
import java.util.Calendar
import javax.inject.Inject
import rx.Observable

class PregnancyRecordEditorActivity : BaseActivity() {
  @Inject lateinit var statusHistoryRepository: StatusHistoryRepository

  @Inject lateinit var periodManager: PeriodManager

  lateinit var adapter: RecordAdapter

  lateinit var binding: ActivityPregnancyRecordEditorBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected fields are set before the adapter below
    // is built from them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = ActivityPregnancyRecordEditorBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setActionBarHomeEnabled(true)
    setTitle(R.string.edit_pregnancy_record)

    binding.addButton.setOnClickListener { addRecord() }

    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.setHasFixedSize(true)

    adapter = RecordAdapter(this, periodManager, statusHistoryRepository)
    binding.recyclerView.adapter = adapter
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_me_pregnancy_record_edit", null)
    // Every resume reloads from the repository, and reload clears hasNewRecord and replaces items,
    // so an unsaved draft row does not survive leaving the screen.
    adapter.reload()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun addRecord() {
    // && binds tighter than ||, so a row is added when no draft exists, or when the list is
    // non-empty and its first row is not a draft. Example: hasNewRecord true and items[0].id == -1
    // gives false || (true && false), so no second draft is added.
    if (!adapter.hasNewRecord || adapter.items.size != 0 && adapter.items[0].id != -1L) {
      // add a row in the top of list
      val newRecord = StatusHistory().apply {
        status = 2
        // id -1 marks the unsaved draft; findConflicts then matches no stored row by id.
        id = -1
        // referenceDate is the not-yet-chosen marker: onBindViewHolder shows an empty hint for it
        // and showChooserDatePicker replaces it with today.
        startDate = SimpleDate.referenceDate.toString()
        endDate = SimpleDate.referenceDate.toString()
      }
      // The draft goes to index 0 because binding, deletion and the conflict check all treat
      // position 0 as the draft while hasNewRecord is set.
      adapter.items.add(0, newRecord)
      adapter.hasNewRecord = true
      adapter.notifyDataSetChanged()
      Blaster.e("button_click_me_pregnancy_record_add", null)
    }
  }

  class RecordAdapter(val activity: PregnancyRecordEditorActivity,
      val periodManager: PeriodManager,
      val statusHistoryRepository: StatusHistoryRepository) : RecyclerView.Adapter<RecordViewHolder>() {
    var items = ArrayList<StatusHistory>()
    var userPrefs = LocalUserPrefs(activity)
    /**
     * Shared by both picker helpers to split a date into year, month and day before a dialog
     * opens.
     */
    val calendar = Calendar.getInstance()
    /**
     * Set by a click listener just before a picker opens; the date-set listeners read it to choose
     * endDate or startDate.
     */
    var editingEnd: Boolean = false
    /**
     * The row the open picker edits; set by showEditDatePicker or showChooserDatePicker from the
     * clicked view's tag.
     */
    var editingHistory: StatusHistory? = null
    var hasNewRecord = false
    /**
     * DatePickerDialog months are zero-based, hence month + 1 for SimpleDate. The date is stored
     * as its string form on the edited row, and a full rebind shows it.
     */
    val startDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
      val date = SimpleDate(year, month + 1, dayOfMonth)
      val history = editingHistory
      if (history != null) {
        if (editingEnd) history.endDate = date.toString()
        else history.startDate = date.toString()
      }
      notifyDataSetChanged()
    }

    /**
     * Acts the same as startDateSetListener: the field written depends on editingEnd, not on which
     * listener fired.
     */
    val endDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
      val date = SimpleDate(year, month + 1, dayOfMonth)
      val history = editingHistory
      if (history != null) {
        if (editingEnd) history.endDate = date.toString()
        else history.startDate = date.toString()
      }
      notifyDataSetChanged()
    }

    /**
     * The edit and chooser listener pairs differ only in the editingEnd value they set before
     * opening their picker.
     */
    val editListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        editingEnd = false
        showEditDatePicker(v)
      }
    }

    val endEditListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        editingEnd = true
        showEditDatePicker(v)
      }
    }

    val chooserListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        editingEnd = false
        showChooserDatePicker(v)
      }
    }

    val endChooserListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        editingEnd = true
        showChooserDatePicker(v)
      }
    }

    val deleteListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        Blaster.e("button_click_status_pregnancy_delete", null)

        // The delete view's tag is the adapter position set in onBindViewHolder.
        val index = v.tag as Int
        val status = items[index]

        // A draft was never stored, so it is only dropped from the list; stored rows need
        // confirmation and a repository delete.
        if (hasNewRecord && index == 0) {
          items.removeAt(0)
          hasNewRecord = false
          notifyDataSetChanged()
        } else {
          MaterialAlertDialogBuilder(activity, 0)
              .setMessage(R.string.confirm_delete_period_message)
              .setPositiveButton(R.string.delete_period, DialogInterface.OnClickListener { _, _ ->
                statusHistoryRepository.deleteStatusHistory(status)
                // Both flags are raised so other parts of the app refresh, then reload shows the
                // list without the deleted row.
                userPrefs.statusHistoryChanged = true
                periodManager.setRefreshNeeded(true)
                reload()
              })
              .setNegativeButton(R.string.cancel, null)
              .show()
        }
      }
    }

    val saveListener: OnSingleClickListener = object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        val start: SimpleDate?
        val end: SimpleDate?

        val status = v.tag as StatusHistory
        val startDate = status.startDate
        val endDate = status.endDate

        if (startDate != null && endDate != null) {
          start = SimpleDate.parse(startDate)
          end = SimpleDate.parse(endDate)
        } else {
          activity.showMessageRes(R.string.please_select_date, Toast.LENGTH_LONG)
          return
        }

        // future date should always be invalidate
        if (start!!.isAfterToday()) {
          activity.showMessageRes(R.string.please_select_date_is_future, Toast.LENGTH_LONG)
          return
        }

        // end date should always be greater or equal to start date
        if (end!!.isBefore(start)) {
          activity.showMessageRes(R.string.please_select_date_too_close, Toast.LENGTH_LONG)
          return
        }

        // no overlapping statuses allowed
        val conflictedStatuses = findConflicts(items.subList(1, items.size), status)
        if (!conflictedStatuses.isEmpty()) {
          activity.showMessageRes(R.string.please_select_date_conflict, Toast.LENGTH_LONG)
          return
        }

        // Flags are set before the insert; then a push is scheduled and reload replaces items with
        // what the repository returns.
        hasNewRecord = false
        periodManager.setRefreshNeeded(true)
        userPrefs.statusHistoryChanged = true
        statusHistoryRepository.insert(status)
        PushJob.scheduleNow()
        reload()
        Blaster.e("button_click_me_pregnancy_record_save", null)
      }
    }

    /**
     * Returns the rows, other than those sharing currentStatus's id, whose span meets
     * currentStatus's span; rows without an end date are skipped. requireNotNull throws if
     * currentStatus lacks either date. Bounds are the stored date strings, so ordering is String
     * comparison.
     */
    fun findConflicts(statuses: List<StatusHistory>, currentStatus: StatusHistory): List<StatusHistory> {
      // Range.closed builds a closed range, so rows that only share a boundary day still count as
      // overlapping.
      val targetRange = Range.closed(requireNotNull(currentStatus.startDate), requireNotNull(currentStatus.endDate))
      return statuses.filter { it.id != currentStatus.id }
          .filter { it.endDate != null }
          .filter {
            val start = requireNotNull(it.startDate)
            val end = requireNotNull(it.endDate)
            // A row conflicts if either of its ends lies inside the target, or if it starts before
            // and ends after it. Example in days: target 5..10, row 3..12 matches only through the
            // third test; row 10..14 matches through the first.
            targetRange.contains(start) || targetRange.contains(end)
                || start < targetRange.lowerEndpoint() && end > targetRange.upperEndpoint()
          }
    }

    fun reload() {
      // Loads every status history, replaces items and clears the draft flag. bindUntilEvent ends
      // the subscription when the activity reaches DESTROY, and errors are only printed.
      Observable.fromCallable { statusHistoryRepository.allStatusHistories }
          .compose(RXUtils.applySchedulers())
          .compose(activity.bindUntilEvent(ActivityLifeCycleEvent.DESTROY))
          .subscribe({ histories ->
            items = ArrayList(histories)
            hasNewRecord = false
            notifyDataSetChanged()
          }, { it.printStackTrace() })
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
      val row = items[position]
      val resources = holder.itemView.context.resources

      val startDate = SimpleDate.parse(row.startDate)
      val endDate = SimpleDate.parse(row.endDate)

      // first row in editing mode, show text view
      if (hasNewRecord && position == 0) {
        // The draft row is told apart from stored rows by its background and by showing choosers
        // and save in place of the edit views.
        holder.itemView.setBackgroundColor(0x0c5a62d2)
        holder.startDateEdit.visibility = View.GONE
        holder.endDateEdit.visibility = View.GONE
        holder.startDateChooser.visibility = View.VISIBLE
        holder.endDateChooser.visibility = View.VISIBLE
        holder.saveText.visibility = View.VISIBLE

        var startDateHint = resources.getString(R.string.start_day, "")
        var endDateHint = resources.getString(R.string.end_day, "")
        // A reference date means nothing was chosen yet, so the hint keeps an empty date.
        if (startDate != null && startDate != SimpleDate.referenceDate) {
          startDateHint = resources.getString(R.string.start_day, startDate.formatForUi(activity))
        }
        if (endDate != null && endDate != SimpleDate.referenceDate) {
          endDateHint = resources.getString(R.string.end_day, endDate.formatForUi(activity))
        }
        holder.startDateText.text = startDateHint
        holder.endDateText.text = endDateHint
        // Tags carry the row so the shared listeners know which record to change.
        holder.startDateChooser.tag = row
        holder.startDateChooser.setOnClickListener(chooserListener)
        holder.endDateChooser.tag = row
        holder.endDateChooser.setOnClickListener(endChooserListener)
        holder.saveText.tag = row
        holder.saveText.setOnClickListener(saveListener)
      } else {
        holder.itemView.setBackgroundColor(0x00fafafa)
        holder.startDateEdit.visibility = View.VISIBLE
        holder.endDateEdit.visibility = View.VISIBLE
        holder.startDateChooser.visibility = View.GONE
        holder.endDateChooser.visibility = View.GONE
        holder.saveText.visibility = View.GONE
        // The !! throws if a stored row's date does not parse.
        holder.startDateText.text = resources.getString(R.string.start_day, startDate!!.formatForUi(activity))
        holder.endDateText.text = resources.getString(R.string.end_day, endDate!!.formatForUi(activity))
      }

      holder.startDateEdit.tag = row
      holder.startDateEdit.setOnClickListener(editListener)
      holder.endDateEdit.tag = row
      holder.endDateEdit.setOnClickListener(endEditListener)
      // Delete is tagged with the position rather than the row, since deleteListener indexes items
      // with it.
      holder.deleteText.tag = position
      holder.deleteText.setOnClickListener(deleteListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val v = inflater.inflate(R.layout.item_pregnancy_record, parent, false)
      return RecordViewHolder(v)
    }

    override fun getItemCount(): Int {
      return items.size
    }

    private fun showEditDatePicker(view: View) {
      val row = view.tag as StatusHistory
      editingHistory = row

      val date = SimpleDate.parse(if (editingEnd) row.endDate else row.startDate)
      // Calendar months are zero-based, so one is subtracted. The !! requires the row's current
      // date to parse.
      calendar.set(date!!.year(), date.month() - 1, date.dayOfMonth())
      DatePickerDialog(activity, RecordDateListener(this, 0), calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()

      Blaster.e("button_click_me_pregnancy_record_EDIT", null)
    }

    private fun showChooserDatePicker(view: View) {
      val row = view.tag as StatusHistory
      editingHistory = row

      var date = SimpleDate.parse(if (editingEnd) row.endDate else row.startDate)
      // Falls back to today when the draft's date is missing or still the placeholder.
      if (date == null) date = SimpleDate.now()
      if (date == SimpleDate.referenceDate) date = SimpleDate.now()
      calendar.set(date.year(), date.month() - 1, date.dayOfMonth())
      DatePickerDialog(activity, endDateSetListener, calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
  }

  /**
   * Looks up each row's views once per inflated item so later binds reuse them.
   */
  class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val startDateText: TextView = itemView.findViewById(R.id.startDateTextView)
    val endDateText: TextView = itemView.findViewById(R.id.endDateTextView)

    val startDateEdit: View = itemView.findViewById(R.id.startDateEditView)
    val endDateEdit: View = itemView.findViewById(R.id.endDateEditView)

    val startDateChooser: TextView = itemView.findViewById(R.id.startDateChooserTextView)
    val endDateChooser: TextView = itemView.findViewById(R.id.endDateChooserTextView)
    val saveText: TextView = itemView.findViewById(R.id.saveTextView)
    val deleteText: TextView = itemView.findViewById(R.id.deleteTextView)
  }

  companion object {
    fun getIntent(context: Context): Intent {
      return Intent(context, PregnancyRecordEditorActivity::class.java)
    }
  }
}
