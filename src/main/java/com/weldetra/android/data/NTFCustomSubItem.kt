/*
 * A toggleable sub-option whose enabled flag is the only var, so its state can change in place.
 */
package com.weldetra.android.data

import com.weldetra.android.prime.data.UnStripable
import java.io.Serializable

data class NTFCustomSubItem constructor(
  val id: Int,
  val title: String,
  val description: String,
  var enabled: Boolean
) : UnStripable(), Serializable
