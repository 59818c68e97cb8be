/*
 * Holds the integer Gson reads from the "status" field, zero when absent.
 */
package com.weldetra.android.freeway.premium.model

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

class RNVerifyStatus : UnStripable() {
  @SerializedName("status")
  var status = 0
}
