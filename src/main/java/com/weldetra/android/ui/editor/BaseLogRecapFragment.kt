/*
 * Shows a recap of one day's logs inside a fragment whose view binding lives from onCreateView
 * until onDestroyView. A caller on the main thread passes fillData a date and a list of summary
 * items. fillData picks one of three layouts: a future-day notice, an empty state, or rows built
 * by addSummaryItems. updateFertilityInfo separately fills the cycle header from a CycleSummary.
 * The isPartner flag, fixed at construction, hides that header and the per-row delete buttons.
 */
package com.weldetra.android.ui.editor

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.FragmentSummaryBinding
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.insight.SummaryItemView
import com.weldetra.android.ui.medication.MedicationTracker
import com.weldetra.android.ui.pregnant.PregnantStatusManager
import com.weldetra.android.ui.widget.SummaryTextView
import com.weldetra.android.utils.EmojiUtil
import com.google.common.base.Preconditions
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

/**
 * When isPartner is true, updateFertilityInfo hides the cycle header and addSummaryItems makes the
 * delete buttons invisible.
 */
open class BaseLogRecapFragment(private val isPartner: Boolean) : BaseFragment() {

    /**
     * This field is not injected; onAttach fills it, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPrefs: UserPrefs
    @Inject lateinit var pregnantStatusManager: PregnantStatusManager
    @Inject lateinit var dailyLogRepository: DailyLogRepository

    /**
     * Non-null only between onCreateView and onDestroyView. Every method dereferences it with !!,
     * so calling fillData, updateFertilityInfo or onViewCreated outside that window throws.
     */
    var binding: FragmentSummaryBinding? = null

    final override fun onAttach(context: Context) {
        // Injection runs before the superclass attach, so the injected repositories are set before
        // any later callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        userPrefs = UserPrefs.get(context)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentSummaryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.emptyText.text =
            EmojiUtil.decodeEmojis(getString(R.string.empty_summary_desc))
        // Opens the alert screen. OnSingleClickListener receives the tap in place of a plain click
        // listener.
        binding!!.setReminderButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                startActivity(AlertActivity.createIntent(requireContext()))
            }
        })
    }

    fun fillData(date: SimpleDate, data: List<SummaryItemView.SummaryNewItem>, hasFertility: Boolean, showEmptyAddLog: Boolean) {
        // Throws IllegalStateException when called off the main thread, because the method touches
        // views directly.
        Preconditions.checkState(Looper.getMainLooper().getThread() === Thread.currentThread())

        // A detached fragment has no activity, so the call is ignored and no view is touched.
        if (activity == null) {
            return
        }
        Timber.d("fill data, " + date + ", size: " + data.size)
        val today: SimpleDate = SimpleDate.now()
        // Any date after today, even by one day, hides the summary, empty view, header and scroll
        // area and shows only the future-day notice.
        if (date.compareTo(today) > 0) {
            val views = arrayOfNulls<View>(2)
            views[0] = binding!!.summaryContainer
            views[1] = binding!!.emptyView
            for (view in views) {
                view!!.visibility = View.GONE
            }
            binding!!.futureDay.visibility = View.VISIBLE
            binding!!.cycleInfoHeader.visibility = View.GONE
            binding!!.summaryScrollContainer.visibility = View.GONE
            binding!!.summaryContainer.visibility = View.GONE
            return
        }
        // Past dates and today always show the cycle-day line, whether the list is empty or not.
        binding!!.cycleDay.visibility = View.VISIBLE
        if (!data.isEmpty()) {
            Timber.d("log recap data is not empty")
            binding!!.emptyView.visibility = View.GONE
            // With fertility data, rows go into summaryContainer2 inside the scroll container.
            // Clearing the old rows first stops repeated fillData calls from stacking duplicates.
            if (hasFertility) {
                binding!!.summaryScrollContainer.visibility = View.VISIBLE
                binding!!.summaryContainer.visibility = View.GONE
                binding!!.summaryContainer2.removeAllViews()
                addSummaryItems(data, binding!!.summaryContainer2)
                val layoutParams: LinearLayout.LayoutParams = binding!!.summaryScrollContainer.getLayoutParams() as LinearLayout.LayoutParams

                // Set the height based on the content
                if (data.size <= 4) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                } else {
                    val px: Float = PixelUtils.dpToPx(280, resources)
                    layoutParams.height = px.toInt()
                }

                // Apply the updated layout parameters back to the NestedScrollView
                binding!!.summaryScrollContainer.setLayoutParams(layoutParams)
            } else {
                binding!!.summaryScrollContainer.visibility = View.GONE
                binding!!.summaryContainer.visibility = View.VISIBLE
                binding!!.summaryContainer.removeAllViews()
                addSummaryItems(data, binding!!.summaryContainer)
            }
        } else {
            Timber.d("log recap data is empty")
            binding!!.emptyView.visibility = View.VISIBLE
            binding!!.summaryContainer.visibility = View.GONE
            binding!!.summaryScrollContainer.visibility = View.GONE
            // The add-log button is shown only when showEmptyAddLog is set, and hidden otherwise.
            if (showEmptyAddLog) {
                binding!!.addLogButton.visibility = View.VISIBLE
                // The click listener gets this fragment, the date and the number 1.
                binding!!.addLogButton.setOnClickListener(DayClickListener(this, date, 1))
            } else {
                binding!!.addLogButton.visibility = View.GONE
                // The listener is cleared along with hiding the button, so no handler stays on it.
                binding!!.addLogButton.setOnClickListener(null)
            }
        }
        // Each non-future path resets the future notice, which an earlier future date may have
        // left visible.
        binding!!.futureDay.visibility = View.GONE
    }

    fun updateFertilityInfo(date: SimpleDate, currentCycle: CycleSummary, hasFertility: Boolean) {
        // The header appears only when the date is outside any pregnancy range, the user is the
        // primary female and this is not the partner view. Otherwise the else branch hides it.
        if (!pregnantStatusManager.containsDate(date) && userPrefs.isPrimaryFemale && !isPartner) {
            binding!!.cycleInfoHeader.visibility = View.VISIBLE
            binding!!.pregnancyChanceText.visibility = View.VISIBLE
            val fbIndex: Int = currentCycle.fbIndex
            val feIndex: Int = currentCycle.feIndex
            // This is the zero-based offset from period begin. With fbIndex 10 and feIndex 15, a
            // date 12 days after pb falls in the inclusive high-chance range.
            val dayInCycle: Int = date.daysSince(currentCycle.pb)
            val isHighChance = fbIndex <= dayInCycle && dayInCycle <= feIndex

            // The ovulation date is checked first, so it shows the peak label even though it may
            // also lie inside the high-chance range.
            if (date == currentCycle.ov) {
                binding!!.pregnancyChanceText.setBackgroundResource(R.drawable.bg_peak_fertility)
                binding!!.pregnancyChanceText.setTextColor(-0x1)
                binding!!.pregnancyChanceText.setText(R.string.period_calendar_preg_chance_peak)
            } else if (isHighChance) {
                binding!!.pregnancyChanceText.setBackgroundResource(R.drawable.bg_high_fertility)
                binding!!.pregnancyChanceText.setTextColor(Color.parseColor("#1EC493"))
                binding!!.pregnancyChanceText.setText(R.string.period_calendar_preg_chance_high)
            } else {
                val ce = currentCycle.ce
                val periodBegin = currentCycle.pb
                // The low label covers only dates from period begin through ce, inclusive. Dates
                // outside that span hide the chance text.
                if (date.compareTo(ce) <= 0 && date.compareTo(periodBegin) >= 0) {
                    binding!!.pregnancyChanceText.setBackgroundResource(R.drawable.bg_low_fertility)
                    binding!!.pregnancyChanceText.setTextColor(Color.parseColor("#333333"))
                    binding!!.pregnancyChanceText.setText(R.string.period_calendar_preg_chance_low)
                } else {
                    binding!!.pregnancyChanceText.visibility = View.GONE
                }
            }

            // cycle day
            var cycleDayText = ""
            // The count is one-based: the period-begin date gives CD 1. Any date before pb gives 0
            // or less and leaves the line blank.
            val day: Int = date.daysSince(currentCycle.pb) + 1
            if (day <= 0) {
                cycleDayText = ""
            } else {
                if (hasFertility) {
                    // Gives "TODAY | CD 5" on the current date. Other dates use the "MMM" format
                    // instead of TODAY.
                    cycleDayText = "${if (date == SimpleDate.now()) "TODAY" else date.format("MMM")} | CD $day"
                } else {
                    cycleDayText = getString(R.string.cycle_day, day)
                }
            }
            binding!!.cycleDay.setText(cycleDayText)

            // day text color
            if (!hasFertility) {
                // Without fertility data the method returns before setting a color, so cycleDay
                // keeps whatever color it had.
                return
            }
            // days inside the period get their own color
            val periodEnd = currentCycle.pe
            val periodBegin = currentCycle.pb
            // Period days, pb through pe inclusive, take precedence in the color choice over the
            // high-chance range.
            val daysInPeriod = date.compareTo(periodEnd) <= 0 && date.compareTo(periodBegin) >= 0
            binding!!.cycleDay.setTextColor(
                if (daysInPeriod) Color.parseColor("#FF538D") else if (isHighChance) Color.parseColor("#1EC493") else Color.parseColor("#333333")
            )
        } else {
            // When the header is hidden, the cycle-day text and color are left as they were.
            binding!!.cycleInfoHeader.visibility = View.GONE
        }
    }

    /**
     * Appends one SummaryItemView per item in list order. It never clears the container, so
     * callers must remove old rows first.
     */
    fun addSummaryItems(data: List<SummaryItemView.SummaryNewItem>, container: ViewGroup) {
        for (newItem in data) {
            val summaryItem = SummaryItemView(requireContext())
            summaryItem.binding.summaryIcon.setImageResource(newItem.iconRes)
            summaryItem.binding.summaryTitle.setText(newItem.name)
            val viewText = summaryItem.binding.summaryText
            // Medication rows get built text. Every other log type shows the item's desc as given.
            if (newItem.logType === LogConstants.Log.MEDICATION) {
                // The !! on the medication list below throws if a medication item carries no
                // dailyLog.
                val dailyLog: DailyLog? = newItem.dailyLog
                val context = summaryItem.context
                val prefs = UserPrefs.get(context)
                val partnerPrefs = PartnerPrefs(context)
                // When the current user is not female but the partner is, the partner's medication
                // descriptions name the entries.
                val medicationList = if (!prefs.isFemale && partnerPrefs.isFemale) partnerPrefs.medDescription else prefs.medDescription
                val medications = dailyLog!!.medication
                dailyLog.date
                val tracker = MedicationTracker(medications, medicationList)
                val takenMedications: MutableList<MedicationTracker.Medication> = ArrayList()
                val skippedMedications: MutableList<MedicationTracker.Medication> = ArrayList()
                for (i in 0 until tracker.getCount()) {
                    val medication: MedicationTracker.Medication = tracker.getMedication(i)
                    // Count 2 puts a medication in the taken group and count 1 in the skipped
                    // group. Any other count leaves it out of the text.
                    if (medication.count == 2) {
                        takenMedications.add(medication)
                    }
                    if (medication.count == 1) {
                        skippedMedications.add(medication)
                    }
                }
                var additionalText = ""
                if (!takenMedications.isEmpty()) {
                    // The result looks like "# yes\nA\nB\n# no\nC": a header line per non-empty
                    // group, then one name per line.
                    additionalText += "# yes" + "\n"
                    for (medication in takenMedications) {
                        additionalText += medication.name + "\n"
                    }
                }
                if (!skippedMedications.isEmpty()) {
                    additionalText += "# no" + "\n"
                    for (medication in skippedMedications) {
                        additionalText += medication.name + "\n"
                    }
                }
                // drop the trailing line break
                if (additionalText.isNotEmpty()) {
                    // This removes only the final newline. An empty string is skipped, so no
                    // groups yields an empty SpannableString.
                    additionalText = additionalText.dropLast(1)
                }
                val text: SpannableString = SpannableString(additionalText)
                if (additionalText.contains("# yes")) {
                    val yesDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_16)
                    yesDrawable!!.setBounds(0, 0, yesDrawable.intrinsicWidth, yesDrawable.intrinsicHeight)
                    // The image span covers just the '#' (offsets 0 to 1 of the header), replacing
                    // it with the check icon. The color span covers offsets 2 to 5, the word
                    // "yes".
                    text.setSpan(ImageSpan(yesDrawable, ImageSpan.ALIGN_BASELINE), additionalText.indexOf("# yes"), additionalText.indexOf("# yes") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    text.setSpan(ForegroundColorSpan(Color.parseColor("#47C426")), additionalText.indexOf("# yes") + 2, additionalText.indexOf("# yes") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (additionalText.contains("# no")) {
                    val noDrawable = ContextCompat.getDrawable(context, R.drawable.ic_xmark_red_circle_16dp)
                    noDrawable!!.setBounds(0, 0, noDrawable.intrinsicWidth, noDrawable.intrinsicHeight)
                    text.setSpan(ImageSpan(noDrawable, ImageSpan.ALIGN_BASELINE), additionalText.indexOf("# no"), additionalText.indexOf("# no") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Here the color span runs from offset 2 to 4, which covers the two letters of
                    // "no" after the icon and space.
                    text.setSpan(ForegroundColorSpan(Color.parseColor("#FD4343")), additionalText.indexOf("# no") + 2, additionalText.indexOf("# no") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // use SpannableString for styling purposes
                viewText.text = text
            } else {
                viewText.text = newItem.desc
            }

            // The value badge appears only when both the color resource is nonzero and the text is
            // non-empty. Either missing hides it.
            if (newItem.iconText.first != 0 && !TextUtils.isEmpty(newItem.iconText.second)) {
                summaryItem.binding.summaryLogValue.setVisibility(View.VISIBLE)
                val viewValue: SummaryTextView = summaryItem.binding.summaryLogValue
                viewValue.colorRes = newItem.iconText.first
                viewValue.text = newItem.iconText.second
                viewValue.invalidate()
            } else {
                summaryItem.binding.summaryLogValue.setVisibility(View.GONE)
            }
            if (newItem.tagRes != 0) {
                summaryItem.binding.summaryTag.setVisibility(View.VISIBLE)
                summaryItem.binding.summaryTag.setImageResource(newItem.tagRes)
            } else {
                summaryItem.binding.summaryTag.setVisibility(View.GONE)
            }
            // The info marker is visible only for items flagged severe.
            summaryItem.binding.summaryInfo.setVisibility(if (newItem.isSevere) View.VISIBLE else View.GONE)
            if (!isPartner) {
                summaryItem.binding.delete.setVisibility(View.VISIBLE)
                // The repository is handed to the row before the listener is attached, so
                // onItemDelete has it when tapped.
                summaryItem.dailyLogRepository = dailyLogRepository
                summaryItem.binding.delete.setOnClickListener { summaryItem.onItemDelete(newItem) }
            } else {
                // INVISIBLE, unlike GONE, keeps the button's space, so partner rows line up with
                // non-partner rows.
                summaryItem.binding.delete.setVisibility(View.INVISIBLE)
            }

            container.addView(summaryItem)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
