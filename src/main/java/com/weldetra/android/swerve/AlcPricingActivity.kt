/*
 * Purchase screen for one ALC product that takes the product id, glow id and page source from
 * intent extras and leaves querying, buying and verifying to BasePricingActivity. After the base
 * class handles each purchase result, it logs an analytics event for success or for failure, each
 * carrying the page source, a per-screen session id, the product id and the glow id.
 */
package com.weldetra.android.swerve

import android.os.Bundle
import android.provider.Settings
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.premium.model.IapPurchase
import com.weldetra.log.Blaster

class AlcPricingActivity : BasePricingActivity() {

    private var glowId: String? = null
    private var pageSource: String? = null

    /**
     * Reads the extra again on each call, so the base class gets the glow id even before onCreate
     * fills the field.
     */
    override fun getGlowId(): String? {
        return intent.getStringExtra("alc_glow_id")
    }

    /**
     * Always true, so the base onCreate never takes its branch for a missing glow id.
     */
    override fun hasGlowId(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glowId = intent.getStringExtra("alc_glow_id")
        productId = intent.getStringExtra(PRODUCT_ID_KEY)
        pageSource = intent.getStringExtra("alc_page_source")
        // Throws NullPointerException when the intent has no alc_glow_id, stopping the screen
        // right after the base setup.
        glowId!!
    }

    override fun onPurchased(
        success: Boolean,
        msg: String,
        resultCode: Int,
        purchase: IapPurchase?,
        product: IapProduct?
    ) {
        super.onPurchased(success, msg, resultCode, purchase, product)

        // Both events carry the same four keys, so only the event name tells success from failure.
        if (success) {
            Blaster.e("iap_alc_payment_succeeded", object : HashMap<String, String?>() {
                init {
                    put("page_source", pageSource)
                    put("iap_session_id", getIapSessionId(this@AlcPricingActivity))
                    put("product_id", productId)
                    put("alc_glow_id", glowId)
                }
            })
        } else {
            Blaster.e("iap_alc_payment_failed", object : HashMap<String, String?>() {
                init {
                    put("page_source", pageSource)
                    put("iap_session_id", getIapSessionId(this@AlcPricingActivity))
                    put("product_id", productId)
                    put("alc_glow_id", glowId)
                }
            })
        }
    }

    companion object {
        /**
         * Combines the device's ANDROID_ID with this activity's hashCode, for example
         * "abc123_99871"; a recreated activity usually gets a different suffix and so a new
         * session id.
         */
        private fun getIapSessionId(activity: AlcPricingActivity) =
            Settings.Secure.getString(
                activity.contentResolver,
                Settings.Secure.ANDROID_ID
            ) + "_" + activity.hashCode()
    }
}
