/*
 * Routes RxJava 1 error and result callbacks by an integer kind: some kinds log the value through
 * Timber, some log a fixed message, and the rest drop the value. The companion holds one shared
 * instance per kind, so callers pass these named constants rather than building new loggers. Kinds
 * that log cast the value to Throwable, so any other value type throws ClassCastException for
 * them.
 */
package app.errors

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
            // Kinds 5, 6, 7, 10, 14, 15, 19 and 22 share logThrowable.
            5 -> logThrowable(value as Throwable)
            6 -> logThrowable(value as Throwable)
            7 -> logThrowable(value as Throwable)
            8 -> {}
            // The subscription history error is ignored, as in GLRNStoreKitModule.requestSubscriptionHistory.
            9 -> {}
            10 -> logThrowable(value as Throwable)
            11 -> {}
            // Logs a fixed message only; the value is never cast or read.
            12 -> Timber.d("queryAndRestoreAllPurchases failed")
            13 -> {}
            14 -> logThrowable(value as Throwable)
            15 -> logThrowable(value as Throwable)
            16 -> {}
            17 -> {
                Timber.d("logDeepLink")
                // Unlike logThrowable, this logs at error priority and passes the Throwable
                // itself, so Timber can include its stack trace.
                Timber.e(value as Throwable)
            }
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
         * Throwable.toString gives the class name and message only, so no stack trace is logged at
         * debug level.
         */
        fun logThrowable(throwable: Throwable) {
            Timber.d(throwable.toString())
        }

        /**
         * Behaviour follows the kind number alone, not the field name: fertilitySearchError (8),
         * for example, drops its value.
         */
        @JvmField val blurrComposerInit = ErrorLogger(0)
        @JvmField val blurrComposerReset = ErrorLogger(1)
        @JvmField val throwableIgnored = ErrorLogger(2)
        @JvmField val stringIgnored = ErrorLogger(3)
        @JvmField val throwableIgnoredAlt = ErrorLogger(4)
        @JvmField val fertilityHomeError = ErrorLogger(5)
        @JvmField val locationSearchError = ErrorLogger(6)
        @JvmField val reviewsError = ErrorLogger(7)
        @JvmField val fertilitySearchError = ErrorLogger(8)
        @JvmField val storeKitError = ErrorLogger(9)
        @JvmField val purchaseLogError = ErrorLogger(10)
        @JvmField val purchaseIgnored = ErrorLogger(11)
        @JvmField val purchaseRestoreError = ErrorLogger(12)
        @JvmField val noopThirteen = ErrorLogger(13)
        @JvmField val purchaseCheckError = ErrorLogger(14)
        @JvmField val premiumError = ErrorLogger(15)
        @JvmField val deepLinkParseError = ErrorLogger(16)
        @JvmField val deepLinkLogError = ErrorLogger(17)
        @JvmField val mediaPlayerError = ErrorLogger(18)
        @JvmField val premiumLogError = ErrorLogger(19)
        @JvmField val premiumDiscountError = ErrorLogger(20)
        @JvmField val ntfCustomizeResponse = ErrorLogger(21)
        @JvmField val ntfCustomizeError = ErrorLogger(22)
        @JvmField val gdprError = ErrorLogger(23)
        @JvmField val responseCheckError = ErrorLogger(24)
        @JvmField val alcPricingError = ErrorLogger(25)
        @JvmField val blockButtonError = ErrorLogger(26)
        @JvmField val followButtonError = ErrorLogger(27)
        @JvmField val privacyResponse = ErrorLogger(28)
        /**
         * Kind 29 has no case of its own and falls to else, so defaultError drops its value.
         */
        @JvmField val defaultError = ErrorLogger(29)
    }
}
