/*
 * Wraps a Retrofit call so that each outcome, whether a response, an HTTP error or a thrown
 * failure, reaches the caller as a successful Response holding a NetworkResponse built by
 * parseResponse or parseError. NetworkResponseAdapter gives Retrofit the success type for body
 * conversion and wraps each call, while NetworkResponseCall forwards running, cancelling and
 * request details to the wrapped call.
 */
package com.weldetra.android.network

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Adapter for suspend functions returning NetworkResponse: wraps the call so that it always
 * succeeds with a NetworkResponse value.
 */
internal class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>?
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

  /**
   * Retrofit converts the body to this type, the S inside NetworkResponse, not to NetworkResponse
   * itself.
   */
  override fun responseType() = successType

  override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
      NetworkResponseCall(call, successType, errorConverter)
}

internal class NetworkResponseCall<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>?
) : Call<NetworkResponse<S, E>> {

  override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
    delegate.enqueue(object : Callback<S> {
      override fun onResponse(call: Call<S>, response: Response<S>) {
        callback.onResponse(this@NetworkResponseCall,
            Response.success(parseResponse(response, successType, errorConverter)))
      }

      // A failure is still passed to onResponse, so callers receive NetworkError or UnknownError
      // as a value instead of an error callback.
      override fun onFailure(call: Call<S>, t: Throwable) {
        callback.onResponse(this@NetworkResponseCall,
            Response.success(parseError(t, successType, errorConverter)))
      }
    })
  }

  override fun execute(): Response<NetworkResponse<S, E>> = try {
    Response.success(parseResponse(delegate.execute(), successType, errorConverter))
  } catch (t: Throwable) {
    Response.success(parseError(t, successType, errorConverter))
  }

  /**
   * The copy wraps a clone of the delegate, because a Retrofit call can run only once.
   */
  override fun clone(): Call<NetworkResponse<S, E>> =
      NetworkResponseCall(delegate.clone(), successType, errorConverter)

  override fun isExecuted() = delegate.isExecuted

  override fun cancel() = delegate.cancel()

  override fun isCanceled() = delegate.isCanceled

  override fun request(): Request = delegate.request()

  override fun timeout(): Timeout = delegate.timeout()
}
