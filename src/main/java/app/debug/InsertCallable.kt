/*
 * Wraps a health data insert as a Callable, so the insert runs only when call() is invoked, for
 * example by ConnectionOnSubscribe. Every mode performs the same resolver.insert(request) and
 * returns its result.
 */
package app.debug

import com.samsung.android.sdk.healthdata.HealthDataResolver
import java.util.concurrent.Callable

class InsertCallable(
  private val resolver: HealthDataResolver,
  private val request: HealthDataResolver.InsertRequest,
  private val mode: Int
) : Callable<Any?> {

  @Throws(Exception::class)
  override fun call(): Any? {
    return when (mode) {
      0 -> {
        resolver.insert(request)

      }
      1 -> {
        resolver.insert(request)

      }
      else -> {
        resolver.insert(request)

      }
    }
  }
}
