/*
 * Star score and comment for a registry, with stars starting at 0f and read-only outside the
 * class.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Rating: UnStripable(), Serializable {
  @SerializedName("stars")
  var stars: Float = 0f
    private set

  @SerializedName("comment")
  val comment: String = ""
}
