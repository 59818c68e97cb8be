/*
 * Retrofit call adapter that returns a LiveData which starts the request when it first gains an
 * active observer. It then posts one parsed NetworkResponse, either a success or an error.
 */
package com.weldetra.android.network

import androidx.lifecycle.LiveData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import timber.log.Timber
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Adapter to parse networkResponse with LiveData.
 */
internal class LiveDataNetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, E>?
) : CallAdapter<S, LiveData<NetworkResponse<S, E>>> {

  override fun responseType() = successType

  override fun adapt(call: Call<S>): LiveData<NetworkResponse<S, E>> =
      object : LiveData<NetworkResponse<S, E>>() {
        private val started = AtomicBoolean(false)

        override fun onActive() {
          // compareAndSet lets only the first activation enqueue the call; later activations get
          // the value already posted rather than a new request.
          if (started.compareAndSet(false, true)) {
            call.enqueue(object : Callback<S> {
              override fun onResponse(call: Call<S>, response: Response<S>) {
                // postValue works from any thread, so delivery does not depend on which executor
                // runs the callback.
                postValue(parseResponse(response, successType, errorConverter))
              }

              override fun onFailure(call: Call<S>, t: Throwable) {
                postValue(parseError(t, successType, errorConverter))
                Timber.e(t)
              }
            })
          }
        }
      }
}
