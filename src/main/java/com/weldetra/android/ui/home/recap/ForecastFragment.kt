/*
 * Builds and drives the prediction page. The view binding is created in onCreateView, nulled in
 * onDestroyView, and read with !! by the other lifecycle methods and event handlers, so those
 * assume a live view. onViewCreated sets up the flipping chance text and animated circle, and
 * wires a tracking scroll view whose card impressions are logged. It then registers observers on
 * many LiveData sources against the view lifecycle and requests the ad unit ID only when none is
 * cached. onPause and onResume stop and restart the animations and tracking in step with
 * visibility.
 */
package com.weldetra.android.ui.home.recap

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.dispatch.CallbackDispatcher
import app.callbacks.ResponseCallbackDispatcher
import app.home.observers.LoggingErrorHandler
import app.recap.predict.ForecastObserver
import app.recap.predict.ForecastScrollRunnable
import app.rx.util.SharedFunctions
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.databinding.CardNext7DaysBinding
import com.weldetra.android.databinding.FragmentForecastBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.event.ForecastNext3CyclesCardEvent
import com.weldetra.android.event.GoPremiumClickEvent
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.ForecastManager
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.dailylog.symptom.Symptom
import com.weldetra.android.ui.editor.PeriodTrackerViewModel
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.home.TextFlipperAdapter
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.widget.TrackingScrollView
import com.weldetra.android.R
import com.weldetra.log.Blaster
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class ForecastFragment : BaseFragment() {
  /**
   * Not injected: these are assigned in onViewCreated, so reading them before the view is created
   * throws.
   */
  lateinit var model: PredictRecapViewModel
  lateinit var periodTrackerViewModel: PeriodTrackerViewModel
  lateinit var textFlipperAdapter: TextFlipperAdapter
  lateinit var localUserPrefs: LocalUserPrefs
  /**
   * Filled by AndroidSupportInjection.inject in onAttach, before any later lifecycle callback
   * runs.
   */
  @Inject lateinit var periodManager: PeriodManager
  @Inject lateinit var forecastManager: ForecastManager
  @Inject lateinit var premiumManager: PremiumManager
  @Inject lateinit var userPlanManager: RNUserPlanManager
  @Inject lateinit var adsManager: DFPAdsManager
  @Inject lateinit var viewModelFactory: ViewModelFactory

  /**
   * Refreshed from premiumManager on every onResume.
   */
  var isPremium = false
  lateinit var todayTopsCardView: TodayTopsCardView
  /**
   * Read and cleared by ScrollStopListener, which shows the premium button once while it is true
   * and the user lacks premium.
   */
  var promptPending = false
  /**
   * Non-null only between onCreateView and onDestroyView.
   */
  var binding: FragmentForecastBinding? = null
  var next7DaysBinding: CardNext7DaysBinding? = null

  /**
   * Held by the fragment, not the view, so a recreated view reuses an ad unit ID that has already
   * been fetched.
   */
  val adUnitIdLiveData = MutableLiveData<DFPAdUnitIdResponse>()
  val symptoms = listOf(Symptom.ACNE, Symptom.BLOATING, Symptom.CRAMPS, Symptom.FATIGUE)

  /**
   * Removed from summaryText's queue in onPause so it cannot run while the fragment is paused.
   */
  val pendingRunnable = ForecastScrollRunnable(this, 0)
  private val animatorSet = AnimatorSet()

  override fun onAttach(context: Context) {
    // Injection comes before super.onAttach so the @Inject fields are ready for every later
    // callback.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call, onCreateOptionsMenu is not invoked for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_empty, menu)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    val v = inflater.inflate(R.layout.fragment_forecast, container, false)

    binding = FragmentForecastBinding.bind(v)

    return v
  }

  override fun onDestroyView() {
    // Listeners are removed before teardown so none can fire against a view that is being
    // destroyed.
    animatorSet.removeAllListeners()
    super.onDestroyView()
    // Dropping the bindings stops the fragment from holding destroyed views, since the fragment
    // instance outlives its view.
    binding = null
    next7DaysBinding = null
  }

  fun onEventMainThread(evt: ForecastNext3CyclesCardEvent) {
    // A fresh runnable with argument 1 is posted 300 ms later; binding!! throws if this event
    // arrives with no view.
    binding!!.containerLayout.postDelayed(ForecastScrollRunnable(this, 1), 300L)
  }

  override fun onPause() {
    super.onPause()
    binding!!.bigCircle.circleBg.pauseAnimation()
    binding!!.bigCircle.chanceFlipper.stopFlipping()
    // stop impression tracking of the scroll view's cards; the visible card's impression is logged
    // before tracking is reset, so the duration of that card is not lost.
    binding!!.scrollView.pauseTracking()
    binding!!.summaryText.removeCallbacks(pendingRunnable)
  }

  override fun onResume() {
    super.onResume()
    binding!!.bigCircle.circleBg.resumeAnimation()
    binding!!.bigCircle.chanceFlipper.startFlipping()
    // restart impression tracking from the currently visible card, not from the top, so the first
    // impression after resume names the right card.
    binding!!.scrollView.resumeTracking()
    // Premium state is re-read each time the page returns to the foreground.
    isPremium = premiumManager.hasPremium()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This model is scoped to the fragment, while the next one is scoped to the activity, so other
    // fragments in that activity share the same PeriodTrackerViewModel.
    model = ViewModelProvider(this, viewModelFactory).get(PredictRecapViewModel::class.java)
    periodTrackerViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PeriodTrackerViewModel::class.java)

    val inflater = LayoutInflater.from(context)
    val circleWidth = PixelUtils.dpToPx(140, resources).toInt()
    textFlipperAdapter = TextFlipperAdapter(inflater, circleWidth)
    binding!!.bigCircle.chanceFlipper.apply {
      adapter = textFlipperAdapter
      setInAnimation(this@ForecastFragment.context, R.animator.fade_in)
      // With a 3000 ms interval, each text stays for 3 seconds while flipping runs between
      // onResume and onPause.
      setFlipInterval(3000)
    }
    binding!!.bigCircle.circleBg.startAnimation()
    todayTopsCardView = TodayTopsCardView(requireContext(), binding!!.topsCardBinding)

    binding!!.scrollView.setOnScrollChangeListener(CallbackDispatcher(this, 21))
    binding!!.scrollView.setOnScrollStopListener(ScrollStopListener(this))
    // The eleven names label the scroll view's cards for impression tracking.
    binding!!.scrollView.setChildNameList(listOf(
      "partnerLabel", "viewCalenderCard", "pregChanceCard", "downloadNurtureCard",
      "todayTopsCard", "tabLayout", "chartCard", "next7DaysCard", "cycleInfoCard",
      "upcomingCycleCard", "goPremiumCard"
    ))
    binding!!.scrollView.setLoggingEventListener(object : TrackingScrollView.OnLoggingEventListener{
      override fun onChildChanged(position: Int, duration: Long, childName: String) {
        Timber.Forest.d("trackingScrollView event: position $position, duration $duration, childName: $childName")
        // Each card change is logged as page_impression_home_prediction, with position and
        // duration passed as strings.
        Blaster.logEvent("page_impression_home_prediction", "card_name", childName, "position", position.toString(), "duration", duration.toString())
      }
    })
    // Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
    // and registered again on the next view; each one gets its own integer argument.
    periodManager.periodData.observe(viewLifecycleOwner, ForecastObserver(this, 1))
    model.todayChanceCard.observe(viewLifecycleOwner, ForecastObserver(this, 2))
    model.pregnancyChanceCard.observe(viewLifecycleOwner, ForecastObserver(this, 3))
    model.cycleInfoList.observe(viewLifecycleOwner, ForecastObserver(this, 4))
    forecastManager.forecastResult.observe(viewLifecycleOwner, ForecastObserver(this, 5))
    model.todayTopsCard.observe(viewLifecycleOwner, ForecastObserver(this, 6))
    model.next7DaysCard.observe(viewLifecycleOwner, ForecastObserver(this, 7))
    model.upcomingCycleCard.observe(viewLifecycleOwner, ForecastObserver(this, 8))
    userPlanManager.getPremiumStatus().observe(viewLifecycleOwner, ForecastObserver(this, 9))
    periodTrackerViewModel.tabIndexLiveData.observe(viewLifecycleOwner, ForecastObserver(this, 10))


    localUserPrefs = LocalUserPrefs(requireContext())
    // The request runs only while nothing is cached, so a recreated view does not fetch again.
    if (adUnitIdLiveData.value == null) {
      adsManager.getDFPAdUnitId("/glow/prediction-page")
          .compose(SharedFunctions.booleanDataMapperAlt)
          .subscribe(ResponseCallbackDispatcher(this, 12),
              { LoggingErrorHandler.forecastErrorLogger.call(it) })
    }
    // LiveData hands its current value to a newly active observer, so a cached ad unit ID reaches
    // the new view without a new request.
    adUnitIdLiveData.observe(viewLifecycleOwner, ForecastObserver(this, 0))
  }

  fun onEventMainThread(e: GoPremiumClickEvent) {
    PremiumManager.navigateToPremium(requireContext(), e.feature, e.pageSource)
  }

  /**
   * Holds the fragment itself rather than its view, so it must check the binding before touching
   * any view.
   */
  private class ScrollStopListener(private val fragment: ForecastFragment) : TrackingScrollView.OnScrollingStopListener {
    override fun onScrollStopped() {
      // The scroll view can report a stop after the view is gone, so a null binding ends the call.
      if (fragment.binding == null) return
      // premiumManager is asked directly instead of using the cached isPremium, and clearing
      // promptPending makes the button appear at most once per prompt.
      if (!fragment.premiumManager.hasPremium() && fragment.promptPending) {
        Timber.Forest.d("scrolling stopped")
        fragment.promptPending = false
        fragment.binding!!.premiumButton.visibility = View.VISIBLE
      }
      // The ads card animation is paused on every scroll stop, whatever the premium state.
      fragment.binding!!.adsCard.pauseAnimation()
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
