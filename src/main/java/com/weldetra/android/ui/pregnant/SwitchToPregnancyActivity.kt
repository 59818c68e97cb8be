/*
 * Shows a confirmation screen for switching into a pregnancy status and records that switch once a
 * result comes back. onCreate picks the title and body text from the launch extra, wires both
 * buttons to click listeners, and starts a six-image banner carousel. When a result arrives with
 * request code 100 and RESULT_OK, onActivityResult reads two dates from it, records a status
 * change, updates several preference stores and finishes with RESULT_OK. The companion builds the
 * launch intent and decides where a status-change request goes: a dialog for some stored statuses,
 * or another app or its store page otherwise.
 */
package com.weldetra.android.ui.pregnant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivitySwitchToPregnancyBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.StatusChangeManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.utils.IntentUtils
import com.weldetra.android.utils.LocaleUtil
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import javax.inject.Inject
import pregnancy.ui.SwitchPregnancyClickListener

class SwitchToPregnancyActivity : BaseActivity() {
  private lateinit var binding: ActivitySwitchToPregnancyBinding

  @Inject lateinit var periodManager: PeriodManager
  @Inject lateinit var statusChangeManager: StatusChangeManager

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so both @Inject fields are set before any later code in
    // this activity reads them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = ActivitySwitchToPregnancyBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Only the extra value 3 swaps in the alternate title and body; a missing extra reads as -1
    // and keeps the layout's own text.
    if (intent.getIntExtra(KEY_FROM_STATUS, -1) == 3) {
      binding.titleText.setText(R.string.active_pregnancy_mode_title_non_ttc)
      binding.content.setText(R.string.active_pregnancy_mode_content_non_ttc)
    }
    // The two buttons share one listener type and differ only in the int passed, 1 here and 0 for
    // close.
    binding.activePregnancyModeButton.setOnClickListener(
      SwitchPregnancyClickListener(this, 1))

    binding.closeButton.setOnClickListener(
      SwitchPregnancyClickListener(this, 0))

    binding.indicator.apply {
      normalColor = resources.getColor(R.color.green_apple_light)
      selectedColor = resources.getColor(R.color.green_apple)
    }

    binding.banner.apply {
      // The banner is linked to the indicator configured just above, so the indicator's colours
      // apply to the carousel's page markers.
      AUTO_PLAY_INTERVAL = 1500
      indicator = binding.indicator
      adapter = BannerAdapter()
    }
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so returning from another screen logs the impression again.
    Blaster.logEvent("page_impression_status_pregnant_congrat", null)
  }

  /**
   * Handles only request code 100 with RESULT_OK; every other result falls straight through to the
   * superclass.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == 100 && resultCode == RESULT_OK) {
      periodManager.setRefreshNeeded(true)
      // checkNotNull throws IllegalStateException if data is null or either date extra is missing,
      // so no status change is recorded without both dates.
      val dueDate = checkNotNull(
        data?.getParcelableExtra<SimpleDate>("EditBabyDueDateActivity.userInputDueDate")
      )
      val periodDate = checkNotNull(
        data?.getParcelableExtra<SimpleDate>("EditBabyDueDateActivity.selectedPregnancyDate")
      )
      statusChangeManager.changeStatus(
        StatusHistory.create(2, 0, periodDate, dueDate)
      )

      with(WholeLifePrefs(this)) {
        // Storing -1 overwrites any previously logged pregnancy-test time.
        pregnancyTestLoggedTime = -1L
      }

      with(LocalUserPrefs(this)) {
        val reminderCardShow = reminderCardShow
        // An empty or null value is skipped; otherwise the value is parsed as a SimpleDate and its
        // toString form is stored under the dismiss key.
        if (!TextUtils.isEmpty(reminderCardShow)) {
          putString(
            "reminder_card_dismiss",
            SimpleDate.parse(reminderCardShow).toString()
          )
        }
      }

      // The review-card flag is set only when the screen was opened with from-status 0.
      if (intent.getIntExtra(KEY_FROM_STATUS, -1) == 0) {
        ReviewCardTriggerPref.getInstance(this)
          .putBoolean("key.switch.to.pregnant", true)
      }

      // Finish the activity and set the result code to OK
      setResult(RESULT_OK)
      finish()
    }
    // The superclass also receives every result, including the ones already handled above.
    super.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Supplies one full-size image page per entry in bannerResIds, so the carousel always has six
   * pages.
   */
  class BannerAdapter : RecyclerView.Adapter<BannerAdapter.VH>() {
    private val bannerResIds = intArrayOf(
      R.drawable.img_nurture_banner_1,
      R.drawable.img_nurture_banner_2,
      R.drawable.img_nurture_banner_3,
      R.drawable.img_nurture_banner_4,
      R.drawable.img_nurture_banner_5,
      R.drawable.img_nurture_banner_6
    )

    inner class VH(view: ImageView) : RecyclerView.ViewHolder(view) {

      // Each page fills its parent and gets equal left and right padding of 5 passed through
      // PixelUtils.dpToPx and truncated to Int, leaving a gap between neighbouring images.
      init {
        with(view) {
          layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
          )
          val margin = PixelUtils.dpToPx(5, context.resources).toInt()
          setPadding(margin, 0, margin, 0)
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
      val imageView = ImageView(parent.context)
      return VH(imageView)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
      // The position indexes bannerResIds directly; getItemCount keeps it within 0 to 5, and fit
      // with centerCrop scales each drawable to the view's measured size.
      Picasso.with(holder.itemView.context)
        .load(bannerResIds[position]).apply {
          fit()
          centerCrop()
          into(holder.itemView as ImageView)
        }
    }

    override fun getItemCount(): Int {
      return bannerResIds.size
    }
  }

  companion object {
    private const val KEY_FROM_STATUS = "SwitchToPregnancyActivity" + ".fromStatus"

    /**
     * The fromStatus placed here is what onCreate and onActivityResult later compare against 3 and
     * 0.
     */
    fun createIntent(context: Context, fromStatus: Int): Intent {
      return Intent(context, SwitchToPregnancyActivity::class.java)
        .putExtra(KEY_FROM_STATUS, fromStatus)
    }

    /**
     * The when has no else branch, so a status other than 4 or 5 does nothing at all when
     * LocaleUtil.isChinaLocale() returns true.
     */
    fun startStatusChange(activity: FragmentActivity, userPrefs: UserPrefs) {
      val ovationStatus = userPrefs.ovationStatus
      val isRetry = ovationStatus == 4
          || ovationStatus == 5
      when {
        isRetry -> StopContributionDialogFragment.showDialog(activity.supportFragmentManager)
        // otherwise, redirect to nurture
        !LocaleUtil.isChinaLocale() -> {
          val pkgNurture = "com.weldetra.android.nurture"
          // If the package is installed it is launched with a source string; otherwise its store
          // page is opened.
          if (IntentUtil.isPackageInstalled(activity, pkgNurture)) {
            IntentUtils.launchNurtureApp(
              activity,
              "glow_app_change_status"
            )
          } else {
            IntentUtils.openNurtureInStore(activity)
          }

          // Any calling activity except MainActivity is closed after the redirect.
          if (activity !is MainActivity) {
            activity.finish()
          }
        }
      }
    }
  }
}
