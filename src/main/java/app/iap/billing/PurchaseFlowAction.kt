/*
 * One Rx action with two unrelated jobs chosen by kind, each reading the four constructor slots as
 * different types. Kind 0 opens the Google Play purchase screen for a SkuDetails; any other kind
 * handles the server reply to joining a group and updates that group's row. The casts fix the
 * argument order each caller must use.
 */
package app.iap.billing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient
import com.weldetra.android.prime.community.bean.Group
import com.weldetra.android.prime.community.rest.GroupServiceProxy
import com.weldetra.android.prime.community.rest.MyGroupsResponse
import com.weldetra.android.prime.community.ui.GroupItemViewHolder
import rx.functions.Action1

class PurchaseFlowAction         (
    private val target: Any,
    private val extra: Any,
    private val actionType: Any?,
private val context: Context,
    val kind: Int
) : Action1<Any?> {
    override fun call(t: Any?) {
        when (kind) {
            0 -> {
                val skuDetails = target as SkuDetails
                val realClient = extra as GoogleIapClient
                val accountId = actionType as String?
                val activity = context as Activity
                val builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                // The account id from the client's app info is always set; the accountId argument
                // is added as profile id only when it is non-empty.
                builder.setObfuscatedAccountId(realClient.iAppInfo.billingAccountId())
                if (!accountId.isNullOrEmpty()) {
                    builder.setObfuscatedProfileId(accountId)
                }

                realClient.billingClient.launchBillingFlow(activity, builder.build())
            }
            else -> {
                val holder = target as GroupItemViewHolder
                val group = extra as Group
                val btnType = actionType as GroupItemViewHolder.ActionBtnType
                val context = context
                val response = t as MyGroupsResponse?
                GroupServiceProxy.evictCache()
                // The row is touched only while the holder's fragment is visible.
                if (holder.fragment.isVisible()) {
                    if (response!!.getRc() == 0) {
                        group.setSubscribed(true)
                        holder.bindAction(btnType, group)
                    } else {
                        Toast.makeText(context, response!!.getMessage(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
