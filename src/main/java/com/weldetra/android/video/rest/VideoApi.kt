/*
 * Declares the Retrofit endpoints for videos, topics, follows, contests and uploads. Each one
 * returns an RxJava 1 Observable that sends its request only when subscribed. The paths are
 * relative, so the Retrofit instance's base URL decides the host. Most responses are wrapped in
 * JsonDataResponse. The exceptions are createVideoTopic, which returns a plain JsonResponse, and
 * getVlogsByPage, which uses a JsonDataResponse from another package.
 */
package com.weldetra.android.video.rest

import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.weldetra.android.video.dailymotion.DailyMotionVideoResponse
import com.google.gson.JsonObject

import okhttp3.MultipartBody

import org.json.JSONObject

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface VideoApi {

  /**
   * Retrofit leaves out query values that are null, so a null topicId drops topic_id from the
   * request.
   */
  @GET("forum/videos") fun loadVideos(@Query("tag") tag: String,
      @Query("topic_id") topicId: Long?): Observable<JsonDataResponse<ArrayList<VideoTopic>>>

  /**
   * Overload on the same path that also sends tags and is parsed as VideosResultV2 instead of a
   * list.
   */
  @GET("forum/videos") fun loadVideos(@Query("tag") tag: String,
      @Query("tags") tags: String, @Query("topic_id") topicId: Long?)
      : Observable<JsonDataResponse<VideosResultV2>>

  /**
   * A null anchorVideoId is left out of the query, while the other three values are always sent.
   */
  @GET("forum/dailymotion/videos") fun getVlogsByPage(@Query("playlist_id") playListId: String,
      @Query("page") page: Int, @Query("anchor_video_id") anchorVideoId: String?,
      @Query("owner_id") ownerId: String)
      : Observable<com.weldetra.android.prime.community.rest.JsonDataResponse<DailyMotionVideoResponse>>

  /**
   * Form-encoded POST whose Long and Int fields are sent as their decimal strings.
   */
  @FormUrlEncoded @POST("forum/video/view") fun userViewVideo(@Field("topic_id") topicId: Long,
      @Field("view_rate") viewRate: Int): Observable<JsonDataResponse<JSONObject>>

  @GET("forum/video/channels") fun getVideoChannels()
      : Observable<JsonDataResponse<ChannelSectionResponse>>

  /**
   * topicId fills the {topicId} path segment of an HTTP DELETE.
   */
  @DELETE("forum/topic/{topicId}") fun delete(
      @Path("topicId") topicId: Long): Observable<JsonDataResponse<JsonObject>>

  /**
   * liked is an Int form field, not a Boolean, so callers choose the numeric value that is sent.
   */
  @FormUrlEncoded @POST("forum/topic/{topicId}/like") fun setLiked(@Path("topicId") topicId: Long,
      @Field("liked") liked: Int): Observable<JsonDataResponse<JsonObject>>

  /**
   * Sends no form fields; only the path identifies the target user.
   */
  @POST("forum/user/{targetUserId}/follow") fun follow(
      @Path("targetUserId") targetUserId: Long): Observable<JsonDataResponse<JsonObject>>

  @POST("forum/user/{targetUserId}/unfollow") fun unfollow(
      @Path("targetUserId") targetUserId: Long): Observable<JsonDataResponse<JsonObject>>

  /**
   * videoIds goes out as one video_ids value, and the reply maps Long keys to VideoTopic.
   */
  @GET("forum/videos/ids") fun loadVideoByIds(@Query("video_ids") videoIds: String)
      : Observable<JsonDataResponse<Map<Long, VideoTopic>>>

  @GET("forum/video/hot_tags") fun getHotTopics(): Observable<JsonDataResponse<List<HotTopic>>>

  @GET("forum/video/groups") fun getVideoGroups()
      : Observable<JsonDataResponse<List<GroupSection>>>

  @GET("forum/video/contests/v2") fun getVideoContests()
      : Observable<JsonDataResponse<ContestResult>>

  /**
   * Sends content_type and receives an UploadPath.
   */
  @FormUrlEncoded @POST("forum/video/upload_url") fun getUploadUrl(
      @Field("content_type") contentType: String)
      : Observable<JsonDataResponse<UploadPath>>

  /**
   * reason is sent as a form field, and the topic is identified by the path.
   */
  @FormUrlEncoded @POST("forum/topic/{topicId}/flag") fun report(
      @Path("topicId") topicId: Long, @Field("reason") reason: String)
      : Observable<JsonDataResponse<JsonObject>>

  @Multipart @POST("forum/video/topic") fun createVideoTopic(
      @Part image: MultipartBody.Part,
      @Part("title") title: String,
      @Part("group_id") groupId: String,
      @Part("warning") warning: Int,
      @Part("anonymous") anonymous: Int,
      @Part("video_url") videoUrl: String,
      @Part("tags") tags: String,
      @Part("video_length") videoLength: Long)
      : Observable<JsonResponse>
}
