/*
 * Declares the Retrofit endpoints for accounts, profile, partner, content, sync and home data,
 * each path relative to the client's base URL. Most methods return an RxJava 1 Observable, which
 * sends its request only when subscribed; getAbTestLink and isUserBrActiveSync return a Call the
 * caller must execute or enqueue, and updateDataProtectionMode is a suspend function. Form methods
 * send @Field values url-encoded in the body, @Body objects go through the Retrofit converter, and
 * @Multipart methods build parts from TypedImage or RequestBody values.
 */
package com.weldetra.android.rest

import com.weldetra.android.connection.MfpUser
import com.weldetra.android.data.Article
import com.weldetra.android.data.ArticlesWithCategories
import com.weldetra.android.data.HomeContentData
import com.weldetra.android.data.HomeDailyData
import com.weldetra.android.data.NTFCustomizeItem
import com.weldetra.android.data.RegistryData
import com.weldetra.android.db.DailyTask
import com.weldetra.android.fertility.data.JsonHtmlResponse
import com.weldetra.android.prime.mime.TypedImage
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.google.gson.JsonObject
import java.util.ArrayList
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observable

interface UserService {

  @GET("users/ntf_customize")
  fun getNotificationCustomize(): Observable<BaseResponse<ArrayList<NTFCustomizeItem>>>

  /**
   * Credentials travel as form fields in the body, so they are not part of the URL.
   */
  @FormUrlEncoded
  @POST("v3/users/signin")
  fun signIn(@Field("email") email: String,
             @Field("password") pwd: String): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("v3/users/signin/token")
  fun signInWithToken(@Field("token") token: String): Observable<JsonDataResponse<JsonObject>>

  /**
   * Both values go as integers in the form; enabled is an Int, not a Boolean.
   */
  @FormUrlEncoded
  @POST("users/update_ntf_customize")
  fun updateNTFCustomize(@Field("item_id") itemId: Int,
                         @Field("enable") enabled: Int): Observable<JsonObject>

  /**
   * The ad id goes as the X-Ads-id header and the whole sign-up payload as the given JSON object.
   */
  @POST("v2/users/signup")
  fun signUpV2(@Header("X-Ads-id") adId: String,
               @Body jsonObject: JsonObject): Observable<JsonObject>

  @POST("v3/users/update_onboarding")
  fun updateOnBoardingInfo(@Header("Authorization") token: String,
                           @Body data: JsonObject): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("users/logout")
  fun logout(@Header("Authorization") token: String,
             @Field("empty_stub") empty: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("v3/users/delete_account")
  fun deleteAccount(@Field("password") password: String): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("v3/users/signup_email")
  fun checkEmailExisted(@Field("email") email: String): Observable<JsonDataResponse<JsonObject>>

  /**
   * Same endpoint as checkEmailExisted, with the password added as a second form field.
   */
  @FormUrlEncoded
  @POST("v3/users/signup_email")
  fun checkEmailExistedWithPWD(@Field("email") email: String,
                               @Field("password") password: String): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("v3/users/forget_password")
  fun recoverPassword(@Field("email") email: String): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("v3/users/update_email")
  fun checkEmail(@Field("email") email: String,
                 @Field("password") pwd: String): Observable<JsonDataResponse<JsonObject>>

  @POST("users/connect_mfp")
  fun connectMFP(@Body data: Map<String, MfpUser>): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/disconnect_mfp")
  fun disconnectMFP(@Field(("mfpid")) mfpId: String): Observable<JsonObject>

  @GET("users/analysis_feed")
  fun getAnalysisFeed(): Observable<HomeDailyData>

  @POST("users/insight/loads")
  fun loadInsights(@Body jsonObject: JsonObject): Observable<JsonObject>

  /**
   * The request body is the Insight.InsightRequest object serialized by the converter.
   */
  @POST("users/insight/like")
  fun likeInsight(@Body body: Insight.InsightRequest): Observable<JsonObject>

  @GET("users/home_ads")
  fun getHomeAds(): Observable<Any>

  /**
   * is_female is an Int form field rather than a Boolean.
   */
  @FormUrlEncoded
  @POST("users/change_gender")
  fun changeGender(@Field("is_female") isFemale: Int): Observable<JsonObject>

  @GET("users/amazon_baby_registry_link")
  fun getAmazonDorreNexLink(): Observable<JsonDataResponse<JsonObject>>

  /**
   * Returns a Call instead of an Observable: nothing is sent until execute or enqueue, and a Call
   * runs only once, so retries need clone().
   */
  @GET("users/get_onboarding_premium_promo_link")
  fun getAbTestLink(): retrofit2.Call<JsonDataResponse<JsonObject>>

  /**
   * Another Call; the br_uuid argument goes in the query string.
   */
  @GET("users/is_br_active")
  fun isUserBrActiveSync(@Query("br_uuid") brUuid: String): retrofit2.Call<JsonDataResponse<JsonObject>>

  @GET("users/baby_registries")
  fun getBabyRegistries(): Observable<JsonDataResponse<RegistryData>>

  @GET("users/fertility_test")
  fun getFertilityTestResults(): Observable<JsonObject>

  @POST("users/fertility_test")
  fun uploadFertilityTestResults(@Body testResults: JsonObject): Observable<JsonObject>

  /**
   * The response is parsed straight into a list of Ints with no wrapper type.
   */
  @GET("users/symptom_count")
  fun getSymptomsAndMoodsCount(): Observable<List<Int>>

  @POST("v2/users/daily_content")
  fun getUserDailyContent(@Body data: JsonObject): Observable<HomeContentData>

  /**
   * date and today go in the query string as given, with no formatting here.
   */
  @GET("v3/users/daily_content")
  fun getUserDailyContentV3(
    @Query("date") date: String,
    @Query("today") today: String
  ): Observable<HomeDailyData>

  @GET("content/article/article_with_chapters")
  fun getArticleCategories(): Observable<ArticlesWithCategories>

  /**
   * The Int chapterId replaces {chapter_id}, so chapter 7 requests content/article/chapter/7.
   */
  @GET("content/article/chapter/{chapter_id}")
  fun getArticlesByCategory(@Path("chapter_id") chapterId: Int): Observable<BaseResponse<List<Article>>>

  @FormUrlEncoded
  @POST("users/save_gcm_token")
  fun saveGCMToken(@Field("gcm_token") token: String): Observable<JsonObject>

  /**
   * The html form field carries the content string, which the form encoding URL-encodes.
   */
  @FormUrlEncoded
  @POST("users/share_pregnant")
  fun sharePregnant(@Field("html") content: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/partner/nudge")
  fun nudgePartner(@Field("empty_stub") empty: String): Observable<Any>

  @POST("users/partner/email")
  fun invitePartner(@Body jsonObject: JsonObject): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/remove_partner")
  fun removePartner(@Field("empty_stub") empty: String): Observable<JsonObject>

  @GET("users/notification/unread_count")
  fun getGetUnReadNotificationCount(): Observable<JsonDataResponse<JsonObject>>

  @GET("user/abt/signup")
  fun signUpABTest(): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("users/update_background_image")
  fun restoreBgImage(@Field("empty_stub") empty: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/tinyurl/decode")
  fun decodeTinyUrl(@Field("code") code: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/log_deep_link")
  fun logDeepLink(@Field("link") url: String): Observable<JsonObject>

  /**
   * The escaped quotes extend the Content-Disposition header Retrofit writes, which becomes
   * form-data; name="image"; filename="image.jpg" and so gives the part a file name.
   */
  @Multipart
  @POST("users/upload_image")
  fun uploadImage(@Part("image\"; filename=\"image.jpg\"") image: TypedImage): Observable<JsonObject>

  @GET
  fun getGeneralWebContent(@Url url: String): Observable<JsonHtmlResponse>

  /**
   * ts is sent as its decimal Long value and sign as the given string.
   */
  @GET("v2/users/pull")
  fun pullV2(@Query("ts") ts: Long,
             @Query("sign") sign: String): Observable<JsonObject>

  @POST("v2/users/push")
  fun pushV2(@Body body: JsonObject): Observable<JsonObject>

  @POST("users/sync_log")
  fun syncLog(@Body data: @JvmSuppressWildcards Map<String, List<Map<String, String>>>): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/verify_email")
  fun verifyEmail(@Field("empty_stub") empty: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("users/reset_password")
  fun resetPassword(@Field("ut") ut: String,
                    @Field("password") pwd: String): Observable<JsonObject>

  /**
   * unit is a single Char, sent as a one-character form value.
   */
  @FormUrlEncoded
  @POST("users/export")
  fun exportUserReport(@Field("email") email: String,
                       @Field("unit") unit: Char): Observable<JsonResponse>

  /**
   * With no parameters, Retrofit sends this POST with an empty body.
   */
  @POST("v3/users/change_password")
  fun changePassword(): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("server_redirect")
  fun getServerRedirect(@Field("redirect_type") redirectType: String): Observable<JsonObject>

  /** The tasks of a day (date as "yyyy/MM/dd"), which TaskManager stores for the home feed. */
  @GET("users/daily_task")
  fun getDailyTask(@Query("date") date: String): Observable<DailyTask.DailyTaskResponse>

  /**
   * id is a Long path segment, so user 42 maps to users/42.
   */
  @GET("users/{id}")
  fun getUser(@Path("id") id: Long): Observable<UserResponse>

  /**
   * The profile fields as multipart parts; a null part is left out, so only what changed is sent.
   * The two images carry the file names backgroundImage.jpg and profileImage.jpg.
   */
  @Multipart
  @POST("users/update_basic_info")
  fun updateBasicInfo(@Part("first_name") firstName: RequestBody?,
                      @Part("last_name") lastName: RequestBody?,
                      @Part("bio") bio: RequestBody?,
                      @Part("location") location: RequestBody?,
                      @Part("website") website: RequestBody?,
                      @Part("background_image\"; filename=\"backgroundImage.jpg\"") backgroundImage: TypedImage?,
                      @Part("profile_image\"; filename=\"profileImage.jpg\"") profileImage: TypedImage?,
                      @Part("hide_posts") hidePosts: RequestBody?,
                      @Part("chat_off") chatOff: RequestBody?,
                      @Part("signature_on") signatureOn: RequestBody?,
                      @Part("discoverable") discoverable: RequestBody?,
                      @Part("hide_from_web_community") hideFromWebCommunity: RequestBody?): Observable<UserResponse>

  /**
   * Returning Response means an HTTP error status comes back for the caller to check with
   * isSuccessful instead of throwing, while network failures still throw; the appOpenDays value is
   * sent as protection_mode.
   */
  @FormUrlEncoded
  @POST("users/protection_mode")
  suspend fun updateDataProtectionMode(@Field("protection_mode") appOpenDays: Int): Response<BaseResponse<Boolean>>
}
