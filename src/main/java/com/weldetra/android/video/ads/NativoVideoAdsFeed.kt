/*
 * Hosts one ad row in the video list, trying a Google native ad first and a Nativo video section
 * second. loadAd stores the view count and starts the Google request with a NativoLoadAdsCallback.
 * That callback either fills the row directly or creates the Nativo adapter and stores it, with
 * the list, on this view. The row is created at 1x1 pixels and is widened only when a Google ad
 * fills it or a Nativo impression arrives; onSectionReady shrinks it back whenever nothing can be
 * shown. The share buttons draw the row into a JPEG in MediaStore and offer it through a chooser.
 */
package com.weldetra.android.video.ads

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.DFPAdsViewImpl
import com.weldetra.android.ads.nativo.views.NtvNativeVideo
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvLandingPage
import com.weldetra.android.freeway.rn.ads.nativo.RNNtvSectionAdapter
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.prime.R
import com.weldetra.android.prime.utils.TimeUtil
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.video.events.VideoListActionEvent
import com.weldetra.android.video.events.VideoListActionType
import com.weldetra.android.video.rest.VideoTopic
import com.weldetra.android.video.utils.NumberUtils
import com.weldetra.android.video.utils.findActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import java.lang.ref.WeakReference
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sydalor.sdk.NativoSDK
import net.sydalor.sdk.ntvcore.NtvAdData
import timber.log.Timber

class NativoVideoAdsFeed(
    context: Context
) : ConstraintLayout(context, null, 0), RNNtvSectionAdapter.AdsLoadCallback,
  DFPAdsViewImpl {

  companion object {
    const val defaultIndex = 0
  }

  @Inject
  lateinit var dfpAdsManager: BaseDFPAdsManager
  /**
   * Set by NativoLoadAdsCallback just before the Nativo request. onAdImpression skips the SDK
   * placement call while this is still null.
   */
  var adsAdapter: RNNtvSectionAdapter? = null
  /**
   * Set on each loadAd call and formatted into the date line of both the Google and the Nativo
   * layouts.
   */
  var viewCount = 0
  /**
   * Stays empty until a Nativo request is made, so onSectionReady may pass the SDK a null list.
   */
  var recyclerView = WeakReference<RecyclerView>(null)
  override fun getActivity(): Activity? {
    return findActivity(this, context)
  }

  /**
   * Binds the inflated layout's views for the Google native ad; the last three slots are left
   * null.
   */
  val holder: DFPAdsViewImpl.AdsViewHolder

  init {
    Injection.inject(context, this)
    val inflater = LayoutInflater.from(context)
    inflater.inflate(NativoVideoAdsTemplate.getLayoutId(), this, true)
    val nativeAdView: NativeAdView = findViewById<NativeAdView>(R.id.ad_view)
    val videoView: MediaView? = findViewById<MediaView>(R.id.adMedia)
    holder = DFPAdsViewImpl.AdsViewHolder(
        nativeAdView,
        videoView,
        findViewById<TextView>(R.id.ad_headline),
        findViewById<TextView>(R.id.adBody),
        findViewById<TextView>(R.id.callToAction),
        findViewById<ImageView>(R.id.adsAvatar),
        findViewById<TextView>(R.id.ad_advertiser),
        findViewById<ImageView>(R.id.ads_more),
        null,
        null,
        null
    )
    // Register the landing page and full-screen video views with the Nativo SDK
    NativoSDK.c()
        .k(RNNtvLandingPage())
    NativoSDK.c()
        .j(NTVFullScreenVideo())
    // Starts collapsed to 1x1 pixels, so an unfilled row takes almost no space in the list.
    layoutParams = ViewGroup.LayoutParams(1, 1)
    // The vote and comment labels are formatted for a quantity of zero with an empty argument.
    findViewById<TextView>(R.id.viewVote).text = resources.getQuantityString(R.plurals._s_upvote, 0, "")
    findViewById<TextView>(R.id.viewComments).text = resources.getQuantityString(R.plurals._s_comment, 0, "")
    findViewById<TextView>(R.id.viewSeeMore).visibility = VISIBLE
    findViewById<TextView>(R.id.adBody).maxLines = 1
    // See-more shares the row with no title, so the chooser falls back to "Share Image".
    findViewById<TextView>(R.id.viewSeeMore).setOnClickListener {
      shareFeedAsImage(null)
    }
  }

  /**
   * Asks for a Google native ad for this row first; NativoLoadAdsCallback falls back to the Nativo
   * section when none is served.
   */
  fun loadAd(
      uuid: String, adUnitId: String?, sectionUrl: String?, views: Int, index: Int,
      recyclerView: RecyclerView
  ) {
    viewCount = views
    val activity = getActivity()
    // A null ad unit id becomes an empty string. The section URL goes into the request config and
    // is also passed to the callback for the Nativo fallback.
    val config = AdRequestConfig(uuid, adUnitId ?: "", emptyList(), null, null, 0, sectionUrl, true)
    dfpAdsManager.loadAds(activity, config, "video list",
        NativoLoadAdsCallback(adUnitId, this, sectionUrl, index, activity, recyclerView))
  }

  override fun bindAdView(
      context: Context?, ad: View, adUnitId: String?
  ) {
    super.bindAdView(context, ad, adUnitId)

  }

  override fun onAdImpression(sectionUri: String?, position: Int, ntvAdData: NtvAdData?) {
    val recycler: RecyclerView? = recyclerView.get()
    // Missing ad data, a released list or no section URI means nothing can be placed, so the row
    // collapses instead.
    if (ntvAdData == null || recycler == null || sectionUri == null) {
      onSectionReady(sectionUri, position)
      return
    }
    val param: ViewGroup.LayoutParams? = layoutParams
    if (param != null) {
      param.width = ViewGroup.LayoutParams.MATCH_PARENT
      param.height = ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams = param
    }
    // Nativo video plays inside video_frame, so the Google media view and the call-to-action are
    // hidden, the reverse of onNativeLoaded.
    findViewById<MediaView>(R.id.adMedia).visibility = GONE
    findViewById<FrameLayout>(R.id.video_frame).visibility = VISIBLE
    findViewById<TextView>(R.id.callToAction).visibility = GONE
    Timber.d("showAds")
    // Each impression gets a fresh template that carries the row position and the view-count text
    // for its date line.
    val adInterface = NativoVideoAdsTemplate(position, formatViewCount(viewCount))
    adInterface.M(this)
    val adapter = adsAdapter
    if (adapter != null) {
      val code: Boolean = NativoSDK.c().h(
          adInterface, recycler, sectionUri, position, adapter
      )
      // A false result from the SDK call collapses the row.
      if (!code) {
        onSectionReady(sectionUri, position)
      }
    }
    // Click handlers are set only while an activity is reachable. The more button passes the
    // section URI, and share uses the ad's title.
    val activity = findActivity(this, context)
    if (activity != null) {
      findViewById<ImageView>(R.id.ads_more).setOnClickListener {
        NativeNavigatorUtil.openPremiumHome(activity, "adfree", sectionUri)
      }
      findViewById<TextView>(R.id.viewShare).setOnClickListener {
        shareFeedAsImage(ntvAdData.title)
      }
    }
  }

  /**
   * Runs whenever neither source can fill the row. It is called from performLoadNativoAd when the
   * section cannot be requested and from onAdImpression when placement is impossible or refused. A
   * template for the position is still handed to the SDK with an EmptyNativoSectionAdapter, and
   * the row is then reset to 1x1 pixels.
   */
  override fun onSectionReady(sectionUri: String?, position: Int) {
    Timber.d("load nativo ads failed")
    val template = NativoVideoAdsTemplate(position, formatViewCount(viewCount))
    template.M(this)

    NativoSDK.c()
        .h(template, recyclerView.get(), sectionUri, position, EmptyNativoSectionAdapter())
    val param: ViewGroup.LayoutParams? = layoutParams
    if (param != null) {
      param.width = 1
      param.height = 1
      layoutParams = param
    }
  }

  override fun openCompanionAd(companion: String?) {
    NativeNavigatorUtil.openPremiumHome(context, "adfree", "video feed companion:" + companion)
  }

  override fun isActivityAlive(): Boolean {
    val activity = findActivity(this, context)
    return activity != null && !activity.isFinishing
  }

  override fun isAdsEnabled(): Boolean {
    return !dfpAdsManager.isPremium()
  }

  /**
   * Supplies the row layout's view ids to NtvNativeVideo through its overrides. The position and
   * viewCountText are fixed for the impression that created it.
   */
  class NativoVideoAdsTemplate(
      private val position: Int, private val viewCountText: String
  ) : NtvNativeVideo() {
    override fun onBindVideoViews() {}
    /**
     * Posts a PLAY_NEXT event for this template's position, with a new empty VideoTopic, through
     * Train.
     */
    fun onVideoClosed() {
      val videoTopic = VideoTopic()
      Train.getInstance()
          .post(VideoListActionEvent(videoTopic, position, VideoListActionType.PLAY_NEXT, null))
    }

    override val videoViewId: Int get() {
      return R.id.videoTexture
    }

    override val progressBarViewId: Int get() {
      return R.id.videoProgressBar
    }

    override val overlayViewId: Int get() {
      return R.id.restartButton
    }

    override val posterViewId: Int get() {
      return R.id.playButton
    }

    override val closeViewId: Int get() {
      return getLayoutId()
    }

    override val labelViewId: Int get() {
      return -1
    }

    override val adsMoreViewId: Int get() {
      return R.id.ads_more
    }

    override val authorImageViewId: Int get() {
      return R.id.adsAvatar
    }

    override val iconViewId: Int get() {
      return R.id.articleImage
    }

    override val titleViewId: Int get() {
      return R.id.ad_headline
    }

    override val descriptionViewId: Int get() {
      return R.id.ad_advertiser
    }

    override val secondaryViewId: Int get() {
      return R.id.adBody
    }

    override val dateTextViewId: Int get() {
      return R.id.adsDate
    }

    /**
     * Builds the date line from the stored view-count text and the date's relative age: with
     * viewCountText "X", the result is "X • " followed by TimeUtil's relative span.
     */
    override fun e(date: Date): String {
      return viewCountText + " • " + TimeUtil.getRelativeTimeSpan(date.time)
    }

    override fun openAdLink(context: Context?, url: String?, title: String?) {
      NativeNavigatorUtil.openPremiumHome(context, "adfree", "$title:$url")
    }

    companion object {
      fun getLayoutId(): Int {
        return R.layout.prime_nativo_full_video_ads
      }
    }
  }

  /**
   * Shared by both ad paths for the date line; NumberUtils picks the _s_view plural form from
   * viewCount.
   */
  fun formatViewCount(viewCount: Int): String {
    return NumberUtils
        .formatPluralCount(viewCount, R.plurals._s_view, resources)
  }

  /**
   * Needs an AppCompatActivity for the permission calls and for lifecycleScope; without one the
   * share does nothing.
   */
  fun shareFeedAsImage(title: String?) {
    val activity = getActivity() as? AppCompatActivity ?: return
    // Android 10+ is using the newly introduced MediaStore API to insert an image. No
    // permission is required.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
      // On Android 9 and lower without write permission, nothing is shared this time. A toast is
      // shown when a rationale is due; otherwise the permission is requested.
      if (ActivityCompat.shouldShowRequestPermissionRationale(
              activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
          )
      ) {
        val msg: String = "cannot access external storage, share failed!"
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        return
      } else {
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100
        )
        return
      }
    }

    // Only provide a share action if the source view is valid
    if (width > 0 && height > 0) {
      // The row is drawn on the main thread and the MediaStore write runs off it; the chooser is
      // started back on the activity's scope.
      GlobalScope.launch {
        // create and insert file
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap has the row's current size, which was checked above to be non-zero, and the
        // row is drawn into it on the main thread.
        val bitmapCanvas = Canvas(bitmap)
        withContext(Dispatchers.Main) { draw(bitmapCanvas) }
        // Sharing intent part
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.`type` = "image/jpeg"
        val values = ContentValues().apply {
          put(MediaStore.Images.Media.TITLE, "title")
          put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri: Uri =
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: //Nothing to share
                return@launch
        var success: Boolean = false
        // An exception from opening the stream or compressing is logged and leaves success false,
        // so no chooser appears. A null output stream skips the write but still counts as success.
        runCatching {
          activity.contentResolver.openOutputStream(uri)?.use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
          }
        }.onSuccess {
          success = true
        }.onFailure {
          Timber.d(it.stackTraceToString())
        }
        if (success) {
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

          // The chooser is started on the activity's lifecycleScope, which runs on the main thread
          // and is cancelled if the activity is destroyed.
          activity.lifecycleScope.launch {
            activity.startActivity(
                Intent.createChooser(
                    shareIntent, title ?: "Share Image"
                )
            )
          }
        }
      }
    }
  }
}
