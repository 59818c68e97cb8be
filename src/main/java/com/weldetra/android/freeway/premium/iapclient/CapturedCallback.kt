/*
 * Serves as one holder for three unrelated callbacks: a Play Billing purchase-history response, a
 * click in a sponsored-ad card's popup menu, and a Remote Config fetch continuation. The four
 * untyped fields are cast differently by each interface method. The object must be built with the
 * values that method expects, in its order, or the casts throw ClassCastException. The history
 * path merges each history record with a matching current purchase and with locally saved stubs
 * into IapPurchase objects for a SingleSubscriber. The continuation path checks both installation
 * tasks before it starts a fetch.
 */
package com.weldetra.android.freeway.premium.iapclient

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.weldetra.android.R
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.android.prime.ad.bean.SponsorAd
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.GlowAdCard
import com.weldetra.android.video.dailymotion.DispatchingCallback
import com.weldetra.log.Blaster
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import java.util.Date
import org.json.JSONObject
import app.ui.listeners.DialogClickListener
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Holds four captured values and, depending on what it was built with, acts as the
 * Google purchase-history listener, the ad popup-menu listener or the remote-config
 * fetch continuation.
 */
class CapturedCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : PurchaseHistoryResponseListener, PopupMenu.OnMenuItemClickListener, Continuation<Any?, Any?> {
    /**
     * Casts assume construction as (subscriber, GoogleIapClient, sku type string, current
     * PurchasesResult). Each call notifies the subscriber once: onSuccess with the built list for
     * an OK code, otherwise onError.
     */
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<PurchaseHistoryRecord>?
    ) {
        @Suppress("UNCHECKED_CAST")
        val subscriber = first as SingleSubscriber<in List<IapPurchase>>
        val client = second as GoogleIapClient
        val type = third as String
        val purchasesResult = fourth as Purchase.PurchasesResult
        val responseCode = billingResult.responseCode
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null or empty history list counts as success with an empty list, not as an
                // error.
                purchasesList.let { list ->
                    if (list.isNullOrEmpty()) {
                        subscriber.onSuccess(emptyList())
                    } else {
                        // Stubs are read once per response and then searched for each record, so a
                        // lookup never reloads preferences.
                        val stubs = client.purchasePrefs.getPurchaseStubs()
                        val purchases = list.map { purchaseHistoryRecord ->
                            val purchase = purchasesResult.purchasesList?.firstOrNull {
                                it.purchaseToken == purchaseHistoryRecord.purchaseToken
                            }
                            // The order id is taken first from the matched purchase's JSON; the
                            // stub lookup further down is consulted only while this value is still
                            // null.
                            var orderId = purchase?.let { JSONObject(it.originalJson).optString("orderId") }
                            var alcId: String? = purchase?.let {
                                val accountId =
                                    JSONObject(it.originalJson).optString("obfuscatedAccountId")
                                val profileId =
                                    JSONObject(it.originalJson).optString("obfuscatedProfileId")
                                // The alc id is the purchase's profile id, so when only the account
                                // id is present the result can still be null.
                                val identifier = if (accountId == null && profileId == null) {
                                    null
                                } else {
                                    it.accountIdentifiers
                                }
                                identifier?.obfuscatedProfileId
                            }

                            // Stubs must match both the token and the Google store, so a stub
                            // saved for the Samsung store with the same token string is never used
                            // here.
                            val stub =
                                stubs.firstOrNull {
                                    it.token == purchaseHistoryRecord.purchaseToken && it.store == IapProduct.STORE_GOOGLE
                                }

                            if (orderId == null) {
                                orderId = stub?.orderId
                            }

                            if (alcId == null) {
                                alcId = stub?.alcGlowId
                            }

                            // productId and purchaseTime come from the history record's own JSON,
                            // so a missing field becomes an empty string or 0. The acknowledged
                            // flag is true only for an INAPP query whose record matched a current
                            // purchase; a SUBS query always gives false.
                            IapPurchase(
                                token = purchaseHistoryRecord.purchaseToken,
                                productId = JSONObject(purchaseHistoryRecord.originalJson).optString("productId"),
                                purchaseTime = JSONObject(purchaseHistoryRecord.originalJson).optLong("purchaseTime"),
                                orderId = orderId ?: "",
                                alcGlowId = alcId,
                                acknowledged =
                                type == BillingClient.SkuType.INAPP && purchase?.let {
                                    true
                                } ?: false,
                                consumable =
                                (purchase?.let { JSONObject(it.originalJson).optBoolean("acknowledged", true) }
                                    ?: type) != BillingClient.SkuType.SUBS,
                                type = when (type) {
                                    // The Play sku type string is mapped to the app's own type
                                    // constants. Any other value throws from inside the mapping,
                                    // so the subscriber then gets neither onSuccess nor onError.
                                    BillingClient.SkuType.SUBS -> IapProduct.TYPE_SUBS
                                    BillingClient.SkuType.INAPP -> IapProduct.TYPE_INAPP
                                    else -> {
                                        throw Exception("Invalid type")
                                    }
                                },
                                store = IapProduct.STORE_GOOGLE
                            )
                        }
                        subscriber.onSuccess(purchases)
                    }
                }
            }
            else -> {
                // The response code is not passed to the subscriber; it appears only in the debug
                // log below.
                subscriber.onError(Exception())
            }
        }

        val purchaseListLogger: (PurchaseHistoryRecord) -> CharSequence = {
            it.toString()
        }

        // Logging runs after the subscriber has been notified, on both outcomes; a null history
        // list prints as null.
        Timber.d(
            "queryPurchasesInternal $type: $responseCode\n " +
                    purchasesList?.joinToString(
                        "\n",
                        transform = purchaseListLogger
                    )
        )
    }

    /**
     * Casts assume construction as (GlowAdCard, SponsorAd, SimpleDate, PopupMenu). Only the hide
     * and about-ads items act, and each dismisses the popup. Every click, matched or not, returns
     * true, so the menu treats it as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val card = first as GlowAdCard
        val ad = second as SponsorAd
        val date = third as SimpleDate
        val popupMenu = fourth as PopupMenu
        if (R.id.hide == item.itemId) {
            val reasons = card.context.resources.getStringArray(R.array.ad_dismiss_reason)
            val builder = MaterialAlertDialogBuilder(card.context, 0)
            builder.setTitle(R.string.ad_dismiss_title)
            // The dialog lists the dismiss reasons from resources. The listener receives the same
            // array together with the card, ad and date, so the chosen index and the reasons stay
            // in step.
            builder.setItems(reasons, DialogClickListener(card, ad, date, reasons, 1))
            builder.create().show()
            popupMenu.dismiss()
        } else if (R.id.glow_ad == item.itemId) {
            // The analytics event is logged with the ad id before the browser intent is launched.
            Blaster.logEvent("button_click_home_digest_ads_about", "ad_id", ad.id)
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse("https://app.example/about_ads")
            card.context.startActivity(intent)
            popupMenu.dismiss()
        }
        return true
    }

    /**
     * Casts assume construction as (ConfigFetchHandler, installation id task, installation auth
     * token task, fetch Date). The incoming task is ignored. isSuccessful is false for a task that
     * has not completed, so both installation tasks must already be done or the fetch fails.
     */
    override fun then(task: Task<Any?>): Any? {
        val handler = first as ConfigFetchHandler
        val installationIdTask = second as Task<*>
        val installationAuthTokenTask = third as Task<*>
        val currentTime = fourth as Date
        // The id task is checked first, so when both tasks fail only the id failure is reported.
        return if (!installationIdTask.isSuccessful) {
            Tasks.forException<Any>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.exception
                )
            )
        } else if (!installationAuthTokenTask.isSuccessful) {
            Tasks.forException<Any>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationAuthTokenTask.exception
                )
            )
        } else {
            val installationId = installationIdTask.result as String
            val token = (installationAuthTokenTask.result as InstallationTokenResult).token
            try {
                // A FirebaseRemoteConfigException thrown here becomes a failed Task rather than
                // propagating out of then.
                val response = handler.b(installationId, token, currentTime)
                // A nonzero response.a returns the response at once as a completed task. Only when
                // it is 0 does the chain continue: the success of the further task is passed to
                // DispatchingCallback together with the response.
                if (response.a != 0) {
                    Tasks.forResult(response)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (handler.f.b(response.b) as Task<Any?>)
                        .onSuccessTask(handler.c, DispatchingCallback(response, 12))
                }
            } catch (e: FirebaseRemoteConfigException) {
                Tasks.forException<Any>(e)
            }
        }
    }
}
