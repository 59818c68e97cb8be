/*
 * Turns a loaded ArticlesWithCategories into data for the article tab, in one of two modes chosen
 * by kind. Both modes copy the category list, insert an extra category at the index the model
 * returns from countVisibleArticles, and set every category's isPremium from model.hasLoaded. Mode
 * 0 then publishes only that list to model.categories. Any other mode builds an ordered list of
 * feed cards (meditation section, article section, optional premium promotion) and publishes it to
 * model.articleTabData, together with two indices into it, while holding a lock on that object. A
 * null input is ignored in both modes.
 */
package app.article.feed

import com.weldetra.android.R
import com.weldetra.android.data.ArticlesWithCategories
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.article.Category
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.PremiumPromotionCard
import com.weldetra.android.ui.home.resource.ArticleTabViewModel
import rx.functions.Action1

// kind 0 publishes the category list, any other kind builds the full tab data
class ArticleCategoryLoader(val model: ArticleTabViewModel, val kind: Int) :
    Action1<Any?> {
    override fun call(t: Any?) {

        when (kind) {
            0 -> {
                // A null emission leaves model.categories unchanged.
                val data = t as ArticlesWithCategories?
                data?.let {
                    // Copying keeps the insertion below from changing the list held by the emitted
                    // data.
                    val categoryList = ArrayList(it.categoryList)
                    // Insert an extra category at the position computed by the model
                    val place: Int = model.countVisibleArticles(categoryList)
                    val category = Category()
                    category.markAsExtra()
                    // add needs 0 <= place <= size: for 4 categories, place may be 0 to 4, and 4
                    // appends the extra one at the end.
                    categoryList.add(place, category)
                    for (articleCategory in categoryList) {
                        // Every entry, the inserted one included, gets the same premium flag.
                        articleCategory.isPremium = model.hasLoaded
                    }
                    model.categories.setValue(categoryList)
                }

            }

            else -> {


                val data = t as ArticlesWithCategories?
                val cardType = CardType.PREMIUM_PROMOTION

                val articleType = CardType.ARTICLE_CATEGORY

                data?.let {
                    // Same preparation as kind 0: copy the list, insert the extra category, then
                    // set the premium flag on every entry.
                    val categoryList = ArrayList(it.categoryList)
                    // Insert an extra category at the position computed by the model
                    val insertAt: Int = model.countVisibleArticles(categoryList)
                    val category = Category()
                    category.markAsExtra()
                    categoryList.add( insertAt, category)
                    for (articleCategory in categoryList) {
                        articleCategory.isPremium = model.hasLoaded
                    }

                    val cards = mutableListOf<BaseHomeFeedCard.CardItem>()
                    // These are two separate reads of the clock: meditation cards are stamped with
                    // now, while both section headers, the category cards and the promotion card
                    // use today.
                    val today = SimpleDate.now()
                    val now = SimpleDate.now()

                    // Meditation cards go into their own list so that their section header can be
                    // placed ahead of them, and only when there is at least one.
                    val meditationCards = ArrayList<BaseHomeFeedCard.CardItem>()
                    for (audioPackage in MusicLibrary.packages) {
                        val sessionCount = audioPackage.sessions.size
                        // The first sessionCount picks the plural form and the second fills the
                        // number into it.
                        val sessionText = model.resources.getQuantityString(
                            R.plurals.total_session_number,
                            sessionCount,
                            sessionCount
                        )
                        // 160 dp converted to pixels for this display; if that comes to 320 px,
                        // the image below is requested at 640 x 320, a 2:1 width-to-height box.
                        val imageSize = PixelUtils.dpToPx(160, model.resources).toInt()
                        val builder = model.thumbor.buildImage(audioPackage.backgroundImage)
                        builder.resize(imageSize * 2, imageSize)
                        builder.smart()
                        val imageUrl = builder.toUrl()
                        // Carries model.hasLoaded as its premium flag, which ArticleTabObserver
                        // later overwrites in place when the premium status changes.
                        val meditationData = ArticleTabViewModel.MeditationCardData(
                            audioPackage.id,
                            audioPackage.lightColorWithAlpha,
                            audioPackage.theme,
                            sessionText,
                            imageUrl,
                            model.hasLoaded
                        )
                        meditationCards.add(
                            model.buildCardItem(
                                now,
                                CardType.MEDITATION,
                                meditationData
                            )
                        )
                    }
                    // With no audio packages, the whole meditation section is left out, header
                    // included.
                    if (meditationCards.isNotEmpty()) {
                        val meditationHeaderData =
                            model.resources.getString(R.string.meditation_section_header)
                        val meditationHeader =
                            model.buildCardItem(
                                today,
                                CardType.SECTION_HEADER,
                                meditationHeaderData
                            )
                        cards.add(meditationHeader)
                        cards.addAll(meditationCards)
                    }

                    val sectionHeaderData =
                        model.resources.getString(R.string.article_category_section_header)
                    val sectionHeader =
                        model.buildCardItem(
                            today,
                            CardType.SECTION_HEADER,
                            sectionHeaderData
                        )
                    // The article section header is always added, so the card list is never empty.
                    cards.add(sectionHeader)

                    // Category cards follow the header in list order, including the inserted extra
                    // one.
                    for (articleCategory in categoryList) {
                        val card = model.buildCardItem(
                            today,
                            articleType,
                            articleCategory
                        )
                        cards.add(card)
                    }
                    // The promotion card is added only when hasLoaded is false and always goes
                    // last; ArticleTabObserver only removes it when it is the last card.
                    if (!model.hasLoaded) {
                        val promotionTitle = model.resources.getString(R.string.upgrade_to_premium)
                        val promotionMessage =
                            model.resources.getString(R.string.upgrade_to_premium_to_read_more)
                        val promotionFeature = "more article"
                        val promotionType = "articles"
                        val promotionCardData =
                            PremiumPromotionCard.PremiumPromotionData(
                                promotionTitle,
                                promotionMessage,
                                promotionFeature,
                                promotionType
                            )
                        val promotionCard = model.buildCardItem(
                            today,
                            cardType,
                            promotionCardData
                        )
                        cards.add(promotionCard)
                    }

                    // Index of the first category card. With three audio packages the cards before
                    // it are a header, 3 meditation cards and the article header, so this is 5;
                    // with none it is 1. It is never -1, because the list always holds at least
                    // the inserted category.
                    val categoryCount: Int =
                        cards.indexOfFirst { it.cardType == articleType }
                    // -1 when model.hasLoaded is true; otherwise the last index, for example 9 for
                    // a ten-card list.
                    val promotionIndex: Int =
                        cards.indexOfFirst { it.cardType == cardType }

                    // ArticleTabObserver takes this same lock while it changes the card data, so
                    // the two cannot run at the same time.
                    synchronized(model.articleTabData) {
                        model.articleTabData.setValue(
                            ArticleTabViewModel.ArticleTabData(
                                categoryCount,
                                promotionIndex,
                                cards
                            )
                        )
                    }
                }
            }
        }
    }
}
