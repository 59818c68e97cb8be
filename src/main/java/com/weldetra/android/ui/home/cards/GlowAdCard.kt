/*
 * Shows a sponsored-ad card in the home feed, built from a SponsorAd carried inside a HomeFeed
 * item. Init inflates the layout, injects adManager, sizes image decoding to the screen width and
 * hides the card. AdViewHolder.bind then fills the title, section name, banner and action text,
 * wires both the button and the whole card to one CardActionClickListener, attaches a dismiss
 * popup, and makes the card visible only when the data is a SponsorAd.
 */
package com.weldetra.android.ui.home.cards

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.databinding.ContentCardPromotionBinding
import com.weldetra.android.freeway.premium.iapclient.CapturedCallback
import com.weldetra.android.prime.ad.AdManager
import com.weldetra.android.prime.ad.bean.SponsorAd
import com.weldetra.android.prime.ui.widget.OnSingleClickListener

class GlowAdCard(context: Context, attrs: AttributeSet?) : BaseHomeFeedCard(context, attrs) {
    /**
     * Assigned by GlowApplication.inject in init and must not be read before that.
     */
    lateinit var adManager: AdManager
    private val binding: ContentCardPromotionBinding

    private val resizeOptions: ResizeOptions

    init {
        val cardView = LayoutInflater.from(context).inflate(R.layout.content_card_promotion, this, false)
        addView(cardView)
        binding = ContentCardPromotionBinding.bind(cardView)
        layoutParams = buildLayoutParams(context)

        GlowApplication.inject(context, this)

        val activity = findActivity(getContext())

        // 300 is used only when no activity can be found to read display metrics from.
        var width = IMAGE_WIDTH
        if (activity != null) {
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            width = dm.widthPixels
        }
        // Decoding size keeps a 3:1 shape, e.g. a 1080 px wide screen gives 1080 × 360.
        resizeOptions = ResizeOptions(width, (width / 3))
        // Starts hidden; bind reveals it only once a SponsorAd is bound.
        visibility = View.GONE
        binding.adImage.visibility = View.GONE
    }

    class AdViewHolder(cardView: View) : BaseHomeFeedViewHolder(cardView) {
        private val card: GlowAdCard

        init {
            // The cast throws if the holder is built around any view other than a GlowAdCard.
            card = cardView as GlowAdCard
        }

        override fun bind(item: CardItem, context: Context) {
            val homeFeed = item.data
            if (homeFeed is HomeFeed) {
                val sponsorAd = homeFeed.parsedData
                if (sponsorAd is SponsorAd) {
                    val date = item.date
                    val name = homeFeed.name

                    card.binding.titleText.text = sponsorAd.title
                    if (!TextUtils.isEmpty(name)) {
                        card.binding.sectionTitle.text = name
                    }
                    // An empty banner URL hides the image instead of issuing a request.
                    if (TextUtils.isEmpty(sponsorAd.bannerImageUrl)) {
                        card.binding.adImage.visibility = View.GONE
                    } else {
                        // A ratio of zero or less keeps the view's current aspect ratio.
                        if (sponsorAd.bannerImageAspectRatio > 0.0f) {
                            card.binding.adImage.aspectRatio = sponsorAd.bannerImageAspectRatio
                        }
                        card.binding.adImage.visibility = View.VISIBLE
                        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(sponsorAd.bannerImageUrl))
                                .setResizeOptions(card.resizeOptions)
                                .build()

                        // Passing the old controller lets Fresco reuse it when a recycled card
                        // gets a new image.
                        val controller = Fresco.newDraweeControllerBuilder().setOldController(card.binding.adImage.getController()).setImageRequest(imageRequest).build()
                        card.binding.adImage.setController(controller)
                    }

                    // The same listener instance serves both the button and a tap anywhere on the
                    // card.
                    val actionListener = CardActionClickListener(card, sponsorAd, 6)
                    if (!TextUtils.isEmpty(sponsorAd.actionText)) {
                        card.binding.readMoreBtn.text = sponsorAd.actionText
                    }
                    card.binding.readMoreBtn.setOnClickListener(actionListener)
                    card.setOnClickListener(actionListener)

                    // Each tap builds a new popup from the ad_dismiss menu, and CapturedCallback
                    // receives the card, ad, item date and popup to handle the chosen item.
                    card.binding.dismissView.setOnClickListener(object : OnSingleClickListener() {
                        override fun onSingleClick(v: View) {
                            val popupMenu = PopupMenu(card.context, v)
                            val menu = popupMenu.menuInflater
                            menu.inflate(R.menu.ad_dismiss, popupMenu.menu)
                            popupMenu.setOnMenuItemClickListener(CapturedCallback(card, sponsorAd, date,
                                    popupMenu))
                            popupMenu.show()
                        }
                    })

                    // Reached only for SponsorAd data, so other items leave the card in its
                    // previous visibility.
                    card.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val IMAGE_WIDTH = 300
    }
}
