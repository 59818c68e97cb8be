/*
 * Shows one article category as a card in the home feed and opens the matching article screen when
 * tapped. The init block inflates the layout and sets up the binding before anything else runs,
 * and setData relies on that binding being ready. setData has two paths: a negative category id
 * fills the card as the entry to the article home, and any other id shows the category's title,
 * article count, image and premium badge. Both paths set a click listener that calls openArticle.
 * openArticle records a date in local prefs and then starts either ChapterActivity or
 * GlowArticleHomeActivity. CategoryViewHolder passes each feed item's data to setData.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.weldetra.android.R
import com.weldetra.android.databinding.HomeArticleCategoryCardBinding
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.article.ChapterActivity
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso

class ArticleCategoryCard(context: Context, attrs: AttributeSet?): BaseHomeFeedCard(context, attrs) {
    /**
     * One Picasso instance per card, used by both branches of setData to load the background
     * image.
     */
    val picasso: Picasso = Picasso.with(context)
    val binding: HomeArticleCategoryCardBinding

    private fun openArticle(context: Context, category: Category) {
        // If no activity can be found from the context, the click does nothing: no pref is written
        // and no screen opens.
        val activity = findActivity(context)
        activity?.let {
            LocalUserPrefs(it).addDateIfIntervalPassed(
                "premium_trigger_last_view_article_date",
                SimpleDate.now(),
                UserPrefs.getInstance(it).createdDate
            )

            // A real category has an id of zero or more and opens its chapters; a negative id,
            // such as -1, marks the entry item and opens the article home.
            if (category.id >= 0) {
                it.startActivity(ChapterActivity.createIntent(it, category))
            } else {
                it.startActivity(GlowArticleHomeActivity.createIntent(it))
            }
        }
    }

    init {
        // The layout is inflated without being attached and then added by hand, so the inflated
        // root can be handed straight to bind.
        val view = LayoutInflater.from(context).inflate(R.layout.home_article_category_card, this, false)
        addView(view)
        binding = HomeArticleCategoryCardBinding.bind(view)
        // Sets the corner radius to 2dp, converted to pixels for the current screen density.
        radius = PixelUtils.dpToPx(2, resources)
    }

    fun setData(category: Category) {
        if (category.id < 0) {
            // This is the fake category item for the article home entry.
            binding.titleTextView.text = resources.getString(R.string.glow_article_title)
            binding.articleCountTextView.text = resources.getString(R.string.glow_article_desc)
            binding.premiumBadge.text = resources.getString(R.string.glow_exclusive)
            binding.premiumBadge.visibility = View.VISIBLE
            binding.premiumBadgeIcon.setImageResource(R.drawable.ic_alc_article)
            binding.premiumBadgeIcon.visibility = View.VISIBLE
            // Any load still pending from an earlier bind is cancelled first, so an old image
            // cannot land on top of this one.
            picasso.cancelRequest(binding.bgImage)
            val creator = picasso.load(R.drawable.health_lib_cover)
            creator.fit()
            creator.centerCrop()
            creator.into(binding.bgImage, null)

            // Each setData call replaces the previous listener, so a reused card always opens the
            // category it shows now.
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    openArticle(context, category)
                }
            })
        } else {
            // premiumOnly drives both the badge text below and the is_premium value in the click
            // event.
            val hasAccess = category.premiumOnly
            binding.titleTextView.text = category.title
            val count = category.articleCount
            // count is passed twice: once to choose the plural form and once to fill the format
            // argument. For example, 5 picks the plural form for 5 and shows "5" in it.
            val infoString = resources.getQuantityString(R.plurals.article_category_articles, count, count)
            binding.articleCountTextView.text = infoString
            picasso.cancelRequest(binding.bgImage)
            val creator = picasso.load(category.imageUrl)
            creator.fit()
            creator.centerCrop()
            creator.into(binding.bgImage, null)
            // Both branches set visibility explicitly, because a reused card may still show the
            // badge from a previous premium category.
            if (category.isFree) {
                binding.premiumBadgeIcon.visibility = View.GONE
                binding.premiumBadge.visibility = View.GONE
            } else {
                binding.premiumBadgeIcon.visibility = View.VISIBLE
                binding.premiumBadgeIcon.setImageResource(R.drawable.ic_premium_article)
                binding.premiumBadge.visibility = View.VISIBLE
                val badge = resources.getString(
                        if (hasAccess) R.string.badge_premium_only
                        else R.string.badge_premium_preview
                )
                binding.premiumBadge.text = badge
            }

            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    openArticle(context, category)

                    // Both events are logged on every click, after openArticle has been called.
                    Blaster.logEvent(
                            "button_click_article_chapter",
                            hashMapOf(
                                    "category_id" to category.id.toString(),
                                    "is_premium" to hasAccess.toString()
                            )
                    )

                    Blaster.logEvent(
                            "button_click_home_articles_glow_scoops",
                            hashMapOf(
                                    "chapter_id" to category.id.toString(),
                            ))
                }
            })
        }
    }

    class CategoryViewHolder(view: View) : BaseHomeFeedViewHolder(view) {
        /**
         * The view given to this holder must be an ArticleCategoryCard, or the cast fails when the
         * holder is built.
         */
        val card = view as ArticleCategoryCard
        override fun bind(cardItem: CardItem, context: Context) {
            val category = cardItem.data
            // Items whose data is not a Category are skipped, and the card keeps whatever it
            // showed before.
            if (category is Category) {
                card.setData(category)
            }
        }
    }
}
