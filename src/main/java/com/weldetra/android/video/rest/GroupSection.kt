/*
 * Groups Group items under a name that is read from the section_name key.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GroupSection : UnStripable(), Serializable {
  lateinit var groups: ArrayList<Group>
  @SerializedName("section_name")
  lateinit var name: String
}
