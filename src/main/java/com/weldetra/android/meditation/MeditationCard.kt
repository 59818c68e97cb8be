/*
 * Renders one meditation package as a card in a list. The constructor inflates the card layout,
 * sets full-width params with side and bottom margins, and creates the MTPrefs used for the new
 * label. setData fills in the colour, title, subtitle and Picasso image, and shows the new label
 * from prefs and the premium badge from the data flag. It also sets a click handler that clears
 * the label and opens MeditationIntroActivity for the package, while MeditationHolder wraps the
 * card for RecyclerView.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.meditation.prefs.MTPrefs
import com.weldetra.android.prime.R
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseActivity
import com.squareup.picasso.Picasso

class MeditationCard : CardView {

  data class MeditationCardData(
      val packageId: String,
      val bgColor: Int,
      val title: String,
      val subTitle: String,
      val imageUrl: String,
      var isPremium: Boolean)

  class MeditationHolder(root: CardView) : RecyclerView.ViewHolder(root) {
    /**
     * The cast succeeds only when the holder is built with a MeditationCard; any other CardView
     * would throw ClassCastException here.
     */
    val card = root as MeditationCard
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    LayoutInflater.from(context).inflate(R.layout.prima_card_meditation, this, true)
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply {
          // unit is one dp in pixels, so at a density of 3 the card gets 24px side margins and a
          // 30px bottom margin.
          val unit = PixelUtils.dpToPx(1, resources).toInt()
          val margin = unit * 8
          setMargins(margin, 0, margin, unit * 10)
        }
    // A zero radius gives the card square corners.
    radius = 0f

    prefs = MTPrefs(context)
  }

  private var isFromPackageListView = false

  lateinit var prefs: MTPrefs

  fun setData(data: MeditationCardData) {
    // The background colour shows behind the image while Picasso loads it, and stays if loading
    // fails.
    findViewById<ImageView>(R.id.headerImage).background = ColorDrawable(data.bgColor)
    findViewById<TextView>(R.id.titleTextView).text = data.title
    findViewById<TextView>(R.id.subTitleTextView).text = data.subTitle
    Picasso.with(context)
        .load(data.imageUrl)
        .into(findViewById<ImageView>(R.id.headerImage), null)
    // The same key is used for the check and for the clear on click, so clicking removes only this
    // package's label.
    val packId = "meditation_pkg_${data.packageId}"
    val showRedDot = prefs.shouldShowRedDot(packId)
    if (showRedDot) {
      findViewById<TextView>(R.id.meditationNewLabel).visibility = View.VISIBLE
    } else {
      findViewById<TextView>(R.id.meditationNewLabel).visibility = View.GONE
    }
    if (data.isPremium) {
      findViewById<ImageView>(R.id.premiumBadge).visibility = View.VISIBLE
      findViewById<TextView>(R.id.premiumLabel).visibility = View.VISIBLE
    } else {
      findViewById<ImageView>(R.id.premiumBadge).visibility = View.GONE
      findViewById<TextView>(R.id.premiumLabel).visibility = View.GONE
    }

    // The listener is set again on every bind, so a recycled card opens the package of its current
    // data; clicks do nothing unless the card's context is a BaseActivity.
    setOnClickListener {
      if (context is BaseActivity) {
        prefs.clearPackNew(packId)
        findViewById<TextView>(R.id.meditationNewLabel).visibility = View.GONE
        (context as BaseActivity).startActivity(
            MeditationIntroActivity.createIntent(context, data.packageId))
      }
    }
  }

  fun setIsFromPackageListView(isFromPackageListView: Boolean) {
    this.isFromPackageListView = isFromPackageListView
  }

  companion object {
    private const val defaultValue = 0
  }
}
