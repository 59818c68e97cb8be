/*
 * Holds the url and keypath that getUploadUrl returns; reading either one throws if its key was
 * missing.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UploadPath : UnStripable(), Serializable {
  @SerializedName("url")
  lateinit var url: String
  @SerializedName("keypath")
  lateinit var keypath: String
}
