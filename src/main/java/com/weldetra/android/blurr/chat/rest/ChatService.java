/*
 * Retrofit interface for the chat backend's HTTP endpoints, each returning an RxJava Observable
 * that performs the call when subscribed. GET methods pass their arguments as query parameters,
 * the form-encoded POSTs send them as form fields, and the single multipart POST uploads an image.
 * Responses bind to JsonResponse subclasses, and the conversation, contact and availability calls
 * all share ConversationsResponse.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.mime.TypedImage;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ChatService {
  @GET("forum/chats_and_participants")
  Observable<ConversationsResponse> getConversations();

  @FormUrlEncoded
  @POST("forum/chat/new")
  Observable<JsonResponse> createRequest(@Field("tgt_user_id") long tgtUserId,
                                         @Field("src") int src);

  @FormUrlEncoded
  @POST("forum/chat/accept")
  Observable<JsonResponse> confirmRequest(@Field("request_id") long requestId);

  @FormUrlEncoded
  @POST("forum/chat/reject")
  Observable<JsonResponse> ignoreRequest(@Field("request_id") long requestId);

  @GET("forum/chat/contacts")
  Observable<ConversationsResponse> getContacts();

  @FormUrlEncoded
  @POST("forum/chat_v2/contact/add")
  Observable<JsonResponse> addContact(@Field("contact_uid") long contactUid);

  @FormUrlEncoded
  @POST("forum/chat_v2/contact/remove")
  Observable<JsonResponse> removeContact(@Field("contact_uid") String contactUid);

  @FormUrlEncoded
  @POST("forum/chat/contact/report")
  Observable<JsonResponse> reportChatUser(@Field("reported_uid") long reportedUid,
                                          @Field("reason") String reason);

  /**
   * Sends a nonce and gets back the identity token in LayerTokenResponse.
   */
  @FormUrlEncoded
  @POST("forum/chat/layer_token")
  Observable<LayerTokenResponse> exchangeLayerToken(@Field("nonce") String nonce);

  /**
   * The two availability checks hit different paths but share the counterpart_id query and the
   * response type.
   */
  @GET("forum/chat_v2/check_availability")
  Observable<ConversationsResponse> checkAvailability(@Query("counterpart_id") long counterpart);

  @GET("forum/chat/availability")
  Observable<ConversationsResponse> checkChatAvailability(@Query("counterpart_id") long counterpart);

  /**
   * The caller supplies the path already encoded, and it travels as the path query parameter.
   */
  @GET("forum/chat_v2/get_image_url")
  Observable<GetImageResponse> getImageUrl(@Query("path") String encodedPath);

  @FormUrlEncoded
  @POST("forum/chat_v2/accept_request")
  Observable<JsonResponse> acceptRequest(@Field("room_id") String roomId,
                                         @Field("tgt_user_id") long tgtUid);

  /**
   * The part name closes its own quote and appends a filename, so the multipart
   * Content-Disposition header carries filename="image.jpg" as well as the name image.
   */
  @Multipart
  @POST("forum/chat_v2/upload_image")
  Observable<UploadImageResponse> uploadImage(@Part("image\"; filename=\"image.jpg\"")
                                                 TypedImage typedFile);

  /**
   * Returns the new room id through CreateChatReponse.
   */
  @FormUrlEncoded
  @POST("chat_v2/send_chat_request")
  Observable<CreateChatReponse> createRoom(@Field("tgt_user_id") long tgtHid);
}
