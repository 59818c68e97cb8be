/*
 * Shows one cycle-stage report in a WebView that loads a bundled HTML page and talks to it through
 * a JavaScript bridge. The extras set by createIntent choose the title, the period start and
 * sample mode. After the page finishes loading, the view model's report LiveData is observed
 * through UiUpdateObserver, and returning from request code 1 loads the data again. Preferences
 * record that the tip was seen and the latest period end observed. onResume logs a page-impression
 * event each time the screen comes back to the foreground.
 */
package com.weldetra.android.ui.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.weldetra.android.R
import com.weldetra.android.databinding.CycleStageReportActivityBinding
import com.weldetra.android.di.ViewModelFactory
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.callbacks.UiUpdateObserver
import com.google.gson.JsonObject
import timber.log.Timber

class CycleStageReportActivity : BaseActivity() {

    /**
     * Detaches the observer from the previous LiveData first, so repeated loads (page finished,
     * return from request 1) leave only one active source.
     */
    private fun loadData() {
        stageLiveData?.let {
            it.removeObserver(observer)
        }

        val begin = intent.getParcelableExtra<SimpleDate>(EXTRA_PERIOD_BEGIN)
        val isSample = intent.getBooleanExtra(EXTRA_IS_SAMPLE, false)
        // begin is null when the intent carried no period start.
        val stageLiveData = viewModel.loadData(begin, isSample)
        stageLiveData.observe(this, observer)
        this.stageLiveData = stageLiveData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1)
            loadData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the lazy
        // viewModel is first used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = CycleStageReportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observer = UiUpdateObserver(this, 11)

        binding.closeBtn.setOnClickListener {
            finish()
        }

        val stageType = intent.getIntExtra(EXTRA_CYCLE_STAGE_TYPE, 0)
        // Only types 0 and 1 set a title; any other value keeps the layout's default text.
        when (stageType) {
            0 -> binding.titleView.setText(getString(R.string.cycle_stage_report_period_stage_title))
            1 -> binding.titleView.setText(getString(R.string.cycle_stage_report_ovulation_stage_title))
        }

        binding.webView.settings.apply {
            javaScriptEnabled = true
        }

        // The bridge is added before loadUrl so the page can reach it as window.bridge from its
        // first script.
        binding.webView.addJavascriptInterface(WebAppInterface(), "bridge")
        binding.webView.loadUrl("file:///android_asset/index.html")
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Data loading waits until the page has finished, and it runs again on every later
                // finished load of this WebView.
                loadData()
            }
        }

        // Remote debugging of the WebView is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Timber.d(consoleMessage?.message())
                return super.onConsoleMessage(consoleMessage)
            }
        }

        localUserPrefs = LocalUserPrefs(applicationContext)
        // Marks the report tip as seen on the first visit; later visits keep the stored 1.
        if (localUserPrefs.getInt("cycleStageReportTip", 0) == 0) {
            localUserPrefs.putInt("cycleStageReportTip", 1)
        }
        localUserPrefs.clearCycleStageReportNewLabel()

        viewModel.latestCycleLiveData.observe(this, Observer {
            if (it == null) return@Observer

            val firstRunEndDate = SimpleDate.parse(localUserPrefs.cycleStageReportPopUpForStageEndDate)
            val periodEnd = it.getPE()

            // Keeps the stored date at the latest period end seen. For example, if the stored end
            // was ten days ago and the new end was three days ago, the new end replaces it; an
            // equal or earlier end leaves the stored date as it is.
            if (firstRunEndDate == null || periodEnd.isAfter(firstRunEndDate)) {
                localUserPrefs.putString("cycleStageReportPopUpForStageEndDate",
                    periodEnd.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()

        val isSample = intent.getBooleanExtra(EXTRA_IS_SAMPLE, false)
        // In the logged type, sample mode overrides the stage type, and an unknown stage type logs
        // an empty string.
        val type = if (isSample) {
            "sample"
        } else {
            when(intent.getIntExtra(EXTRA_CYCLE_STAGE_TYPE, 0)) {
                0 -> "period"
                1 -> "ovulation"
                else -> ""
            }
        }

        val pageSource = intent.getStringExtra(EXTRA_PAGE_SOURCE) ?: ""
        Blaster.logEventWithParams("page_impression_cycle_stage_report_detail",
            "page_source", pageSource, "type", type)
    }

    lateinit var binding: CycleStageReportActivityBinding
    private lateinit var observer: UiUpdateObserver
    private lateinit var localUserPrefs: LocalUserPrefs
    /**
     * The LiveData currently observed, kept so loadData can detach from it before subscribing to a
     * new one.
     */
    private var stageLiveData: LiveData<JsonObject?>? = null

    inner class WebAppInterface {
        @JavascriptInterface
        fun logNow(str: String) {
            // Posting moves this onto the WebView's thread, where loadUrl has to run; the script
            // tells the page that the logNow action finished.
            binding.webView.post {
                binding.webView.loadUrl("javascript:actionCompleted('logNow')")
            }
        }

        @JavascriptInterface
        fun openPremium(str: String) {
            PremiumManager.navigateToPremium(
                this@CycleStageReportActivity, "cycle_stage_report", "cycle_stage_report_detail")
            Blaster.logEventWithParam("button_click_cycle_stage_report_try_unlock", "page_source", "cycle_stage_report_detail")
        }

        @JavascriptInterface
        fun share(str: String) {
            binding.webView.post {
            }
        }
    }

    @Inject internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, which comes after injection in onCreate.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CycleStageReportViewModel::class.java)
    }

    companion object {

        private val EXTRA_CYCLE_STAGE_TYPE = "com.weldetra.android.stage_type"

        private val EXTRA_PERIOD_BEGIN = "com.weldetra.android.period_begin"

        private val EXTRA_PAGE_SOURCE = "com.weldetra.android.page_source"

        private val EXTRA_IS_SAMPLE = "com.weldetra.android.is_sample"

        /**
         * The page source is always set to the list screen; periodBegin may be null, and loadData
         * then receives null.
         */
        fun createIntent(context: Context, stageType: Int, periodBegin: SimpleDate?,
                         isSample: Boolean): Intent {
            val intent = Intent(context, CycleStageReportActivity::class.java)
            intent.putExtra(EXTRA_PERIOD_BEGIN, periodBegin)
            intent.putExtra(EXTRA_CYCLE_STAGE_TYPE, stageType)
            intent.putExtra(EXTRA_PAGE_SOURCE, "cycle_stage_report_list")
            intent.putExtra(EXTRA_IS_SAMPLE, isSample)
            return intent
        }
    }
}
