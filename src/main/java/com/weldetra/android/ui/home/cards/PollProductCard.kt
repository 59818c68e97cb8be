/*
 * Shows a home feed product poll: a title, a horizontal row of product options, and like, remove
 * and view-result controls. PollProductCardViewHolder.bind first checks that the item carries a
 * product-poll Topic, then calls the card's bind, which builds a fresh ProductAdapter for that
 * topic. The adapter fixes the option order once, and each ProductVH computes the vote total from
 * the same topic. Before the user votes, each row shows a vote button that posts a PollVoteEvent.
 * Afterwards, rows show percentages, progress bars and rank badges instead.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.android.R
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.CardDailyPollProductBinding
import com.weldetra.android.databinding.DailyPollProductItemBinding
import com.weldetra.android.event.PollVoteEvent
import com.weldetra.android.prime.community.PollOption
import com.weldetra.android.prime.community.bean.Topic
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.utils.PixelUtil
import com.weldetra.android.utils.RoundedCornersTransform
import com.weldetra.android.utils.StringUtil
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import listeners.PollProductClickListener
import timber.log.Timber

class PollProductCard(context: Context) : BaseHomeFeedCard(context) {
  val binding: CardDailyPollProductBinding

  /**
   * Row holder that carries the topic and date, so the handlers bound to it can read them without
   * going back to the adapter.
   */
  class ProductVH(
    val binding: DailyPollProductItemBinding,
    val context: Context,
    val topic: Topic,
    val date: SimpleDate,
  ) : RecyclerView.ViewHolder(binding.root) {
    companion object {
      const val DEFAULT_VIEW_TYPE = 0
    }

    val cornerRadius = PixelUtil.dpToPx(8f, context.resources)

    /**
     * Sum of every option's vote count, computed once when the holder is created; onBindViewHolder
     * divides by it to get each option's share.
     */
    val totalVotes = topic.richOptions.sumOf { it.voteCount }
  }

  class ProductAdapter(
    val topic: Topic,
    val date: SimpleDate,
    val context: Context,
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Once the user has voted, options are ranked by their vote count
    val sortedOptions: List<PollOption> = if (topic.isVoted) {
      // sortedWith is stable, so options with equal vote counts keep their original relative
      // order.
      topic.richOptions.sortedWith(compareByDescending { it.voteCount })
    } else {
      topic.richOptions.toList()
    }

    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int,
    ) {
      // The cast holds because onCreateViewHolder only returns ProductVH.
      val vh = holder as ProductVH
      val option = sortedOptions[position]
      vh.binding.root.setOnClickListener(CardActionClickListener(vh, option, 9))
      vh.binding.viewName.text = option.text
      // The image loads only when the option's goods has a non-empty main image URL; the
      // placeholder shows while loading, and fit plus centerCrop scale it to the thumbnail before
      // the 8dp rounded-corner transform.
      if (option.goods?.mainImage?.isNotEmpty() == true) {
        Picasso.with(vh.context).setIndicatorsEnabled(false)
        val creator = Picasso.with(vh.context).load(Uri.parse(option.goods?.mainImage))
        creator.placeholder(R.drawable.bg_round_corner_grey_stroke_rect)
        creator.fit()
        creator.centerCrop()
        creator.transform(
          RoundedCornersTransform(
            vh.cornerRadius,
            vh.cornerRadius,
            vh.cornerRadius,
            vh.cornerRadius
          )
        )
        creator.into(vh.binding.viewThumbnail, null)
      }
      if (vh.topic.isVoted) {
        vh.binding.viewResultPercent.visibility = View.VISIBLE
        vh.binding.viewProgress.visibility = View.VISIBLE
        vh.binding.buttonVote.visibility = View.GONE
        // Share of votes as a percentage, e.g. 3 of 8 votes gives 37.5.
        val percent = (option.voteCount * 1.0 / vh.totalVotes) * 100
        // Formatted to one decimal place with a trailing .0 dropped: 37.5 shows "37.5%", while 1
        // of 4 votes formats to "25.0" and shows "25%".
        vh.binding.viewResultPercent.text = String.format("%.1f", percent).run {
          if (this.endsWith(".0")) "${this.split(".")[0]}" else this
        } + "%"
        // toInt truncates, so 37.5 fills the bar to 37.
        vh.binding.viewProgress.progress = percent.toInt()
        // Positions 0 to 2 get the badges "# 1" to "# 3"; because voted lists are sorted by votes,
        // these mark the top three options.
        if (position <= 2) {
          vh.binding.viewBadge.text = "# ${position + 1}"
          vh.binding.viewBadge.visibility = View.VISIBLE
        } else {
          vh.binding.viewBadge.visibility = View.GONE
        }
      } else {
        vh.binding.viewResultPercent.visibility = View.GONE
        vh.binding.viewProgress.visibility = View.GONE
        vh.binding.buttonVote.visibility = View.VISIBLE
        // The click posts a PollVoteEvent with this option and the card's date on Train's shared
        // instance, then logs the vote with the topic and group ids.
        vh.binding.buttonVote.setOnClickListener(object : OnSingleClickListener() {
          override fun onSingleClick(v: View) {
            Train.getInstance().post(PollVoteEvent(option, vh.date))
            Blaster.logEvent(
              "button_click_product_recommend_poll_voted", "topic_id", vh.topic.id.toString(),
              "group_id", vh.topic.groupId.toString(), "page_source", "home_feed"
            )
          }
        })
        vh.binding.viewBadge.visibility = View.GONE
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int,
    )
        : RecyclerView.ViewHolder {
      // Inflated without attaching to the parent, because RecyclerView adds the row itself;
      // viewType is ignored since every row uses the same layout.
      val binding = DailyPollProductItemBinding.bind(
        LayoutInflater.from(context)
          .inflate(R.layout.daily_poll_product_item, parent, false)
      )
      return ProductVH(binding, context, topic, date)
    }

    override fun getItemCount(): Int = sortedOptions.size

  }

  init {
    // The layout is inflated into this card, so the card itself is the root view.
    binding = CardDailyPollProductBinding.inflate(LayoutInflater.from(context), this, true)
    layoutParams = buildLayoutParams(context)
    // override the default radius
    radius = 0F
  }

  class PollProductCardViewHolder(view: View) : BaseHomeFeedViewHolder(view) {
    val card: PollProductCard = view as PollProductCard

    override fun bind(
      cardItem: CardItem,
      context: Context,
    ) {
      val data = cardItem.data
      // Nothing is bound or logged unless the item is a HomeFeed whose parsed payload is a
      // product-poll Topic; this check is what makes the cast in the card's bind hold. An
      // impression event is logged on every bind.
      if (data is HomeFeed) {
        val payload = data.parsedData
        Timber.Forest.d("@@")
        if (payload is Topic && payload.isProductPoll) {
          card.bind(data, cardItem.date, cardItem.pageSource)
          Blaster.logEvent(
            "page_impression_product_recommend_poll_on_feed", "topic_id",
            payload.id.toString(), "group_id", payload.groupId.toString(), "page_source",
            "home_feed"
          )
        }
      }
    }
  }

  fun bind(
    homeFeed: HomeFeed,
    date: SimpleDate,
    pageSource: String,
  ) {
    // Callers must ensure parsedData is a Topic, or this cast throws ClassCastException.
    val topic = homeFeed.parsedData as Topic
    binding.viewTitle.text = topic.title
    // A new layout manager and adapter are created on every bind, so the option order and vote
    // totals are recomputed from the topic passed here.
    binding.viewProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.viewProducts.adapter = ProductAdapter(topic, date, context)
    // The like icon reflects whether the topic is already liked, and StringUtil formats the like
    // count.
    binding.actionLayout.buttonLike.setCompoundDrawablesWithIntrinsicBounds(
      if (topic.isLiked) R.drawable.ic_upvoted_20dp else R.drawable.ic_upvote_20dp, 0, 0, 0
    )
    binding.actionLayout.buttonLike.text = StringUtil.formatCount(topic.likeCnt)
    binding.actionLayout.buttonLike.setOnClickListener(
      PollProductClickListener(
        topic,
        this
      )
    )
    // The remove button, the result button and the card body share PollProductClickListener and
    // are told apart by the codes 1, 2 and 3.
    binding.actionLayout.buttonRemove.setOnClickListener(
      PollProductClickListener(
        this,
        topic,
        1
      )
    )
    binding.buttonViewResult.setOnClickListener(
      PollProductClickListener(
        this,
        topic,
        2
      )
    )
    setOnClickListener(
      PollProductClickListener(
        this,
        topic,
        3
      )
    )
  }

  companion object {

    const val DEFAULT_INDEX = 0

  }
}
