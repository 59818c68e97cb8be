package com.weldetra.android.network

import androidx.lifecycle.LiveData
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Call adapter factory for service methods whose result is a NetworkResponse<S, E>: suspend
 * functions (seen by Retrofit as Call<NetworkResponse>), Deferred and LiveData. The error body E
 * is converted with the Retrofit's converters.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

  override fun get(
      returnType: Type,
      annotations: Array<out Annotation>,
      retrofit: Retrofit
  ): CallAdapter<*, *>? {
    val rawType = getRawType(returnType)
    if (rawType != Call::class.java && rawType != Deferred::class.java &&
        rawType != LiveData::class.java) {
      return null
    }
    if (returnType !is ParameterizedType) return null
    val responseType = getParameterUpperBound(0, returnType)
    if (getRawType(responseType) != NetworkResponse::class.java) return null
    if (responseType !is ParameterizedType) return null

    val successType = getParameterUpperBound(0, responseType)
    val errorType = getParameterUpperBound(1, responseType)
    val errorConverter = try {
      retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
    } catch (e: Exception) {
      null
    }
    return when (rawType) {
      Deferred::class.java -> DeferredNetworkResponseAdapter<Any, Any>(successType, errorConverter)
      LiveData::class.java -> LiveDataNetworkResponseAdapter<Any, Any>(successType, errorConverter)
      else -> NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }
  }
}
