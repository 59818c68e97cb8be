/*
 * Holds one insight as read from JSON and carries it between Android components as a Parcelable.
 * writeToParcel and the companion's of read and write the same fields in the same fixed order, and
 * CREATOR hands parcels to of. Equality looks only at type and title, and the like state goes out
 * through a small request object.
 */
package com.weldetra.android.roomdb.entity

import android.os.Parcel
import android.os.Parcelable
import com.weldetra.android.prime.data.UnStripable
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.annotations.SerializedName

class Insight() : Parcelable {

  @SerializedName(FIELD_TYPE)
  var type: Long = 0

  @SerializedName(FIELD_ID)
  var id: Int? = null

  @SerializedName(FIELD_ICON)
  var icon: String? = null

  @SerializedName(FIELD_DATE)
  var date: String? = null

  @SerializedName("body")
  var body: String? = null

  @SerializedName("title")
  var title: String? = null

  @SerializedName(FIELD_LIKED)
  var liked: Boolean = false

  @SerializedName(FIELD_LIKE_COUNT)
  var likeCount: Long = 0

  @SerializedName("page_url")
  var pageUrl: String? = null

  @SerializedName("source")
  var source: String? = null

  @SerializedName("link")
  var sourceLink: String? = null

  @SerializedName("can_popup")
  var ableToPopup: Boolean = false

  @SerializedName(FIELD_IMAGE)
  var image: String? = null

  @SerializedName(FIELD_TIME_CREATED)
  var timeCreated: Long = 0

  @SerializedName(value = FIELD_IS_PREMIUM)
  var premium: Int = 0

  @SerializedName(value = "html_body")
  var htmlBody: String? = null

  /**
   * Carries only the insight type and the liked flag.
   */
  class InsightRequest(val type: Long, val like: Boolean) : UnStripable()

  /**
   * Equality and hashCode use only type and title.
   */
  override fun equals(o: Any?): Boolean {
    /**
     * The type check runs first, so null or any other class is unequal before the identity check.
     */
    return if (o !is Insight) {
      false
    } else if (o === this) {
      true
    } else Objects.equal(type, o.type) && Objects.equal(title, o.title)
  }

  /**
   * Hashes the same two fields equals compares, so equal insights share a hash.
   */
  override fun hashCode(): Int = Objects.hashCode(type, title)

  override fun toString() = MoreObjects.toStringHelper(this)
    .add("type", type)
    .add("icon", icon)
    .add("date", date)
    .add("body", body)
    .add("title", title)
    .add("liked", liked.toString())
    .add("likeCount", likeCount)
    .add("pageUrl", pageUrl)
    .add("source", source)
    .add("sourceLink", sourceLink)
    .add("timeCreated", timeCreated)
    .toString()

  /**
   * Writes thirteen fields; of must read them back in exactly this order and with the same types,
   * or every later field is misread.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(type)
    dest.writeString(body)
    dest.writeString(title)
    // Booleans go out as one byte, 1 or 0, and of reads any nonzero byte as true.
    dest.writeByte((if (liked) 1 else 0).toByte())
    dest.writeLong(likeCount)
    dest.writeString(pageUrl)
    dest.writeString(source)
    dest.writeString(sourceLink)
    dest.writeLong(timeCreated)
    dest.writeByte((if (ableToPopup) 1 else 0).toByte())
    dest.writeString(date)
    dest.writeInt(premium)
    dest.writeString(htmlBody)
  }

  override fun describeContents(): Int = 0

  // Values below a tenth of the current epoch milliseconds are taken as seconds
  fun getTimeCreatedMS(): Long {
    // If the clock reads 1,700,000,000,000 ms, the threshold is 170,000,000,000, so a stored
    // 1,690,000,000 becomes 1,690,000,000,000 while a millisecond value passes unchanged.
    return if (timeCreated < System.currentTimeMillis() / 10L)
      timeCreated * 1000L
    else
      timeCreated
  }

  fun getRequestObject() = InsightRequest(type, liked)

  /**
   * Only a stored value of exactly 1 counts as premium.
   */
  fun isPremium() = premium == 1

  companion object {
    const val TABLE_NAME = "insights"
    const val FIELD_TYPE = "type"
    const val FIELD_ID = "id"
    const val FIELD_ICON = "icon"
    const val FIELD_DATE = "date"
    const val FIELD_LIKED = "liked"
    const val FIELD_LIKE_COUNT = "like_count"
    const val FIELD_IMAGE = "image"
    const val FIELD_TIME_CREATED = "time_created"
    const val FIELD_IS_PREMIUM = "is_premium"

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which JvmField
     * exposes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Insight> = object : Parcelable.Creator<Insight> {
      override fun createFromParcel(parcel: Parcel): Insight = of(parcel)

      // Returns an array of nulls for the framework to fill.
      override fun newArray(size: Int): Array<Insight?> = arrayOfNulls(size)
    }

    /**
     * Fields that writeToParcel does not write keep their defaults here.
     */
    fun of(`in`: Parcel): Insight {
      val insight = Insight()
      insight.type = `in`.readLong()
      insight.body = `in`.readString()
      insight.title = `in`.readString()
      insight.liked = `in`.readByte().toInt() != 0
      insight.likeCount = `in`.readLong()
      insight.pageUrl = `in`.readString()
      insight.source = `in`.readString()
      insight.sourceLink = `in`.readString()
      insight.timeCreated = `in`.readLong()
      insight.ableToPopup = `in`.readByte().toInt() != 0
      insight.date = `in`.readString()
      insight.premium = `in`.readInt()
      insight.htmlBody = `in`.readString()
      return insight
    }
  }
}
