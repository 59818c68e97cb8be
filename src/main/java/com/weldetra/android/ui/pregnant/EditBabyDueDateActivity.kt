/*
 * Lets the user choose a pregnancy due date and hands it back to the caller in the result intent,
 * together with a last-period start date. Stored period and pregnancy dates are loaded into
 * DueDateConstraints and merged with the user's picked date. createViewModel turns them into a
 * PickDueDateViewModel that sets the picker bounds and decides whether saving is allowed. updateUI
 * renders that model and keeps it for the save handler. Picker results reuse the cached
 * constraints, while each periodData change forces a fresh load.
 */
package com.weldetra.android.ui.pregnant

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityEditBabyDuteDateBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prima.PrimaIntentUtils
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.Observable

class EditBabyDueDateActivity : BaseActivity(), BaseDialogWithResult.DialogResultListener<Any> {

  private lateinit var binding: ActivityEditBabyDuteDateBinding

  @Inject
  lateinit var statusHistoryRepository: StatusHistoryRepository

  @Inject
  lateinit var periodManager: PeriodManager

  /**
   * Stays null until the first updateUI, so save clicks before then do nothing.
   */
  private var viewModel: PickDueDateViewModel? = null
  var pendingDate: SimpleDate? = null
  /**
   * Cached result of the background load; null means it has not finished yet.
   */
  var dueDateConstraints: DueDateConstraints? = null

  /**
   * The date picked in DueDatePicker; it survives recreation through the saved instance state.
   */
  var userInputDueDate: SimpleDate? = null

  override fun onResult(result: Any) {
    // The picker result is cast straight to SimpleDate?; refreshDueDate(false) reuses the cached
    // constraints, or starts a load if none exist yet.
    userInputDueDate = result as SimpleDate?
    refreshDueDate(false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so both injected fields are set before any observer or
    // click handler reads them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setActionBarHomeEnabled(true)
    setTitle(R.string.edit_due_date_page_title)

    binding = ActivityEditBabyDuteDateBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Without the companion app, the save button is relabelled and the download guide is shown.
    if (!PrimaIntentUtils.isAppInstalled(this, NURTURE)) {
      binding.downloadGuideText.visibility = View.VISIBLE
      binding.downloadGuide.visibility = View.VISIBLE
      binding.saveButton.setText(R.string.edit_due_date_go_download)
    }

    binding.lastPeriodStartDatePickerButton.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View?) {
        Blaster.logEvent("button_click_status_pregnant_last_period_edit", null)
        // After the period is edited there, the periodData observer below reloads the constraints.
        this@EditBabyDueDateActivity.startActivity(
          PeriodTrackerActivity.createIntent(
            this@EditBabyDueDateActivity,
            "change_status"
          )
        )
      }
    })

    binding.saveButton.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        // Saving needs a rendered model that already holds a due date.
        val c = viewModel ?: return
        val d = c.dueDate ?: return
        val installed = PrimaIntentUtils.isAppInstalled(applicationContext, NURTURE)
        Blaster.logEventWithParam(
          "button_click_status_pregnant_save",
          "type",
          if (installed) "nurture_downloaded" else "nurture_not_downloaded"
        )
        // A missing app only adds a market launch; the result is still set and the activity still
        // finishes.
        if (!installed) {
          IntentUtil.openAppInMarket(this@EditBabyDueDateActivity, NURTURE)
          Blaster.logEventWithParams(
            "button_click_download_app",
            "app_name",
            getString(R.string.prima_glow_name),
            "page_source",
            "change_status"
          )
        }
        // The launching intent is reused as the result intent, with the extras added to it.
        val intent = intent
        intent.putExtra(KEY_USER_INPUT_DUE_DUE, d)
        // The last-period model leaves lastPeriodStartDate null, so the fallback is taken: a date
        // 280 days before the chosen due date.
        intent.putExtra(KEY_SELECTED_PREGNANCY_DATE, c.lastPeriodStartDate ?: d.plusDays(-280))
        setResult(RESULT_OK, intent)
        finish()
      }
    })

    // This restore must run before the observer's first load so that load includes the restored
    // pick.
    userInputDueDate = savedInstanceState?.getParcelable(KEY_USER_INPUT_DUE_DUE)

    periodManager.periodData.observe(this) {
      refreshDueDate(true)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, so returning from the market after an install reports the new state.
    val type = if (PrimaIntentUtils.isAppInstalled(applicationContext, NURTURE)) "nurture_downloaded" else "nurture_not_downloaded"
    Blaster.logEventWithParam("page_impression_status_pregnant_confirm_due_date", "type", type)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Only the user's pick is saved; the constraints are reloaded after recreation.
    outState.putParcelable(KEY_USER_INPUT_DUE_DUE, userInputDueDate)
    super.onSaveInstanceState(outState)
  }

  fun refreshDueDate(forceReload: Boolean) {
    if (dueDateConstraints == null || forceReload) {
      // Save stays disabled while a load is pending, so a stale model can't be saved.
      binding.saveButton.isEnabled = false
      // Loads the stored period and pregnancy dates off the main thread.
      val observable = Observable.fromCallable {
        DueDateConstraints(
          periodManager.lastConfirmedPeriodStartDate,
          userInputDueDate,
          statusHistoryRepository.lastPregnancyEndDate
        )
      }
      // The subscription is bound to the STOP lifecycle event through bindUntilEvent.
      bindUntilEvent<DueDateConstraints>(ActivityLifeCycleEvent.STOP).call(
        RXUtils.applySchedulers<DueDateConstraints>().call(observable)
      ).subscribe { constraints ->
        dueDateConstraints = constraints
        // The cache is now non-null, so this call takes the render branch.
        refreshDueDate(false)
      }
    } else {
      val f = dueDateConstraints ?: return
      // Rebuilt with the current userInputDueDate because the cached copy holds the pick from load
      // time.
      val constraints = DueDateConstraints(
        f.lastConfirmedPeriodDate, userInputDueDate, f.lastPregnancyEndDate
      )
      updateUI(createViewModel(constraints))
    }
  }

  private fun createConfirmedModel(
    lastConfirmedPeriodDate: SimpleDate,
    userInputDueDate: SimpleDate?
  ): PickDueDateViewModel {
    // With the confirmed period at day 0, due dates range from day 14 to day 280. An earlier pick,
    // such as day 10, is replaced by day 280, so canSave is always true here.
    val minDateSelectable = lastConfirmedPeriodDate.addDays(14)
    val maxDateSelectable = lastConfirmedPeriodDate.addDays(280)
    val defaultSelectedDueDate =
      resolveDefaultDate(true, userInputDueDate, minDateSelectable, maxDateSelectable)
    // defaultDate is where the picker opens; dueDate is the selection shown and saved.
    val defaultDate = defaultSelectedDueDate ?: maxDateSelectable
    return PickDueDateViewModel(
      minDateSelectable,
      defaultDate,
      defaultSelectedDueDate,
      lastConfirmedPeriodDate,
      defaultSelectedDueDate != null
    )
  }

  private fun createLastPeriodModel(
    lastPeriodStartDate: SimpleDate,
    userInputDueDate: SimpleDate?
  ): PickDueDateViewModel {
    // Anchored at day 0, the range runs from day 15 to day 280. A missing pick, or a pick before
    // day 15, leaves dueDate null and save disabled, while the picker still opens at day 280.
    val minDateSelectable = lastPeriodStartDate.addDays(15)
    val maxDateSelectable = lastPeriodStartDate.addDays(280)
    val defaultSelectedDueDate =
      resolveDefaultDate(false, userInputDueDate, minDateSelectable, maxDateSelectable)
    val defaultDate = defaultSelectedDueDate ?: maxDateSelectable
    return PickDueDateViewModel(
      minDateSelectable,
      defaultDate,
      defaultSelectedDueDate,
      null,
      defaultSelectedDueDate != null
    )
  }

  fun createViewModel(constraints: DueDateConstraints): PickDueDateViewModel {
    val userInputDueDate = constraints.userInputDueDate
    val lastPregnancyEndDate = constraints.lastPregnancyEndDate
    val lastConfirmedPeriodDate = constraints.lastConfirmedPeriodDate

    return when {
      lastPregnancyEndDate != null && lastConfirmedPeriodDate != null -> {
        // The later of the two dates anchors the range; on a tie, the pregnancy end date wins.
        if (lastConfirmedPeriodDate > lastPregnancyEndDate) {
          createConfirmedModel(lastConfirmedPeriodDate, userInputDueDate)
        } else {
          createLastPeriodModel(lastPregnancyEndDate, userInputDueDate)
        }
      }

      lastConfirmedPeriodDate == null && lastPregnancyEndDate == null -> {
        val today = SimpleDate.now()
        // With no stored dates, the picker allows 36 days back and opens 280 days ahead. Saving
        // is enabled once the user has picked a due date, as in the other branches.
        val minDate = today.plusDays(-36)
        val maxDate = today.addDays(280)
        PickDueDateViewModel(
          minDate, maxDate, userInputDueDate, null as SimpleDate?, userInputDueDate != null
        )
      }

      lastPregnancyEndDate == null -> {
        // Only the confirmed period date can be non-null here, since the both-set and both-null
        // cases matched earlier.
        createConfirmedModel(lastConfirmedPeriodDate!!, userInputDueDate)
      }

      else -> {
        // Only lastPregnancyEndDate is set in this branch.
        createLastPeriodModel(lastPregnancyEndDate, userInputDueDate)
      }
    }
  }

  private fun resolveDefaultDate(
    withConfirmedPeriod: Boolean,
    userInputDueDate: SimpleDate?,
    minDate: SimpleDate,
    maxDate: SimpleDate
  ): SimpleDate? {
    // Without a confirmed period, a user input date before minDate is dropped;
    // otherwise the default falls back to maxDate.
    return if (withConfirmedPeriod || userInputDueDate != null) {
      // With a confirmed period, this returns the pick if it is on or after minDate, and maxDate
      // otherwise, so it is never null.
      when {
        userInputDueDate == null -> maxDate
        userInputDueDate.date >= minDate.date -> userInputDueDate
        userInputDueDate.date < minDate.date && !withConfirmedPeriod -> null
        else -> maxDate
      }
    } else {
      // Without a confirmed period or a pick, there is no selection, and canSave becomes false.
      null
    }
  }

  fun updateUI(g: PickDueDateViewModel) {
    // The listener is replaced on each render so the picker uses the newest model's defaultDate
    // and minDate.
    binding.dueDatePickerButton.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(view: View) {
        Blaster.logEvent("button_click_status_pregnant_due_date", null)
        val duePicker = DueDatePicker.newInstance(g.defaultDate, g.minDate)
        duePicker.listener = this@EditBabyDueDateActivity
        duePicker.show(supportFragmentManager, "EditBabyDueDateActivity.DueDatePicker")
      }
    })

    binding.dueDatePickerButton.text =
      g.dueDate?.formatForUi(this) ?: getString(R.string.spinner_choose_hint)
    binding.lastPeriodStartDatePickerButton.text =
      g.lastPeriodStartDate?.formatForUi(this) ?: getString(R.string.spinner_choose_hint)
    // The reason text depends on whether the model carries a confirmed period date.
    if (g.lastPeriodStartDate == null) {
      binding.reasonText.setText(R.string.edit_last_confirmed_period_empty)
    } else {
      binding.reasonText.setText(R.string.edit_last_period_start_day_hint)
    }
    binding.saveButton.isEnabled = g.canSave
    // Stored last, so the save handler reads the model that is currently on screen.
    viewModel = g
  }

  companion object {
    const val KEY_USER_INPUT_DUE_DUE =
      "EditBabyDueDateActivity.userInputDueDate"
    const val KEY_SELECTED_PREGNANCY_DATE =
      "EditBabyDueDateActivity.selectedPregnancyDate"
    /**
     * Package name used both for the install checks and for the market link.
     */
    private const val NURTURE = "com.weldetra.android.nurture"
  }

  /**
   * minDate and defaultDate configure the picker, dueDate is the current selection or null, and
   * canSave drives the save button.
   */
  data class PickDueDateViewModel(
    val minDate: SimpleDate,
    val defaultDate: SimpleDate,
    val dueDate: SimpleDate?,
    val lastPeriodStartDate: SimpleDate?,
    val canSave: Boolean
  )

  /**
   * All three are nullable; createViewModel picks its branch by which of the two stored dates are
   * present.
   */
  data class DueDateConstraints(
    val lastConfirmedPeriodDate: SimpleDate?,
    val userInputDueDate: SimpleDate?,
    val lastPregnancyEndDate: SimpleDate?
  )
}
