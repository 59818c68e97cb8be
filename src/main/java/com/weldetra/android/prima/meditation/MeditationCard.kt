/*
 * A card that shows one meditation pack in a list. It inflates its own layout, sets its own
 * margins, and binds a MeditationCardData to a header colour and image, the titles, a "new" label
 * and premium badges. The click listener set by setData logs an event whose name depends on
 * isFromPackageListView and clears the "new" label through MTPrefs. It then opens either an intro
 * screen with shared-element transitions or a category screen. Child views are looked up once and
 * then kept in a map.
 */
package com.weldetra.android.prima.meditation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.prima.R
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prima.meditation.prefs.MTPrefs
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso

class MeditationCard @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

  /**
   * Chooses which analytics event name a click logs; it can be set directly or through
   * setIsFromPackageListView.
   */
  @JvmField
  var isFromPackageListView: Boolean = false
  @JvmField
  var prefs: MTPrefs

  init {
    // Attaching to this card makes the inflated views its children, so findCachedViewById can find
    // them.
    LayoutInflater.from(context).inflate(R.layout.prima_card_meditation, this, true)
    layoutParams = createLayoutParams()
    radius = 0f
    prefs = MTPrefs(context)
  }

  // Walks the ContextWrapper chain to find the hosting Activity.
  fun findActivity(context: Context): Activity? {
    var c: Context? = context
    // Stops at the first Activity, or returns null once a context is not a wrapper.
    while (true) {
      if (c is Activity) {
        return c
      } else if (c is ContextWrapper) {
        c = c.baseContext
      } else {
        return null
      }
    }
  }

  fun createHolder(): MeditationHolder {
    return MeditationHolder(this)
  }

  fun createLayoutParams(): ViewGroup.MarginLayoutParams {
    val layoutParams =
      ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val tm = resources.displayMetrics
    // One dp is truncated to whole pixels. At density 2.75 onePx is 2, so the side margins are 16
    // px and the bottom margin is 16 + 4 = 20 px.
    val onePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, tm).toInt()
    val margin = onePx * 8
    layoutParams.setMargins(margin, 0, margin, margin + onePx * 2)
    return layoutParams
  }

  fun setData(data: MeditationCardData) {
    val headerImage = findCachedViewById<ImageView>(R.id.headerImage)
    headerImage.background = ColorDrawable(data.bgColor)
    val titleTextView = findCachedViewById<TextView>(R.id.titleTextView)
    titleTextView.text = data.title
    val subTitleTextView = findCachedViewById<TextView>(R.id.subTitleTextView)
    subTitleTextView.text = data.subTitle
    Picasso.with(context).load(data.imageUrl).into(headerImage, null)
    // The same key drives both the label shown at bind time and the clearing on click. For
    // example, packageId "42" gives "meditation_pkg_42".
    val key = "meditation_pkg_${data.packageId}"
    val redDot = findCachedViewById<TextView>(R.id.meditationNewLabel)
    if (prefs.shouldShowRedDot(key)) {
      redDot.visibility = View.VISIBLE
    } else {
      redDot.visibility = View.GONE
    }
    val premiumIcon = findCachedViewById<ImageView>(R.id.premiumBadge)
    val premiumText = findCachedViewById<TextView>(R.id.premiumLabel)
    if (data.isPremium) {
      premiumIcon.visibility = View.VISIBLE
      premiumText.visibility = View.VISIBLE
    } else {
      premiumIcon.visibility = View.GONE
      premiumText.visibility = View.GONE
    }
    // The listener captures this call's data and key, so binding the card again replaces it with
    // one for the new pack.
    setOnClickListener {
      if (isFromPackageListView) {
        Blaster.logEvent("button_click_meditation_pack_list_select", "pack_id", data.packageId)
      } else {
        Blaster.logEvent("button_click_home_resource_pack", "pack_id", data.packageId)
      }
      val activity = findActivity(context)
      // Without an Activity in the chain, a click only logs the event.
      if (activity != null) {
        // Hide the "new" label once the pack has been opened.
        if (prefs.shouldShowRedDot(key)) {
          findCachedViewById<TextView>(R.id.meditationNewLabel).visibility = View.GONE
          prefs.markRedDotShown(key)
        }
        // Non-category packs open the intro screen, with the header, title and subtitle views
        // paired with transition names for the scene animation. Category packs open without a
        // transition.
        if (!MusicLibrary.isCategoryPack(data.packageId)) {
          val intent = MeditationIntroActivity.createIntent(activity, data.packageId)
          ContextCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
            Pair<View, String>(headerImage, "intro:header:header"),
            Pair<View, String>(titleTextView, "intro:header:title"),
            Pair<View, String>(subTitleTextView, "intro:header:subtitle"))
            .toBundle())
        } else {
          activity.startActivity(MeditationCategoryActivity.createIntent(activity, data.packageId))
        }
      }
    }
  }

  fun setIsFromPackageListView(isFromPackageListView: Boolean) {
    this.isFromPackageListView = isFromPackageListView
  }

  class MeditationHolder(itemView: CardView) : RecyclerView.ViewHolder(itemView) {
    /**
     * Throws ClassCastException if the CardView passed in is not a MeditationCard.
     */
    val card: MeditationCard = itemView as MeditationCard
  }

  data class MeditationCardData(
    val packageId: String,
    val bgColor: Int,
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    var isPremium: Boolean
  )

  /**
   * Created on the first lookup; entries are never removed.
   */
  private var viewCache: HashMap<Int, View>? = null

  /**
   * The first lookup of an id calls findViewById and stores the view, and later lookups return the
   * stored view. A missing id throws from the !!. A wrong T fails only where the cast result is
   * used.
   */
  fun <T: View> findCachedViewById(resId: Int): T {
    return (viewCache ?: HashMap<Int, View>().apply { viewCache = this }).getOrPut(resId) {
      ((findViewById<View>(resId)))!!
    } as T
  }

}
