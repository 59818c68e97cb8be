package com.weldetra.android.prime.mfa.model

import com.google.gson.annotations.SerializedName

/**
 * The "mfa" data of a response that asks for an MFA check: where the check code goes.
 */
class MFAInfo(
  @SerializedName("phone_number") val phoneNumber: String? = null,
  @SerializedName("country_code") val countryCode: String? = null
)
