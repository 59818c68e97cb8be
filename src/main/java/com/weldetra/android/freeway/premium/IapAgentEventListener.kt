package com.weldetra.android.freeway.premium

import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.model.IapPurchase

/**
 * What a screen hears from the IapAgent: the store results, the server's verification of
 * purchases and the refresh of the user's plans.
 */
interface IapAgentEventListener : IapClientResponseListener {
  fun onVerified(
    success: Boolean,
    msg: String,
    verifiedPurchases: List<IapPurchase>?,
    rejectedPurchases: List<IapPurchase>?
  )

  fun onPlanUpdated(success: Boolean, msg: String?)
}
