/*
 * Models a group; imageUrl comes from the thumbnail_64 key, and id stays a String.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Group : UnStripable(), Serializable {
  lateinit var id: String
  @SerializedName("thumbnail_64")
  lateinit var imageUrl: String
  lateinit var name: String
}
