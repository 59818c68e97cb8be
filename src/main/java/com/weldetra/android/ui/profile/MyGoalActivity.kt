/*
 * Shows the four journey cards and lets the user choose a goal status on the Glow card, marking
 * whichever selector matches the stored appPurpose. onCreate builds the ordinal-keyed card map,
 * wires each selector's click to StatusChangeHelper, and then syncs the selection. After the first
 * layout it can scroll to the card named by an intent extra; when that scroll ends,
 * ScrollAnimatorListener masks the screen around the pregnant selector and locks scrolling. When a
 * flow started from here returns RESULT_OK, onActivityResult re-syncs the selection and, for some
 * request codes, starts a follow-up step.
 */
package com.weldetra.android.ui.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityMyGoalBinding
import com.weldetra.android.job.PushJob
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prima.App
import com.weldetra.android.prima.journeypage.BaseJourneyCard
import com.weldetra.android.prima.journeypage.JourneyCardGlow
import com.weldetra.android.prima.journeypage.StatusItemView
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.ui.MaterialTransFormActivity
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import com.weldetra.android.prima.R as PrimaR

class MyGoalActivity : MaterialTransFormActivity() {

    lateinit var userPrefs: UserPrefs

    lateinit var statusChangeHelper: StatusChangeHelper

    /**
     * Set by AndroidInjection.inject in onCreate; read in onResume and in the 912 result branch.
     */
    @Inject
    lateinit var periodManager: PeriodManager

    lateinit var binding: ActivityMyGoalBinding
    // Journey cards keyed by App ordinal
    val journeyCards = SparseArray<BaseJourneyCard>()

    lateinit var journeyCardConnect: View

    // Status selectors of the Glow journey card
    lateinit var avoidYesSelector: StatusItemView
    lateinit var ttcFtYesSelector: StatusItemView
    lateinit var ttcYesSelector: StatusItemView
    lateinit var pregnantYesSelector: StatusItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so periodManager is set before any lifecycle
        // callback can read it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMyGoalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Blaster.logEvent("page_impression_apps_journey", null)

        // The non-null assertion throws if the activity's theme provides no action bar.
        val bar = supportActionBar!!
        bar.title = getString(R.string.my_goal)
        bar.setDisplayHomeAsUpEnabled(true)
        // Keys are App ordinals, so the integer from the journey_scroll_to_app extra can index
        // this map directly.
        journeyCards.put(App.LEXIE.ordinal, binding.journeyCardEve)
        journeyCards.put(App.EMMA.ordinal, binding.journeyCardGlow)
        journeyCards.put(App.KAYLEE.ordinal, binding.journeyCardNurture)
        journeyCards.put(App.NOAH.ordinal, binding.journeyCardBaby)
        journeyCardConnect = findViewById(R.id.journey_card_connect)
        binding.journeyCardGlow.setIsCurrentApp(true)

        // Status selectors of the Glow journey card
        val card = journeyCards[App.EMMA.ordinal] as JourneyCardGlow
        avoidYesSelector = card.avoidYesSelector
        ttcFtYesSelector = card.ttcFtYesSelector
        ttcYesSelector = card.ttcYesSelector
        pregnantYesSelector = card.pregnantYesSelector
        card.findViewById<View>(PrimaR.id.ftLineView).visibility = View.GONE
        card.ttcFtSelector.visibility = View.GONE

        avoidYesSelector.setCanSelected(true)
        ttcFtYesSelector.setCanSelected(true)
        ttcYesSelector.setCanSelected(true)
        pregnantYesSelector.setCanSelected(true)

        avoidYesSelector.bindText(getString(R.string.my_goal_non_ttc_selector_title), getString(R.string.my_goal_non_ttc_selector_desc))
        ttcYesSelector.bindText(getString(R.string.my_goal_ttc_selector_title), getString(R.string.my_goal_ttc_selector_desc))
        pregnantYesSelector.bindText(getString(R.string.my_goal_pregnant_selector_title), getString(R.string.prima_journey_glow_status4_desc))

        avoidYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                statusChangeHelper.selectAvoidStatus()
            }
        })

        ttcFtYesSelector.setOnSelectorClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                Blaster.logEvent("button_click_me_status_ft", null)
                // Passes the current purpose and 4; 4 is the same value that refreshSelection maps
                // to ttcFtYesSelector and that the 912 result stores.
                statusChangeHelper.changeStatus(statusChangeHelper.userPrefs.appPurpose, 4)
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
        // These are assigned after the click listeners are attached, which works because the
        // listeners only read statusChangeHelper when a click happens.
        userPrefs = UserPrefs.get(this)
        val localUserPrefs = LocalUserPrefs(this)
        statusChangeHelper = StatusChangeHelper(this)
        refreshSelection()
        ensureEditPregnancyButton()

        // A missing extra gives 0, and the scroll only runs if a card is stored under that key.
        val scrollToApp = intent.getIntExtra("journey_scroll_to_app", 0)
        binding.rootContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the scroll is set up once, after the first
                // layout pass, when view.top has a measured value.
                binding.rootContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val view = journeyCards[scrollToApp]
                if (view != null) {
                    binding.scrollView.postDelayed({
                        // Animates the scroll view's scrollY property from its current value to
                        // the card's top; ScrollAnimatorListener runs when the animation finishes.
                        val animator = ObjectAnimator.ofInt(binding.scrollView, "scrollY", view.top)
                        animator.addListener(ScrollAnimatorListener(this@MyGoalActivity))
                        animator.start()
                    }, 200)
                }
            }
        })
    }

    /**
     * When the activity comes back from a result, onActivityResult runs before onResume, so a 912
     * result that sets the refresh flag makes PredictionFragment show right here.
     */
    override fun onResume() {
        super.onResume()
        if (periodManager.isRefreshNeeded()) {
            PredictionFragment.show(supportFragmentManager)
        }
    }

    /**
     * Adds the edit-pregnancy button to the Glow card's content group only when no view with the
     * editPregnancyRecordTextView id is found there. Because refreshSelection calls this on every
     * refresh, that lookup decides whether another copy gets added.
     */
    fun ensureEditPregnancyButton() {
        val view = journeyCards[App.EMMA.ordinal]
        val viewGroup = view?.findViewById<View>(R.id.content) as ViewGroup?
        if (viewGroup?.findViewById<TextView>(R.id.editPregnancyRecordTextView) == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.button_edit_pregnancy_record, viewGroup, false)
            view.setOnClickListener { startActivity(PregnancyRecordEditorActivity.getIntent(this@MyGoalActivity)) }
            viewGroup?.addView(view)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears all four selectors, then selects at most one of them. For example, appPurpose 2
     * selects only pregnantYesSelector, while a value outside 0, 2, 3 and 4 leaves none selected.
     */
    fun refreshSelection() {
        ensureEditPregnancyButton()
        avoidYesSelector.isSelected = false
        ttcFtYesSelector.isSelected = false
        ttcYesSelector.isSelected = false
        pregnantYesSelector.isSelected = false

        when (userPrefs.appPurpose) {
            0 -> ttcYesSelector.isSelected = true
            2 -> pregnantYesSelector.isSelected = true
            3 -> avoidYesSelector.isSelected = true
            4 -> ttcFtYesSelector.isSelected = true
        }
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled flow leaves the selection exactly
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                200 -> {
                    refreshSelection()
                    SwitchToPregnancyActivity.startStatusChange(this, userPrefs)
                }
                201 -> {
                    refreshSelection()
                    // Falls back to -1 when data is null or the extra is absent, and
                    // showBabyDialog receives that value.
                    val pickedReason = data?.getIntExtra(
                        "LeavePregnancyActivity.pickedReason", -1) ?: -1
                    LeavePregnancyActivity.showBabyDialog(supportFragmentManager, pickedReason)
                }
                202 -> refreshSelection()
                912 -> {
                    // Purpose 4 is written locally before the refresh so ttcFtYesSelector shows as
                    // selected at once; the refresh flag then makes onResume show the prediction
                    // screen.
                    userPrefs.appPurpose = 4
                    refreshSelection()
                    periodManager.setRefreshNeeded(true)
                    PushJob.schedule()
                }
                913 -> refreshSelection()
            }
        }
    }

    /**
     * Runs after the scroll to a requested card has finished. It sizes two touch-absorbing
     * overlays from window coordinates, so only the band between the pregnant selector and the
     * bottom of the Glow card stays interactive.
     */
    class ScrollAnimatorListener(private val activity: MyGoalActivity) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator?) {

            val selectorLocation = IntArray(2)
            activity.pregnantYesSelector.getLocationInWindow(selectorLocation)
            val cardLocation = IntArray(2)
            val cardView = activity.journeyCards.get(App.EMMA.ordinal)
            cardView.getLocationInWindow(cardLocation)

            val rootLocation = IntArray(2)
            activity.binding.rootContainer.getLocationInWindow(rootLocation)

            // Overlay covering everything above the pregnant selector
            val overlayTopLayoutParams = activity.binding.overlayTop.layoutParams
            // Selector y minus root y. For example, a root at 200 and a selector at 950 give a 750
            // px top overlay.
            overlayTopLayoutParams.height = selectorLocation[1] - rootLocation[1]
            activity.binding.overlayTop.layoutParams = overlayTopLayoutParams
            // Returning true consumes every touch, so nothing under the overlay can be tapped.
            activity.binding.overlayTop.setOnTouchListener { _, _ -> true }
            // Overlay covering everything below the card
            val overlayBottomLayoutParams = activity.binding.overlayBottom.layoutParams
            // Root bottom minus card bottom. For example, a root at 200 with height 1800 ends at
            // 2000, a card at 600 with height 900 ends at 1500, and the overlay is 500 px.
            overlayBottomLayoutParams.height = rootLocation[1] + activity.binding.rootContainer.height - cardLocation[1] - cardView.height
            activity.binding.overlayBottom.layoutParams = overlayBottomLayoutParams
            activity.binding.overlayBottom.setOnTouchListener { _, _ -> true }

            activity.binding.normalTip.visibility = View.GONE
            activity.binding.pregnantIcon.visibility = View.VISIBLE
            activity.binding.pregnantHint.visibility = View.VISIBLE

            // Locking the scroll keeps the window positions measured above valid, so the overlays
            // stay aligned with the selector and the card.
            activity.binding.scrollView.setScrollable(false)
        }
    }

    companion object {
        /**
         * Puts the app's ordinal in the extra that onCreate reads to choose which card to scroll
         * to.
         */
        fun createIntentForApp(context: Context, app: App): Intent {
            val intent = Intent(context, MyGoalActivity::class.java)
            intent.putExtra("journey_scroll_to_app", app.ordinal)
            return intent
        }

        /**
         * Adds no extra, so onCreate reads the default key 0.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyGoalActivity::class.java)
        }
    }
}
