/*
 * Forwards every ChatService call unchanged to another ChatService given at construction. Each
 * method returns the delegate's Observable as is, so the request runs only when that Observable is
 * subscribed. This adds no behaviour of its own: no caching, retries or error mapping. It lets
 * code hold a ChatService whose real implementation is chosen elsewhere.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.mime.TypedImage;

import com.weldetra.android.prime.community.rest.JsonResponse;

import retrofit2.http.Field;

import rx.Observable;

public class ChatServiceProxy implements ChatService {

  /**
   * The service given to the constructor, to which every method forwards.
   */
  private ChatService delegate;

  /**
   * The delegate is stored without a null check, so a null here fails only on the first forwarded
   * call.
   */
  public ChatServiceProxy(ChatService delegate) {
    this.delegate = delegate;
  }

  @Override public Observable<LayerTokenResponse> exchangeLayerToken(
      @Field("nonce") String nonce) {
    // The nonce passes through untouched; any form encoding comes from the delegate's own
    // declaration.
    return delegate.exchangeLayerToken(nonce);
  }

  @Override public Observable<ConversationsResponse> getConversations() {
    return delegate.getConversations();
  }

  @Override public Observable<ConversationsResponse> getContacts() {
    return delegate.getContacts();
  }

  @Override public Observable<JsonResponse> createRequest(
      @Field("tgt_user_id") long targetUserId,
      @Field("src") int source) {
    // Argument order matters: the target user id comes first, then the source code.
    return delegate.createRequest(targetUserId, source);
  }

  @Override public Observable<JsonResponse> confirmRequest(@Field("request_id") long requestId) {
    return delegate.confirmRequest(requestId);
  }

  @Override public Observable<JsonResponse> ignoreRequest(@Field("request_id") long requestId) {
    return delegate.ignoreRequest(requestId);
  }

  @Override
  public Observable<ConversationsResponse> checkChatAvailability(@Field("counterpart_id") long counterPartId) {
    return delegate.checkChatAvailability(counterPartId);
  }

  @Override
  public Observable<JsonResponse> removeContact(@Field("contact_uid") String contactUid) {
    return delegate.removeContact(contactUid);
  }

  @Override
  public Observable<JsonResponse> reportChatUser(@Field("reported_uid") long reportedUid, @Field("reason") String reason) {
    return delegate.reportChatUser(reportedUid, reason);
  }

  @Override public Observable<JsonResponse> addContact(long contactUid) {
    return delegate.addContact(contactUid);
  }

  @Override public Observable<ConversationsResponse> checkAvailability(long counterpart) {
    return delegate.checkAvailability(counterpart);
  }

  @Override public Observable<GetImageResponse> getImageUrl(String encodedPath) {
    return delegate.getImageUrl(encodedPath);
  }

  /**
   * Both the room id and the target uid are needed; the proxy does not check that they match.
   */
  @Override public Observable<JsonResponse> acceptRequest(String roomId, long tgtUid) {
    return delegate.acceptRequest(roomId, tgtUid);
  }

  @Override public Observable<UploadImageResponse> uploadImage(TypedImage typedFile) {
    // The image object is passed by reference, so the delegate reads it at whatever time it builds
    // the upload.
    return delegate.uploadImage(typedFile);
  }

  @Override public Observable<CreateChatReponse> createRoom(long tgtHid) {
    return delegate.createRoom(tgtHid);
  }
}
