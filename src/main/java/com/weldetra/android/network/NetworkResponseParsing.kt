package com.weldetra.android.network

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * Turns a Retrofit response into a NetworkResponse: a successful response with a body (or Unit
 * for an empty body) is Success, any other response ServerError with the converted error body.
 */
@Suppress("UNCHECKED_CAST")
internal fun <S : Any, E : Any> parseResponse(
    response: Response<S>,
    successType: Type,
    errorConverter: Converter<ResponseBody, E>?
): NetworkResponse<S, E> {
  val body = response.body()
  if (response.isSuccessful) {
    return when {
      body != null -> NetworkResponse.Success(body)
      successType == Unit::class.java -> NetworkResponse.Success(Unit as S)
      else -> NetworkResponse.UnknownError(null)
    }
  }
  val errorBody = response.errorBody()
  val converted = try {
    if (errorBody == null || errorBody.contentLength() == 0L) null
    else errorConverter?.convert(errorBody)
  } catch (e: Exception) {
    return NetworkResponse.UnknownError(e)
  }
  return NetworkResponse.ServerError(converted, response.code())
}

/** Turns the failure of a call into a NetworkResponse: NetworkError for I/O, else UnknownError. */
internal fun <E : Any> parseError(
    throwable: Throwable,
    successType: Type,
    errorConverter: Converter<ResponseBody, E>?
): NetworkResponse<Nothing, E> = when (throwable) {
  is IOException -> NetworkResponse.NetworkError(throwable)
  else -> NetworkResponse.UnknownError(throwable)
}
