/*
 * Holds the contests list, an optional profileImage taken from profile_url, and one
 * ContestDescription.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

class ContestResult : UnStripable() {
  lateinit var contests: List<Contest>
  @SerializedName("profile_url")
  var profileImage: String? = null
  lateinit var description: ContestDescription
}
