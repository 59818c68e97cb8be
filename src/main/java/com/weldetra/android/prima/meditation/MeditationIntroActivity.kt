/*
 * Builds the intro screen for one meditation audio package: it reads a package id from the
 * launching intent, looks the package up through the view model, and closes at once if either is
 * missing. It then tints the toolbar, status bar and play button with the package colors and loads
 * the header image through Thumbor and Picasso. Next it turns each brief item, in list order, into
 * a view appended to briefContainer. Taps start the category, video, detail or launch flows. An
 * offset listener darkens the close icon as the app bar collapses.
 */
package com.weldetra.android.prima.meditation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import com.weldetra.android.prima.R
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.prefs.MTPrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.utils.ImageHelper.RoundWhiteBorderTransformation
import com.weldetra.log.Blaster
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.prima_activity_meditation_intro.*
import kotlinx.android.synthetic.main.prima_mt_brief_expert.view.*
import kotlinx.android.synthetic.main.prima_mt_brief_session_item.view.*
import kotlinx.android.synthetic.main.prima_mt_brief_title_item.view.*
import kotlinx.android.synthetic.main.prima_mt_brief_video_cover.view.*

class MeditationIntroActivity : BaseActivity() {
  // Created lazily on first access and scoped to this activity through ViewModelProviders, so the
  // same instance survives configuration changes.
  private val model by lazy { ViewModelProviders.of(this).get(MeditationViewModel::class.java) }
  private lateinit var packageId: String
  private var screenWidth = 0
  private var headerHeight = 0
  private var expertImageSize = 0
  private lateinit var picasso: Picasso
  // Must be filled by AndroidInjection.inject in onCreate before any image URL is built.
  @Inject
  lateinit var thumbor: Thumbor
  // One shared instance is assigned to every text and image brief view, so changing it would
  // change all of them.
  private val itemLayoutParams = LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT)
  @ColorInt
  private val textColor = 0xFF333333.toInt()

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the injected thumbor is ready for everything below.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.prima_activity_meditation_intro)

    // These names let a shared-element transition pair the header views with views of the same
    // names in another screen.
    ViewCompat.setTransitionName(headerImage, "intro:header:header")
    titleTextView.transitionName = "intro:header:title"
    subTitleTextView.transitionName = "intro:header:subtitle"

    picasso = Picasso.with(this)

    // Converts dp to pixels and truncates; at density 2.0, 180dp becomes 360px. The value is the
    // target height for resized Thumbor images.
    headerHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        HEADER_HEIGHT_DP,
        resources.displayMetrics).toInt()
    expertImageSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        EXPERT_IMAGE_SIZE_DP,
        resources.displayMetrics).toInt()
    /* screenWidth */
    val displayMetrics = DisplayMetrics()
    // The full display width in pixels is the target width for the header, image and video-cover
    // images.
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    screenWidth = displayMetrics.widthPixels

    // verify we can resolve the package
    val packageId = intent.getStringExtra(ARG_PACKAGE_ID)
    // Without an id there is nothing to show, so the activity closes, and the return keeps the
    // lateinit packageId from being read unset below.
    if (packageId == null) {
      finish()
      return
    }
    this.packageId = packageId

    val audioPackage = model.findAudioPackage(packageId)
    // An id that the view model cannot resolve also closes the screen before any view setup.
    if (audioPackage == null) {
      finish()
      return
    }

    val prefs = MTPrefs(this)
    MusicLibrary.loadPackage(prefs, packageId)

    setSupportActionBar(toolbar)
    // checkNotNull throws IllegalStateException if the toolbar did not become the action bar.
    val actionBar = checkNotNull(supportActionBar)
    actionBar.setDisplayHomeAsUpEnabled(true)
    actionBar.setDisplayShowTitleEnabled(false)
    // The same drawable object is tinted later by the app bar offset listener.
    val closeIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_close_white))
    actionBar.setHomeAsUpIndicator(closeIcon)

    val lightColorWithAlpha = audioPackage.lightColorWithAlpha
    val darkColorWithAlpha = audioPackage.darkColorWithAlpha

    // set colors
    collapsingToolBar.setCollapsedTitleTextColor(Color.WHITE)
    collapsingToolBar.setExpandedTitleColor(Color.TRANSPARENT)
    // The status bar gets the package's dark color, matching the collapsed toolbar scrim set
    // below.
    window.statusBarColor = darkColorWithAlpha
    (ContextCompat.getDrawable(this, R.drawable.prima_bg_rect_white_round_corner)?.let { playDrawable ->
      playDrawable.setColorFilter(darkColorWithAlpha, PorterDuff.Mode.MULTIPLY)
      // MULTIPLY over a white rounded rectangle leaves the dark package color inside the rounded
      // shape.
      playButton.background = playDrawable
    })
    collapsingToolBar.contentScrim = ColorDrawable(darkColorWithAlpha)
    headerImage.setBackgroundColor(lightColorWithAlpha)

    supportActionBar?.title = audioPackage.theme
    titleTextView.text = audioPackage.theme
    subTitleTextView.text = resources.getQuantityString(
        R.plurals.prima_total_session_number,
        audioPackage.sessions.size,
        audioPackage.sessions.size)
    // Logs the tap, then opens the category screen with the play button's center as the reveal
    // origin.
    playButton.setOnClickListener {
      Blaster.logEvent("button_click_meditation_pack_info_begin", "pack_id", audioPackage.id)
      val intent = MeditationCategoryActivity.createIntent(this, audioPackage.id)
      // reveal the next screen from the center of the play button
      val revealX = playButton.x + playButton.width / 2
      val revealY = playButton.y + playButton.height / 2
      intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX.toInt())
      intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY.toInt())
      ContextCompat.startActivity(this, intent, null)
      // Passing 0 for both animations turns off the default window transition, so the opened
      // screen can run its own reveal.
      overridePendingTransition(0, 0)
    }
    // TextUtils.isEmpty is true for both null and "", so a missing image leaves only the light
    // background color set above.
    if (!TextUtils.isEmpty(audioPackage.backgroundImage)) {
      val url = thumbor.buildImage(audioPackage.backgroundImage)
          .resize(screenWidth, headerHeight)
          .a()
          .toUrl()
      picasso.load(url).into(headerImage, null)
    }

    val brief = audioPackage.brief
    val sessions = audioPackage.sessions

    // Display items in brief
    val firstBriefIndex = brief.firstOrNull()
    // Only the first brief item is checked. When it is a video, the scrolling content overlaps the
    // app bar by 16dp and the container gets 88dp of bottom padding.
    if (firstBriefIndex?.type == "video") {
      ((briefScrollView.layoutParams as CoordinatorLayout.LayoutParams)
          .behavior as AppBarLayout.ScrollingViewBehavior)
          .overlayTop = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          16F,
          resources.displayMetrics).toInt()
      briefContainer.setPadding(0, 0, 0, TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          88F,
          resources.displayMetrics).toInt())
    }
    // Each recognised type appends one view. The when has no else branch, so items of any other
    // type are skipped without error.
    brief.forEach { briefItem ->
      when (briefItem.type) {
        "breakline" -> {
          briefContainer.addView(
              View(this).apply {
                // The divider is 8dp tall with a 16dp bottom margin, both converted to pixels the
                // same way as the header height.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DIVIDER_HEIGHT_DP,
                        resources.displayMetrics).toInt()).apply {
                  setMargins(0, 0, 0, TypedValue.applyDimension(
                      TypedValue.COMPLEX_UNIT_DIP,
                      DIVIDER_BOTTOM_MARGIN_DP,
                      resources.displayMetrics).toInt())
                }
                setBackgroundResource(R.drawable.prima_divider_with_border)
              })
        }
        "text" -> {
          val briefText = briefItem.text
          val briefHtml = briefItem.html
          briefContainer.addView(TextView(this).apply {
            layoutParams = itemLayoutParams
            setTextColor(textColor)
            // Adds 6dp of extra space between lines while keeping the spacing multiplier at 1.
            setLineSpacing(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                EXTRA_LINE_SPACING_DP,
                resources.displayMetrics), 1f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                HORIZONTAL_PADDING_DP,
                resources.displayMetrics).toInt()
            setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    BOTTOM_PADDING_DP,
                    resources.displayMetrics).toInt())
            // HTML is preferred. The plain text fallback still goes through Html.fromHtml, so any
            // tags in it are interpreted.
            val html = if (TextUtils.isEmpty(briefHtml)) briefText else briefHtml
            // API 24 and later take an explicit mode. Older releases use the single-argument form,
            // which renders the same way as legacy mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
              text = Html.fromHtml(html)
            }
          })
        }
        "title" -> {
          // Inflating with attachToRoot false lets the container supply layout params from the
          // XML; addView then attaches the view.
          briefContainer.addView(
              LayoutInflater.from(this).inflate(
                  R.layout.prima_mt_brief_title_item,
                  briefContainer, false).apply {
                briefTitleText.text = briefItem.text
                briefTitleDecoration.background = ColorDrawable(lightColorWithAlpha)
              })
        }
        "expert" -> {
          // The fields are read into locals before the apply block, because inside it the inflated
          // view is the receiver.
          val expertImageUrl = briefItem.imageUrl
          val expertDescText = briefItem.text
          var descHtml = briefItem.html
          briefContainer.addView(
              LayoutInflater.from(this).inflate(
                  R.layout.prima_mt_brief_expert,
                  briefContainer,
                  false)
                  .apply {
                    // A null or empty image url leaves the expert image at its layout default.
                    if (!TextUtils.isEmpty(expertImageUrl)) {
                      // Requests a square image of expertImageSize pixels (81dp) before Picasso
                      // fits it and adds the round border in the light color.
                      val url = thumbor.buildImage(expertImageUrl)
                          .resize(expertImageSize, expertImageSize)
                          .a()
                          .toUrl()
                      picasso.load(url)
                          .fit()
                          .transform(
                              RoundWhiteBorderTransformation(
                                  TypedValue.applyDimension(
                                      TypedValue.COMPLEX_UNIT_DIP,
                                      EXPERT_IMAGE_BORDER_WIDTH_DP,
                                      resources.displayMetrics
                                  ).toInt(),
                                  lightColorWithAlpha))
                          .a()
                          .into(expertImage, null)
                    }

                    // Falls back to the plain text when html is null or empty, the same rule the
                    // "text" branch uses.
                    if (TextUtils.isEmpty(descHtml)) descHtml = expertDescText
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                      expertDesc.text = Html.fromHtml(descHtml, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                      expertDesc.text = Html.fromHtml(descHtml)
                    }
                  })
        }
        "image" -> {
          // The ImageView is added even when the url is empty, so it still takes its padding in
          // the layout.
          val briefImageUrl = briefItem.imageUrl
          briefContainer.addView(ImageView(this).apply {
            layoutParams = itemLayoutParams
            scaleType = ImageView.ScaleType.CENTER_CROP
            val horizontalPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                HORIZONTAL_PADDING_DP,
                resources.displayMetrics).toInt()
            setPadding(horizontalPadding, 0, horizontalPadding, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                BOTTOM_PADDING_DP,
                resources.displayMetrics).toInt())
            if (!TextUtils.isEmpty(briefImageUrl)) {
              val url = thumbor.buildImage(briefImageUrl)
                  .resize(screenWidth, headerHeight)
                  .a()
                  .toUrl()
              picasso.load(url).into(this, null)
            }
          })
        }
        "video" -> {
          val videoCoverImageUrl = briefItem.imageUrl
          val videoUrl = briefItem.videoUrl

          briefContainer.addView(
              LayoutInflater.from(this)
                  .inflate(R.layout.prima_mt_brief_video_cover, briefContainer, false)
                  .apply {
                    if (!TextUtils.isEmpty(videoCoverImageUrl)) {
                      val coverImageUrl = thumbor.buildImage(videoCoverImageUrl)
                          .resize(screenWidth, headerHeight)
                          .a()
                          .toUrl()
                      picasso.load(coverImageUrl).into(videoCoverImageView, null)
                    }
                    // The click handler is attached only when a video url is present, so the
                    // non-null assertion below cannot meet null.
                    if (!TextUtils.isEmpty(videoUrl)) {
                      videoCoverImageView.setOnClickListener {
                        Blaster.logEvent(
                            "button_click_meditation_pack_intro_view_video",
                            "pack_id",
                            packageId)

                        // The qualified this is needed because the bare this inside apply is the
                        // inflated view.
                        startActivity(VideoPlayerActivity.createIntent(this@MeditationIntroActivity, videoUrl!!))
                      }
                    }
                  }
          )
        }
        "session_list" -> {
          // This branch ignores the brief item's own fields and lists every session of the package
          // in a vertical LinearLayout.
          briefContainer.addView(
              LinearLayout(this).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
                for ((index, session) in sessions.withIndex()) {
                  // Inflated with the list as parent but not attached. Inside the inner apply,
                  // addView resolves to the outer LinearLayout, and this is the row.
                  LayoutInflater.from(this@MeditationIntroActivity)
                      .inflate(R.layout.prima_mt_brief_session_item, this, false)
                      .apply {
                        sessionActionButton.setColorFilter(darkColorWithAlpha, PorterDuff.Mode.MULTIPLY)
                        // A row is unlocked if the session is free or the user is subscribed,
                        // decided once here in onCreate.
                        if (session.free || MusicLibrary.isSubscribed()) {
                          // unlocked
                          premiumLabel.visibility = View.GONE
                          sessionActionButton.setImageResource(R.drawable.prima_ic_video_play)
                          setOnClickListener {
                            startActivity(
                                MeditationDetailActivity.createIntent(
                                    this@MeditationIntroActivity,
                                    session.id))
                          }
                        } else {
                          // locked
                          premiumLabel.visibility = View.VISIBLE
                          sessionActionButton.setImageResource(R.drawable.prima_ic_mt_lock)
                          setOnClickListener {
                            // Locked rows hand off to the view model with a label naming this page
                            // as the source.
                            model.launchMeditation(this@MeditationIntroActivity, "mt category intro page")
                          }
                        }

                        // Rows alternate by index: even indexes (0, 2, …) are white and odd ones
                        // use the light package color.
                        if (index % 2 == 0) {
                          setBackgroundColor(Color.WHITE)
                        } else {
                          setBackgroundColor(lightColorWithAlpha)
                        }

                        // The displayed number is one-based, so index 0 shows "1. ".
                        sessionIndex.text = "${index + 1}. "
                        sessionName.text = session.title
                        addView(this)
                      }
                }
              })
        }
      }
    }

    // Runs on every onCreate that passes both early exits.
    MTPrefs(this).resetOneTimePromotion()

    // Tint the close icon as the app bar collapses
    val headerHeightInPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        HEADER_HEIGHT_DP,
        resources.displayMetrics)
    // The offset is 0 when the bar is fully expanded and goes down to about -headerHeightInPx when
    // collapsed. With 0 the channel is 255 and leaves the white icon unchanged. With
    // -headerHeightInPx it is -143 + 255 = 112, which gives a darker grey.
    appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
      val alpha = ((offset / headerHeightInPx) * (255 - 112) + 255).toInt()
      closeIcon.setColorFilter(Color.argb(255, alpha, alpha, alpha), PorterDuff.Mode.MULTIPLY)
    })
  }

  // The home button shows the close icon and acts as back. The call still goes to super, and its
  // result is returned.
  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    if (item != null && item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, including a return from the screens this one opens.
    Blaster.logEvent("page_impression_meditation_pack_intro", "pack_id", packageId)
  }

  companion object {
    /**
     * The key carries the class name so it does not clash with extras from other screens.
     */
    private const val ARG_PACKAGE_ID = "MeditationIntroActivity.packageId"
    private const val HEADER_HEIGHT_DP = 180F
    private const val EXPERT_IMAGE_SIZE_DP = 81F
    private const val EXPERT_IMAGE_BORDER_WIDTH_DP = 3F
    private const val TEXT_SIZE_SP = 16F
    private const val EXTRA_LINE_SPACING_DP = 6F
    private const val HORIZONTAL_PADDING_DP = 16F
    private const val BOTTOM_PADDING_DP = 20F
    private const val DIVIDER_HEIGHT_DP = 8F
    private const val DIVIDER_BOTTOM_MARGIN_DP = 16F

    /**
     * This is the way to start the screen with the package id that onCreate requires.
     */
    fun createIntent(from: Context, packageId: String): Intent =
        Intent(from, MeditationIntroActivity::class.java).putExtra(ARG_PACKAGE_ID, packageId)
  }
}
