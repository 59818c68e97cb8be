/*
 * Binds a list of Registry entries into RecyclerView rows, filling each ItemDorreNexBinding with a
 * logo, an optional badge, promotion lines, a rating, reviews and an action button. Every remote
 * image goes through Render, which cancels any earlier Picasso request on the view before loading
 * a Thumbor-sized URL. Promotion lines and reviews are drawn into child views of two layouts that
 * live as long as the holder. Missing children are inflated on demand, and surplus ones are hidden
 * rather than removed so that later binds can reuse them.
 */
package com.weldetra.android.ui.dorrenex

import app.click.ViewClickHandler
import android.content.res.ColorStateList
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.weldetra.android.R
import com.weldetra.android.data.Registry
import com.weldetra.android.databinding.ItemDorreNexBinding

class RegistryAdapter(
    private val render: Render, private val registries: List<Registry>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Created once from the render's context and shared by row inflation and the promotion and
   * review child inflation.
   */
  private val inflater = LayoutInflater.from(render.context)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToRoot is false because RecyclerView attaches the holder view itself.
    return RegistryHolder(ItemDorreNexBinding.inflate(inflater, parent, false))
  }

  override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates RegistryHolder.
    val holder = h as RegistryHolder
    val registry = registries[position]

    // TODO: set empty image
    val logoUrl = registry.logo
    // loadImage cancels any pending request on the view first, so a recycled row cannot receive
    // the previous registry's logo late.
    render.loadImage(logoUrl, holder.binding.logImageView, 300)
    render.loadImage(registry.logo, holder.binding.logImageView, 300)

    // The badge is hidden when it has no URL, so a recycled row does not keep showing an old
    // badge.
    if (!TextUtils.isEmpty(registry.popularBadge)) {
      render.loadImage(registry.popularBadge, holder.binding.popularBadge, 100)
      holder.binding.popularBadge.visibility = View.VISIBLE
    } else {
      holder.binding.popularBadge.visibility = View.GONE
    }

    // promote lines
    val promoteLines = registry.promoteLines
    val promotionLayout = holder.binding.promoLayout
    // Children are reused by index. If the layout has 2 children and there are 3 lines, a third is
    // inflated and added. If there is 1 line, child 0 is reused and child 1 is hidden by the loop
    // below.
    promoteLines.forEachIndexed { index, promoLine ->
      val itemView: View = if (index >= promotionLayout.childCount) {
        val view = inflater.inflate(R.layout.registry_promotion_item, promotionLayout, false)
        promotionLayout.addView(view)
        view
      } else {
        promotionLayout.getChildAt(index)
      }

      val iconImg = itemView.findViewById<ImageView>(R.id.checkIcon)
      val textView = itemView.findViewById<TextView>(R.id.lineText)

      if (!TextUtils.isEmpty(promoLine.checkIcon)) {
        val icon = promoLine.checkIcon
        render.loadImage(icon, iconImg, 30)
        iconImg.visibility = View.VISIBLE
      } else {
        iconImg.visibility = View.GONE
      }

      // The badge text sits between a leading space and trailing spaces, and the background span
      // runs from 0 to badge length + 2. For badge "NEW" it spans 0 to 5: the leading space, the
      // three letters and one space after them.
      val lineBuilder: SpannableStringBuilder = if (TextUtils.isEmpty(promoLine.badge)) {
        SpannableStringBuilder("")
      } else {
        val badge = SpannableStringBuilder(" ")
        val bageText = Html.fromHtml(
            "<b><font color='#FD4343'>" + promoLine.badge + "</font></b> "
        ) as SpannableStringBuilder
        badge.append(bageText)
        badge.append("  ")
        val badgeBgColor = BackgroundColorSpan(
            0xffffe3e3.toInt()
        )
        badge.setSpan(badgeBgColor, 0, promoLine.badge.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        badge
      }

      // The line's HTML is appended after the badge, so the badge always comes first. An empty
      // line leaves only the badge, or empty text.
      if (!TextUtils.isEmpty(promoLine.line)) {
        val spanned = Html.fromHtml(promoLine.line) as SpannableStringBuilder
        lineBuilder.append(spanned)
      }
      textView.text = lineBuilder
      // The child is made visible again because an earlier bind with fewer lines may have hidden
      // it.
      itemView.visibility = View.VISIBLE
    }

    if (promotionLayout.childCount > promoteLines.size) {
      for (i in promoteLines.size until promotionLayout.childCount) {
        promotionLayout.getChildAt(i).visibility = View.GONE
      }
    }


    // rating and comments
    holder.binding.ratingTextView.text = registry.ratings.stars.toString()
    // The same star value feeds both the text and the rating widget's score.
    holder.binding.ratingStars.score = registry.ratings.stars
    holder.binding.ratingComment.text = registry.ratings.comment

    val reviews = registry.reviews
    val commentLayout = holder.binding.commentsLayout
    // Review children follow the same reuse and hide scheme as the promotion lines.
    reviews.forEachIndexed { index, review ->
      val view = if (index >= commentLayout.childCount) {
        val view1 = inflater.inflate(R.layout.registry_comment_item, commentLayout, false)
        commentLayout.addView(view1)
        view1
      } else {
        commentLayout.getChildAt(index)
      }
      val image = view.findViewById<ImageView>(R.id.commentImageView)
      // With an empty image the request is cancelled and the reused view is cleared, so it does not
      // keep whatever image it showed before.
      if (!TextUtils.isEmpty(review.image)) {
        val imageUrl = review.image
        render.apply {
          // Sizes are scaled by screen density. At density 2 this gives a 168 px square image with
          // an 8 px corner radius.
          val size = scaleDimension(84)
          val radius = scaleDimension(4)
          picasso.cancelRequest(image)
          if (!TextUtils.isEmpty(imageUrl)) {
            val urlBuilder = thumbor.buildImage(imageUrl)
            urlBuilder.resize(size, size)
            urlBuilder.smart()
            if (radius < 1) {
              throw IllegalArgumentException("Radius must be greater than zero.")
            }
            // rounded corners on a white background, then webp
            urlBuilder.filter("round_corner($radius,255,255,255)", "format(webp)")
            picasso.load(urlBuilder.toUrl()).into(image, null)
          }
        }
      } else {
        render.picasso.cancelRequest(image)
        image.setImageDrawable(null)
      }
      // The child is shown again in case an earlier bind hid it as surplus.
      view.visibility = View.VISIBLE
    }
    // Surplus review views stay attached but hidden, ready for a later row with more reviews.
    if (commentLayout.childCount > reviews.size) {
      for (i in reviews.size until commentLayout.childCount) {
        commentLayout.getChildAt(i).visibility = View.GONE
      }
    }

    // action
    if (!TextUtils.isEmpty(registry.action.logo)) {
      render.loadImage(registry.action.logo, holder.binding.actionLogo, 150)
      holder.binding.actionLogo.visibility = View.VISIBLE
    } else {
      holder.binding.actionLogo.visibility = View.GONE
    }
    holder.binding.actionText.setTextColor(
        registry.action.getColorARGB(registry.action.textColor)
    )
    // The action text is parsed with HtmlCompat in legacy mode, unlike the promotion lines, which
    // use Html.fromHtml.
    holder.binding.actionText.text = HtmlCompat.fromHtml(
        registry.action.text, HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    if (!TextUtils.isEmpty(registry.action.indicator)) {
      render.loadImage(registry.action.indicator, holder.binding.actionIndicator, 50)
      holder.binding.actionIndicator.visibility = View.VISIBLE
    } else {
      holder.binding.actionIndicator.visibility = View.GONE
    }

    // The action's bgColor tints the layout's existing background instead of replacing it.
    holder.binding.actionLayout.backgroundTintList = ColorStateList.valueOf(
        registry.action.getColorARGB(registry.action.bgColor)
    )
    // The listener is replaced on every bind, so clicks on a recycled row refer to the registry
    // now shown.
    holder.binding.actionLayout.setOnClickListener(ViewClickHandler(registry, 17))
  }

  override fun getItemCount(): Int {
    return registries.size
  }

  /**
   * Exposes the generated binding, so binding code reaches views without findViewById.
   */
  class RegistryHolder(val binding: ItemDorreNexBinding) :
      RecyclerView.ViewHolder(binding.root) {
    companion object {
      const val defaultViewType = 0
    }
  }
}
