/*
 * Shows one home-feed topic as a card with a title, body text, up to three thumbnails, and comment
 * and upvote buttons. TopicViewHolder.bind checks the feed item, stores the topic and page source
 * on the card, then fills every view. Because cards are reused, each branch sets visibility both
 * ways. The card, read-more and comment clicks all go through openTopic, which reads the stored
 * topic. Thumbnails are resized through the injected Thumbor and loaded with Fresco. The upvote
 * button gets a TopicUpvoteClickListener, which calls back into updateLikeState.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.data.HomeTopic
import com.weldetra.android.databinding.HomeCardTopicBinding
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.utils.NumberUtil
import com.weldetra.android.utils.StringUtil
import com.weldetra.android.video.videolist.VideoListActivity2
import com.weldetra.log.Blaster
import com.squareup.pollexor.Thumbor
import java.util.regex.Pattern
import javax.inject.Inject

class TopicCard(context: Context, attrs: AttributeSet?) :
  BaseHomeFeedCard(context, attrs) {

  /**
   * Stays null until bind runs, and openTopic does nothing while it is null.
   */
  var topic: HomeTopic? = null
  /**
   * Filled by the inject call in init; reading it before injection throws, since the property is
   * lateinit.
   */
  @Inject lateinit var thumbor: Thumbor

  /**
   * Box size in pixels for each thumbnail in the multi-image row, computed once per card.
   */
  val smallImageSize: Int =
    PixelUtils.dpToPx(100, resources).toInt()
  /**
   * Box size in pixels for the single-image layout.
   */
  val bigImageSize: Int =
    PixelUtils.dpToPx(180, resources).toInt()

  /**
   * Empty until bind sets it; it is sent with every analytics event from this card.
   */
  var pageSource: String = ""

  /**
   * Inflated and attached to this card during construction, before init runs.
   */
  val binding: HomeCardTopicBinding =
    HomeCardTopicBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    // Injection must happen here, because bind calls thumbor later.
    GlowApplication.inject(context, this)
    layoutParams = buildLayoutParams(context)

    // Matches <img> tags and captures their src URL
    Pattern.compile("<img[^>]*?src[^=>]*?=[^\">]*?\"(https?://[^\">]*?)\"[^>]*?>")

    binding.actionLayout.run {
      actionButton.text = resources.getString(R.string.read_more)
      actionButton.setOnClickListener { openTopic(false) }
    }

    // A tap on the whole card behaves like read-more, including its analytics event.
    setOnClickListener { openTopic(false) }

    // Gives the card no rounded corners and no shadow.
    radius = 0f
    cardElevation = 0f
  }

  /**
   * For non-video topics, viaReply only picks which analytics event is logged; navigation is the
   * same either way. Video topics open VideoListActivity2 with the topic id and log nothing.
   */
  fun openTopic(viaReply: Boolean) {
    val topic = topic ?: return
    val topicId = topic.id
    if (topic.isVideo) {
      // Starting the activity needs a host Activity; when none is found the tap is dropped
      // silently.
      val activity = findActivity(context) ?: return
      Intent(activity, VideoListActivity2::class.java).apply {
        putExtra("FROM", "community")
        putExtra("TOPIC_ID", topicId)
      }.run { activity.startActivity(this) }
    } else {
      NativeNavigatorUtil.openTopic(context, topicId)

      if (viaReply) {
        Blaster.logEvent("button_click_home_topic_card_comment", "topic_id", topicId.toString(),
          "page_source", pageSource)
      } else {
        Blaster.logEvent("button_click_home_topic_card_read_more", "topic_id", topicId.toString(),
          "page_source", pageSource)
      }
    }
  }

  fun updateLikeState(userLiked: Boolean, likeCount: Int) {
    val likeButton = binding.actionLayout.upvoteComment.buttonUpvote
    // A zero or negative count clears the label instead of showing 0, and the icon is chosen only
    // by userLiked.
    if (likeCount > 0) {
      likeButton.text = NumberUtil.formatCompact(likeCount.toLong())
    } else {
      likeButton.text = ""
    }
    likeButton.setCompoundDrawablesWithIntrinsicBounds(
      if (userLiked) R.drawable.ic_upvoted_20dp else R.drawable.ic_upvote_20dp, 0, 0, 0)
  }

  /**
   * The cast fails at construction if the item view is not a TopicCard.
   */
  class TopicViewHolder(itemView: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(itemView) {
    val card = itemView as TopicCard
    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      // On a non-HomeFeed item or non-topic data, bind returns early and the reused card keeps its
      // previous content.
      val feed = cardItem.data as? HomeFeed ?: return
      val data = feed.parsedData
      if (data == null || data !is HomeTopic) return

      val topic = data
      val name = feed.name
      val pageSource = cardItem.pageSource

      // setup close icon
      val closeView = card.binding.dismissView
      if (feed.dismissible) {
        closeView.visibility = View.VISIBLE
        closeView.setOnClickListener(card.initDismissView(null, name))
      } else {
        closeView.visibility = View.GONE
      }

      // Stored before any click can fire, so openTopic and the analytics events see the current
      // item.
      card.pageSource = pageSource
      card.topic = topic

      card.binding.cardNameLabel.text = name
      card.binding.titleText.text = topic.title

      // isEmpty treats both null and "" as empty, and the text view is hidden in either case.
      if (!TextUtils.isEmpty(topic.pureText)) {
        card.binding.contentText.text = topic.pureText
        card.binding.contentText.visibility = View.VISIBLE
      } else {
        card.binding.contentText.visibility = View.GONE
      }

      // show images
      val images = mutableListOf<String>()
      // Photo TMI topics show no images. Otherwise the thumbnail wins and the image list is used
      // only when there is no thumbnail. For example, a thumbnail plus five listed images gives
      // one image and the single layout.
      if (!topic.isPhotoTmi) {
        val topicThumbnailUrl = topic.thumbnail
        if (!TextUtils.isEmpty(topicThumbnailUrl)) {
          images.add(topicThumbnailUrl)
        }
        val imageList = topic.imageList
        if (images.size <= 0 && imageList != null) {
          images.addAll(imageList)
        }
      }

      if (images.size == 1) { // Show a single image
        card.binding.singleImage.visibility = View.VISIBLE
        card.binding.multiImageContainer.visibility = View.GONE
        card.binding.moreImagesLabel.visibility = View.GONE

        val url = images[0]
        // fitIn scales the image to fit inside the square box without cropping.
        val builder = card.thumbor.buildImage(url)
        builder.resize(card.bigImageSize, card.bigImageSize)
        builder.fitIn()
        val thumbnailUrl = builder.toUrl()
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbnailUrl)).build()
        // Passing the old controller lets Fresco reuse it when the view is recycled.
        val controller = Fresco.newDraweeControllerBuilder()
          .setOldController(card.binding.singleImage.controller)
          .setImageRequest(request)
          .build()
        card.binding.singleImage.controller = controller
      }
      else if (images.size > 1) { // Show multiple images (3 max)
        card.binding.singleImage.visibility = View.GONE
        card.binding.multiImageContainer.visibility = View.VISIBLE

        // Setup up to 3 thumbnails
        val views = listOf(card.binding.imageView1,
          card.binding.imageView2, card.binding.imageView3)

        // Unused slots become INVISIBLE rather than GONE, so they keep their space and two images
        // do not spread out.
        for (index in views.indices) {
          val view = views[index]
          if (index < images.size) {
            view.visibility = View.VISIBLE
            val url = images[index]
            val builder = card.thumbor.buildImage(url)
            builder.resize(card.smallImageSize, card.smallImageSize)
            builder.fitIn()
            val thumbnailUrl = builder.toUrl()
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(thumbnailUrl)).build()
            val controller = Fresco.newDraweeControllerBuilder()
              .setOldController(view.controller)
              .setImageRequest(request)
              .build()
            view.controller = controller
          } else {
            view.visibility = View.INVISIBLE
          }
        }

        // Show "More Images" label when post has more than 3 images.
        if (images.size > 3) {
          // For example, 5 images show the first 3 and a plural label built for a count of 2.
          val hiddenImageCount = images.size - 3
          card.binding.moreImagesLabel.text = card.resources.getQuantityString(R.plurals.more_images_count_label,
            hiddenImageCount, hiddenImageCount)
          card.binding.moreImagesLabel.visibility = View.VISIBLE
        } else {
          card.binding.moreImagesLabel.visibility = View.GONE
        }
      } else { // Hide all image containers
        // No images, so all three image areas are removed from the layout.
        card.binding.singleImage.visibility = View.GONE
        card.binding.multiImageContainer.visibility = View.GONE
        card.binding.moreImagesLabel.visibility = View.GONE
      }

      val commentButton = card.binding.actionLayout.upvoteComment.buttonComment
      val likeButton = card.binding.actionLayout.upvoteComment.buttonUpvote

      commentButton.text = StringUtil.formatCount(topic.replyCnt)

      commentButton.setOnClickListener { card.openTopic(true) }

      // The listener gets the same topic object, so its toggles update the state this card reads.
      card.updateLikeState(topic.isLiked, topic.likeCnt)
      likeButton.setOnClickListener(TopicUpvoteClickListener(topic, card, pageSource))
    }
  }
}
