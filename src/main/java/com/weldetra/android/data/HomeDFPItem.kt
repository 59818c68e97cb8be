package com.weldetra.android.data

import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.google.gson.annotations.SerializedName

/**
 * Data of a "dfp" home feed entry: either a full ad unit config, or the ad unit id with the size
 * and format to request.
 */
class HomeDFPItem {
  @SerializedName("ad_unit_id") val adUnitId: String = ""
  @SerializedName("dfp_config") val dfpConfig: DFPAdUnitIdResponse? = null
  @SerializedName("ad_size") val adSize: String? = null
  @SerializedName("ad_format") val adFormat: String? = null
}
