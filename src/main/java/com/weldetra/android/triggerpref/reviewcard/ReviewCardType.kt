/*
 * Lists the review card kinds with the string, image and button resources and the page source the
 * popup uses for each.
 */
package com.weldetra.android.triggerpref.reviewcard

import com.weldetra.android.R

/**
 * The popup picks a constant by ordinal from "key.type", so reordering changes what a number
 * means; names match string keys such as "RECEIVE_UPVOTE" used by the popup and the conditions.
 */
enum class ReviewCardType(val titleRes: Int, val hintRes: Int, val imageRes: Int, val buttonRes: Int, val pageSource: String) {
  /**
   * The only constant whose button is submit_rating, which gives it the no_thanks negative button.
   */
  HOME_PAGE(R.string.review_home_page_title, R.string.review_home_page_hint, R.drawable.img_review_home, R.string.submit_rating, "homepage_review"),
  PERIOD_UPDATE(R.string.review_update_period_title, R.string.review_update_period_hint, R.drawable.img_reivew_period, R.string.rate_now, "period_accurate"),
  COMMUNITY(R.string.review_community_title, R.string.review_community_hint, R.drawable.img_review_community, R.string.rate_now, "engage_in_community"),
  RECEIVE_UPVOTE(R.string.review_receive_upvote_title, R.string.review_receive_upvote_hint, R.drawable.img_review_receive, R.string.rate_now, "receive_upvotes"),
  FORECAST(R.string.review_forecast_title, R.string.review_forecast_hint, R.drawable.img_review_forecast, R.string.rate_now, "forecast_reading_insight"),
  DAILY_LOG(R.string.review_save_logs_title, R.string.review_save_logs_hint, R.drawable.img_review_log, R.string.rate_now, "add_health_logs"),
  READ_ARTICLE(R.string.review_read_articles_title, R.string.review_read_articles_hint, R.drawable.img_review_article, R.string.rate_now, "daily_article"),
  TTC(R.string.review_switch_to_ttc_title, R.string.review_switch_to_ttc_hint, R.drawable.img_review_ttc, R.string.rate_now, "congrat_pregnant")
}
