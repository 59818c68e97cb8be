/*
 * Moshi factory that returns GlowCompatJsonAdapter for any unannotated GlowCompatJson type and
 * passes on its type arguments. For any other type it returns null, so Moshi tries other
 * factories.
 */
package com.weldetra.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

public class GlowCompatJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (annotations.isNotEmpty()) {
      return null
    }
    val rawType: Class<*> = Types.getRawType(type)
    if (rawType == GlowCompatJson::class.java) {
      val parameterizedType = type as ParameterizedType
      // Any is only the compile-time type here, and the real payload type comes from
      // actualTypeArguments.
      return GlowCompatJsonAdapter<Any>(moshi, parameterizedType.actualTypeArguments)
    }
    return null
  }
}
