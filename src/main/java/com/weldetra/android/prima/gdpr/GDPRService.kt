package com.weldetra.android.prima.gdpr

import com.weldetra.android.trion.rest.JsonResponse
import retrofit2.http.POST
import rx.Observable

/**
 * Retrofit API of the GDPR consent. Paths are relative to the client's base URL.
 */
interface GDPRService {

  @POST("v2/users/gdpr/accept")
  fun acceptGDPR(): Observable<JsonResponse>
}
