/*
 * Displays a meditation pack in a feed. setData fills the color, image, title and subtitle, a
 * one-time "new" label and premium badges, and installs a click handler. On click the handler logs
 * an analytics event chosen by the fromPackageListView flag and marks the pack's label as seen in
 * LocalUserPrefs. It then opens the pack's category screen if the music library already holds the
 * pack, or its intro screen with a shared-element transition otherwise. The flag is read at click
 * time, so setIsFromPackageListView only has to be called before the user taps.
 */
package com.weldetra.android.ui.home.cards

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.weldetra.android.databinding.HomeCardMeditationBinding
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.ui.home.resource.ArticleTabViewModel
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso

class MeditationCard(
    context: Context,
    attrs: AttributeSet?,
) : BaseHomeFeedCard(context, attrs) {

  private val binding: HomeCardMeditationBinding

  /**
   * Only changes which event name is logged on click.
   */
  private var fromPackageListView: Boolean = false

  private lateinit var localUserPrefs: LocalUserPrefs

  init {
    binding = HomeCardMeditationBinding.inflate(LayoutInflater.from(context), this, false)
    addView(binding.root)

    layoutParams = buildLayoutParams(context)

    // Gives the card square corners.
    radius = 0f
    localUserPrefs = LocalUserPrefs(context)
  }

  override fun buildLayoutParams(context: Context) =
      ViewGroup.MarginLayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        val dp = DisplayUtils.dpToPx(context, 1f)
        // Margins are multiples of one dp in pixels: at density 2 the sides are 16 px, the bottom
        // is 20 px and the top is 0.
        val margin = dp * 8
        val bottomGap = dp * 10
        setMargins(margin, 0, margin, bottomGap)
      }

  fun setData(data: ArticleTabViewModel.MeditationCardData) {
    // The color shows behind the header until Picasso loads the image into the same view.
    binding.headerImage.background = ColorDrawable(data.bgColor)
    binding.titleTextView.text = data.title
    binding.subTitleTextView.text = data.subTitle
    Picasso
        .with(context)
        .load(data.imageUrl)
        .into(binding.headerImage, null)

    // There is one key per package id, so the "new" label is tracked per pack.
    val redDotKey = "meditation_pkg_${data.packageId}"

    if (localUserPrefs.shouldShowOneTimeRedDot(redDotKey)) {
      binding.meditationNewLabel.visibility = View.VISIBLE
    } else {
      binding.meditationNewLabel.visibility = View.GONE
    }

    if (data.isPremium) {
      binding.premiumBadge.visibility = View.VISIBLE
      binding.premiumLabel.visibility = View.VISIBLE
    } else {
      binding.premiumBadge.visibility = View.GONE
      binding.premiumLabel.visibility = View.GONE
    }

    setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        if (fromPackageListView) {
          Blaster.logEvent(
              "button_click_meditation_pack_list_select",
              "pack_id",
              data.packageId
          )
        } else {
          Blaster.logEvent(
              "button_click_home_resource_pack",
              "pack_id",
              data.packageId
          )
        }
        // When no Activity is found, the event is already logged but nothing opens.
        val activity: Activity? = findActivity(context)
        if (activity == null) {
          return
        }

        // 处理“新”标签
        if (localUserPrefs.shouldShowOneTimeRedDot(redDotKey)) {
          binding.meditationNewLabel.visibility = View.GONE
          // Storing the key makes shouldShowOneTimeRedDot false on later binds, so the label stays
          // hidden after the first tap.
          localUserPrefs.addOneTimeRedDotKey(redDotKey)
        }

        if (MusicLibrary.hasPackage(data.packageId)) {
          activity.startActivity(
              MeditationCategoryActivity.createIntent(activity, data.packageId)
          )
        } else {
          // The shared elements animate only when the intro screen gives its views these same
          // transition names.
          val intentWithAnimations = ActivityOptionsCompat
              .makeSceneTransitionAnimation(
                  activity,
                  Pair(binding.headerImage, "intro:header:header"),
                  Pair(binding.titleTextView, "intro:header:title"),
                  Pair(binding.subTitleTextView, "intro:header:subtitle")
              )
              .toBundle()
          ContextCompat
              .startActivity(
                  activity,
                  MeditationIntroActivity.createIntent(activity, data.packageId),
                  intentWithAnimations
              )
        }
      }
    })
  }

  fun setIsFromPackageListView(isFromPackageListView: Boolean) {
    fromPackageListView = isFromPackageListView
  }

  class MeditationHolder(
      itemView: CardView,
  ) : BaseHomeFeedCard.BaseHomeFeedViewHolder(itemView) {

    /**
     * The cast throws ClassCastException if the holder wraps any other CardView; bind ignores data
     * of other types.
     */
    private val card = itemView as MeditationCard

    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) = with(cardItem.data) {
      if (this is ArticleTabViewModel.MeditationCardData) {
        card.setData(this)
      }
    }
  }

  companion object
}
