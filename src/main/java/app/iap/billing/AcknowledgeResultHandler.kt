/*
 * Turns the list of purchases returned by an acknowledge or consume batch into one callback on the
 * listener, comparing its size with the purchases that were requested. The kind set at
 * construction picks the callback: 0 goes to onAcknowledged, any other value to onConsumed. The
 * emitted value must be a List of IapPurchase, or the cast fails.
 */
package app.iap.billing

import com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
import com.weldetra.android.freeway.premium.model.IapPurchase
import rx.functions.Action1

class AcknowledgeResultHandler(
    private val purchases: List<IapPurchase>, private val listener: IapClientResponseListener,
    val kind: Int
) : Action1<Any?> {
    override fun call(t: Any?) {
        val result = t
        when (kind) {
            0 -> {
                val acknowledgedPurchases = result as List<IapPurchase>
                // Equal sizes count as full success, e.g. 3 requested and 3 returned; 1 of 3 is
                // partial but is still reported as true; only an empty list reports false.
                if (acknowledgedPurchases.size == purchases.size) {
                    listener.onAcknowledged(true, "all acknowledged", purchases, acknowledgedPurchases)
                } else if (acknowledgedPurchases.isNotEmpty()) {
                    listener.onAcknowledged(true, "partial acknowledged", purchases, acknowledgedPurchases)
                } else {
                    listener.onAcknowledged(false, "none acknowledged", purchases, acknowledgedPurchases)
                }
            }
            else -> {
                val consumedPurchases = result as List<IapPurchase>
                if (consumedPurchases.size == purchases.size) {
                    listener.onConsumed(true, "all consumed", purchases, consumedPurchases)
                } else if (consumedPurchases.isNotEmpty()) {
                    listener.onConsumed(true, "partial consumed", purchases, consumedPurchases)
                } else {
                    listener.onConsumed(false, "none consumed", purchases, consumedPurchases)
                }
            }
        }
    }
}
