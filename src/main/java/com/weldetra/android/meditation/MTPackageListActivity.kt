/*
 * Shows the list of meditation packages as a vertical list of cards. onCreate reads the required
 * page-source extra and sets up the action bar. It then turns each MusicLibrary package into a
 * MeditationCardData holding the session-count text, a Thumbor-resized image URL and the shared
 * active flag, and hands the list to PackageAdapter, which binds each row to a MeditationCard.
 * onResume logs an impression tagged with the page source, so callers build the intent through
 * newIntent.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import com.squareup.pollexor.Thumbor
import dagger.android.AndroidInjection
import javax.inject.Inject

class MTPackageListActivity : BaseActivity() {

  lateinit var pageSource: String

  @Inject lateinit var thumbor: Thumbor

  @Inject lateinit var mtInterface: MTInterface

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so thumbor and mtInterface are set before any of the
    // setup below reads them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    // A missing extra makes onCreate throw, so this screen must be started through newIntent,
    // which always sets it.
    pageSource = intent.getStringExtra(MTPackageListActivity.ARG_PAGE_SOURCE)
        ?: throw IllegalStateException("Required value was null.")

    setContentView(R.layout.prima_activity_mt_package_list)

    // checkNotNull throws if the theme provides no action bar; the up arrow is shown without the
    // home icon, and its press is handled in onOptionsItemSelected.
    checkNotNull(supportActionBar).apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowHomeEnabled(false)
      setTitle(R.string.prima_meditation_pkg_list_title)
    }

    SimpleDate.now()

    val cardDataList = MusicLibrary.packages
        .map { album ->
          val count = album.sessions.size
          // count is passed twice: once to choose the plural form and once as the format argument,
          // so 1 session and 5 sessions get different wording.
          val countStr = resources.getQuantityString(R.plurals.prima_total_session_number,
              count, count)

          // The image request is twice as wide as it is tall: if dpToPx(160) gives 320 pixels,
          // Thumbor is asked for 640 by 320 with smart cropping, and toUrl yields the address
          // MeditationCard loads with Picasso.
          val thumbSize = PixelUtils.dpToPx(160, resources).toInt()

          val imageBuilder = thumbor.buildImage(album.backgroundImage)
          imageBuilder.resize(2 * thumbSize, thumbSize)
          imageBuilder.smart()
          val imageUrl = imageBuilder.toUrl()

          // Every card gets the isMeditationActive value read while this list is built; the cards
          // are not updated if it changes while the screen is shown.
          MeditationCard.MeditationCardData(album.id, album.lightColorWithAlpha, album.theme,
              countStr, imageUrl, mtInterface.isMeditationActive)
        }

    val adapter = PackageAdapter(this, cardDataList)

    val layoutManager = LinearLayoutManager(this).apply {
      orientation = RecyclerView.VERTICAL
    }
    findViewById<RecyclerView>(R.id.listView).layoutManager = layoutManager
    findViewById<RecyclerView>(R.id.listView).adapter = adapter
  }

  /**
   * There is a single view type, so every holder passed to onBindViewHolder was made by
   * onCreateViewHolder, and the cast to MeditationHolder holds.
   */
  inner class PackageAdapter(private val context: Context,
      private val items: List<MeditationCard.MeditationCardData>
  )
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as MeditationCard.MeditationHolder).card
          .setData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Cards are built with null attributes; the MeditationCard constructor inflates its own
      // layout and sets its own layout params and margins.
      return MeditationCard.MeditationHolder(
          MeditationCard(context, null).apply {
            setIsFromPackageListView(true)
          }
      )
    }

    override fun getItemCount(): Int {
      return items.size
    }

  }

  /**
   * The action-bar up arrow behaves like the back button instead of navigating to a parent
   * activity.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()

    // This is logged on every resume, so returning from a package screen counts as another
    // impression.
    Blaster.logEventWithParam("page_impression_meditation_pack_list", "page_source", pageSource)
  }

  companion object {
    private const val ARG_PAGE_SOURCE = "MTPackageListActivity.ARG_PAGE_SOURCE"

    /**
     * Always sets the page-source extra that onCreate requires.
     */
    fun newIntent(from: Context, pageSource: String): Intent {
      return Intent(from, MTPackageListActivity::class.java)
          .putExtra(ARG_PAGE_SOURCE, pageSource)
    }
  }
}
