/*
 * Describes one product card: title, main image, popular badge, like and reply counts, an Action,
 * and the entries from goods_list.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductItem: UnStripable(), Serializable {
  @SerializedName("goods_uuid")
  val uuid: String = ""

  @SerializedName("title")
  val title: String = ""

  /**
   * The private setter stops Kotlin callers from changing the counts, while Gson still writes the
   * backing field by reflection.
   */
  @SerializedName("count_likes")
  var countLikes: Int = 0
    private set

  @SerializedName("count_replies")
  var countReplies: Int = 0
    private set

  @SerializedName("main_image")
  val mainImage: String = ""

  @SerializedName("popular_badge")
  val popularBadge: String = ""

  @SerializedName("action")
  val action: Action = Action()

  @SerializedName("goods_list")
  val channelList: List<ChannelProduct> = emptyList()
}
