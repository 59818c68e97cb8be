/*
 * Screen that lists cycle stages as cards, with a close button, a premium unlock banner and a
 * fixed sample card. The inner adapter reads the activity's stages list on each count and bind,
 * and the stage type picks the title, the date range and the background of each card. Clicks are
 * routed to ClickRouter or CycleStageReportClickListener with numeric codes. onCreate wires the
 * views and starts observing PeriodManager.periodData, and onResume logs a page impression and
 * sets a review card flag each time the screen returns to the foreground.
 */
package com.weldetra.android.ui.report

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.weldetra.android.R
import com.weldetra.android.databinding.CycleStageReportListActivityBinding
import com.weldetra.android.databinding.CycleStageReportListItemBinding
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import app.click.ClickRouter
import app.report.listener.CycleStageReportClickListener
import app.callbacks.UiUpdateObserver

class CycleStageReportListActivity : BaseActivity() {

  lateinit var periodManager: PeriodManager
  lateinit var localUserPrefs: LocalUserPrefs

  lateinit var binding: CycleStageReportListActivityBinding
  /**
   * The adapter reads stages directly, so after stages is replaced the adapter must be notified or
   * RecyclerView keeps showing the old rows.
   */
  val adapter = ListAdapter()

  var stages = emptyList<CycleStage>()

  class ListViewHolder(val binding: CycleStageReportListItemBinding) :
    RecyclerView.ViewHolder(binding.root)

  inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
      return stages.size
    }

    // Every holder comes from onCreateViewHolder, so the cast to ListViewHolder holds.
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
      (holder as ListViewHolder).apply {
        val stage = stages[i]
        val context = this@CycleStageReportListActivity

        binding.apply {
          labelNewText.isVisible = stage.isNew
          when (stage.stageType) {
            StageType.Period -> {
              titleText.text = context.getString(R.string.cycle_stage_report_period_stage)
              // Period cards show the period begin and end dates; ovulation cards below use the
              // fertile begin and end dates in the same format.
              val start = SimpleDate.parse(stage.cycle.getPb())?.format("MMM dd, yyyy")
              val end = SimpleDate.parse(stage.cycle.getPe())?.format("MMM dd, yyyy")
              subtitleText.text = String.format(
                "%s - %s", start,
                end
              )
              containerLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.cycle_stage_report_item_bg_period
              )
            }
            StageType.Ovulation -> {
              titleText.text = context.getString(R.string.cycle_stage_report_ovulation_stage)
              subtitleText.text = String.format(
                "%s - %s", SimpleDate.parse(stage.cycle.getFb())?.format("MMM dd, yyyy"),
                SimpleDate.parse(stage.cycle.getFe())?.format("MMM dd, yyyy")
              )
              containerLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.cycle_stage_report_item_bg_ovulation
              )
            }
          }
        }

        binding.root.setOnClickListener(ClickRouter(context, stage, binding, 10))
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
      val binding = CycleStageReportListItemBinding.inflate(layoutInflater, parent, false)
      return ListViewHolder(binding)
    }
  }

  override fun onCreate(bundle: Bundle?) {
    // Dagger Android expects injection before super.onCreate, so injected members are ready before
    // the base class runs.
    AndroidInjection.inject(this)
    super.onCreate(bundle)
    binding = CycleStageReportListActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.closeBtn.setOnClickListener(CycleStageReportClickListener(this, 0))

    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = adapter

    localUserPrefs = LocalUserPrefs(applicationContext)

    // Tied to this activity's lifecycle, so updates stop when it is destroyed and resume when it
    // becomes active again.
    PeriodManager.periodData.observe(this, UiUpdateObserver(this, 12))

    val premiumManager = PremiumManager
    // Premium users see no banner; otherwise a discount above 0 picks the discount text, then
    // trial eligibility picks the trial text, else the plain unlock text.
    if (premiumManager.hasPremium()) {
      binding.premiumUnlock.visibility = View.GONE
    } else {
      val discount = premiumManager.getPremiumDiscount(this)

      val text = if (discount > 0) {
        getString(R.string.cycle_stage_report_unlock_with_discount, discount)
      } else {
          if (premiumManager.isTrialEligible()) {
              getString(R.string.ca_premium_unlock)
          } else {
              getString(R.string.cycle_stage_report_unlock)
          }
      }
      binding.ctaText.text = text
      binding.premiumUnlock.visibility = View.VISIBLE
    }
    binding.premiumUnlock.setOnClickListener(CycleStageReportClickListener(this, 1))

    // The sample card always uses the period stage title and background with a fixed subtitle,
    // whatever data is loaded.
    binding.cycleStageSample.titleText.text = getString(R.string.cycle_stage_report_period_stage)
    binding.cycleStageSample.containerLayout.background = ContextCompat.getDrawable(
      this,
      R.drawable.cycle_stage_report_item_bg_period
    )
    binding.cycleStageSample.subtitleText.text = "Sample"
    binding.cycleStageSample.root.setOnClickListener(CycleStageReportClickListener(this, 2))
  }

  override fun onResume() {
    super.onResume()

    // onResume runs on every return to the foreground, so each one logs another impression; a
    // missing source is logged as an empty value.
    val pageSource = intent.getStringExtra(PAGE_SOURCE_ARG)
    Blaster.logEvent(BLASTER_PAGE_IMPRESSION, BLASTER_PAGE_SOURCE_KEY, pageSource ?: "")

    ReviewCardTriggerPref.hasVisitedCycleStageReport = true
  }

  companion object {
    const val BLASTER_PAGE_IMPRESSION = "page_impression_cycle_stage_report_list"

    const val BLASTER_PAGE_SOURCE_KEY = "page_source"

    /**
     * Private, so only this class reads the extra by this key.
     */
    private const val PAGE_SOURCE_ARG = "com.weldetra.android.page_source"
  }
}
