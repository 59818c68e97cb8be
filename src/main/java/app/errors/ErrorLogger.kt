package app.errors

import com.weldetra.android.freeway.modules.GLRNStoreKitModule
import rx.functions.Action1
import timber.log.Timber

class ErrorLogger(val kind: Int) : Action1<Any?> {
    override fun call(value: Any?) {
        // Kinds without a body only consume the value
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            // Every kind that logs casts the value to Throwable, so those kinds must be subscribed
            // only to error streams.
            5 -> logThrowable(value as Throwable)
            6 -> logThrowable(value as Throwable)
            7 -> logThrowable(value as Throwable)
            8 -> {}
            9 -> GLRNStoreKitModule.ignoreSubscriptionHistoryError(value as Throwable)
            10 -> logThrowable(value as Throwable)
            11 -> {}
            // Logs a fixed message; the value itself is not read.
            12 -> Timber.d("queryAndRestoreAllPurchases failed")
            13 -> {}
            14 -> logThrowable(value as Throwable)
            15 -> logThrowable(value as Throwable)
            16 -> {}
            17 -> {
                Timber.d("logDeepLink")
                Timber.e(value as Throwable)
            }
            // A throwable with no message passes null to the log call.
            18 -> Timber.d((value as Throwable).message)
            19 -> logThrowable(value as Throwable)
            20 -> Timber.d("showPremiumDiscountPopupIfNeed request failed: ${value as Throwable}")
            21 -> {}
            22 -> logThrowable(value as Throwable)
            23 -> {}
            24 -> {}
            25 -> {}
            26 -> {}
            27 -> {}
            28 -> {}
            else -> {}
        }
    }

    companion object {
        /**
         * Logs toString, which includes the class name and message but no stack trace.
         */
        fun logThrowable(throwable: Throwable) {
            Timber.d(throwable.toString())
        }

        val blurrComposerInit = ErrorLogger(0)
        val blurrComposerReset = ErrorLogger(1)
        val throwableIgnored = ErrorLogger(2)
        val stringIgnored = ErrorLogger(3)
        val throwableIgnoredAlt = ErrorLogger(4)
        val fertilityHomeError = ErrorLogger(5)
        val locationSearchError = ErrorLogger(6)
        val reviewsError = ErrorLogger(7)
        val fertilitySearchError = ErrorLogger(8)
        val storeKitError = ErrorLogger(9)
        val purchaseLogError = ErrorLogger(10)
        val purchaseIgnored = ErrorLogger(11)
        val purchaseRestoreError = ErrorLogger(12)
        val noopThirteen = ErrorLogger(13)
        val purchaseCheckError = ErrorLogger(14)
        val premiumError = ErrorLogger(15)
        val deepLinkParseError = ErrorLogger(16)
        val deepLinkLogError = ErrorLogger(17)
        val mediaPlayerError = ErrorLogger(18)
        val premiumLogError = ErrorLogger(19)
        val premiumDiscountError = ErrorLogger(20)
        val ntfCustomizeResponse = ErrorLogger(21)
        val ntfCustomizeError = ErrorLogger(22)
        val gdprError = ErrorLogger(23)
        val responseCheckError = ErrorLogger(24)
        val alcPricingError = ErrorLogger(25)
        val blockButtonError = ErrorLogger(26)
        val followButtonError = ErrorLogger(27)
        val privacyResponse = ErrorLogger(28)
        /**
         * Kind 29 has no branch of its own, so it uses the empty else case.
         */
        val defaultError = ErrorLogger(29)
    }
}
