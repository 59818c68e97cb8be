/*
 * Shows the status-change screen built on the base journey cards and keeps the EMMA card's four
 * yes-selectors in step with the stored app purpose. Once the cards are ready, each selector click
 * goes to StatusChangeHelper, which starts a follow-up screen with a request code.
 * onActivityResult then re-reads UserPrefs through refreshSelectors, and for code 912 it also
 * writes the purpose itself and flags a prediction refresh. onResume shows PredictionFragment
 * whenever PeriodManager reports that a refresh is needed, and the EMMA card gets a single
 * edit-pregnancy-record button.
 */
package com.weldetra.android.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prima.App
import com.weldetra.android.prima.journeypage.BaseStatusChangeActivity
import com.weldetra.android.prima.journeypage.JourneyCardGlow
import com.weldetra.android.prima.journeypage.StatusItemView
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject

class StatusChangeActivity : BaseStatusChangeActivity() {

  /**
   * Assigned from the EMMA journey card in onCardsReady; refreshSelectors and the click listeners
   * read these four fields.
   */
  lateinit var avoidYesSelector: StatusItemView
  lateinit var ttcFtYesSelector: StatusItemView
  lateinit var ttcYesSelector: StatusItemView
  lateinit var pregnantYesSelector: StatusItemView

  lateinit var userPrefs: UserPrefs
  lateinit var statusChangeHelper: StatusChangeHelper
  @Inject lateinit var periodManager: PeriodManager

  override fun onCreate(savedInstanceState: Bundle?) {
    // Fills the @Inject field periodManager, which onResume and the 912 result path use.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    userPrefs = UserPrefs.getInstance(this)
    LocalUserPrefs(this)
    statusChangeHelper = StatusChangeHelper(this)
    refreshSelectors()
    addEditPregnancyRecordButton()
  }

  override fun initViews() {}

  fun addEditPregnancyRecordButton() {
    val content = (journeyCards[App.EMMA.name] as JourneyCardGlow).findViewById<ViewGroup>(R.id.content)
    // An existing editPregnancyRecordTextView means the button was already added; without this
    // return each call from refreshSelectors would append another copy.
    if (content.findViewById<TextView>(R.id.editPregnancyRecordTextView) != null) {
      return
    }

    val inflater = LayoutInflater.from(this)
    // Inflated with attachToRoot false so the layout params come from content, and then attached
    // exactly once by addView below.
    val editPregnancyRecordButton = inflater.inflate(R.layout.button_edit_pregnancy_record,
        content, false)
    editPregnancyRecordButton.setOnClickListener(
        View.OnClickListener {
          Blaster.logEvent("button_click_edit_predicted_pregnancy_info", null)
          startActivity(
              Intent(this@StatusChangeActivity,
                  PregnancyRecordEditorActivity::class.java)
          )
        }
    )
    content.addView(editPregnancyRecordButton)
  }

  public override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    } else {
      return super.onOptionsItemSelected(item)
    }
  }

  public override fun onResume() {
    super.onResume()
    // Android delivers onActivityResult before onResume, so the flag set on the 912 path is seen
    // here right after returning; switching to purpose 4 therefore shows the prediction dialog.
    if (periodManager.isRefreshNeeded()) {
      PredictionFragment.show(supportFragmentManager)
    }
  }

  override fun onCardsReady() {
    val journeyCard = journeyCards[App.EMMA.name] as JourneyCardGlow
    avoidYesSelector = journeyCard.avoidYesSelector
    ttcFtYesSelector = journeyCard.ttcFtYesSelector
    ttcYesSelector = journeyCard.ttcYesSelector
    pregnantYesSelector = journeyCard.pregnantYesSelector
    // Hide the FT line and the FT selector of the card.
    journeyCard.findViewById<View>(com.weldetra.android.prima.R.id.ftLineView).visibility = View.GONE
    journeyCard.ttcFtSelector.visibility = View.GONE

    // Every yes-selector can be selected; which one shows as selected is decided only by
    // refreshSelectors.
    avoidYesSelector.setCanSelected(true)
    ttcFtYesSelector.setCanSelected(true)
    ttcYesSelector.setCanSelected(true)
    pregnantYesSelector.setCanSelected(true)

    avoidYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        statusChangeHelper.selectAvoidStatus()
      }
    })
    ttcFtYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        statusChangeHelper.selectTtcFtStatus()
      }
    })
    ttcYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        statusChangeHelper.selectTtcStatus()
      }
    })
    pregnantYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        statusChangeHelper.selectPregnantStatus()
      }
    })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled screens leave prefs and selectors untouched; the request codes match the ones
    // StatusChangeHelper starts.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // Switched to pregnancy
        200 -> {
          refreshSelectors()
          SwitchToPregnancyActivity.startStatusChange(this, userPrefs)
        }
        // Left pregnancy
        201 -> {
          refreshSelectors()
          // Falls back to -1 when no data Intent or no reason extra came back, and -1 is still
          // passed to the dialog.
          val reason = data?.getIntExtra("LeavePregnancyActivity.pickedReason", -1) ?: -1
          LeavePregnancyActivity.showBabyDialog(supportFragmentManager, reason)
        }
        // Make-up info filled in
        202 -> {
          refreshSelectors()
        }
        // Treatment change, not leaving pregnancy
        912 -> {
          // Purpose 4 is written here before the refresh, so ttcFtYesSelector ends up selected,
          // and the refresh flag makes onResume show PredictionFragment.
          userPrefs.appPurpose = 4
          refreshSelectors()
          periodManager.setRefreshNeeded(true)
          PushJob.schedule()
        }
        // Treatment change, leaving pregnancy
        913 -> {
          refreshSelectors()
        }
        else -> {
        }
      }
    }
  }

  /**
   * Clears all four selectors, then selects at most one from appPurpose: 3 avoid, 2 pregnant, 4
   * ttcFt, 0 ttc. Any other value leaves none selected. Also re-runs addEditPregnancyRecordButton,
   * which adds nothing if the button already exists.
   */
  fun refreshSelectors() {
    addEditPregnancyRecordButton()

    avoidYesSelector.isSelected = false
    ttcFtYesSelector.isSelected = false
    ttcYesSelector.isSelected = false
    pregnantYesSelector.isSelected = false

    when (userPrefs.appPurpose) {
      3 -> avoidYesSelector.isSelected = true
      2 -> pregnantYesSelector.isSelected = true
      4 -> ttcFtYesSelector.isSelected = true
      0 -> ttcYesSelector.isSelected = true
    }
  }

  companion object {
    /** The status change screen, scrolled to the given app's journey card. */
    @JvmStatic
    fun createIntent(context: Context, app: App): Intent =
        Intent(context, StatusChangeActivity::class.java)
            .putExtra("com.weldetra.android.journey_scroll_to_app", app.name)
  }
}
