package com.weldetra.android.ui.article

import android.os.Parcel
import android.os.Parcelable
import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One article chapter as the server sends it in ArticlesWithCategories' "categories"; it travels
 * to ChapterActivity as a Parcelable. A negative id marks the extra entry that opens the article
 * home instead of a chapter.
 */
class Category() : UnStripable(), Parcelable {
  @SerializedName("id") @Expose var id: Int = 0
  @SerializedName("title") @Expose var title: String? = null
  @SerializedName("image_url") @Expose var imageUrl: String? = null
  @SerializedName("article_count") @Expose var articleCount: Int = 0
  @SerializedName("premium_only") @Expose var premiumOnly: Boolean = false
  @SerializedName("is_free") @Expose var isFree: Boolean = false

  /**
   * The user's premium state, set by the loaders once the list has arrived; not sent by the
   * server.
   */
  var isPremium: Boolean = false

  val count: Int get() = articleCount
  val image: String? get() = imageUrl
  val isSubscribed: Boolean get() = isPremium

  /**
   * A free category can be read without premium; the extra entry is placed after the leading run
   * of these.
   */
  val isAvailable: Boolean get() = isFree

  fun markAsExtra() {
    id = -1
  }

  private constructor(parcel: Parcel) : this() {
    // Read in the order writeToParcel wrote them.
    id = parcel.readInt()
    title = parcel.readString()
    imageUrl = parcel.readString()
    articleCount = parcel.readInt()
    premiumOnly = parcel.readInt() != 0
    isFree = parcel.readInt() != 0
    isPremium = parcel.readInt() != 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(title)
    dest.writeString(imageUrl)
    dest.writeInt(articleCount)
    dest.writeInt(if (premiumOnly) 1 else 0)
    dest.writeInt(if (isFree) 1 else 0)
    dest.writeInt(if (isPremium) 1 else 0)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Category> {
    override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

    override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
  }
}
