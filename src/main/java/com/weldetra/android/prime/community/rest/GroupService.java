/*
 * Declares the forum's REST endpoints as a Retrofit interface. Retrofit generates an
 * implementation that turns each call into an HTTP request on a path relative to the configured
 * base URL. It fills path segments, query parameters, form fields or multipart parts from the
 * arguments. Methods returning Call build a request the caller must execute or enqueue. Observable
 * methods need an RxJava call adapter registered on the Retrofit instance and send the request
 * when subscribed. Paged listings take an offset query value that the caller advances, and the
 * converter configured on Retrofit decodes each response type.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.healthlib.ArticleListResponse;
import com.weldetra.android.prime.healthlib.ArticleResponse;
import com.weldetra.android.prime.mime.TypedImage;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface GroupService {

  /**
   * Each map entry becomes one multipart part named by its key, and Retrofit rejects a null key or
   * value with IllegalArgumentException. addReply and addTopic take the same map shape, so the
   * part names the server receives are decided by whoever builds the map.
   */
  @PUT("forum/topic/{id}")
  @Multipart
  Call<TopicResponse> updateTopic(@Path("id") long topicId, @PartMap Map<String, RequestBody> leftRightFeatureMap);

  /**
   * Shares its path with addSubReply. This variant sends the map as multipart parts, while
   * addSubReply sends form-encoded reply_to and content fields.
   */
  @POST("forum/topic/{id}/reply")
  @Multipart
  Call<JsonResponse> addReply(@Path("id") long topicId, @PartMap Map<String, RequestBody> leftRightFeatureMap);

  /**
   * Retrofit writes a part header as form-data; name="<value>". The escaped quotes in the image
   * part name close the name early and append filename="group.jpg", so the server receives the
   * image as a file upload with that filename.
   */
  @Multipart
  @POST("forum/group")
  Call<GroupResponse> createGroup(@Part("name") RequestBody name,
                                  @Part("desc") RequestBody description,
                                  @Part("category_id") RequestBody categoryId,
                                  @Part("image\"; filename=\"group.jpg\"") RequestBody image);

  @GET("forum/groups")
  Observable<MyGroupsResponse> list();

  @GET("forum/all_groups")
  Observable<MyGroupsResponse> allGroups();

  @GET("forum/group/{id}")
  Observable<GroupResponse> getGroup(@Path("id") long groupId);

  /**
   * offset is sent on every call, including 0 for the first page. The page size is decided by the
   * server.
   */
  @GET("forum/category/{id}/all_groups")
  Observable<GroupsResponse> listCategory(@Path("id") long category_id,
                                          @Query("offset") long offset);

  /**
   * subscribe and unsubscribe answer with the same MyGroupsResponse type as list(), so the reply
   * can stand in for a fresh group list.
   */
  @POST("forum/group/subscribe")
  @FormUrlEncoded
  Observable<MyGroupsResponse> subscribe(@Field("group_id") long groupId);

  @POST("forum/group/unsubscribe")
  @FormUrlEncoded
  Observable<MyGroupsResponse> unsubscribe(@Field("group_id") long groupId);

  @GET("forum/group/discover")
  Observable<DiscoverCategories> getDiscoverGroups();

  @GET("forum/topic/{id}")
  Observable<TopicResponse> getTopic(@Path("id") long topicId);

  @GET("forum/group/{id}/topics")
  Observable<TopicsResponse> getGroupTopics(@Path("id") long groupId,
                                            @Query("offset") long offset);

  /**
   * Unlike most paged reads here, this returns a Call, so nothing is sent until the caller
   * executes or enqueues it. sortBy travels as the sortby query value.
   */
  @GET("forum/topic/{id}/replies")
  Call<RepliesResponse> getTopicReplies(@Path("id") long topicId,
                                        @Query("offset") long offset,
                                        @Query("sortby") int sortBy);

  /**
   * The body object is serialized by the configured converter into the request body, with no form
   * or multipart encoding.
   */
  @POST("forum/group/invite")
  Observable<JsonResponse> inviteFriends(@Body InviteFriendIdsBodyForRetrofit inviteFriendIdsBodyForRetrofit);

  /**
   * The int in bookmarked selects the state, since no separate removal method is declared.
   * likeTopic follows the same pattern with liked.
   */
  @POST("forum/topic/{topic_id}/bookmark")
  @FormUrlEncoded
  Observable<JsonResponse> bookmark(@Path("topic_id") long topicId, @Field("bookmarked") int bookmarked);

  @POST("forum/topic/{topic_id}/like")
  @FormUrlEncoded
  Observable<JsonResponse> likeTopic(@Path("topic_id") long topicId, @Field("liked") int liked);

  /**
   * flagReply and flagTopic post to the same path, and only the reply_id field tells a reply flag
   * from a topic flag. A null reason or reasonComment is left out of the form body by Retrofit.
   */
  @POST("forum/topic/{topic_id}/flag")
  @FormUrlEncoded
  Observable<JsonResponse> flagReply(@Path("topic_id") long topicId,
                                     @Field("reply_id") long replyId,
                                     @Field("reason") String reason,
                                     @Field("reason_comment") String reasonComment);

  @POST("forum/topic/{topic_id}/flag")
  @FormUrlEncoded
  Observable<JsonResponse> flagTopic(@Path("topic_id") long topicId,
                                     @Field("reason") String reason,
                                     @Field("reason_comment") String reasonComment);

  /**
   * The reply id goes in the path while the topic id travels as a form field. dislikeReply uses
   * the same split.
   */
  @POST("forum/reply/{reply_id}/like")
  @FormUrlEncoded
  Observable<JsonResponse> likeReply(@Field("topic_id") long topicId,
                                     @Path("reply_id") long replyId,
                                     @Field("liked") int liked);

  /**
   * Takes the same part-map form as updateTopic, with the group id rather than a topic id filling
   * the path.
   */
  @Multipart
  @POST("forum/group/{id}/topic")
  Call<TopicResponse> addTopic(@Path("id") long groupId, @PartMap Map<String, RequestBody> leftRightFeatureMap);

  @POST("forum/topic/{topic_id}/vote")
  @FormUrlEncoded
  Call<JsonResponse> votePoll(@Path("topic_id") long topicId,
                              @Field("vote_index") int voteIndex);

  /**
   * reply_to carries the id of the reply being answered. The topic id still fills the path shared
   * with addReply.
   */
  @POST("forum/topic/{id}/reply")
  @FormUrlEncoded
  Call<JsonResponse> addSubReply(@Path("id") long topicId, @Field("reply_to") long replyId, @Field("content") String content);

  @POST("forum/reply/{reply_id}/dislike")
  @FormUrlEncoded
  Observable<JsonResponse> dislikeReply(@Field("topic_id") long topicId, @Path("reply_id") long replyId, @Field("disliked") int disLiked);

  @POST("forum/topic/{topic_id}/dislike")
  @FormUrlEncoded
  Observable<JsonResponse> dislikeTopic(@Path("topic_id") long topicId, @Field("disliked") int disLiked);

  @GET("forum/user/blocked_users")
  Observable<UsersResponse> getBlockedUsers();

  /**
   * The ids arrive inside the generic JsonDataResponse wrapper as a Long array, not as a list.
   */
  @GET("forum/user/blocked_user_ids")
  Observable<JsonDataResponse<Long[]>> getBlockedUserIds();

  @GET("forum/user/{id}/block_status")
  Observable<JsonDataResponse<Boolean>> getBlockingStatus(@Path("id") long uid);

  @FormUrlEncoded
  @POST("forum/user/{reported_uid}/report")
  Observable<JsonResponse> reportUser(@Path("reported_uid") long uid, @Field("reason") String reason);

  @FormUrlEncoded
  @POST("forum/user/{id}/block")
  Observable<JsonResponse> blockUser(@Path("id") long uid, @Field("empty_stub") String invalidStub);

  @FormUrlEncoded
  @POST("forum/user/{id}/unblock")
  Observable<JsonResponse> unblockUser(@Path("id") long uid, @Field("empty_stub") String invalidStub);

  @GET("forum/user/topic/profile/{target_user_id}/top")
  Observable<FeedsResponse> getPremiumProfileTopPosts(@Path("target_user_id") long targetUserId);

  @GET("forum/user/topic/profile/{target_user_id}/latest")
  Observable<FeedsResponse> getPremiumProfileLatestPosts(@Path("target_user_id") long targetUserId,
                                                         @Query("offset") long offset);

  @GET("forum/group/create_prerequisite")
  Observable<GroupCreationPrerequisite> prerequisiteGroupCreation();

  @GET("forum/user/{id}/feeds")
  Observable<FeedsResponse> getUserFeeds(@Path("id") long uid,
                                         @Query("offset") long offset);

  @GET("forum/user/{id}/popular_feeds")
  Observable<FeedsResponse> getUserPopularTopics(@Path("id") long uid,
                                                 @Query("offset") long offset);

  @GET("forum/user/feeds")
  Observable<FeedsResponse> getUserSelfFeeds(@Query("offset") long offset);

  @GET("forum/category/{id}/groups")
  Observable<GroupsResponse> getExploredGroups(@Path("id") long categoryId,
                                               @Query("offset") long offset,
                                               @Query("sortby") int sortType);

  /**
   * A null keyword is dropped from the URL by Retrofit rather than sent empty. The same holds for
   * every keyword search below.
   */
  @GET("forum/group/search")
  Observable<GroupsResponse> searchGroupsWithKeyword(@Query("keyword") String query, @Query("offset") long offset);

  @GET("forum/categories")
  Observable<ExploredCategories> getExploredCategories();

  @GET("forum/user/{id}/groups")
  Observable<GroupsResponse> getSubscribedGroups(@Path("id") long uid);

  @GET("forum/user/{id}")
  Observable<JsonDataResponse<Author>> getUser(@Path("id") long uid);

  /**
   * recommendType is a long sent as recommend_type, so the available kinds are whatever values the
   * server accepts.
   */
  @GET("forum/group/recommended")
  Observable<GroupsResponse> getRecommendedGroups(@Query("recommend_type") long recommendType,
                                                  @Query("offset") long offset);

  @GET("forum/rule")
  Observable<TopicResponse> getRuleTopic();

  @GET("forum/topic/welcome")
  Observable<WelcomeTopicIdResponse> getWelcomeTopicId();

  @GET("forum/topic/hot")
  Observable<TopicsResponse> getHotTopics(@Query("offset") long offset);

  @GET("forum/topic/new")
  Observable<TopicsResponse> getNewTopics(@Query("offset") long offset);

  @GET("forum/topic/search")
  Observable<TopicsResponse> searchTopicsWithKeyword(@Query("keyword") String query, @Query("offset") long offset);

  @GET("forum/reply/search")
  Observable<RepliesResponse> searchRepliesWithKeyword(@Query("keyword") String query, @Query("offset") long offset);

  @GET("forum/reply/search_checklist")
  Observable<RepliesResponse> searchRepliesWithKeywordInChecklist(@Query("keyword") String query, @Query("offset") long offset);

  @GET("forum/topic/search_checklist")
  Observable<TopicsResponse> searchTopicsWithKeywordInChecklist(@Query("keyword") String query, @Query("offset") long offset);

  /**
   * Only the reply id fills the path. The replier uid, the int topic_src taken from isGroupTopic
   * and the topic id all go in the query string.
   */
  @GET("forum/reply/{id}")
  Call<LinkingReplyResponse> getLinkingReply(@Path("id") long replyId, @Query("replier_uid") long originalUid, @Query("topic_src") int isGroupTopic, @Query("topic_id") long originalTopicId);

  /**
   * DELETE requests here carry no body, and the target is chosen only by the id in the path.
   */
  @DELETE("forum/topic/{id}")
  Observable<JsonResponse> deleteTopic(@Path("id") long topicId);

  @DELETE("forum/reply/{id}")
  Observable<JsonResponse> deleteReply(@Path("id") long replyId);

  /**
   * The argument named topicId fills the {id} segment of this reply route.
   */
  @GET("forum/reply/{id}/subreplies")
  Call<RepliesResponse> getSubReplies(@Path("id") long topicId, @Query("offset") long offset);

  @POST("forum/user/{id}/follow")
  @FormUrlEncoded
  Observable<JsonResponse> followUser(@Path("id") long uid, @Field("empty_stub") String invalidStub);

  @POST("forum/user/{id}/unfollow")
  @FormUrlEncoded
  Observable<JsonResponse> unfollowUser(@Path("id") long uid, @Field("empty_stub") String invalidStub);

  /**
   * The two image parts use the same filename-in-name header as createGroup. Because they are
   * TypedImage rather than RequestBody, Retrofit needs a converter that can turn that type into a
   * request body. The part name, not the parameter name, is what the server sees; for example,
   * hideUserPosts is sent as hide_posts.
   */
  @Multipart
  @POST("forum/update_basic_info")
  Observable<JsonResponse> updateBasicInfo(@Part("first_name") RequestBody fistname,
                                           @Part("last_name") RequestBody lastname,
                                           @Part("bio") RequestBody bio,
                                           @Part("location") RequestBody location,
                                           @Part("website") RequestBody website,
                                           @Part("background_image\"; filename=\"backgroundImage.jpg\"") TypedImage backgroundImage,
                                           @Part("profile_image\"; filename=\"profileImage.jpg\"") TypedImage profileImage,
                                           @Part("hide_posts")  RequestBody hideUserPosts,
                                           @Part("chat_off") RequestBody turnOnGlowChat,
                                           @Part("signature_on") RequestBody turnOnCommunitySignature,
                                           @Part("discoverable") RequestBody discoverable,
                                           @Part("hide_from_web_community") RequestBody hideFromWebCommunity);

  @GET("forum/user/recommended_peoples")
  Observable<UsersResponse> getRecommendedPeoples();

  @GET("forum/user/{id}/followers")
  Observable<UsersResponse> getFollowers(@Path("id") long uid);

  @GET("forum/user/{id}/followings")
  Observable<UsersResponse> getFollowings(@Path("id") long uid);

  /**
   * Goods are addressed by a string uuid in the form body, not by a numeric path id. liked carries
   * the chosen state.
   */
  @POST("forum/goods/set_liked")
  @FormUrlEncoded
  Observable<JsonResponse> upvoteGoods(@Field("goods_uuid") String goodsUuid,
                                       @Field("liked") int like);

  @GET("forum/topic/bookmarked")
  Observable<TopicsResponse> getBookmarkedTopics(@Query("offset") long offset);

  @GET("forum/topic/participated")
  Observable<TopicsResponse> getParticipatedTopics(@Query("offset") long offset);

  @GET("forum/topic/{target_user_id}/created")
  Observable<TopicsResponse> getCreatedTopics(@Path("target_user_id") long targetUserId,
                                              @Query("offset") long offset);

  /**
   * Returns a Call, so the caller controls when the sticker pack check runs. signature is sent as
   * a query value and omitted if null.
   */
  @GET("forum/sticker/packs/updates")
  Call<PackListResponse> getPackInfo(@Query("signature") String signature);

  @GET("forum/sticker/most_used/{target_user_id}")
  Observable<StickersResponse> getMostUsedStickers(@Path("target_user_id") long targetUserId);

  @GET("forum/article/{reference_id}")
  Observable<ArticleResponse> getGlowArticle(@Path("reference_id") long articleId);

  /**
   * Get a list of glow articles.
   */
  @GET("forum/article/list")
  Observable<ArticleListResponse> getGlowArticleList();

  /**
   * Retrofit keeps the trailing slash in this path. br_item is one string field, so any structure
   * inside it must already be encoded by the caller.
   */
  @POST("forum/baby-registry/{br_uuid}/item/")
  @FormUrlEncoded
  Observable<JsonResponse> createBrItem(@Path("br_uuid") String brId, @Field("br_item") String brItem);

  @GET("forum/user/invite/friends")
  Observable<UsersResponse> getInviteFriends();

  /**
   * The boolean arrives wrapped in JsonDataResponse, the same wrapper getBlockingStatus uses.
   */
  @GET("forum/user/{target_user_id}/is_premium")
  Observable<JsonDataResponse<Boolean>> isPremium(@Path("target_user_id") long targetUserId);

}
