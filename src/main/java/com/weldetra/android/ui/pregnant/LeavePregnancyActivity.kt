package com.weldetra.android.ui.pregnant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.click.ResultDispatcher
import app.gender.DialogChoiceListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldetra.android.R
import com.weldetra.android.fertility.review.ReviewDialogClickListener
import com.weldetra.android.model.StatusChangeManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.utils.RXUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import pregnancy.ui.StatusChangeTask
import rx.Observable
import rx.functions.Func0

/**
 * Asks why the pregnancy ends before the status changes to the one the caller passed. Picking a
 * reason writes the change (StatusChangeTask) and returns the reason's ordinal as
 * "LeavePregnancyActivity.pickedReason" (ResultDispatcher case 12); an incorrectly entered pregnancy
 * is confirmed first (DialogChoiceListener), since it deletes the status history.
 */
class LeavePregnancyActivity : BaseActivity() {

  @Inject
  lateinit var statusHistoryRepository: StatusHistoryRepository

  @Inject
  internal lateinit var statusChangeManager: StatusChangeManager

  lateinit var localUserPrefs: LocalUserPrefs

  /** Why the pregnancy ends; callers get the ordinal back, so the order is fixed. */
  enum class ChangeStatusReason {
    POSTPARTUM,
    INCORRECT_PREGNANCY,
    PREGNANCY_LOSS
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_leave_pregnancy)
    localUserPrefs = LocalUserPrefs(this)

    val newStatus = intent.getIntExtra(KEY_NEW_STATUS, 0)
    findViewById<View>(R.id.reason_postpartum).setOnClickListener {
      updateStatus(newStatus, ChangeStatusReason.POSTPARTUM, SimpleDate.now())
    }
    findViewById<View>(R.id.reason_pregnancy_loss).setOnClickListener {
      updateStatus(newStatus, ChangeStatusReason.PREGNANCY_LOSS, SimpleDate.now())
    }
    findViewById<View>(R.id.reason_incorrect_pregnancy).setOnClickListener {
      MaterialAlertDialogBuilder(this)
          .setMessage(R.string.leave_pregnancy_incorrect_confirm)
          .setPositiveButton(R.string.leave_pregnancy_incorrect_delete,
              DialogChoiceListener(this, newStatus, 1))
          .setNegativeButton(R.string.cancel, ReviewDialogClickListener.pregnancyCancelClick)
          .show()
    }
  }

  /**
   * Writes the change to changeType for the given reason off the main thread, then hands the
   * reason back to the caller and closes.
   */
  fun updateStatus(changeType: Int, reason: ChangeStatusReason, endDate: SimpleDate) {
    @Suppress("UNCHECKED_CAST")
    val task = StatusChangeTask(this, changeType, reason, endDate) as Func0<Observable<Any?>>
    Observable.defer(task)
        .compose(RXUtils.defaultTransformer<Any?>())
        .subscribe(ResultDispatcher(this, reason, 12)::onResult)
  }

  /** Closes the current (latest) status entry on endDate. */
  fun updateHistoryEndDate(endDate: SimpleDate) {
    val latest = statusHistoryRepository.latest
    latest.endDate = endDate.toString()
    statusHistoryRepository.insert(latest)
  }

  companion object {
    private const val KEY_NEW_STATUS = "LeavePregnancyActivity.newStatus"

    @JvmStatic
    fun createIntent(context: Context, newStatus: Int): Intent {
      return Intent(context, LeavePregnancyActivity::class.java)
          .putExtra(KEY_NEW_STATUS, newStatus)
    }

    /**
     * Offers the baby app after a pregnancy that ended in birth; reason is the ordinal the screen
     * returned (-1 when none came back), and any other reason shows nothing.
     */
    @JvmStatic
    fun showBabyDialog(fragmentManager: FragmentManager, reason: Int) {
      if (reason == ChangeStatusReason.POSTPARTUM.ordinal) {
        BabyDialogFragment().show(fragmentManager, "BabyDialogFragment")
      }
    }
  }
}
