/*
 * Builds the intro screen for one meditation package from the id in its launch intent. onCreate
 * looks the id up in MusicLibrary and finishes at once if the id is absent or unknown. Otherwise
 * it records the package as viewed and colors the toolbar, status bar, play button and header from
 * the package's light and dark colors. It then walks the package's brief items in order and
 * appends views to briefContainer, loading remote images from Thumbor-built URLs with Picasso.
 * createIntent writes the extra that onCreate reads, and onResume logs an impression for the
 * stored id.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.prefs.MTPrefs
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.utils.ImageHelper
import com.weldetra.log.Blaster
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor

import dagger.android.AndroidInjection

import app.click.ClickDispatcher
import app.click.ViewClickHandler
import app.tasks.AppBarOffsetListener

import javax.inject.Inject

/**
 * All UI is built once in onCreate; afterwards the activity only reacts to the home button and
 * logs on each resume.
 */
class MeditationIntroActivity : BaseActivity() {
  lateinit var picasso: Picasso
  /**
   * Set from the intent extra before any lookup, so it holds the id even when MusicLibrary has no
   * package for it.
   */
  lateinit var packageId: String

  /**
   * Pixel sizes filled in onCreate and passed to Thumbor so each remote image is requested at the
   * size it is shown.
   */
  var screenWidth = 0
  var headerHeight = 0
  var expertImageSize = 0

  // layout for brief
  val briefLayoutParams = LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT)
  /**
   * 0xFF333333 is 4281545523, above Int.MAX_VALUE, so Kotlin types the literal as Long; toInt
   * keeps the same 32 bits as an opaque dark grey ARGB int.
   */
  val textColor = 0xFF333333.toInt()

  @Inject lateinit var thumbor: Thumbor

  val viewModel by viewModels<MeditationViewModel>()

  override fun onCreate(bundle: Bundle?) {
    // Injection runs before super.onCreate so the injected thumbor is set before any code below
    // uses it.
    AndroidInjection.inject(this)
    super.onCreate(bundle)
    setContentView(R.layout.prima_activity_meditation_intro)
    // Shared-element transitions pair views by transition name, so a screen that animates into
    // this one must use these same strings.
    ViewCompat.setTransitionName(findViewById(R.id.headerImage), "intro:header:header")
    ViewCompat.setTransitionName(findViewById(R.id.titleTextView), "intro:header:title")
    ViewCompat.setTransitionName(findViewById(R.id.subTitleTextView), "intro:header:subtitle")

    picasso = Picasso.with(this)
    headerHeight = PixelUtils.dpToPx(180, resources).toInt()
    expertImageSize = PixelUtils.dpToPx(81, resources).toInt()

    val metrics = DisplayMetrics().apply {
      windowManager.defaultDisplay.getMetrics(this)
    }
    screenWidth = metrics.widthPixels

    // When finish() is called inside onCreate, the platform skips onResume, so onResume never
    // reads a packageId left unset here.
    packageId = intent.getStringExtra("MeditationIntroActivity.packageId") ?: run {
      finish()
      return
    }
    // accessing the view model creates it
    viewModel
    // An id missing from MusicLibrary also finishes the activity, so stale or unknown ids
    // never reach the layout code.
    val ap = MusicLibrary.getPackage(packageId) ?: run {
      finish()
      return
    }
    // The id is added to MusicLibrary's own viewedPackages, and that collection is then written to
    // prefs.
    MTPrefs(this).putStringSet(
        "meditation_viewed_packages",
        MusicLibrary.viewedPackages.apply { add(packageId) }
    )
    setSupportActionBar(findViewById(R.id.toolbar))
    val closeIcon: Drawable
    // checkNotNull throws IllegalStateException if there is no action bar; setSupportActionBar
    // just above provides one. closeIcon can be a val assigned inside apply because apply runs its
    // block exactly once.
    checkNotNull(supportActionBar).apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(false)
      closeIcon = checkNotNull(ContextCompat.getDrawable(
          this@MeditationIntroActivity, R.drawable.prima_ic_close_white)
      )
      setHomeAsUpIndicator(closeIcon)
    }

    val lightColor = ap.lightColorWithAlpha
    val darkColor = ap.darkColorWithAlpha

    // toolbar
    findViewById<CollapsingToolbarLayout>(R.id.collapsingToolBar).apply {
      setCollapsedTitleTextColor(Color.WHITE)
      // The expanded title is transparent because the header shows its own title text; the toolbar
      // title appears only when collapsed.
      setExpandedTitleColor(Color.TRANSPARENT)
    }
    window.statusBarColor = darkColor

    // play button
    ContextCompat.getDrawable(this@MeditationIntroActivity, R.drawable.prima_bg_rect_white_round_corner)?.let {
      // MULTIPLY over a white drawable yields the filter color, since a channel of 255 times c
      // gives c, so the button takes darkColor.
      it.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
      findViewById<TextView>(R.id.playButton).background = it
    }
    // The collapsed toolbar fills with darkColor, the same color as the status bar.
    findViewById<CollapsingToolbarLayout>(R.id.collapsingToolBar)
        .contentScrim = ColorDrawable(darkColor)

    // background and header
    findViewById<ImageView>(R.id.headerImage).setBackgroundColor(lightColor)
    supportActionBar?.setTitle(ap.theme)
    findViewById<TextView>(R.id.titleTextView).text = ap.theme
    // The session count is passed twice: once to choose the plural form, once as the format
    // argument, e.g. 3 sessions gives quantity 3 and argument 3.
    findViewById<TextView>(R.id.subTitleTextView).text = resources.getQuantityString(
        R.plurals.prima_total_session_number, ap.sessions.size, ap.sessions.size)

    findViewById<TextView>(R.id.playButton).setOnClickListener(ClickDispatcher(ap, this, 6))

    // TextUtils.isEmpty is true for both null and "", so then no load starts and the header keeps
    // the lightColor background set above.
    if (!TextUtils.isEmpty(ap.backgroundImage)) {
      thumbor.buildImage(ap.backgroundImage)
          .resize(screenWidth, headerHeight)
          .smart()
          .toUrl()
          .let {
            picasso.load(it)
                .into(findViewById<ImageView>(R.id.headerImage), null)
          }
    }

    // brief
    val brief = ap.brief
    val sessions = ap.sessions
    // Only the first brief item is checked, and an empty brief gives null, so nothing changes. The
    // cast expects the layout to give the scroll view an AppBarLayout.ScrollingViewBehavior; any
    // other behavior throws ClassCastException.
    if (brief.firstOrNull()?.type == "video") {
      // a leading video item changes the scroll overlap and adds bottom padding
      val layoutParams = findViewById<NestedScrollView>(R.id.briefScrollView)
          .layoutParams as CoordinatorLayout.LayoutParams
      (layoutParams.behavior as AppBarLayout.ScrollingViewBehavior).setOverlayTop(PixelUtils.dpToPx(16, resources).toInt())
      findViewById<LinearLayout>(R.id.briefContainer)
          .setPadding(0, 0, 0, PixelUtils.dpToPx(88, resources).toInt())
    }
    // Views are appended in brief order. A type with no branch below adds nothing, because the
    // when has no else.
    brief.forEach { item ->
      when (item.type) {
        "image" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val imageUrl = item.imageUrl
          val imageView = ImageView(this).apply {
            // Every image and text item is given this same briefLayoutParams instance.
            layoutParams = briefLayoutParams
            scaleType = ImageView.ScaleType.CENTER_CROP
            val paddingHor = PixelUtils.dpToPx(16, resources).toInt()
            setPadding(paddingHor, 0, paddingHor, PixelUtils.dpToPx(20, resources).toInt())
          }
          if (!TextUtils.isEmpty(imageUrl)) {
            thumbor.buildImage(imageUrl)
                .resize(screenWidth, headerHeight)
                .smart()
                .toUrl()
                .let {
                  picasso.load(it).into(imageView, null)
                }
          }
          container.addView(imageView)
        }
        "text" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val text = item.text
          val html = item.html
          val textView = TextView(this).apply {
            layoutParams = briefLayoutParams
            setTextColor(textColor)
            setLineSpacing(PixelUtils.dpToPx(6, resources), 1.0f)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            val paddingHor = PixelUtils.dpToPx(16, resources).toInt()
            setPadding(paddingHor, 0, paddingHor, PixelUtils.dpToPx(20, resources).toInt())
          }
          // FROM_HTML_MODE_LEGACY needs API 24; older devices use the deprecated one-argument
          // form. In both cases plain text is used when html is null or empty, and it is parsed as
          // HTML as well.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.text = Html.fromHtml(if (TextUtils.isEmpty(html)) text else html,
                Html.FROM_HTML_MODE_LEGACY)
          } else {
            @Suppress("DEPRECATION")
            textView.text = Html.fromHtml(if (TextUtils.isEmpty(html)) text else html)
          }
          container.addView(textView)
        }
        "title" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val text = item.text
          // Passing the container as parent with attachToRoot false lets the XML layout params
          // apply, while addView below does the actual attaching.
          val titleItemView = LayoutInflater.from(this)
              .inflate(R.layout.prima_mt_brief_title_item, findViewById(R.id.briefContainer), false)
          titleItemView.findViewById<TextView>(R.id.briefTitleText).text = text
          titleItemView.findViewById<View>(R.id.briefTitleDecoration)
              .background = ColorDrawable(lightColor)
          container.addView(titleItemView)
        }
        "session_list" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val sessionListLayout = LinearLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            orientation = LinearLayout.VERTICAL
          }
          // This item's own fields are ignored; the list always shows all of ap.sessions.
          sessions.forEachIndexed { index, session ->
            val sessionItemView = LayoutInflater.from(this@MeditationIntroActivity)
                .inflate(R.layout.prima_mt_brief_session_item, sessionListLayout, false)
            val premiumLabel = sessionItemView.findViewById<ImageView>(R.id.premiumLabel)
            val sessionIndex = sessionItemView.findViewById<TextView>(R.id.sessionIndex)
            val sessionName = sessionItemView.findViewById<TextView>(R.id.sessionName)
            val sessionActionButton = sessionItemView.findViewById<ImageView>(R.id.sessionActionButton)
            sessionActionButton.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
            // A session is locked only when it is not free and MusicLibrary reports no premium
            // access. Locked rows get a lock icon and a different click handler from playable
            // rows.
            if (!session.free && !MusicLibrary.hasPremiumAccess()) {
              premiumLabel.visibility = View.VISIBLE
              sessionActionButton.setImageResource(R.drawable.prima_ic_mt_lock)
              sessionItemView.setOnClickListener(ViewClickHandler(
                  this@MeditationIntroActivity, 10))
            } else {
              premiumLabel.visibility = View.GONE
              sessionActionButton.setImageResource(R.drawable.prima_ic_video_play)
              sessionItemView.setOnClickListener(ClickDispatcher(this@MeditationIntroActivity, session, 8))
            }
            // Rows alternate colors, e.g. index 0 is white and shown as "1. ", and index 1 uses
            // lightColor and is shown as "2. ".
            if (index % 2 == 0) {
              sessionItemView.setBackgroundColor(0xFFFFFFFF.toInt())
            } else {
              sessionItemView.setBackgroundColor(lightColor)
            }
            sessionIndex.text = "${index + 1}. "
            sessionName.text = session.title
            sessionListLayout.addView(sessionItemView)
          }
          container.addView(sessionListLayout)
        }
        "expert" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val expertImage: String? = item.imageUrl
          val expertDescText: String? = item.text
          val expertDescHtml: String? = item.html
          val expertView = LayoutInflater.from(this)
              .inflate(R.layout.prima_mt_brief_expert, findViewById(R.id.briefContainer), false)
          val expertImageView = expertView.findViewById<ImageView>(R.id.expertImage)
          // Same empty check as the other items; a null or empty URL leaves the image unset.
          if (!TextUtils.isEmpty(expertImage)) {
            thumbor.buildImage(expertImage)
                .resize(expertImageSize, expertImageSize)
                .smart()
                .toUrl()
                .let {
                  // Thumbor is asked for an expertImageSize square. fit with centerCrop then
                  // scales that image to the view's measured size, and the transformation draws a
                  // 3dp border in lightColor.
                  picasso.load(it)
                    .fit()
                    .transform(ImageHelper.RoundWhiteBorderTransformation(
                        PixelUtils.dpToPx(3, resources).toInt(), lightColor))
                    .centerCrop()
                    .into(expertImageView, null)
                }
          }
          val expertDescView = expertView.findViewById<TextView>(R.id.expertDesc)
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            expertDescView.text = Html.fromHtml(if (TextUtils.isEmpty(expertDescHtml))
              expertDescText else expertDescHtml, Html.FROM_HTML_MODE_LEGACY)
          } else {
            @Suppress("DEPRECATION")
            expertDescView.text = Html.fromHtml(if (TextUtils.isEmpty(expertDescHtml))
              expertDescText else expertDescHtml)
          }
          container.addView(expertView)
        }
        "video" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val videoCoverImage = item.imageUrl
          val videoUrl = item.videoUrl
          val videoView = LayoutInflater.from(this)
              .inflate(R.layout.prima_mt_brief_video_cover, findViewById(R.id.briefContainer), false)
          val videoCoverImageView = videoView.findViewById<ImageView>(R.id.videoCoverImageView)
          if (!TextUtils.isEmpty(videoCoverImage)) {
            thumbor.buildImage(videoCoverImage)
                .resize(screenWidth, headerHeight)
                .smart()
                .toUrl()
                .let {
                  picasso.load(it).into(videoCoverImageView, null)
                }
          }
          // Without a video URL the cover image still shows but has no click listener.
          if (!TextUtils.isEmpty(videoUrl)) {
            videoCoverImageView.setOnClickListener(ClickDispatcher(this, videoUrl, 7))
          }
          container.addView(videoView)
        }
        "breakline" -> {
          val container = findViewById<LinearLayout>(R.id.briefContainer)
          val view = View(this).apply {
            // Each breakline is an 8dp-high divider followed by 16dp of bottom margin.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtils.dpToPx(8, resources).toInt()).apply {
              setMargins(0, 0, 0, PixelUtils.dpToPx(16, resources).toInt())
            }
            setBackgroundResource(R.drawable.prima_divider_with_border)
          }
          container.addView(view)
        }
      }
    }

    // Stores the fixed value -2 under this key every time the screen is built.
    MTPrefs(this).putInt("one_time_meditation_promotion", -2)

    // The same 180dp value as headerHeight, passed as a float without toInt, goes with closeIcon
    // to the offset listener.
    val screenHeight = PixelUtils.dpToPx(180, resources)
    findViewById<AppBarLayout>(R.id.appbarLayout)
        .addOnOffsetChangedListener(AppBarOffsetListener(screenHeight, closeIcon))
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home button shows closeIcon and leads to onBackPressed; super is still called and its
    // result returned.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // This runs on every resume, so coming back to this screen logs another impression for the
    // same id.
    Blaster.logEvent("page_impression_meditation_pack_intro", "pack_id", packageId)
  }

  companion object {
    /**
     * The extra key must match the one onCreate reads, or the new activity finishes at once.
     */
    fun createIntent(from: Context, packageId: String): Intent {
      return Intent(from, MeditationIntroActivity::class.java)
          .putExtra("MeditationIntroActivity.packageId", packageId)
    }
  }

}
