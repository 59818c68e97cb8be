/*
 * Handles values emitted to Rx callbacks, with each instance's kind choosing a branch that prints
 * the stack trace, logs through Timber at error or debug level, logs a fixed message, or does
 * nothing. The companion holds shared instances with fixed kinds, so callers pass a named field
 * such as loadError instead of building one. Apart from kind the class keeps no state, so one
 * instance can serve any number of subscriptions.
 */
package app.ui.listeners2

import com.google.gson.JsonObject

import rx.functions.Action1

import timber.log.Timber

/**
 * Shared Rx callbacks; [kind] selects what is done with the emitted value.
 */
class ErrorLogger(val kind: Int) : Action1<Any> {

	/**
	 * Branches that cast with `as Throwable` throw on a null or non-Throwable value, while those
	 * using `as Throwable?` accept null. Kind 6 expects a List and kind 25 a JsonObject, so those
	 * two take emitted items rather than errors.
	 */
	override fun call(o: Any?) {
		when(kind) {
			// Kinds 0, 1, 2 and 13 print the stack trace to standard error instead of through
			// Timber.
			0 -> {
				val throwable = o as Throwable
				throwable.printStackTrace()
			}
			1 -> {
				val throwable = o as Throwable
				throwable.printStackTrace()
			}
			2 -> {
				val throwable = o as Throwable
				throwable.printStackTrace()
			}
			// Kind 3 logs a fixed message and leaves the throwable out of it.
			3 -> {
				val throwable = o as Throwable?
				Timber.d("Request failed")
			}
			// Kinds 4, 5, 7 and 12 hand the throwable to Timber.e, which logs it together with its
			// stack trace.
			4 -> {
				val throwable = o as Throwable
				Timber.e(throwable)
			}
			5 -> {
				val throwable = o as Throwable
				Timber.e(throwable)
			}
			6 -> {
				val list = o as List<*>?
				Timber.d("PriceLoader query success")
			}
			7 -> {
				val throwable = o as Throwable
				Timber.e(throwable)
			}
			// Kinds 8, 9, 10, 14, 20, 24 and 26 log only toString, which gives the class name and
			// message but no stack trace.
			8 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			9 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			10 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			// Kinds 11, 16, 18, 22, 23 and 27 only cast the value and write nothing.
			11 -> {
				val throwable = o as Throwable?
			}
			12 -> {
				val throwable = o as Throwable
				Timber.e(throwable)
			}
			13 -> {
				val throwable = o as Throwable
				throwable.printStackTrace()
			}
			14 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			15 -> {}
			16 -> {
				val throwable = o as Throwable?
			}
			17 -> {}
			18 -> {
				val throwable = o as Throwable?
			}
			19 -> Timber.d("succeed")
			20 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			// A null value here is written into the message as "null".
			21 -> {
				val throwable = o as Throwable?
				Timber.d("Failed to insert step $throwable")
			}
			22 -> {
				val throwable = o as Throwable?
			}
			23 -> {
				val throwable = o as Throwable?
			}
			24 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			25 -> {
				val `object` = o as JsonObject?
			}
			26 -> {
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
			27 -> {
				val throwable = o as Throwable?
			}
			28 -> {
			}
			else -> {
				// Any kind with no branch of its own, such as 29 from mainActivityError, ends up
				// here and logs at debug level.
				val throwable = o as Throwable
				Timber.d(throwable.toString())
			}
		}
	}

	companion object {
		@JvmField val mfaError = ErrorLogger(0)
		@JvmField val personalizationError = ErrorLogger(1)
		@JvmField val verifyCodeError = ErrorLogger(2)
		@JvmField val requestFailed = ErrorLogger(3)
		@JvmField val loadError = ErrorLogger(4)
		@JvmField val syncError = ErrorLogger(5)
		@JvmField val priceLoadSuccess = ErrorLogger(6)
		@JvmField val genericError = ErrorLogger(7)
		@JvmField val samsungError = ErrorLogger(8)
		@JvmField val settingsError = ErrorLogger(9)
		@JvmField val settingsRetryError = ErrorLogger(10)
		@JvmField val settingsSilentError = ErrorLogger(11)
		@JvmField val scoopsError = ErrorLogger(12)
		@JvmField val dorreNexError = ErrorLogger(13)
		@JvmField val ovulationError = ErrorLogger(14)
		@JvmField val debugHomeError = ErrorLogger(15)
		@JvmField val debugHomeSilentError = ErrorLogger(16)
		@JvmField val debugHomeEmptyError = ErrorLogger(17)
		@JvmField val debugHomeRetryError = ErrorLogger(18)
		@JvmField val debugSamsungError = ErrorLogger(21)
		@JvmField val periodEditorError = ErrorLogger(22)
		@JvmField val periodEditorSilentError = ErrorLogger(23)
		@JvmField val periodListError = ErrorLogger(24)
		@JvmField val fertilityWorkupSuccess = ErrorLogger(25)
		@JvmField val fertilityWorkupError = ErrorLogger(26)
		@JvmField val analysisError = ErrorLogger(27)
		@JvmField val mainActivitySuccess = ErrorLogger(28)
		@JvmField val mainActivityError = ErrorLogger(29)
	}
}
