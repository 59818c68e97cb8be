/*
 * Routes several unrelated callbacks through one class, casting the constructor's owner, payload
 * and extra into the objects each handler needs. call builds a store product-fetch response when
 * branch is 0, and for any other branch it saves an onboarding answer into today's daily log.
 * onMenuItemClick handles the ad popup menus for branches 2 and 3 and the home-feed card menu for
 * every other branch, while onPayment turns a store payment result into a purchase report and
 * ignores branch. The caller must pair each branch with owner, payload and extra of the types that
 * branch casts to.
 */
package app.freeway.dispatch

import androidx.appcompat.widget.PopupMenu
import com.weldetra.android.event.HideByCardNameEvent
import com.weldetra.android.freeway.modules.GLRNStoreKitModule
import com.weldetra.android.freeway.rn.ads.RNDFPAdsView
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdRequestView
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.premiumonboarding.QuestionFragment
import com.weldetra.log.Blaster
import timber.log.Timber

// Shared callback; [branch] selects the behaviour of the multi-purpose callbacks.
class CallbackDispatcher(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    private val branch: Int,
) : rx.functions.Func1<Any?, Any?>,
    com.samsung.android.sdk.iap.lib.listener.OnPaymentListener,
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener,
    com.weldetra.android.ui.widget.VotesView.OnVoteListener {
    // datatransport's CriticalSection and remote config's activation Continuation (library internals, no app caller) dropped.

    override fun call(param: Any?): Any? {
        // Branch 0: owner is the store-kit module, payload and extra are the lists of strings and
        // of purchases, and param is the fetched product list; the module combines the four into
        // its response.
        if (branch == 0) {
            return GLRNStoreKitModule.buildFetchProductsResponse(
                owner as GLRNStoreKitModule,
                payload as List<String>,
                extra as List<com.weldetra.android.freeway.premium.model.IapPurchase>,
                param as List<com.weldetra.android.freeway.premium.model.IapProduct>,
            )
        }
        // Any other branch: owner is the question fragment, payload a map of changed log fields
        // and extra the chosen answer.
        val fragment = owner as QuestionFragment
        val changeMap = payload as HashMap<String, Any>
        val answer = extra as Boolean?
        fragment.pusher.storeModifiedData(changeMap.keys, SimpleDate.today().toString())
        val log = fragment.dailyLogRepository.getOrCreateLog(SimpleDate.today())
        log.merge(changeMap)
        fragment.dailyLogRepository.saveDailyLogWithSource(log, "", "")
        // The caller passes an answer only once one was chosen.
        LocalUserPrefs(fragment.activity).putBoolean("premiumOnBoardingQuestion", answer!!)
        // Func1 must return a value, and this branch has no result of its own, so it returns Unit.
        return Unit
    }

    override fun onMenuItemClick(menuItem: android.view.MenuItem): Boolean {
        // Branches 2 and 3 run the same steps for the two ad view types: owner is the ad view,
        // payload the ad unit id logged as placement_id, and extra the popup to close.
        if (branch == 2) {
            val view = owner as RNDFPAdsView
            val adUnitId = payload as String
            val popup = extra as PopupMenu
            val itemId = menuItem.itemId
            val ctx = view.context
            // Hide starts the intent that the view's app info builds for this ad unit; the about
            // item opens a fixed page through ACTION_VIEW; any other item only dismisses the
            // popup.
            if (itemId == R.id.hide) {
                Blaster.logEvent("button_click_external_ads_menu_hide", "placement_id", adUnitId)
                ctx.startActivity(view.iAppInfo.buildHideAdIntent(adUnitId))
            } else if (itemId == R.id.glow_ad) {
                Blaster.logEvent("button_click_external_ads_menu_about", "placement_id", adUnitId)
                val intent = android.content.Intent("android.intent.action.VIEW")
                intent.data = android.net.Uri.parse("https://ads.example/about_ads")
                ctx.startActivity(intent)
            }
            // Returning true marks the click as handled for every item, including ids that neither
            // branch checks.
            popup.dismiss()
            return true
        }
        if (branch == 3) {
            val view = owner as RNDFPNativeAdRequestView
            val adUnitId = payload as String
            val popup = extra as PopupMenu
            val itemId = menuItem.itemId
            val ctx = view.context
            if (itemId == R.id.hide) {
                Blaster.logEvent("button_click_external_ads_menu_hide", "placement_id", adUnitId)
                ctx.startActivity(view.iAppInfo.buildHideAdIntent(adUnitId))
            } else if (itemId == R.id.glow_ad) {
                Blaster.logEvent("button_click_external_ads_menu_about", "placement_id", adUnitId)
                val intent = android.content.Intent("android.intent.action.VIEW")
                intent.data = android.net.Uri.parse("https://ads.example/about_ads")
                ctx.startActivity(intent)
            }
            popup.dismiss()
            return true
        }
        // Fallback branch: owner is a home-feed card, payload its name, extra its popup.
        val card = owner as BaseHomeFeedCard
        val cardName = payload as String
        val popupMenu = extra as PopupMenu
        val itemId = menuItem.itemId
        if (com.weldetra.android.R.id.hide == itemId) {
            Blaster.logEvent("button_click_hide_home_cards", "section_name", cardName)
            val localUserPrefs = LocalUserPrefs(card.context)
            // The stored set of hidden names is read, this name is added and the set is written
            // back; a name already present leaves the set unchanged.
            val hiddenCardNames = localUserPrefs.getStringSet2(
                "com.weldetra.android.dismissed_card_names",
                HashSet(),
            )
            hiddenCardNames.add(cardName)
            localUserPrefs.putStringSet(
                "com.weldetra.android.dismissed_card_names",
                hiddenCardNames,
            )
            // The event is posted after the prefs write, so the stored set already holds this name
            // when subscribers receive the event.
            Train.getInstance().post(HideByCardNameEvent(cardName))
            popupMenu.dismiss()
        } else if (com.weldetra.android.R.id.cancel == itemId) {
            // Cancel only closes the menu; any other item leaves it open but still returns true.
            popupMenu.dismiss()
        }
        return true
    }

    /**
     * Ignores branch: owner is the purchase response listener, payload the product, extra the
     * product id placed in the new purchase.
     */
    override fun onPayment(
        errorVo: com.samsung.android.sdk.iap.lib.vo.ErrorVo?,
        purchaseVo: com.samsung.android.sdk.iap.lib.vo.PurchaseVo?,
    ) {
        val listener = owner as com.weldetra.android.freeway.premium.iapclient.IapClientResponseListener
        val product = payload as com.weldetra.android.freeway.premium.model.IapProduct
        val productId = extra as String
        // Both result objects are logged, with placeholder text when either one is null.
        val errDump = errorVo?.dump() ?: "errorVo null"
        Timber.Forest.d("purchaseProductResp: $errDump")
        val purDump = purchaseVo?.dump() ?: "purchaseVo null"
        Timber.Forest.d("purchaseProductResp: $purDump")
        // Success needs an error object with code 0 and a purchase; errorVo with code 0 and a null
        // purchaseVo takes the failure path and reports code 0 with its error string.
        if (errorVo != null && errorVo.errorCode == 0 && purchaseVo != null) {
            val iapPurchase = com.weldetra.android.freeway.premium.model.IapPurchase(
                purchaseVo.purchaseId,
                purchaseVo.itemId,
                com.weldetra.android.freeway.premium.model.parsePurchaseTime(purchaseVo.purchaseDate),
                purchaseVo.orderId,
                productId,
                true,
                purchaseVo.isConsumable,
                com.weldetra.android.freeway.premium.model.getProductIdForType(purchaseVo.type),
                com.weldetra.android.freeway.premium.model.IapProduct.STORE_SAMSUNG,
            )
            listener.onPurchased(true, errorVo.errorString, errorVo.errorCode, iapPurchase, product)
        } else {
            // When errorVo is null, the client's unknown-error message and code are reported in
            // its place.
            listener.onPurchased(
                false,
                errorVo?.errorString
                    ?: com.weldetra.android.freeway.premium.iapclient.IapClient.unknownErrorMessage,
                errorVo?.errorCode
                    ?: com.weldetra.android.freeway.premium.iapclient.IapClient.unknownErrorCode,
                null,
                product,
            )
        }
    }
}
