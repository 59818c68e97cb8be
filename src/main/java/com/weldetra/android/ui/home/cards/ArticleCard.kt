/*
 * Shows a preview of an article in the home feed: a fixed label, the title, an optional
 * introduction and an optional thumbnail. The card starts hidden and becomes visible only when
 * bindArticle receives a non-null article. Thumbnails are requested at the screen width and one
 * third of that height, measured once in init. ArticleViewHolder accepts either an Article or a
 * HomeFeed whose parsedData is an Article. The article and page source stay on the view for other
 * code in the package to read.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weldetra.android.R
import com.weldetra.android.data.Article
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.ContentCardDailyScoopBinding
import com.weldetra.android.trion.data.SimpleDate

/**
 * [BaseHomeFeedCard]的一个子类,附带有一个绑定功能,用于展示一篇文章.
 * 卡片内容为 [R.layout.content_card_daily_scoop]
 */
class ArticleCard @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) :
        BaseHomeFeedCard(context, attrs) {

    private val binding by lazy { ContentCardDailyScoopBinding.inflate(LayoutInflater.from(context), this, false) }
    private val resizeOptions: ResizeOptions
    internal var article: Article? = null
    internal var pageSource = ""

    init {
        this.addView(binding.root)
        this.layoutParams = buildLayoutParams(context)
        // The card starts GONE so that an unbound card takes no space in the feed.
        this.visibility = View.GONE

        // The width comes from the hosting activity's display; without an activity it stays 300.
        val metrics = DisplayMetrics()
        var width = 300
        findActivity(context)?.let {
            it.windowManager.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
        }
        // On a 1080 px wide screen this gives 1080x360, and with the fallback it gives 300x100.
        resizeOptions = ResizeOptions(width, width / 3)

        // Mode 2 of CardClickListener handles taps on the whole card.
        setOnClickListener(CardClickListener(this, 2))

        // These remove the rounded corners and shadow, so the card sits flat in the feed.
        this.radius = 0f
        this.cardElevation = 0f
    }

    /**
     * 此卡片用于显示一篇文章. 如果文章为空的话, 此卡片中的内容为空, 即不显示.
     */
    fun bindArticle(article: Article?, date: SimpleDate, pageSource: String) {
        // Both fields are stored even when the article is null.
        this.pageSource = pageSource
        this.article = article

        binding.cardNameLabel.visibility = View.VISIBLE
        // This label is the same for every article.
        binding.cardNameLabel.text = "Lumen Health Library"

        if (article != null) {
            binding.articleText.text = article.title

            // An empty introduction hides its view, so no blank line remains.
            if (!TextUtils.isEmpty(article.introduction)) {
                binding.briefContentText.visibility = View.VISIBLE
                binding.briefContentText.text = article.introduction
            } else {
                binding.briefContentText.visibility = View.GONE
            }

            if (TextUtils.isEmpty(article.thumbnailUrl)) {
                binding.articleImage.visibility = View.GONE
            } else {
                binding.articleImage.visibility = View.VISIBLE

                // The resize options let Fresco decode the image at about the card's size rather
                // than at full resolution.
                val request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(article.thumbnailUrl))
                        .setResizeOptions(resizeOptions)
                        .build()

                // Passing the old controller lets Fresco reuse it when the view is bound again.
                val controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(binding.articleImage.controller)
                        .setImageRequest(request)
                        .build()

                binding.articleImage.controller = controller
            }

            binding.cardIcon.visibility = View.VISIBLE
            binding.cardIcon.setActualImageResource(R.drawable.home_feed_article_icon)

            this.visibility = View.VISIBLE

        } else {
            // A null article hides the whole card, but earlier text and images stay in the views.
            this.visibility = View.GONE
        }
    }

    /**
     * [ArticleCard] 相对应的ViewHolder.
     */
    class ArticleViewHolder(private val articleCard: ArticleCard) :
            BaseHomeFeedCard.BaseHomeFeedViewHolder(articleCard) {

        override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
            // The when statement smart-casts cardItem.data, which works because data is read as a
            // stable value.
            when (cardItem.data) {
                is HomeFeed -> {
                    val feed = cardItem.data
                    val parsedData = feed.parsedData
                    // A HomeFeed whose parsed data is missing or is not an Article is ignored, and
                    // the card keeps its earlier state.
                    if (parsedData != null && parsedData is Article) {
                        articleCard.bindArticle(parsedData, cardItem.date,
                                cardItem.pageSource)
                    }
                }
                is Article -> articleCard.bindArticle(cardItem.data, cardItem.date,
                        cardItem.pageSource)
            }
        }

    }

    companion object {
        const val DEFAULT_TYPE = 0

    }
}
