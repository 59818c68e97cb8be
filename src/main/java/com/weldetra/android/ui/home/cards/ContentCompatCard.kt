/*
 * Binds one home-feed content item into a compact card: an optional author row, a title that
 * shares its space with a description, an optional rounded thumbnail with a play badge, and a
 * click router. The nested view holder unwraps a HomeFeed's parsedData and hands it to bindData.
 * bindData sets every view it touches, so a recycled card does not keep the previous item's state.
 * applyCompactLayout is not run on construction. thumbor must be assigned before bindData meets an
 * item that has an image.
 */
package com.weldetra.android.ui.home.cards

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.click.ClickRouter
import com.weldetra.android.data.HomeContentFeedData
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.CardCompactBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.utils.PixelUtil
import com.weldetra.android.utils.RoundedCornersTransform
import com.weldetra.android.utils.runAfterNextLayout
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor

@SuppressLint("ViewConstructor")
open class ContentCompatCard(
  val contentCardImpl: ContentCardImpl,
  context: Context,
  attrs: AttributeSet?,
) : BaseHomeFeedCard(context, attrs) {

  /**
   * Must be set before bindData reaches a non-empty image, otherwise reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var thumbor: Thumbor
  private val thumbnailSize = PixelUtils.dpToPx(80, resources).toInt()
  private val dp4 by lazy { PixelUtil.dpToPx(4f, resources) }
  private val picasso = Picasso.with(context)

  val binding = CardCompactBinding.inflate(LayoutInflater.from(context), this, true)

  fun applyCompactLayout() {
    val layoutParams = buildLayoutParams(context)
    setLayoutParams(layoutParams)
    radius = 0f
    cardElevation = 0f
  }

  open fun bindData(data: HomeContentFeedData, pageSource: String) {
    setOnClickListener(ClickRouter(this, data, pageSource, 4))

    // The group's identity wins over the user's: a null or empty groupName falls back to userName.
    // The avatar is chosen the same way but on its own, so a group name can be shown with a user
    // avatar.
    val name = if (!data.groupName.isNullOrEmpty()) data.groupName else data.userName
    val avatar =
      if (!data.groupThumbnail.isNullOrEmpty()) data.groupThumbnail else data.userAvatar

    if (TextUtils.isEmpty(name)) {
      binding.userInfoContainer.visibility = View.GONE
    } else {
      if (TextUtils.isEmpty(avatar)) {
        binding.imageViewAvatar.visibility = View.GONE
      } else {
        binding.imageViewAvatar.visibility = View.VISIBLE
        binding.imageViewAvatar.setImageURI(avatar)
      }
      binding.userNameTextView.text = name
      binding.userInfoContainer.visibility = View.VISIBLE
    }

    binding.title.text = data.headerText
    val desc = data.descText
    if (!TextUtils.isEmpty(desc)) {
      binding.content.text = desc
    } else {
      // Cleared rather than left alone so a recycled card does not show the previous item's
      // description.
      binding.content.text = ""
    }

    // lineCount stays zero until the title has been laid out, so this split waits for layout.
    // Title and description share three lines: a two-line title leaves the description maxLines 1,
    // and a title of three or more lines hides the description.
    binding.title.runAfterNextLayout {
      val titleLineCount = binding.title.lineCount
      if (titleLineCount >= 3) {
        binding.content.visibility = View.GONE
      } else {
        binding.content.maxLines = 3 - titleLineCount
        binding.content.visibility = View.VISIBLE
      }
    }

    val image = data.image ?: ""
    if (TextUtils.isEmpty(image)) {
      binding.containerMedia.visibility = View.GONE
      binding.image.visibility = View.GONE
    } else {
      binding.containerMedia.visibility = View.VISIBLE
      binding.image.visibility = View.VISIBLE

      // Cancels any load still pending for this ImageView from an earlier binding, so it cannot
      // overwrite the new thumbnail.
      picasso.cancelRequest(binding.image)
      // Asks Thumbor for an 80dp fit-in square. Picasso then fits it to the view, center-crops it
      // and rounds all four corners by 4dp.
      val requestCreator = thumbor
        .buildImage(image)
        .resize(thumbnailSize, thumbnailSize)
        .fitIn()
        .toUrl()
        .let { picasso.load(it) }
      with(requestCreator) {
        fit()
        centerCrop()
        transform(RoundedCornersTransform(dp4, dp4, dp4, dp4))
        into(binding.image, null)
      }
    }

    // Reads the image visibility set just above, so this must stay after that block. A video item
    // without an image shows no play button.
    binding.playButton.visibility = if (data.isVideo &&
      binding.image.visibility == View.VISIBLE
    ) View.VISIBLE else View.GONE

    binding.skeletonLoading.visibility = View.GONE
  }

  class ContentCompatCardViewHolder(private val card: ContentCompatCard) :
    BaseHomeFeedCard.BaseHomeFeedViewHolder(card) {
    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      val feedData = cardItem.data
      if (feedData is HomeFeed) {
        val data = feedData.parsedData
        // Items that are not a HomeFeed carrying HomeContentFeedData are skipped, leaving whatever
        // the card showed before.
        if (data is HomeContentFeedData) {
          card.bindData(data, cardItem.pageSource)
        }
      }
    }
  }

  interface ContentCardImpl {
    fun onContentClick(data: HomeContentFeedData, pageSource: String)
  }
}
