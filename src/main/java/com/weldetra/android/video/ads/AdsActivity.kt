/*
 * Plays one IMA video ad full screen, then tells the calling screen which way to move next.
 * onCreate reads the tag URL, flow id and direction flag from the intent, builds the IMA loader
 * and requests ads. The loaded-listener stores and initialises the AdsManager, and onAdEvent
 * starts it once LOADED arrives. While resumed, a timer polls the manager's progress to drive the
 * countdown overlay. An ad error, the end of all ads, a sponsor tap, a fling or a blank tag each
 * leads to finishAdsActivity, which logs the play-end event, sets the result and destroys the
 * manager.
 */
package com.weldetra.android.video.ads

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import com.weldetra.android.prime.R
import com.weldetra.log.Blaster
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

class AdsActivity : AppCompatActivity(), AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    private var imaSdkFactory: ImaSdkFactory? = null
    private var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null
    private var countDownTimer: CountDownTimer? = null
    private var returnToPrevious = false
    private var currentAd: Ad? = null
    private var playPosition: Double = 0.0
    lateinit var gestureDetector: GestureDetectorCompat
    private val logTag = "AdsActivity"
    private var flowId: String = ""
    private var adId: String = ""

    companion object {
        const val resultKeyToPrevious: String = "toPrevious"
        const val resultKeyNextAction: String = "resultKeyNextAction"
    }

    /**
     * The isFinishing guard turns later calls into no-ops, for example a fling after
     * ALL_ADS_COMPLETED. The play-end event is then logged and the result set only once.
     */
    private fun finishAdsActivity(toNext: Boolean) {
        if (isFinishing) {
            return
        }
        val adProgressInfo = adsManager?.adProgressInfo
        // Once the manager is gone, this falls back to the last position the countdown timer
        // stored, or to 0.0 if the timer never ran.
        val playLength = adProgressInfo?.currentTime ?: playPosition
        val totalDuration = adProgressInfo?.duration ?: (currentAd?.duration ?: 0.0)
        // complete is "1" when playback reached within 0.1 s of the total: 14.95 of 15.0 gives
        // "1", 14.8 gives "0". A length of 0 always gives "0", even when the duration is also 0.
        val args : Map<String, String?> = mapOf(
            "flow_id" to flowId,
            "ads_id" to adId,
            "play_length" to playLength.toString(),
            "complete" to if (playLength > 0 && playLength >= totalDuration - 0.1) "1" else "0"
        )
        Blaster.e("forum_video_ads_play_end", args)

        val intent = Intent()
        // The next action depends on whether the dismiss direction matches the requested one
        intent.putExtra(resultKeyNextAction, when {
            // With returnToPrevious false, a left or tap exit (toNext false) gives 0 and a right
            // fling gives -1. With returnToPrevious true, a right fling gives 0 and any other exit
            // gives 1.
            returnToPrevious == toNext -> 0
            !returnToPrevious -> -1
            else -> 1
        })
        setResult(RESULT_OK, intent)
        finish()
        // Passing zero for both animations makes the activity close without a transition.
        overridePendingTransition(0, 0)
        adsManager?.destroy()
        // Nulling the manager after destroy makes the later onPause call skip it.
        adsManager = null
    }

    fun logEvent(eventName: String) {
        val argsMap: Map<String, String?> = mapOf(
                "flow_id" to flowId,
                "ads_id" to adId
        )
        Blaster.e(eventName, argsMap)
    }

    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        Log.e(logTag, "On ad error $adErrorEvent")
        finishAdsActivity(false)
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        when (adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                // The non-null assertion holds because adEvent.type matched a non-null case.
                currentAd = adEvent!!.ad
                adId = adEvent.ad.adId
                // The ad starts only after LOADED, so the manager must already be initialised by
                // the loaded-listener below.
                adsManager?.start()
                logEvent("forum_video_ads_play_start")
            }
            AdEvent.AdEventType.SKIPPED ->
                logEvent("forum_video_ads_skip")

            AdEvent.AdEventType.ALL_ADS_COMPLETED ->
                finishAdsActivity(false)

            AdEvent.AdEventType.CLICKED ->
                logEvent("button_click_video_ads_learn_more")

            else -> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads)
        flowId = intent.getStringExtra("flowId") ?: ""
        returnToPrevious = intent.getBooleanExtra(resultKeyToPrevious, false)
        findViewById<ImageView>(R.id.sponsorView).setOnClickListener { finishAdsActivity(false) }
        val simpleOnGestureListener = SwipeDismissGestureListener()
        gestureDetector = GestureDetectorCompat(this, simpleOnGestureListener)
        // onDown returns true in the listener, so the detector keeps receiving the gesture's later
        // events and can report a fling.
        findViewById<SwipeContainer>(R.id.rootContainer).setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        imaSdkFactory = ImaSdkFactory.getInstance()
        val imaSdkFactory = imaSdkFactory!!
        val adDisplayContainer = imaSdkFactory.createAdDisplayContainer()
        adDisplayContainer.adContainer = findViewById<FrameLayout>(R.id.adsContainer)
        val imaSdkSettings = imaSdkFactory.createImaSdkSettings()
        val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
        // An empty set hides the SDK's own ad UI, and the activity draws its own countdown
        // instead.
        adsRenderingSettings.setUiElements(emptySet())
        adsLoader = imaSdkFactory.createAdsLoader(this, imaSdkSettings, adDisplayContainer)
        val adsLoader = adsLoader!!
        adsLoader.addAdErrorListener(this)
        // Runs after requestAds completes; later ad events then reach onAdEvent and errors reach
        // onAdError.
        adsLoader.addAdsLoadedListener { adsManagerLoadedEvent ->
            adsManager = adsManagerLoadedEvent.adsManager
            adsManager?.addAdErrorListener(this)
            adsManager?.addAdEventListener(this)
            adsManager?.init(adsRenderingSettings)
        }
        val tagUrl = intent.getStringExtra("tagUrl") ?: ""
        if (tagUrl.isNotBlank()) {
            val request = imaSdkFactory.createAdsRequest()
            request.adTagUrl = tagUrl
            adsLoader.requestAds(request)
        } else {
            // A blank tag finishes at once and logs a play length of 0.0, marked incomplete.
            finishAdsActivity(false)
        }
    }

    override fun onPause() {
        countDownTimer?.cancel()
        adsManager?.pause()
        super.onPause()
    }

    override fun onResume() {
        adsManager?.resume()
        super.onResume()
        // The timer ticks every 50 ms for 30 s per resume. onFinish is empty, so the overlay stops
        // updating after that.
        countDownTimer = object : CountDownTimer(30000, 50) {
            var lastCountText : String = ""
            override fun onTick(millisUntilFinished: Long) {
                val adProgressInfo = adsManager?.adProgressInfo
                if (adProgressInfo != null) {
                    playPosition = adProgressInfo.currentTime
                    // The remaining seconds are truncated: a duration of 15.0 at 3.4 gives 11.6,
                    // shown as "11".
                    val countText = (adProgressInfo.duration - playPosition)
                            .toInt().toString()
                    // The text view is rewritten only when the whole-second value changes, not on
                    // every tick.
                    if (lastCountText != countText) {
                        findViewById<TextView>(R.id.countDownView).text = countText
                        lastCountText = countText
                    }
                    findViewById<FrameLayout>(R.id.countDownContainer).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.countDownProgress)
                            .progress = (playPosition * 100 / adProgressInfo.duration).toInt()
                } else {
                    findViewById<FrameLayout>(R.id.countDownContainer).visibility = View.INVISIBLE
                }
            }

            override fun onFinish() {}
        }.start()
        logEvent("page_impression_ugc_video_ads")
    }

    inner class SwipeDismissGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) : Boolean {
            // Any fling dismisses the ad, whatever its length; a positive X velocity (rightward)
            // counts as moving to the next screen.
            finishAdsActivity(velocityX > 0)
            return true
        }
    }
}
