/*
 * Turns a list of home feed entries into card items for the home screen. Each HomeFeed carries a
 * type string, a name, a raw JSON payload and two flags. buildCardItems first drops entries whose
 * type is not allowed or whose name was dismissed. It then parses each remaining payload with one
 * of two Gson instances into a type-specific object, stores that object in parsedData, and picks a
 * CardType from the entry type, the grouping flag, the feature flag, the locale, premium status
 * and whether the date is today. Entries that fail to parse or fail a condition produce no card,
 * so the result can be shorter than the input but keeps its order.
 */
package com.weldetra.android.data

import android.text.TextUtils
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ad.AdPrefs
import com.weldetra.android.prime.ad.bean.SponsorAd
import com.weldetra.android.prime.community.bean.Topic
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.BaseDFPAdsData
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.home.cards.CardType
import com.weldetra.android.ui.home.cards.DailyMotionCard
import com.weldetra.android.ui.home.cards.GroupInfo
import com.weldetra.android.ui.home.cards.SectionFooter
import com.weldetra.android.ui.home.cards.VideoCard
import com.weldetra.android.utils.LocaleUtil
import com.weldetra.log.Blaster
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject
import timber.log.Timber
import java.util.HashSet
import java.util.UUID

/**
 * Moshi maps the JSON keys onto these properties, and every property except data has a default.
 * parsedData is not read from the server payload; buildCardItems writes it into the very HomeFeed
 * objects it is given, so calling it mutates the input list's items.
 */
@JsonClass(generateAdapter = true)
class HomeFeed(
  @Json(name = "type") val type: String = "",
  @Json(name = "name") val name: String = "",
  @Json(name = "data") var data: JSONObject?,
  @Json(name = "dismissible") val dismissible: Boolean = false,
  @Json(name = "can_be_grouped") val canBeGrouped: Boolean = false, // Specify the name of the JSON property
  var parsedData: Any? = null // parsed form of data, set while building card items
) {

  companion object {

    /**
     * Every card is created with the same date and sessionToken, plus a GroupInfo only when its
     * entry can be grouped. adPrefs must be non-null whenever date is today and the list holds an
     * "ad" entry, because the ad branch calls checkNotNull on it outside any try block.
     */
    fun buildCardItems(
      items: List<HomeFeed>,
      date: SimpleDate,
      allowTypes: Array<String>,
      featureManager: FeatureManager,
      prefs: LocalUserPrefs,
      adPrefs: AdPrefs?,
      gson: Gson,
      gsonForContentFeed: Gson,
      sessionToken: String
    ): List<BaseHomeFeedCard.CardItem> {
      val cards = mutableListOf<BaseHomeFeedCard.CardItem>()
      // Compares the dates by equality, and only the ad branch reads the result, so ad cards
      // appear only for today's feed.
      val isToday = SimpleDate.now() == date
      // The default is an empty set, so when nothing has been dismissed no entry is filtered out
      // by name.
      val dismissedItems =
        prefs.getStringSet2("com.weldetra.android.dismissed_card_names", HashSet())
      // An entry is kept only if its type is non-empty and listed in allowTypes and its name is
      // not in the dismissed set. For example, two entries that share a dismissed name are both
      // dropped, whatever their dismissible flag says.
      val filtered = items.filter {
        !TextUtils.isEmpty(it.type)
            && allowTypes.contains(it.type) && (dismissedItems.contains(it.name).not())
      }
      // index counts positions in the filtered list, not in the original items, and only the dfp
      // branch uses it, inside the ad tracking label.
      for ((index, item) in filtered.withIndex()) {
        // These two values are fixed to POLL_PRODUCT and POLL and are used by the poll branches.
        // The article and topic branches declare their own local cardType, which shadows this one.
        val cardType = HomeFeed.run {
          CardType.POLL_PRODUCT
        }
        val pollCardType = HomeFeed.run {
          CardType.POLL
        }
        // Each groupable entry gets its own new GroupInfo.
        val groupInfo = if (item.canBeGrouped) GroupInfo() else null
        // Each branch yields a card or null. A continue skips the entry before anything is added,
        // and unknown types yield null.
        val card = when (item.type) {
          "article" -> {
            // In unsupported locales article entries are skipped before their payload is parsed.
            if (LocaleUtil.isUnsupportedLocale()) continue

            // Articles use gsonForContentFeed rather than gson. A null data becomes the text
            // "null" through toString, which parses to null and skips the entry.
            val article =
              gsonForContentFeed.fromJson(item.data.toString(), HomeArticle::class.java)
                ?: continue
            val data = HomeContentFeedData.buildContentFeedData(
              article.id,
              isTopic = false,
              isVideo = false,
              authorName = article.author?.firstName,
              authorAvatar = article.author?.profileImage,
              title = article.title,
              content = article.introduction,
              thumbnail = article.thumbnailUrl,
              likeCnt = article.likeCount,
              replyCnt = article.commentCount,
              liked = article.isLiked,
              location = article.topicId, // for article, location is topicId
              isArticle = article.type == 1,
              groupName = article.groupName,
              groupThumbnail = article.groupThumbnail
            )
            // For articles, parsedData holds the built content-feed data, not the parsed
            // HomeArticle.
            item.parsedData = data
            val cardType =
              if (item.canBeGrouped) CardType.ARTICLE_COMPACT else CardType.ARTICLE
            BaseHomeFeedCard.CardItem.create(
              date,
              cardType,
              item,
              sessionToken,
              groupInfo
            )
          }
          "topic" -> {
            // parsedData first holds the HomeTopic; the grouped text-topic branch below replaces
            // it with content-feed data.
            val topic = gson.fromJson(item.data.toString(), HomeTopic::class.java)
              ?: continue
            item.parsedData = topic
            when {
              // The order of the conditions matters: a product poll is tested before a plain poll.
              // When the feature is disabled, poll topics also fail the third condition, which
              // excludes polls, so they produce no card.
              topic.isProductPoll() && featureManager.isEnabled -> {
                // A product poll without richOptions is logged to Crashlytics and yields no card.
                if (topic.richOptions == null) {
                  null.also {
                    FirebaseCrashlytics.getInstance()
                      .log("Poll product Topic does not has richOption ${topic.id}")
                  }
                } else {
                  BaseHomeFeedCard.CardItem.create(
                    date,
                    cardType,
                    item,
                    sessionToken,
                    groupInfo
                  )
                }
              }
              topic.isPoll() && featureManager.isEnabled -> {
                BaseHomeFeedCard.CardItem.create(
                  date,
                  pollCardType,
                  item,
                  sessionToken,
                  groupInfo
                )
              }
              // Only non-poll, non-video topics in supported locales get a card here. Video topics
              // fall to the else branch and are dropped.
              !topic.isPoll() && !topic.isVideo() && !LocaleUtil.isUnsupportedLocale() -> {
                val cardType: CardType
                // Grouped topics are shown compact with content-feed data. Ungrouped ones keep the
                // HomeTopic in parsedData for the TOPIC card.
                if (item.canBeGrouped) {
                  val data = HomeContentFeedData.buildContentFeedData(
                    topic.id,
                    isTopic = true,
                    isVideo = topic.isVideo(),
                    authorName = topic.author?.firstName,
                    authorAvatar = topic.author?.profileImage,
                    title = topic.title,
                    content = topic.pureText,
                    thumbnail = topic.thumbnail,
                    likeCnt = topic.likeCnt,
                    replyCnt = topic.replyCnt,
                    liked = topic.isLiked,
                    location = topic.id,
                    isArticle = false,
                    groupName = topic.groupName,
                    groupThumbnail = topic.groupThumbnail
                  )
                  item.parsedData = data
                  cardType = CardType.TOPIC_COMPACT
                } else {
                  cardType = CardType.TOPIC
                }
                BaseHomeFeedCard.CardItem.create(date, cardType, item, sessionToken, groupInfo)
              }
              else -> {
                null
              }
            }
          }
          "group" -> {
            if (LocaleUtil.isUnsupportedLocale()) {
              continue
            }
            // If the payload parses to null, no card is built and parsedData is left unchanged.
            val rawData = gson.fromJson(item.data.toString(), HomeGroup::class.java)
            if (rawData != null) {
              item.parsedData = rawData
              BaseHomeFeedCard.CardItem.create(date, CardType.GROUP, item, sessionToken, groupInfo)
            } else {
              null
            }
          }
          "daily_video" -> {
            item.parsedData = gson.fromJson(
              item.data.toString(),
              VideoCard.VideoData::class.java
            )
            BaseHomeFeedCard.CardItem.create(
              date,
              CardType.VIDEO,
              item,
              sessionToken,
              groupInfo
            )
          }
          "dailymotion_video" -> {
            val data = gson.fromJson(
              item.data.toString(),
              DailyMotionCard.DailyMotionCardData::class.java
            ) ?: continue
            // Copies the feed name into the payload.
            data.name = item.name
            item.parsedData = data
            BaseHomeFeedCard.CardItem.create(
              date,
              CardType.DAILY_MOTION,
              item,
              sessionToken,
              groupInfo
            )
          }
          "daily_poll" -> {
            // Daily polls are skipped entirely while the feature is disabled.
            if (!featureManager.isEnabled) {
              continue
            }
            try {
              // The poll is a JSON string under the "topic" key and is parsed a second time into
              // Topic, not HomeTopic. Null data gives null here and skips the entry. A missing key
              // makes org.json throw JSONException, which the catch below turns into a skip.
              val topicStr = item.data?.getString("topic")
              val pollTopic = topicStr?.let { gson.fromJson(it, Topic::class.java) }
                ?: continue
              item.parsedData = pollTopic

              when {
                // As in the topic branch, a product poll takes precedence over a plain poll.
                // Anything else yields no card.
                pollTopic.isProductPoll() -> {
                  BaseHomeFeedCard.CardItem.create(
                    date,
                    cardType,
                    item,
                    sessionToken,
                    groupInfo
                  )
                }
                pollTopic.isPoll() -> {
                  BaseHomeFeedCard.CardItem.create(
                    date,
                    pollCardType,
                    item,
                    sessionToken,
                    groupInfo
                  )
                }
                else ->
                  null
              }
            } catch (throwable: Throwable) {
              // Any failure while parsing or building the poll card is logged at debug level, and
              // the entry is skipped instead of aborting the whole list.
              Timber.d(throwable.toString())
              continue
            }
          }
          "video_contest" -> {
            // This card receives an empty string in place of the feed entry, so neither data nor
            // parsedData reaches it.
            BaseHomeFeedCard.CardItem.create(
              date,
              CardType.VIDEO_CONTEST,
              "",
              sessionToken,
              groupInfo
            )
          }
          "ad" -> {
            if (LocaleUtil.isUnsupportedLocale()) {
              continue
            }
            // Ad entries for any date other than today are skipped.
            if (isToday) {
              val ad: SponsorAd? = gson.fromJson(item.data.toString(), SponsorAd::class.java)
              checkNotNull(adPrefs)

              // An ad is skipped if its payload does not parse, if its id is in the stored dismiss
              // list, or if the user has premium and the ad cannot be shown to premium users.
              if (ad == null || adPrefs.containsInStringSet("key_ad_dismiss_list", ad.id.toString()) ||
                (PremiumManager.hasPremium() && !ad.canPremiumView())
              ) {
                continue
              }

              // The impression and load events fire each time the list is built and an ad is
              // accepted, before any card is displayed.
              Blaster.logEvent("page_impression_home_ads_card", null)
              Blaster.logEventWithPairs(
                "ads_did_load_ad",
                "adset_id", ad.id,
                "placement_id", "glow-home-ad-card"
              )
              item.parsedData = ad
              BaseHomeFeedCard.CardItem.create(date, CardType.AD, item, sessionToken, groupInfo)
            } else {
              continue
            }
          }
          "section_header" -> {
            val data = gson.fromJson(
              item.data.toString(),
              GradientSectionHeaderData::class.java
            ) ?: continue

            item.parsedData = data
            BaseHomeFeedCard.CardItem.create(
              date,
              CardType.GRADIENT_SECTION_HEADER,
              item,
              sessionToken,
              groupInfo
            )
          }
          "section_footer" -> {
            val data = gson.fromJson(
              item.data.toString(),
              SectionFooter.SectionFooterData::class.java
            ) ?: continue

            item.parsedData = data
            BaseHomeFeedCard.CardItem.create(
              date,
              CardType.SECTION_FOOTER,
              item,
              sessionToken,
              groupInfo
            )
          }
          "dfp" -> {
            // DFP entries are dropped for premium users before parsing.
            if (PremiumManager.hasPremium()) {
              continue
            }
            val homeFeed = gson.fromJson(item.data.toString(), HomeDFPItem::class.java)
              ?: continue
            val cardType: CardType =
              if (item.canBeGrouped) CardType.DFP_ADS_COMPACT else CardType.DFP_ADS
            // For example, at filtered index 3 with a UUID of u and an ad unit id of X, the label
            // is "home_feed_ad_@3_uX". The unit id is appended straight after the UUID with no
            // separator.
            val uuid = UUID.randomUUID()
            val adTrackLabel = "home_feed_ad_@${index}_${uuid}${homeFeed.adUnitId}"

            // When a dfpConfig is present, it builds the request with the label. Otherwise a
            // request is assembled from the entry's adUnitId, adSize and adFormat. In both cases
            // BaseDFPAdsData gets a second fresh UUID, separate from the one inside the label.
            val data =
              if (homeFeed.dfpConfig != null) {
                val dfpRequestConfig =
                  homeFeed.dfpConfig!!.createAdRequestConfig(adTrackLabel, false)
                BaseDFPAdsData(dfpRequestConfig, UUID.randomUUID().toString())
              } else {
                val dfpRequestConfig = AdRequestConfig(
                  adTrackLabel,
                  homeFeed.adUnitId,
                  emptyList(),
                  null,
                  homeFeed.adSize,
                  0,
                  homeFeed.adFormat,
                  false
                )
                BaseDFPAdsData(dfpRequestConfig, UUID.randomUUID().toString())
              }
            item.parsedData = data
            BaseHomeFeedCard.CardItem.create(
              date,
              cardType,
              item,
              sessionToken,
              groupInfo
            )
          }
          else -> null
        }
        // Null results, which come from failed parses, unmet conditions and unknown types, are
        // simply not added.
        card?.let { cards.add(it) }
      }
      return cards
    }
  }
}
