/*
 * Shows the sessions of one meditation package as a horizontally paged carousel, tinted with the
 * package's colors, and lets the user open or unlock a session. onCreate resolves the package from
 * the intent, loads and tints the shared drawables, fills the pager through CategoryItemAdapter
 * and routes every page selection to showSessionDetails. That method refreshes the duration, index
 * and action button under the pager, and repaints page backgrounds through the holders the adapter
 * records by position. onResume moves the pager to a suitable session only when the intent named
 * none, and onSessionAction handles a tapped session by logging it and then starting playback or
 * opening the detail screen.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.weldetra.android.meditation.audio.content.MTSession
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.audio.ui.WrapContentViewPager
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import app.tasks.CategoryClickListener
import app.tasks.SessionClickListener
import app.callbacks.UiUpdateObserver
import timber.log.Timber
import java.util.Stack

class MeditationCategoryActivity : BaseActivity() {

    /**
     * Obtained with viewModels(), so it is scoped to this activity and kept across configuration
     * changes; it supplies the package, session availability and playing state.
     */
    val viewModel: MeditationViewModel by viewModels()

    /**
     * Assigned first thing in onCreate; being lateinit, any read before that throws.
     */
    lateinit var packageId: String

    /**
     * Holds the session requested by the intent; it is reset to empty when that id is not in the
     * package, which lets onResume choose the page instead.
     */
    var sessionId: String = ""

    /**
     * While false, every non-free session shows the lock icon and its action takes the unlock path
     * in onSessionAction.
     */
    var isPremium = false

    // UI resources
    lateinit var startIcon: Drawable
    lateinit var lockIcon: Drawable
    lateinit var finishIcon: Drawable
    /**
     * Each of these two drawables is one instance shared by every page holder, so tinting them
     * once in onCreate colors all pages.
     */
    lateinit var bgSelected: Drawable
    lateinit var bgUnselected: Drawable

    lateinit var adapter: CategoryItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.prima_activity_meditation_category)

        // A missing or empty extra ends the activity; the return stops the rest of onCreate from
        // running without a package.
        packageId = intent.getStringExtra(EXTRA_PACKAGE_ID) ?: ""
        if (TextUtils.isEmpty(packageId)) {
            Timber.d("No package id found!")
            finish()
            return
        }
        val _package = viewModel.getMusicPackage(packageId)
        if (_package == null) {
            Timber.d("Invalid package id!")
            finish()
            return
        }

        // load UI resources
        startIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_start))
        lockIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_lock))
        finishIcon = checkNotNull(ContextCompat.getDrawable(this, R.drawable.prima_ic_session_finish))

        // mutate() gives this drawable its own state, so the tint applied below does not change
        // other users of the same resource.
        val bgSelected = ContextCompat.getDrawable(this, R.drawable.prima_mt_session_bg_selected)!!.mutate()
        this.bgSelected = DrawableCompat.wrap(bgSelected)

        val bgUnselected = ContextCompat.getDrawable(this, R.drawable.prima_mt_session_bg_unselected)!!.mutate()
        this.bgUnselected = DrawableCompat.wrap(bgUnselected)

        // get category color
        val darkColor = _package.darkColorWithAlpha
        val lightColor = _package.lightColorWithAlpha

        // The status bar takes the dark color while the root layout gets the light one.
        window.statusBarColor = darkColor

        // apply color
        findViewById<ConstraintLayout>(R.id.rootLayout).setBackgroundColor(lightColor)

        val unlockBg = ContextCompat.getDrawable(this, R.drawable.prima_bg_rect_white_round_corner)
        if (unlockBg != null) {
            // MULTIPLY over a white shape leaves just the dark color, e.g. white times darkColor
            // gives darkColor as the button fill.
            unlockBg.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
            findViewById<TextView>(R.id.unlockButton).background = unlockBg
        }

        findViewById<TextView>(R.id.sessionTimeTextView).setTextColor(darkColor)
        findViewById<TextView>(R.id.sessionIndexTextView).setTextColor(darkColor)
        startIcon.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
        lockIcon.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
        finishIcon.setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY)
        this.bgSelected.setTint(darkColor)
        this.bgUnselected.setTint(darkColor)
        findViewById<TextView>(R.id.titleTextView).text = _package.theme

        findViewById<ConstraintLayout>(R.id.rootLayout)
            .run { RevealAnimationHelper.revealActivity(this, intent) }

        // load sessions
        adapter = CategoryItemAdapter(_package.sessions, darkColor)
        findViewById<WrapContentViewPager>(R.id.pager).run {
            adapter = this@MeditationCategoryActivity.adapter
        }
        // A negative margin of 100dp makes neighbouring pages overlap the current one.
        findViewById<WrapContentViewPager>(R.id.pager).pageMargin =
            PixelUtils.dpToPx(-100, resources).toInt()
        findViewById<WrapContentViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }

            // The only pager callback with a body: each newly selected page refreshes the details
            // area.
            override fun onPageSelected(i: Int) {
                val session = adapter.getSession(i)
                showSessionDetails(i, session, adapter.count)
            }
        })

        findViewById<ImageView>(R.id.backButton).setOnClickListener(CategoryClickListener(this, 0))
        findViewById<ImageView>(R.id.infoButton).setOnClickListener(CategoryClickListener(this, 1))
        viewModel.mtInterface.playingState.observe(this, UiUpdateObserver(this, 1))
        findViewById<TextView>(R.id.unlockButton).setOnClickListener(CategoryClickListener(this, 2))
        sessionId = intent.getStringExtra(EXTRA_SESSION_ID) ?: ""
        if (!TextUtils.isEmpty(sessionId)) {
            // Example: session ids [a, b, c] with sessionId "c" give index 2, so the pager opens
            // on the third page and its details are shown directly.
            val index = _package.sessions.map { it.id }.indexOf(sessionId)
            if (index >= 0) {
                findViewById<WrapContentViewPager>(R.id.pager).currentItem = index
                val session = adapter.getSession(index)
                showSessionDetails(index, session, adapter.count)
            } else {
                sessionId = ""
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // only handle the case where session id is not passed from external
        if (TextUtils.isEmpty(sessionId)) {
            // scroll to the first session that is neither done nor locked
            val currentIndex = findViewById<WrapContentViewPager>(R.id.pager).currentItem
            val sessions = adapter.sessions
            // A session is skipped when the view model reports it available (the case showing the
            // finish icon) or when it is locked for a non-premium user.
            fun skip(s: MTSession) = viewModel.isSessionAvailable(s.id) || (!s.free && !isPremium)
            // Searches from the current page to the end, then wraps to the pages before it, and
            // falls back to page 0. Example: 4 sessions, current 2, sessions 2 and 3 skipped, 0
            // not skipped, so index is 0.
            val index = when {
                // With no current page (negative index) or a pager index equal to the session
                // count, index becomes -1 and the pager is left as it is.
                currentIndex < 0 || currentIndex == sessions.size -> -1
                else -> {
                    (currentIndex until sessions.size).firstOrNull { !skip(sessions[it]) }
                            ?: (0 until currentIndex).firstOrNull { !skip(sessions[it]) }
                            ?: if (sessions.isNotEmpty()) 0 else -1
                }
            }
            if (index < 0) return
            findViewById<WrapContentViewPager>(R.id.pager).currentItem = index
            val session = adapter.getSession(index)
            showSessionDetails(index, session, adapter.count)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The action button's icon is chosen in priority order: lock for a non-free session without
     * premium, then finish when the session is available, otherwise start. A locked session
     * therefore shows the lock even if it is also available.
     */
    fun showSessionDetails(position: Int, session: MTSession, total: Int) {
        // Fires on every call, so selecting pages, the initial jump and each onResume all log an
        // impression.
        Blaster.logEvent("page_impression_meditation_pack_session", "pack_id", packageId, "session_id", session.id)
        // update background
        adapter.holdersByPosition.values.forEach {
            // Only holders recorded in holdersByPosition are repainted; the one whose stored
            // position matches gets the selected background.
            it.updateBackground(it.position == position)
        }

        // show duration
        val duration = session.duration
        findViewById<TextView>(R.id.sessionTimeTextView).apply {
            // The duration is split as seconds into minutes and seconds, e.g. 605 becomes "10:05".
            text = String.format("%02d:%02d", duration / 60, duration % 60)
        }

        // show index
        findViewById<TextView>(R.id.sessionIndexTextView).text =
                getString(R.string.prima_mt_session_index_label, session.index, total)


        // update action button image
        if (!isPremium && !session.free) {
            // lock
            findViewById<ImageView>(R.id.actionButton).setImageDrawable(lockIcon)
        } else if (viewModel.isSessionAvailable(session.id)) {
            // finish
            findViewById<ImageView>(R.id.actionButton).setImageDrawable(finishIcon)
        } else {
            // start
            findViewById<ImageView>(R.id.actionButton).setImageDrawable(startIcon)
        }

        // bind action
        findViewById<ImageView>(R.id.actionButton).setOnClickListener(SessionClickListener(this, session, 0))
    }

    fun onSessionAction(session: MTSession, view: View, value: Int) {
        val hashtag: String
        // Entries keep insertion order: pack_id, session_id, value, then hashtag added in the
        // branch below. checkNotNull throws IllegalStateException when MusicLibrary finds no
        // package for the session.
        val map: Map<String, String> = LinkedHashMap<String, String>()
            .also { it["pack_id"] = checkNotNull(MusicLibrary.getPackageIdBySessionId(session.id)) }
            .also { it["session_id"] = session.id }
            .also { it["value"] = value.toString() }
        when {
            (!isPremium && !session.free) -> {
                // Same locked test as the lock icon in showSessionDetails, so the icon and the
                // action agree.
                hashtag = "unlock"
                (map as MutableMap).put("hashtag", hashtag)
                Blaster.logEventWithParams("button_click_meditation_pack_session_action", map)
                viewModel.startSession(this, "mt category session play")
            }
            else -> {
                hashtag = "start"
                (map as MutableMap).put("hashtag", hashtag)
                Blaster.logEventWithParams("button_click_meditation_pack_session_action", map)
                // Otherwise the detail screen opens with a reveal animation starting from the
                // tapped view.
                val intent = MeditationDetailActivity.newIntent(this, session.id)
                RevealAnimationHelper.startRevealActivity(this, intent, view)
            }
        }
    }

    /**
     * super.onBackPressed is not called, so the default back handling does not run here.
     */
    override fun onBackPressed() {
        findViewById<ConstraintLayout>(R.id.rootLayout)
                .run { RevealAnimationHelper.unRevealActivity(this, this@MeditationCategoryActivity) }
    }

    /**
     * Pages follow the order of sessions, and darkColor tints each newly inflated page.
     */
    inner class CategoryItemAdapter(val sessions: List<MTSession>,
                                    val darkColor: Int) : PagerAdapter() {

        /**
         * Maps a pager position to the holder last bound there; a rebind overwrites the entry and
         * destroyItem leaves entries in place.
         */
        val holdersByPosition: MutableMap<Int, SessionItemHolder> = LinkedHashMap()

        val inflater: LayoutInflater by lazy {
            LayoutInflater.from(this@MeditationCategoryActivity)
        }

        /**
         * Views removed in destroyItem are pushed here and reused last-in-first-out by
         * instantiateItem.
         */
        val recycledViews: Stack<View> = Stack()

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            val view = item as View
            container.removeView(view)
            recycledViews.push(view)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // isSelected is used only for freshly inflated views; a recycled view keeps its
            // earlier background until showSessionDetails repaints it.
            val isSelected = findViewById<WrapContentViewPager>(R.id.pager).currentItem == position
            val view: View

            if (recycledViews.isEmpty()) {
                view = inflater.inflate(R.layout.prima_mt_session_item, container, false)
                val holder = SessionItemHolder(view)
                view.tag = holder
                // Tint is set once per inflation, since recycled views already carry the same
                // darkColor.
                holder.backgroundView.setColorFilter(darkColor)
                holder.freeLabel.setTextColor(darkColor)
                holder.updateBackground(isSelected)
            } else {
                view = recycledViews.pop()
            }

            val holder = view.tag as SessionItemHolder
            val session = sessions[position]
            // Must be refreshed on every bind so the position check in showSessionDetails matches
            // the page this view now shows.
            holder.position = position
            holder.titleView.text = session.title

            // Both labels are set on every bind because a recycled view still has the visibility
            // from its previous session.
            if (session.free) {
                holder.freeLabel.visibility = View.VISIBLE
                holder.premiumLabel.visibility = View.GONE
            } else {
                holder.freeLabel.visibility = View.GONE
                holder.premiumLabel.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickListener(SessionClickListener(this@MeditationCategoryActivity, session, 1))

            holdersByPosition.put(position, holder)

            container.addView(view)
            return view
        }

        override fun getCount(): Int {
            return sessions.size
        }

        /**
         * Identity check works because instantiateItem returns the page view itself as the key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * An index outside 0 until count throws IndexOutOfBoundsException.
         */
        fun getSession(i: Int): MTSession {
            return sessions[i]
        }
    }

    /**
     * Looks up the page's child views once per inflation; position stays -1 until instantiateItem
     * binds the holder.
     */
    inner class SessionItemHolder(val itemView: View) {
        val titleView = itemView.findViewById<TextView>(R.id.sessionTitle)
        val premiumLabel = itemView.findViewById<View>(R.id.sessionPremiumLabel)
        val freeLabel = itemView.findViewById<TextView>(R.id.sessionPremiumFree)
        val backgroundView = itemView.findViewById<ImageView>(R.id.sessionBg)
        var position = -1

        /**
         * Swaps between the two shared, already tinted drawables rather than creating new ones.
         */
        fun updateBackground(isSelected: Boolean) {
            if (isSelected) {
                backgroundView.background = bgSelected
            } else {
                backgroundView.background = bgUnselected
            }
        }
    }

    companion object {
        private const val EXTRA_PACKAGE_ID = "MeditationCategoryActivity.packageId"
        private const val EXTRA_SESSION_ID = "MeditationCategoryActivity.sessionId"

        /**
         * The session extra is left empty, so the pager's start page is chosen in onResume.
         */
        fun createIntent(from: Context, packageId: String): Intent {
            return Intent(from, MeditationCategoryActivity::class.java)
                    .putExtra(EXTRA_PACKAGE_ID, packageId)
                    .putExtra(EXTRA_SESSION_ID, "")
        }
    }
}
