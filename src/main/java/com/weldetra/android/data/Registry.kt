/*
 * One registry entry decoded by Gson, with brand, logo, image and content text plus nested promo
 * lines, a Rating, reviews and an Action.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Registry: UnStripable(), Serializable {
  @SerializedName("channel_type")
  var channelType: Int = 0
    private set

  @SerializedName("brand")
  val brand: String = ""

  @SerializedName("content")
  val content: String = ""

  @SerializedName("logo")
  val logo: String = ""

  @SerializedName("popular")
  var popular: Int = 0
    private set

  @SerializedName("popular_badge")
  val popularBadge: String = ""

  @SerializedName("promo_lines")
  val promoteLines: List<PromoLine> = emptyList()

  /**
   * The non-null default Rating() lets callers read ratings.stars without a null check when the
   * ratings key is missing.
   */
  @SerializedName("ratings")
  val ratings: Rating = Rating()

  @SerializedName("reviews")
  val reviews: List<Review> = emptyList()

  @SerializedName("action")
  val action:  Action  = Action()

  @SerializedName("image")
  val image: String = ""
}
