/*
 * Store plan entry; Gson reads productId from the JSON key product_id, plus a renewable flag.
 */
package com.weldetra.android.freeway.rest.response

import com.weldetra.android.prime.data.UnStripable
import com.google.gson.annotations.SerializedName

data class RNStorePlan(
    @SerializedName("product_id")
    val productId: String,
    val renewable: Boolean
) : UnStripable()
