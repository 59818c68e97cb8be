/*
 * Retrofit call adapter that turns a Call into a Deferred NetworkResponse. It enqueues the request
 * at once and completes with a parsed success or error value instead of throwing.
 */
package com.weldetra.android.network

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Adapter to parse networkResponse with deferred.
 */
internal class DeferredNetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>?
) : CallAdapter<S, Deferred<NetworkResponse<S, E>>> {

  override fun responseType() = successType

  override fun adapt(call: Call<S>): Deferred<NetworkResponse<S, E>> {
    val deferred = CompletableDeferred<NetworkResponse<S, E>>()
    // Cancelling the Deferred cancels the underlying HTTP call, while normal completion leaves the
    // call alone.
    deferred.invokeOnCompletion {
      if (deferred.isCancelled) {
        call.cancel()
      }
    }

    call.enqueue(object : Callback<S> {
      override fun onResponse(call: Call<S>, response: Response<S>) {
        deferred.complete(parseResponse(response, successType, errorConverter))
      }

      override fun onFailure(call: Call<S>, t: Throwable) {
        val exception = parseError(t, successType, errorConverter)
        // A failure completes the Deferred normally with a parsed error value, so awaiting it does
        // not throw for network errors.
        deferred.complete(exception)
        Timber.e(t)
      }
    })
    return deferred
  }
}
