package com.weldetra.android.prima.gdpr

import com.google.gson.annotations.SerializedName

/**
 * The server's answer whether the user has accepted the GDPR terms; false until they have.
 */
class GDPRResponse(@SerializedName("accepted") val accepted: Boolean = false)
