/*
 * Shows the ovulation test chart screen with two tab pages (strip scan results and digital
 * results), a cycle picker and a scan button that opens log creation. onCreate injects
 * dependencies, builds the pages and calls loadData. loadData reads the cycle date ranges, fills
 * dateList and writes the chosen range into OpkResultViewModel's startDate and endDate. Because
 * viewModels() scopes that view model to this activity, fragments of the activity can share those
 * values. The "key.tab" extra picks the first page, and "key.page.source" is logged on each
 * resume.
 */
package com.weldetra.android.ui.opk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.viewbinding.ViewBinding
import com.weldetra.android.R
import com.weldetra.android.data.LogConstants
import com.weldetra.android.databinding.ActivityScanResultBinding
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.homeredesign.shortcuts.CreateLogContract
import com.weldetra.android.ui.picker.CyclePicker
import com.weldetra.android.ui.widget.TabViewPagerActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import events.ChartEvents
import rx.Observable
import app.rx.RxTransformers
import javax.inject.Inject

class OpkResultActivity : TabViewPagerActivity<ActivityScanResultBinding>() {

    @Inject lateinit var chartDataManager: ChartDataManager
    private val viewModel: OpkResultViewModel by viewModels()

    /**
     * Holds a (start, end) pair for each cycle. Each loadData call clears and refills it, and the
     * picker reads it by index, so index 0 is the range selected by default.
     */
    val dateList = ArrayList<Pair<SimpleDate, SimpleDate>>()

    /**
     * Registered as a field because registerForActivityResult must run before the activity starts.
     * The result callback is empty, so nothing happens when the launched screen returns.
     */
    private val createLogLauncher =
        registerForActivityResult(CreateLogContract("opk")) { }

    override fun createBinding(inflater: LayoutInflater): ActivityScanResultBinding =
        ActivityScanResultBinding.inflate(inflater)

    override val toolbar get() = binding.toolBar

    override val viewPager get() = binding.viewPager

    /**
     * Reads the same "key.tab" extra that onCreate passes to loadData, and falls back to page id
     * 0, the strips page.
     */
    override val defaultPageId get() = intent.getIntExtra("key.tab", 0)

    override val tabLayout get() = binding.tabLayout

    /**
     * Maps the page id at this position, not the position itself, to an analytics event; any id
     * other than 0 or 1 logs nothing.
     */
    override fun onPageChanged(position: Int) {
        when (getPageIdAt(position)) {
            0 -> Blaster.logEvent("button_click_opk_chart_strips", null)
            1 -> Blaster.logEvent("button_click_opk_chart_digital", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that chartDataManager is set before anything
        // below can use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setTitle(R.string.ovulation_test_analyzer)

        // Page ids 0 and 1 are the values expected in "key.tab" and handled in onPageChanged.
        pages =
            listOf(
                TabViewPagerActivity.PagerItem(0, getString(R.string.scan_result_title), ScanResultFragment::class.java),
                TabViewPagerActivity.PagerItem(
                    1,
                    getString(R.string.digital_result_title),
                    DigitalResultFragment::class.java,
                ),
            )

        binding.scanButton.setOnClickListener {
            createLogLauncher.launch(listOf(LogConstants.Log.ORV, LogConstants.Log.HPT))
        }

        val ovulationTabId = intent.getIntExtra("key.tab", 0)
        loadData(ovulationTabId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the "popup_opk" popup on "home" once this screen is destroyed.
        PopupManager.closePopup("home", "popup_opk")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_share -> {
                showMessage("share button clicked", Toast.LENGTH_LONG)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * check is assigned to viewPager.currentItem, which is a position; with these pages in this
     * order, position and page id are the same.
     */
    fun loadData(check: Int) {
        // Fills dateList, then shows the cycle picker and selects the first range
        Observable.fromCallable {
            // The lookup runs at subscription time, on whatever scheduler
            // RxTransformers.defaultTransformer applies.
            dateList.clear()
            dateList.addAll(chartDataManager.getOpkCycleDates())
            dateList
        }
            .compose(RxTransformers.defaultTransformer)
            .compose(bindUntilEvent(ActivityLifeCycleEvent.STOP))
            .subscribe({
                binding.cyclePicker.setContent {
                    // remember keeps the selection across recompositions; it starts at 0 to match
                    // the first range written to the view model below.
                    var cycleSelectedIndex by remember {
                        mutableStateOf(0)
                    }
                    CyclePicker(
                        selectedIndex = cycleSelectedIndex,
                        cycles = dateList,
                        onSelectCycle = { position ->
                            cycleSelectedIndex = position
                            val (first, second) = dateList[position]
                            viewModel.startDate.setValue(first)
                            viewModel.endDate.setValue(second)
                            Blaster.logEvent("button_click_opk_chart_select_cycle", null)
                        },
                    )
                }

                // Expects dateList to hold at least one range.
                viewModel.startDate.setValue(dateList[0].first)
                viewModel.endDate.setValue(dateList[0].second)

                viewPager.currentItem = check
            }, {
                // Any error while loading closes the screen.
                finish()
            })
    }

    override fun onResume() {
        super.onResume()
        Blaster.logEventWithParam("page_impression_opk_chart", "page_source", intent.getStringExtra("key.page.source"))
        ChartEvents.postChartRedDotEvent(5, false, Train.getInstance())
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        /**
         * check becomes the "key.tab" extra that picks the first page, and page_source, which may
         * be null, is logged in onResume.
         */
        fun createIntent(context: Context, check: Int, page_source: String?): Intent {
            val intent = Intent(context, OpkResultActivity::class.java)
            intent.putExtra("key.tab", check)
            intent.putExtra("key.page.source", page_source)
            return intent
        }
    }
}
