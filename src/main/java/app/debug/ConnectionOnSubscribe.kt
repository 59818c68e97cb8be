/*
 * Turns callback-style connections into an RxJava Single by choosing its work from mode. Modes 0
 * and 1 run a Callable that must return a health result holder, and pass the result to a listener
 * built with the same mode. Other modes share one billing connection: they emit at once when
 * connected, start a connection when idle, or queue the subscriber while a connection is in
 * progress.
 */
package app.debug

import com.weldetra.android.freeway.premium.BillingClientWrapper
import com.samsung.android.sdk.healthdata.HealthResultHolder
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import java.util.concurrent.Callable

class ConnectionOnSubscribe(
  private val target: Any,
  private val mode: Int
) : Single.OnSubscribe<Any?> {

  override fun call(o: SingleSubscriber<in Any?>) {
    when (mode) {
      0 -> {
        // This cast is outside the try, so a wrong target type is thrown to the caller rather than
        // reported through o.onError.
        target as Callable<*>
        // Any exception from the call or the holder cast becomes the Single's error.
        try {
          ((target.call()) as HealthResultHolder<HealthResultHolder.BaseResult>).setResultListener(SamsungHealthResultListener(o, 0))
        } catch (e: Exception) {
          o.onError(e)

        }

      }
      1 -> {
        target as Callable<*>
        try {
          ((target.call()) as HealthResultHolder<HealthResultHolder.BaseResult>).setResultListener(SamsungHealthResultListener(o, 1))
        } catch (e: Exception) {
          o.onError(e)

        }

      }
      else -> {
        target as BillingClientWrapper
        // Already connected, so the subscriber gets connectionResult at once.
        if (target.isConnected) {
          val s = "isConnected "
          Timber.Forest.d(s + target.connectionResult, *arrayOfNulls<Any>(0))
          o.onSuccess(target.connectionResult)

        } else if (!target.isConnecting) {
          Timber.Forest.d("startConnect", *arrayOfNulls<Any>(0))
          target.isConnecting = true
          // connectionResult counts connection attempts, not successes.
          target.connectionResult = target.connectionResult + 1
          target.pendingConnectionSubscribers.add(o)
          target.billingClient
          .startConnection(target.billingClientStateListener)

        } else {
          target.pendingConnectionSubscribers.add(o)
          Timber.Forest.d("isConnecting", *arrayOfNulls<Any>(0))

        }

      }
    }
  }
}
