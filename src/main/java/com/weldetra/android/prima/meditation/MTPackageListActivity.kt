/*
 * Shows a vertical list of meditation package cards, one for each package that MusicLibrary
 * returns. onCreate needs a page-source extra, builds all card data once, and hands it to
 * PackageAdapter. The adapter makes a MeditationCard in package-list mode for each row and binds
 * data by position. The page source is logged as an impression on every resume, and createIntent
 * is how callers supply the required extra.
 */
package com.weldetra.android.prima.meditation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prima.R
import com.weldetra.android.prima.meditation.MeditationCard.MeditationCardData
import com.weldetra.android.prima.meditation.MeditationCard.MeditationHolder
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.di.MTInterface
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster
import com.google.firebase.auth.api.internal.zzfi
import com.squareup.pollexor.Thumbor

class MTPackageListActivity : BaseActivity() {
    /**
     * Set from the intent in onCreate and read in onResume for the impression event.
     */
    lateinit var pageSource: String
    /**
     * thumbor and mtInterface must be set by the injection call before buildMeditationCards runs,
     * or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var thumbor: Thumbor
    lateinit var mtInterface: MTInterface

    override fun onCreate(savedInstanceState: Bundle?) {
        // injects the lateinit dependencies
        zzfi.b(this)
        super.onCreate(savedInstanceState)

        // Throws IllegalStateException if the activity was started without the extra; createIntent
        // always sets it.
        pageSource = checkNotNull(intent.getStringExtra(ARG_PAGE_SOURCE))

        setContentView(R.layout.prima_activity_mt_package_list)

        // The activity theme must supply a support action bar, otherwise checkNotNull throws here.
        val actionBar = checkNotNull(supportActionBar)
        actionBar.c(true)
        actionBar.d(false)
        actionBar.b(R.string.prima_meditation_pkg_list_title)

        // Card data is built once per onCreate and is not rebuilt on resume, so library or unlock
        // changes made while the screen is open are not shown.
        val packages = buildMeditationCards()
        val adapter = PackageAdapter(this, packages)

        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }


        findViewById<RecyclerView>(R.id.listView).apply {
            this.layoutManager = layoutManager
        }

        findViewById<RecyclerView>(R.id.listView).adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home/up item is handled here, and it behaves like the back button.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, including returns from screens opened from this list.
        Blaster.logEvent("page_impression_meditation_pack_list", "page_source", pageSource)
    }

    //region: package adapter
    inner class PackageAdapter(
            val context: Context,
            val items: List<MeditationCardData>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * viewType is ignored and container is not used as a parent, so every row is a fresh
         * MeditationCard marked as coming from the package list.
         */
        override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cardView = MeditationCard(context).apply {
                setIsFromPackageListView(true)
            }

            return cardView.createHolder()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast relies on MeditationCard.createHolder returning a MeditationHolder; any
            // other holder type throws ClassCastException.
            val meditationHolder = holder as MeditationHolder
            val item = items[position]
            meditationHolder.card.setData(item)
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Makes one card per package in library order; an empty library gives an empty list and an
     * empty screen.
     */
    private fun buildMeditationCards(): List<MeditationCardData> {
        SimpleDate.today()
        val cards = mutableListOf<MeditationCardData>()

        val packages = MusicLibrary.getPackages()
        packages.forEach { aPackage ->
            val totalSessions = aPackage.sessions.size
            // For 3 sessions the plural is chosen with quantity 3, and 3 is also the format
            // argument.
            val totalSessionNumStr = resources.getQuantityString(R.plurals.prima_total_session_number, totalSessions, totalSessions)

            // Converts 160dp to pixels; at density 2.0 that is 320 px, so the image is requested
            // at 640x320, a 2:1 shape.
            val imageWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160f, resources.displayMetrics).toInt()
            val imageUrl = thumbor
                    .buildImage(aPackage.backgroundImage)
                    .resize(imageWidth * 2, imageWidth)
                    .a().b()

            val packageTitle = aPackage.theme
            val bgColor = aPackage.lightColorWithAlpha

            val packageData = MeditationCardData(
                    aPackage.id,
                    bgColor,
                    packageTitle,
                    totalSessionNumStr,
                    imageUrl,
                    mtInterface.isUnlocked()
            )

            cards.add(packageData)
        }

        return cards
    }
    //endregion

    companion object {
        const val ARG_PAGE_SOURCE = "MTPackageListActivity.ARG_PAGE_SOURCE"

        fun createIntent(from: Context, pageSource: String): Intent {
            return Intent(from, MTPackageListActivity::class.java)
                    .putExtra(ARG_PAGE_SOURCE, pageSource)
        }
    }
}
