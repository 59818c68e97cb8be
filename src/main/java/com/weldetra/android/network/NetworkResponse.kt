package com.weldetra.android.network

import java.io.IOException

/**
 * Result of a Retrofit call made through NetworkResponseAdapterFactory: the parsed body on
 * success, else the kind of failure. S is the success body type, E the error body type.
 */
sealed class NetworkResponse<out S : Any, out E : Any> {

  /** A 2xx response with its parsed body. */
  data class Success<S : Any>(val body: S) : NetworkResponse<S, Nothing>() {
    val data: S get() = body
  }

  /** A non-2xx response; body is the error body converted by the error converter, if any. */
  data class ServerError<E : Any>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

  /** The request failed on the network (no response). */
  data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

  /** Any other failure, such as a body that could not be parsed. */
  data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
