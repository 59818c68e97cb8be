/*
 * Maps a kind number to one fixed reaction for an RxJava Action1 callback, mostly logging errors
 * or results with Timber or printing stack traces. The companion object builds one shared instance
 * for each kind from 0 to 29, ready to hand to subscribe calls. The value passed in is not always
 * a Throwable: some kinds expect a LocationItem or a Boolean, one ignores it and posts an event,
 * and several do nothing.
 */
package app.home.observers

import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.fertility.data.LocationItem
import com.weldetra.android.trion.base.Train
import rx.functions.Action1
import timber.log.Timber

/**
 * Holds only kind, so one instance can serve any number of subscriptions.
 */
class LoggingErrorHandler(val kind: Int) : Action1<Any?> {

    /**
     * Each branch casts the value to the type its kind expects; a value of another type throws
     * ClassCastException, and a null cast to Throwable or Boolean throws as well.
     */
    override fun call(throwable: Any?) {
        when (kind) {
            // A null location logs nothing.
            0 -> (throwable as LocationItem?)?.let { Timber.d("Location updated: %s", it.displayName) }
            // toString on a null value gives the text null instead of throwing.
            1 -> Timber.d(throwable.toString())
            2 -> {
                Timber.e(throwable as Throwable)
            }
            3 -> {
                Timber.e(throwable as Throwable)
            }
            4 -> {
                Timber.e(throwable as Throwable)
            }
            5 -> {
                Timber.e(throwable as Throwable)
            }
            6 -> {//SignUpErrorPrinter
                (throwable as Throwable).printStackTrace()
            }
            7 -> {
                (throwable as Throwable).printStackTrace()
            }
            8 -> {
                Timber.d((throwable as Throwable).toString())
            }
            9 -> {//PatternErrorLogger
                Timber.d((throwable as Throwable).toString())
            }
            10 -> {//PatternDetailErrorLogger
                Timber.d((throwable as Throwable).toString())
            }
            // Kinds 11, 13, 26 and 28 drop the value without logging anything.
            11 -> {}
            12 -> {
                // Ignores the value and posts a new PremiumOnBoardingSwitchEvent on every call.
                Train.getInstance().post(PremiumOnBoardingSwitchEvent())
            }
            13 -> {}//CalendarViewFragment
            14 -> Timber.d((throwable as Throwable).toString())
            15 -> Timber.d("Failed to insert profile: " + (throwable as Throwable))
            // Logs the outcome carried by the Boolean value.
            16 -> if ((throwable as Boolean)) {
                Timber.d("profile insert success.")
            } else {
                Timber.d("profile insert failed.")
            }
            17 -> Timber.d("profile insert failed.")
            18 -> Timber.d("Failed to insert cycle: " + (throwable as Throwable))
            19 -> if ((throwable as Boolean)) {
                Timber.d("cycle insert success.")
            } else {
                Timber.d("cycle insert failed.")
            }
            20 -> Timber.d("cycle insert failed.")
            21 -> (throwable as Throwable).printStackTrace()
            22 -> Timber.d(throwable.toString())
            23 -> Timber.d(throwable.toString())
            24 -> Timber.d((throwable).toString())
            25 -> Timber.d((throwable).toString())
            26 -> {}
            27 -> Timber.d((throwable as Throwable).toString())
            28 -> {}
            else -> Timber.d((throwable as Throwable).toString())
        }
    }

    companion object {

        @JvmField
        val locationUpdateLogger: LoggingErrorHandler = LoggingErrorHandler(0)

        @JvmField
        val errorMessageLogger = LoggingErrorHandler(1)

        @JvmField
        val forecastErrorLogger = LoggingErrorHandler(2)

        @JvmField
        val articleTabErrorLogger = LoggingErrorHandler(3)

        @JvmField
        val articleRetryErrorLogger = LoggingErrorHandler(4)

        @JvmField
        val genericErrorLogger = LoggingErrorHandler(5)

        @JvmField
        val signUpErrorPrinter = LoggingErrorHandler(6)

        @JvmField
        val signUpErrorPrinterRetry = LoggingErrorHandler(7)

        @JvmField
        val disconnectPartnerErrorLogger = LoggingErrorHandler(8)

        @JvmField
        val patternErrorLogger = LoggingErrorHandler(9)//PatternActivity

        @JvmField
        val patternDetailErrorLogger = LoggingErrorHandler(10)

        @JvmField
        val silentErrorHandler = LoggingErrorHandler(11)

        @JvmField
        val premiumSwitchLogger = LoggingErrorHandler(12)

        @JvmField
        val calendarViewErrorLogger = LoggingErrorHandler(13)

        @JvmField
        val errorStringLogger = LoggingErrorHandler(14)

        @JvmField
        val profileInsertErrorLogger = LoggingErrorHandler(15)

        @JvmField
        val profileInsertResultLogger = LoggingErrorHandler(16)

        @JvmField
        val profileInsertFailureLogger = LoggingErrorHandler(17)

        @JvmField
        val cycleInsertErrorLogger = LoggingErrorHandler(18)

        @JvmField
        val cycleInsertResultLogger = LoggingErrorHandler(19)

        @JvmField
        val cycleInsertFailureLogger = LoggingErrorHandler(20)

        @JvmField
        val stackTracePrinter = LoggingErrorHandler(21)

        @JvmField
        val chooseGroupErrorLogger = LoggingErrorHandler(22)

        @JvmField
        val chooseTopicErrorLogger = LoggingErrorHandler(23)

        @JvmField
        val postVideoErrorLogger = LoggingErrorHandler(24)

        @JvmField
        val videoListErrorLogger = LoggingErrorHandler(25)

        @JvmField
        val videoListResponseLogger = LoggingErrorHandler(26)

        @JvmField
        val videoListErrorLoggerTwo = LoggingErrorHandler(27)

        @JvmField
        val videoListResponseLoggerTwo = LoggingErrorHandler(28)

        @JvmField
        val videoListDefaultErrorLogger = LoggingErrorHandler(29)
    }

}
