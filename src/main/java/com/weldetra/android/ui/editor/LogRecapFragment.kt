/*
 * Shows the log recap for one selected date: the user's own recap and, when PartnerPrefs holds a
 * partner, a partner recap, each in a child fragment. Injected fields are set in onAttach.
 * onViewCreated takes RecapViewModel and PeriodTrackerViewModel from the activity and wires
 * observers, day buttons and the date picker. onResume and the LogSaveEvent handler read the recap
 * model's selected date and call calculateRecap. The day buttons and the selected-date argument
 * write to PeriodTrackerViewModel's date, not the recap model's. The lateinit model fields are
 * assigned in onViewCreated, so onResume and the event handler rely on it having run first.
 */
package com.weldetra.android.ui.editor

import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.glow.editor.LogRecapDateSetListener
import app.glow.editor.LogRecapObserver
import app.glow.editor.RecapSelectionObserver
import app.glow.editor.RecapUpdateObserver
import app.ui.touch.TouchDispatcher
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentLogRecapBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.CycleAnalysisBottomSheetHideEvent
import com.weldetra.android.event.LogSaveEvent
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import dagger.android.support.AndroidSupportInjection
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import timber.log.Timber

class LogRecapFragment : BaseFragment() {
    /**
     * True only when PartnerPrefs holds both a non-empty id and a non-empty birthday; set in
     * onViewCreated and read by calculateRecap and the scroll check.
     */
    var hasPartner = false

    @Inject lateinit var application: Application
    @Inject lateinit var periodManager: PeriodManager

    @Inject lateinit var viewModelFactory: ViewModelFactory

    lateinit var model: RecapViewModel
    lateinit var periodTrackerViewModel: PeriodTrackerViewModel
    /**
     * Refreshed only in onResume, so calculateRecap passes the last value seen there, which stays
     * false until onResume has found period data.
     */
    var isPeriodDay = false
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! use assumes a live
     * view.
     */
    var binding: FragmentLogRecapBinding? = null

    public override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are already set when
        // inherited attach code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentLogRecapBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // may outlive its view.
        binding = null
    }

    /**
     * Recomputes both recaps after a log is saved, reusing the current isPeriodDay; does nothing
     * while the model has no selected date.
     */
    fun onEventMainThread(event: LogSaveEvent) {
        val selectedDate = model.dateLiveData.value ?: return
        Timber.d("calculate on log save: $selectedDate")
        calculateRecap(selectedDate)
    }

    public override fun onResume() {
        super.onResume()
        Blaster.logEvent("page_impression_log_recap", null)

        val lastLogDate = model.dateLiveData.value ?: return

        // With no period data loaded this returns early, so no recalculation happens on this
        // resume.
        isPeriodDay = periodManager.periodData.value?.isPeriodDay(lastLogDate) ?: return
        Timber.d("calculate on resume $lastLogDate")
        calculateRecap(lastLogDate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = activity?.run { ViewModelProvider(this, viewModelFactory)
                .get(RecapViewModel::class.java) } ?: throw Exception("Invalid Activity")
        periodTrackerViewModel =
            activity?.run { ViewModelProvider(this, viewModelFactory)
                .get(PeriodTrackerViewModel::class.java) } ?: throw Exception("Invalid Activity")

        // The layout must hold child fragments under both tags; the partner one is looked up even
        // without a partner, and a missing tag makes the cast fail.
        val myLogRecapFragment = childFragmentManager
            .findFragmentByTag(TAG_MY_LOG_RECAP) as MyLogRecapFragment
        model.calculationResult.observe(viewLifecycleOwner, RecapUpdateObserver(myLogRecapFragment, 0))

        val prefs = PartnerPrefs(application)
        val partnerLogRecapFragment = childFragmentManager
            .findFragmentByTag(TAG_PARTNER_LOG_RECAP) as PartnerLogRecapFragment
        // Both values must be non-empty; a stored first name alone does not count as having a
        // partner.
        hasPartner = !TextUtils.isEmpty(prefs.id) && !TextUtils.isEmpty(prefs.birthday)

        if (hasPartner) {
            // An empty or missing first name falls back to the default partner name string.
            val partnerName = if (TextUtils.isEmpty(prefs.firstName))
                getString(R.string.partner_default_name)
            else
                prefs.firstName

            binding!!.selfRecapSectionTitle.visibility = View.VISIBLE
            binding!!.partnerRecapSectionTitle.visibility = View.VISIBLE
            binding!!.partnerRecapSectionTitle.text = getString(R.string.partner_recap_section_title, partnerName)
            binding!!.partnerLogRecapFragment.visibility = View.VISIBLE
            model.partnerCalculationResult
                .observe(viewLifecycleOwner, RecapUpdateObserver(partnerLogRecapFragment, 1))
        } else {
            // In this branch no observer is attached to the partner result, and calculateRecap
            // never asks for it.
            binding!!.partnerLogRecapFragment.visibility = View.GONE
        }

        // Steps one day back from the recap model's date, or from today when none is set, so a
        // selected 10 March becomes 9 March; the result is written to PeriodTrackerViewModel.
        binding!!.prevDayButton.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        periodTrackerViewModel.dateLiveData.setValue(
                            (model.dateLiveData.value ?: SimpleDate.now()).plusDays(-1))
                        Train.getInstance().post(CycleAnalysisBottomSheetHideEvent())
                    }
                })
        binding!!.afterDayButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                periodTrackerViewModel.dateLiveData.setValue(
                    (model.dateLiveData.value ?: SimpleDate.now()).plusDays(1))
                Train.getInstance().post(CycleAnalysisBottomSheetHideEvent())
            }
        })
        periodTrackerViewModel.dateLiveData.observe(viewLifecycleOwner,
                    LogRecapObserver(this, 0))

        model.dateLiveData
                    .observe(viewLifecycleOwner, RecapSelectionObserver(this, myLogRecapFragment,
                        partnerLogRecapFragment, 0))

        model.cycleSummaryLiveData
                    .observe(viewLifecycleOwner, RecapSelectionObserver(this, myLogRecapFragment,
                        partnerLogRecapFragment, 1))

        periodManager
            .periodData
            .observe(viewLifecycleOwner, LogRecapObserver(this, 1))

        binding!!.dateText.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            // With no selected date yet, the picker opens on today.
                            val currentDate = model.dateLiveData.value ?: SimpleDate.now()
                            val datePicker = DatePickerDialog(
                                    requireActivity(),
                                    // API 24 uses the default dialog theme
                                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
                                        0
                                    else
                                        AlertDialog.THEME_HOLO_LIGHT
                                    ,
                                    LogRecapDateSetListener(this@LogRecapFragment),
                                    currentDate.year(),
                                    currentDate.monthIndex(),
                                    currentDate.dayOfMonth())
                            // The picker is bounded below by the reference date, converted from
                            // seconds to milliseconds, and above by five months after the current
                            // moment.
                            val cal = GregorianCalendar()
                            cal.add(Calendar.MONTH, 5)
                            datePicker.datePicker.minDate =
                                SimpleDate.referenceDate.calendarEpochSeconds() * 1000L
                            datePicker.datePicker.maxDate = cal.timeInMillis
                            datePicker.show()
                            Train.getInstance().post(CycleAnalysisBottomSheetHideEvent())
                        }
                    })

        binding!!.summaryScrollView.setOnTouchListener(TouchDispatcher.logRecap)

        // A date passed to newInstance replaces the tracker's date; with null the tracker keeps
        // whatever value it already holds.
        val selectedDate = arguments?.getParcelable<SimpleDate>("arg.selected_date")
        if (selectedDate != null) {
            periodTrackerViewModel.dateLiveData.setValue(selectedDate)
        }

        val scrollToWherever =
            hasPartner
                    && arguments?.getBoolean("arg.scroll_to_partner", false) ?: false
        // Runs only when there is a partner and the scroll flag was set; the runnable is posted to
        // the scroll view with a one-second delay.
        if (scrollToWherever)
            binding!!.summaryScrollView.postDelayed(PackAdapterZipper(this, 2), 1000)
    }

    /**
     * Always recomputes the user's recap and, when hasPartner is true, the partner's as well, both
     * with the current isPeriodDay.
     */
    fun calculateRecap(lastLogDate: SimpleDate) {
        model.calculate(lastLogDate, isPeriodDay)

        if (hasPartner) {
            model.calculateForPartner(lastLogDate, isPeriodDay)
        }
    }


    companion object {
        const val TAG_MY_LOG_RECAP = "myLogRecapFragment"
        const val TAG_PARTNER_LOG_RECAP = "partnerLogRecapFragment"

        /** The recap of the date (today's when null), scrolled to the partner's recap if asked. */
        @JvmStatic
        fun newInstance(date: SimpleDate?, scrollToPartner: Boolean): LogRecapFragment {
            val fragment = LogRecapFragment()
            val args = Bundle()
            // These keys must match the ones read in onViewCreated; a null date is stored as is
            // and later skipped.
            args.putParcelable("arg.selected_date", date)
            args.putBoolean("arg.scroll_to_partner", scrollToPartner)
            fragment.arguments = args
            return fragment
        }
    }
}
