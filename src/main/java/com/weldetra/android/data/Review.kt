/*
 * A single entry of Registry.reviews, holding content, a comment and an image, each empty when the
 * JSON omits it.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Review: UnStripable(), Serializable {
  @SerializedName("content")
  val content: String = ""

  @SerializedName("comment")
  val comment: String = ""

  @SerializedName("image")
  val image: String = ""
}
