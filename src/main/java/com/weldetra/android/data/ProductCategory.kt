/*
 * A named product group that Gson decodes from JSON, turning its goods array into productList.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductCategory: UnStripable(), Serializable {
  @SerializedName("name")
  val name: String = ""

  @SerializedName("uuid")
  val uuid: String = ""

  @SerializedName("link")
  val link: String = ""

  /**
   * Starts as an empty list, which stays in place when the goods key is absent.
   */
  @SerializedName("goods")
  val productList: List<ProductItem> = emptyList()
}
