/*
 * Tests whether an item, cast to PurchaseStub, is the same purchase as the stored stub.
 */
package purchase

import com.weldetra.android.freeway.premium.model.PurchaseStub
import java.util.function.Predicate

class PurchaseMatcher(private val stub: PurchaseStub) : Predicate<Any> {
    override fun test(item: Any): Boolean {
        val purchase = item as PurchaseStub
        // Empty values never match, and store plus product counts only when the item lacks an
        // order id.
        return purchase.token.isNotEmpty() && purchase.token == stub.token
                || purchase.orderId.isNotEmpty() && purchase.orderId == stub.orderId
                || (purchase.orderId.isEmpty() &&
                purchase.store == stub.store &&
                purchase.productId == stub.productId)
    }
}
