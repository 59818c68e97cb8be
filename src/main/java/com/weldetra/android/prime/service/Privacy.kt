package com.weldetra.android.prime.service

import com.google.gson.annotations.SerializedName

/**
 * The user's privacy settings from "user/privacy"; updatePrivacy writes the same field.
 */
class Privacy {
  @SerializedName("opt_out_personalized_ads")
  var optOutPersonalizedAds: Boolean = false
}
