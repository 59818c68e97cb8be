/*
 * Shows the sessions of one audio package as a horizontal pager themed with the package's dark and
 * light colours, and sends taps either to the unlock flow or to a session detail screen. onCreate
 * looks up the package through MeditationViewModel, tints shared drawables, builds a
 * CategoryItemAdapter and wires up the pager, the buttons and the unlock-status observer. It
 * finishes early if the package id is empty or unknown. Selecting a page calls showSessionPage,
 * which refreshes the time, index and action icon and repaints every cached holder's background.
 * The adapter and the click handling both read the unlocked flag, which only the status observer
 * sets to true.
 */
package com.weldetra.android.prima.meditation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.core.graphics.drawable.DrawableCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.weldetra.android.prima.R
import com.weldetra.android.meditation.audio.content.MTSession
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.audio.ui.WrapContentViewPager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

import java.util.Stack

import kotlin.math.max

import timber.log.Timber

class MeditationCategoryActivity : BaseActivity() {

  private lateinit var adapter: CategoryItemAdapter

  private lateinit var sessionStartIcon: Drawable
  private lateinit var sessionFinishIcon: Drawable
  private lateinit var sessionLockIcon: Drawable
  private lateinit var sessionBgSelected: Drawable
  private lateinit var sessionBgUnSelected: Drawable
  /**
   * Set in onCreate from the intent; it is sent with every analytics event and with the
   * intro-screen intent.
   */
  private lateinit var packageId: String
  /**
   * Non-empty only when the intent named a session that exists in the package, and in that case
   * onResume leaves the pager where onCreate put it.
   */
  private var sessionId = ""
  /**
   * Starts false and only becomes true, never false again, when the model's status LiveData emits
   * true.
   */
  private var unlocked = false

  /**
   * Resolved lazily, so the ViewModel is fetched the first time onCreate reads it and is kept
   * across configuration changes by ViewModelProvider.
   */
  private val model by lazy { ViewModelProvider(this).get(MeditationViewModel::class.java) }

  /**
   * Plays the entry reveal in reverse when the intent carried reveal coordinates; otherwise it
   * closes at once.
   */
  override fun onBackPressed() {
    val childView = findViewById<ConstraintLayout>(R.id.rootLayout)
    val cx = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
    val cy = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
    if (cx != 0 && cy != 0) {
      // The radius is 10% larger than the longer side so the circle fully covers the corners, e.g.
      // 1080x1920 gives 2112.0.
      val radius = (max(childView.width, childView.height) * 1.1).toFloat()
      val anim = ViewAnimationUtils.createCircularReveal(childView, cx, cy, radius, 0f)
      anim.duration = 300L
      anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          // The layout is hidden once the circle reaches zero, so it cannot reappear for a frame
          // before finish() takes effect.
          childView.visibility = View.INVISIBLE
          finish()
        }
      })
      anim.start()
    } else {
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.prima_activity_meditation_category)

    // Finishing and returning here leaves the lateinit fields unset; Android then calls onDestroy
    // straight after onCreate, so onResume never reads the missing adapter.
    packageId = intent.getStringExtra("MeditationCategoryActivity.packageId")
    if (TextUtils.isEmpty(packageId)) {
      Timber.b.b("No package id found!")
      finish()
      return
    }
    val ap = model.findAudioPackage(packageId)
    if (ap == null) {
      Timber.b.b("Invalid package id!")
      finish()
      return
    }
    sessionStartIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_start))
    sessionLockIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_lock))
    sessionFinishIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_finish))
    // mutate() gives these drawables their own state, so the setTint calls below do not change
    // other drawables loaded from the same resources. One instance of each is then shared by every
    // page's background.
    sessionBgSelected = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.prima_mt_session_bg_selected)!!.mutate())
    sessionBgUnSelected = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.prima_mt_session_bg_unselected)!!.mutate())

    val darkColor = ap.getDarkColorWithAlpha()
    val lightColor = ap.getLightColorWithAlpha()

    window.statusBarColor = darkColor
    findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(lightColor)

    val rectRounded = ContextCompat.getDrawable(this, R.drawable.prima_bg_rect_white_round_corner)
    if (rectRounded != null) {
      // MULTIPLY scales the white shape by the package colour, so the rounded button takes on
      // darkColor.
      rectRounded.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
      findViewById<TextView>(R.id.unlockButton).also {
        it.background = rectRounded
      }
    }

    findViewById<TextView>(R.id.sessionTimeTextView).run {
      setTextColor(darkColor)
    }

    findViewById<TextView>(R.id.sessionIndexTextView).run {
      setTextColor(darkColor)
    }

    sessionStartIcon.run { setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY) }
    sessionLockIcon.run { setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY) }
    sessionFinishIcon.run { setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY) }
    sessionBgSelected.run { setTint(darkColor) }
    sessionBgUnSelected.run { setTint(darkColor) }

    findViewById<TextView>(R.id.titleTextView).text = ap.theme

    val circularContainer = findViewById<ConstraintLayout>(R.id.rootLayout)

    //If the activity was started from a circular reveal, do the animation
    val cx = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0)
    val cy = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0)
    // Both coordinates must be non-zero, so a reveal starting at x 0 or y 0 is treated as no
    // reveal at all.
    if (cx != 0 && cy != 0) {
      circularContainer.visibility = View.INVISIBLE
      val viewTreeObserver = circularContainer.viewTreeObserver
      // The reveal waits for the first layout pass, because before it the container's width and
      // height are still 0 and the radius would be 0.
      if (viewTreeObserver.isAlive) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            val radius = (max(circularContainer.width, circularContainer.height) * 1.1).toFloat()
            val anim = ViewAnimationUtils.createCircularReveal(circularContainer, cx, cy, 0f, radius)
            anim.duration = 300L
            circularContainer.visibility = View.VISIBLE
            anim.start()
            // The listener removes itself so the reveal plays once and not on every later layout.
            circularContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
          }
        })
      }
    }

    adapter = CategoryItemAdapter(ap.sessions, darkColor)
    findViewById<WrapContentViewPager>(R.id.pager).run {
      adapter = this@MeditationCategoryActivity.adapter
    }
    findViewById<WrapContentViewPager>(R.id.pager).run {
      // A negative margin of 100dp pulls neighbouring pages under the current one, e.g. -300 px at
      // a density of 3.0.
      val marginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -100f,
          resources.displayMetrics).toInt()
      pageMargin = marginPx
    }

    findViewById<WrapContentViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        // Fires only on real page changes, so onCreate and onResume call showSessionPage
        // themselves for the initial page.
        showSessionPage(position, adapter.sessions[position], adapter.count)
      }
    })

    findViewById<ImageView>(R.id.backButton).setOnClickListener {
      onBackPressed()
    }
    findViewById<ImageView>(R.id.infoButton).setOnClickListener {
      val pager = findViewById<WrapContentViewPager>(R.id.pager)
      val id = adapter.getSession(pager.currentItem).id
      Blaster.logEvent("button_click_meditation_pack_session_learn_more",
          "pack_id", packageId,
          "session_id", id)
      val intent = MeditationIntroActivity.createIntent(this, packageId)
      // CLEAR_TOP reuses an intro screen already on the back stack instead of stacking a new one
      // above this activity.
      intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
      startActivity(intent)
    }

    // Null and false are ignored, so a locked state never hides the button again or resets the
    // flag once it is unlocked.
    model.status.observe(this, Observer { unlocked ->
      if (null != unlocked && unlocked) {
        findViewById<TextView>(R.id.unlockButton).visibility = View.GONE
        this@MeditationCategoryActivity.unlocked = unlocked
      }
    })

    findViewById<TextView>(R.id.unlockButton).setOnClickListener {
      Blaster.logEvent("button_click_meditation_unlock_all",
          "pack_id", packageId, "page_source", "meditation session page")
      model.launchMeditation(this@MeditationCategoryActivity, opName = "mt category bottom button")
    }

    // createIntent always passes an empty string here, so a session is only preselected by callers
    // that build their own intent.
    sessionId = intent.getStringExtra("MeditationCategoryActivity.sessionId")
    if (!TextUtils.isEmpty(sessionId)) {

      val ids = ap.sessions.map { it.id }
      val index = ids.indexOf(sessionId)
      if (index >= 0) {
        findViewById<WrapContentViewPager>(R.id.pager).run {
          currentItem = index
        }
        // Called by hand because setting currentItem during onCreate does not trigger
        // onPageSelected for a listener-less initial state.
        showSessionPage(index, adapter.getSession(index), adapter.count)
      } else {
        sessionId = ""
      }
    }
  }

  /**
   * Runs on first start and on every return, so after a session finishes the pager moves on to the
   * next playable one.
   */
  override fun onResume() {
    super.onResume()
    if (TextUtils.isEmpty(sessionId)) {
      val pager = findViewById<WrapContentViewPager>(R.id.pager)
      var index = pager.currentItem
      // A page count of 0 or a current item equal to the count makes this -1, which is then passed
      // to setCurrentItem and getSession as is.
      index = adapter.findAvailableSession(index)
      findViewById<WrapContentViewPager>(R.id.pager).run {
        currentItem = index
      }
      showSessionPage(index, adapter.getSession(index), adapter.count)
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * buttonIndex records where the tap came from: 1 for the action button below the pager, 2 for a
   * tap on a page.
   */
  private fun handleSessionClick(session: MTSession, view: View, buttonIndex: Int) {
    val params = LinkedHashMap<String, String>()
    params["pack_id"] = checkNotNull(MusicLibrary.getPackId(session.id))
    params["session_id"] = session.id
    params["value"] = buttonIndex.toString()
    // A session is locked only when it is not free and the package has not been unlocked. Locked
    // taps start the unlock flow rather than the detail screen.
    val show = !unlocked && !session.free

    if (show) {
      params["hashtag"] = "unlock"
      Blaster.logEventWithParams("button_click_meditation_pack_session_action", params)
      model.launchMeditation(this, opName = "mt category session play")
    } else {
      params["hashtag"] = "start"
      Blaster.logEventWithParams("button_click_meditation_pack_session_action", params)
      val detailIntent = MeditationDetailActivity.createIntent(this, session.id)
      // The centre of the tapped view, in its parent's coordinates, becomes the reveal origin of
      // the detail screen, e.g. x 40, width 201 gives 40 + 100 = 140.
      val cx = view.x + view.width / 2
      val cy = view.y + view.height / 2
      detailIntent.putExtra("EXTRA_CIRCULAR_REVEAL_X", cx.toInt())
      detailIntent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", cy.toInt())
      ContextCompat.startActivity(this, detailIntent, null)
      // Override transition animation.
      overridePendingTransition(0, 0);
    }
  }

  /**
   * Refreshes the controls under the pager for one session and rebinds the action button to that
   * session.
   */
  private fun showSessionPage(position: Int, session: MTSession, sessionCount: Int) {

    Blaster.logEvent("page_impression_meditation_pack_session",
        "pack_id", packageId,
        "session_id", session.id)

    // Update bgs.
    for (h in adapter.holders.values) {
      // holders can still contain pages the pager has destroyed, so their views are repainted too,
      // which is harmless because they are off screen.
      h.updateBackground(h.position == position)
    }

    val sessionDur = session.duration
    // Splits the duration into quotient and remainder of 60, e.g. 754 shows as 12:34.
    findViewById<TextView>(R.id.sessionTimeTextView).text =
        String.format("%02d:%02d", sessionDur / 60, sessionDur % 60)
    findViewById<TextView>(R.id.sessionIndexTextView).text =
        getString(R.string.prima_mt_session_index_label,
            session.index, sessionCount)

    // The lock takes priority, then sessions that isSessionAvailable reports get the finish icon,
    // and all others the start icon.
    if (!unlocked && !session.free) {
      findViewById<ImageView>(R.id.actionButton).setImageDrawable(sessionLockIcon)
    } else if (model.isSessionAvailable(session.id)) {
      findViewById<ImageView>(R.id.actionButton).setImageDrawable(sessionFinishIcon)
    } else {
      findViewById<ImageView>(R.id.actionButton).setImageDrawable(sessionStartIcon)
    }

    findViewById<ImageView>(R.id.actionButton).setOnClickListener {
      handleSessionClick(session, it, 1)
    }
  }

  /**
   * Stored as the view's tag so a recycled view keeps its bound children and needs no new
   * findViewById lookups.
   */
  inner class SessionItemHolder(val root: View) {
    val nameTextView: TextView = root.findViewById(R.id.sessionTitle)
    val premiumLabel: View = root.findViewById(R.id.sessionPremiumLabel)
    val freeLabel: TextView = root.findViewById(R.id.sessionPremiumFree)
    val bgImage: ImageView = root.findViewById(R.id.sessionBg)
    /**
     * Reset on every bind, so showSessionPage compares the page index the view shows now and not
     * the one it first showed.
     */
    var position: Int = -1
    fun updateBackground(selected: Boolean) {
      if (selected) {
        bgImage.background = sessionBgSelected
      } else {
        bgImage.background = sessionBgUnSelected
      }
    }
  }

  /**
   * color tints each newly inflated page once. A recycled view keeps the tint and views it already
   * had.
   */
  inner class CategoryItemAdapter(
      val sessions: List<MTSession>, val color: Int) : PagerAdapter() {

    private val inflater by lazy { LayoutInflater.from(this@MeditationCategoryActivity) }
    /**
     * Views handed back by destroyItem wait here and are popped by instantiateItem before any new
     * inflation.
     */
    private val mRecycledViewsList = Stack<View>()
    /**
     * Keyed by page index and overwritten on each bind. Entries are never removed, so a recycled
     * holder can sit under more than one key.
     */
    val holders = LinkedHashMap<Int, SessionItemHolder>()

    fun getSession(pos: Int): MTSession {
      return sessions[pos]
    }

    /** Finds a playable session from pos onward, wrapping around to the start. */
    fun findAvailableSession(pos: Int): Int {
      // Searches from pos to the end and then wraps from 0 to pos - 1, skipping sessions the model
      // reports as available and returning the first one that is free or unlocked. For example,
      // with 5 sessions and pos 3 it checks 3, 4, 0, 1, 2.
      if (pos < 0 || pos == sessions.size) {
        return -1
      }

      for (i in pos until sessions.size) {
        val session = sessions[i]
        if (model.isSessionAvailable(session.id)) {
          continue
        }
        if (session.free || unlocked) {
          return i
        }
      }

      for (i in 0 until pos) {
        val session = sessions[i]
        if (model.isSessionAvailable(session.id)) {
          continue
        }
        if (session.free || unlocked) {
          return i
        }
      }

      // If nothing qualifies the first page is used, and an empty list gives -1.
      return if (sessions.isNotEmpty()) 0 else -1
    }

    /**
     * The view is kept rather than discarded, so the number of inflated pages stays at the number
     * the pager keeps alive at once.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      val view = obj as View
      container.removeView(view)
      // Recycle the view.
      mRecycledViewsList.push(view)
    }

    override fun getCount(): Int = sessions.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val inflater = this.inflater
      val pager = this@MeditationCategoryActivity.findViewById<WrapContentViewPager>(R.id.pager)
      // Only used for newly inflated views; recycled ones keep their old background until the next
      // showSessionPage.
      val selected = pager.currentItem == position
      val view = if (mRecycledViewsList.isEmpty()) {
        inflater.inflate(R.layout.prima_mt_session_item, container, false).apply {
          val holder = SessionItemHolder(this)
          tag = holder
          holder.bgImage.setColorFilter(color)
          holder.freeLabel.setTextColor(color)
          holder.updateBackground(selected)
        }
      } else {
        // Pop and push both work at the top of the stack, so the view destroyed last is reused
        // first.
        mRecycledViewsList.pop()
      }
      val holder = view.tag as SessionItemHolder

      val session = sessions[position]
      holder.position = position
      holder.nameTextView.text = session.title
      if (session.free) {
        holder.freeLabel.visibility = View.VISIBLE
        holder.premiumLabel.visibility = View.GONE
      } else {
        holder.premiumLabel.visibility = View.VISIBLE
        holder.freeLabel.visibility = View.GONE
      }

      // The pager, not the page, is passed as the reveal anchor, so taps on a page open the detail
      // screen from the pager's centre.
      holder.root.setOnClickListener {
        val pager = this@MeditationCategoryActivity.findViewById<WrapContentViewPager>(R.id.pager)
        handleSessionClick(session, pager, 2)
      }

      // Registering the holder here is what lets showSessionPage repaint its background on later
      // page changes.
      holders[position] = holder

      container.addView(view)

      return view
    }
  }

  companion object {
    /**
     * Passes an empty session id so the new screen lets onResume choose the page.
     */
    fun createIntent(from: Context, packageId: String): Intent {
      return Intent(from, MeditationCategoryActivity::class.java)
          .putExtra("MeditationCategoryActivity.packageId", packageId)
          .putExtra("MeditationCategoryActivity.sessionId", "")
    }
  }
}
