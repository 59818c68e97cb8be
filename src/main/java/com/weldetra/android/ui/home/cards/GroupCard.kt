/*
 * Shows a community group in the home feed with its title, description, avatar and thumbnail
 * image. GroupViewHolder binds a HomeFeed whose parsedData is a HomeGroup onto the card and writes
 * groupId and pageSource into it. Images load through Picasso, and the injected Thumbor builds the
 * avatar URLs. When a group has no image, the file-private getInitials helper supplies a text
 * avatar instead.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.data.HomeGroup
import com.weldetra.android.databinding.HomeCardGroupBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.utils.ImageHelper
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import javax.inject.Inject

class GroupCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {

  internal var groupId: Long? = null
  @Inject
  lateinit var thumbor: Thumbor
  private val picasso = Picasso.with(context)
  /**
   * Avatar size in pixels, used as both the width and the height of the Thumbor resize.
   */
  private val avatarSize = PixelUtils.dpToPx(40, resources).toInt()
  internal var pageSource = ""
  private val binding: HomeCardGroupBinding

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.home_card_group, this, false)
    addView(view)
    binding = HomeCardGroupBinding.bind(view)
    // Injection has to happen here because thumbor is lateinit and is read on every bind that has
    // an image.
    GlowApplication.inject(context, this)
    layoutParams = buildLayoutParams(context)
    setOnClickListener(CardClickListener(this, 4))
    radius = 0f
  }

  class GroupViewHolder(view: View) : BaseHomeFeedViewHolder(view) {
    val card = view as GroupCard

    override fun bind(cardItem: CardItem, context: Context) {
      (cardItem.data as? HomeFeed)?.let { feed ->
        (feed.parsedData as? HomeGroup)?.let { group ->
          val title = feed.name
          card.apply {
            pageSource = cardItem.pageSource
            groupId = group.id
            binding.cardNameLabel.text = title
            // A null or empty description falls back to the default_group_desc string.
            if (TextUtils.isEmpty(group.description)) {
              binding.groupDesc.text = resources.getString(R.string.default_group_desc)
            } else {
              binding.groupDesc.text = group.description
            }

            if (TextUtils.isEmpty(group.image)) {
              binding.groupAvatar.visibility = View.GONE
              binding.groupTextAvatar.visibility = View.VISIBLE
              binding.groupTextAvatar.text = group.name.getInitials().let {
                // If a name yields no initials, the fixed text "Gf" is shown instead.
                if (it == "") {
                  "Gf"
                } else {
                  it
                }
              }
            } else {
              binding.groupAvatar.visibility = View.VISIBLE
              binding.groupTextAvatar.visibility = View.GONE

              // Cancelling first stops a load started for an earlier group from landing in this
              // recycled view.
              picasso.cancelRequest(binding.groupAvatar)
              val builder = thumbor.buildImage(group.image!!)
              // fitIn asks Thumbor for an image that fits within avatarSize × avatarSize.
              builder.resize(avatarSize, avatarSize).fitIn()
              val url = builder.toUrl()
              picasso.load(url).apply { fit() }.transform(ImageHelper.RoundTransformation()).centerCrop()
                  .into(binding.groupAvatar, null)
            }

            // thumbnail
            if (!TextUtils.isEmpty(group.thumbnailUrl)) {
              picasso.cancelRequest(binding.groupImage)
              picasso.load(group.thumbnailUrl).apply { fit() }.centerCrop().into(binding.groupImage, null)
            } else {
              // Clearing the drawable stops an earlier group's thumbnail from staying on screen.
              picasso.cancelRequest(binding.groupImage)
              binding.groupImage.setImageDrawable(null)
            }
          }
        }
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

}

// Up to two letters taken from the first two words, or the first word alone; empty when nothing fits.
private fun String?.getInitials(): String {
  // A null, empty or whitespace-only name returns an empty string.
  if (this == null || TextUtils.isEmpty(trim())) {
    return ""
  }
  val words = split(' ')
  if (words.isEmpty()) {
    return ""
  }
  val first = words[0]
  // Letter case is kept, so "glow friends" gives "gf". The first word is not trimmed, so " Glow"
  // splits into an empty first word and gives "G".
  var initials = if (first.isNotEmpty()) "" + first[0] else ""
  if (words.size > 1) {
    val second = words[1]
    if (second.isNotEmpty()) {
      initials += second[0]
    }
  }
  // If the result has only one letter and the first word is longer, the second letter of that word
  // is added, e.g. "Moms" gives "Mo", while "a" stays "a".
  if (initials.length < 2 && first.length > 1) {
    initials += first[1]
  }
  return initials
}
