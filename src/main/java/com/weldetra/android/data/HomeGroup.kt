/*
 * Extends Group with a thumbnail URL that Gson reads from "thumbnail_url"; group feed payloads are
 * parsed into this type.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.community.bean.Group
import com.google.gson.annotations.SerializedName

class HomeGroup : Group() {
  @SerializedName("thumbnail_url") var thumbnailUrl: String? = null
}
