/*
 * Decorates a GroupService, handing each argument straight to the wrapped service and returning
 * its result untouched, apart from the subscribed-groups lookup. getSubscribedGroups keeps one
 * shared, replaying Observable per user id in a static LRU cache with a ten-minute deadline, so
 * repeated lookups within that window reuse a single request. createGroup, subscribe and the
 * static evictCache empty the whole cache, so the next lookup for any user goes back to the
 * server. Because the cache is static, every proxy instance and every thread reads and clears the
 * same entries.
 */
package com.weldetra.android.prime.community.rest;

import androidx.collection.LruCache;
import androidx.core.util.Pair;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.healthlib.ArticleListResponse;
import com.weldetra.android.prime.healthlib.ArticleResponse;
import com.weldetra.android.prime.mime.TypedImage;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.internal.operators.CachedObservable;

/**
 * Wraps a GroupService and forwards every call to it unchanged, except that subscribed groups are
 * cached per user and creating or joining a group empties that cache.
 */
public class GroupServiceProxy implements GroupService {

  /**
   * Maps a user id to a pair of the shared Observable and its deadline in epoch milliseconds.
   * LruCache counts each entry as size 1 by default, so the capacity of 10 means an eleventh
   * distinct user pushes out the least recently used one. getSubscribedGroups locks on this object
   * for its whole check-and-insert.
   */
  public static final LruCache<Long, Pair<Observable<GroupsResponse>, Long>> subscribedGroupsCache = new LruCache<>(10);

  /**
   * The wrapped service behind every method. It is public, so code can call it directly, and such
   * calls neither read nor clear the cache.
   */
  public final GroupService service;

  public GroupServiceProxy(GroupService service) {
    // Not checked for null; every forwarding method dereferences it, so a null service fails only
    // on the first call.
    this.service = service;
  }

  @Override
  public Call<GroupResponse> createGroup(@Part("name") RequestBody name, @Part("desc") RequestBody description,
                                         @Part("category_id") RequestBody categoryId, @Part("image") RequestBody image) {
    // The cache is emptied as soon as this Call object exists, whether or not the caller ever
    // executes or enqueues it, since a Retrofit Call sends nothing until one of those is invoked.
    Call<GroupResponse> call = service.createGroup(name, description, categoryId, image);
    evictCache();
    // The caller gets the delegate's Call unchanged and decides when, or whether, it runs.
    return call;
  }

  @Override
  public Observable<GroupsResponse> getSubscribedGroups(@Path("id") long uid) {
    // Holding the cache's lock across the lookup, the expiry check and the insert means two
    // threads asking for the same uid at once receive the same Observable rather than each
    // building its own request.
    synchronized (subscribedGroupsCache) {
      Pair<Observable<GroupsResponse>, Long> pair = subscribedGroupsCache.get(uid);
      // An entry has expired only when its deadline is strictly earlier than now. Example: stored
      // at 1,000,000 ms, its deadline is 1,600,000; a call at 1,600,000 still reuses it, while one
      // at 1,600,001 builds a new entry.
      if (pair == null
          || pair.second < System.currentTimeMillis()) { // cache-miss
        // The delegate is asked only on a miss; a hit returns without reaching the service at all.
        Observable<GroupsResponse> o = service.getSubscribedGroups(uid);
        // Replays the first result to every later subscriber, so all callers within the window
        // share one request. A failure reaches only the callers that already hold it: it drops the
        // entry, so the next call asks the server again.
        o = CachedObservable.from(o.doOnError(throwable -> subscribedGroupsCache.remove(uid)));
        // entries stay valid for 10 minutes
        pair = new Pair<>(o, System.currentTimeMillis() + 600000L);
        // Overwrites any expired entry for this uid and marks it most recently used. The deadline
        // counts from when the entry is built here, not from when the server answers.
        subscribedGroupsCache.put(uid, pair);
      }
      // Every hit returns the very same instance, so later subscribers receive the replayed result
      // without a new request, even if the groups on the server have changed in the meantime. The
      // lock is released once this returns; subscribing happens outside it.
      return pair.first;
    }

  }

  /**
   * Static, so code that holds no proxy can clear the cache. It drops the entries of all users,
   * not only the user whose groups changed.
   */
  public static void evictCache() {
    // Unsubscribe forwards without calling this; its callers clear the cache once a leave has
    // succeeded.
    subscribedGroupsCache.evictAll();
  }

  @Override
  public Call<JsonResponse> addReply(@Path("id") long topicId, @Body Map<String, RequestBody> map) {
    return service.addReply(topicId, map);
  }

  @Override
  public Call<JsonResponse> addSubReply(@Path("id") long replyId, @Field("reply_to") long subReplyTo,
                                        @Field("content") String content) {
    return service.addSubReply(replyId, subReplyTo, content);
  }

  @Override
  public Call<TopicResponse> addTopic(@Path("id") long groupId, @Body Map<String, RequestBody> map) {
    return service.addTopic(groupId, map);
  }

  /**
   * This and the other lookups here marked final cannot be overridden by a subclass of the proxy;
   * every other method can.
   */
  @Override
  public final Observable<MyGroupsResponse> allGroups() {
    return service.allGroups();
  }

  @Override
  public Observable<JsonResponse> blockUser(@Path("id") long topicId, @Field("empty_stub") String emptyStub) {
    return service.blockUser(topicId, emptyStub);
  }

  @Override
  public Observable<JsonResponse> bookmark(@Path("topic_id") long topicId, @Field("bookmarked") int bookmarked) {
    return service.bookmark(topicId, bookmarked);
  }

  @Override
  public final Observable<JsonResponse> createBrItem(String backendId, String email) {
    return service.createBrItem(backendId, email);
  }

  @Override
  public Observable<JsonResponse> deleteReply(@Path("id") long id) {
    return service.deleteReply(id);
  }

  @Override
  public Observable<JsonResponse> deleteTopic(@Path("id") long id) {
    return service.deleteTopic(id);
  }

  @Override
  public Observable<JsonResponse> dislikeReply(@Field("topic_id") long topicId, @Path("reply_id") long replyId,
                                               @Field("disliked") int disliked) {
    return service.dislikeReply(topicId, replyId, disliked);
  }

  @Override
  public Observable<JsonResponse> dislikeTopic(@Path("topic_id") long topicId, @Field("disliked") int disliked) {
    return service.dislikeTopic(topicId, disliked);
  }

  @Override
  public Observable<JsonResponse> flagReply(@Path("topic_id") long topicId, @Field("reply_id") long replyId,
                                            @Field("reason") String reason, @Field("reason_comment") String reasonComment) {
    return service.flagReply(topicId, replyId, reason, reasonComment);
  }

  @Override
  public Observable<JsonResponse> flagTopic(@Path("topic_id") long topicId,
                                            @Field("reason") String reason, @Field("reason_comment") String reasonComment) {
    return service.flagTopic(topicId, reason, reasonComment);
  }


  @Override
  public Observable<JsonResponse> followUser(@Path("id") long topicId, @Field("empty_stub") String emptyStub) {
    return service.followUser(topicId, emptyStub);
  }

  @Override
  public final Observable<JsonDataResponse<Long[]>> getBlockedUserIds() {
    return service.getBlockedUserIds();
  }

  @Override
  public final Observable<UsersResponse> getBlockedUsers() {
    return service.getBlockedUsers();
  }

  @Override
  public Observable<JsonDataResponse<Boolean>> getBlockingStatus(@Path("id") long topicId) {
    return service.getBlockingStatus(topicId);
  }

  @Override
  public Observable<TopicsResponse> getBookmarkedTopics(@Query("offset") long offset) {
    return service.getBookmarkedTopics(offset);
  }

  @Override
  public Observable<TopicsResponse> getCreatedTopics(@Path("target_user_id") long targetUid,
                                                     @Query("offset") long offset) {
    return service.getCreatedTopics(targetUid, offset);
  }

  @Override
  public final Observable<DiscoverCategories> getDiscoverGroups() {
    return service.getDiscoverGroups();
  }

  @Override
  public final Observable<ExploredCategories> getExploredCategories() {
    return service.getExploredCategories();
  }

  @Override
  public Observable<GroupsResponse> getExploredGroups(@Path("id") long categoryId, @Query("offset") long offset,
                                                      @Query("sortby") int sortby) {
    return service.getExploredGroups(categoryId, offset, sortby);
  }

  @Override
  public Observable<UsersResponse> getFollowers(@Path("id") long targetUid) {
    return service.getFollowers(targetUid);
  }

  @Override
  public Observable<UsersResponse> getFollowings(@Path("id") long targetUid) {
    return service.getFollowings(targetUid);
  }

  @Override
  public Observable<ArticleResponse> getGlowArticle(@Path("reference_id") long referenceId) {
    return service.getGlowArticle(referenceId);
  }

  @Override
  public final Observable<ArticleListResponse> getGlowArticleList() {
    return service.getGlowArticleList();
  }

  @Override
  public Observable<GroupResponse> getGroup(@Path("id") long groupId) {
    return service.getGroup(groupId);
  }

  @Override
  public Observable<TopicsResponse> getGroupTopics(@Path("id") long groupId, @Query("offset") long offset) {
    return service.getGroupTopics(groupId, offset);
  }

  @Override
  public Observable<TopicsResponse> getHotTopics(@Query("offset") long offset) {
    return service.getHotTopics(offset);
  }

  @Override
  public final Observable<UsersResponse> getInviteFriends() {
    return service.getInviteFriends();
  }

  @Override
  public Call<LinkingReplyResponse> getLinkingReply(@Path("id") long topicId, @Query("replier_uid") long replierUid,
                                                    @Query("topic_src") int topicSource,
                                                    @Query("topic_id") long preTopicId) {
    // All four values go to the delegate in their declared order; topicId and preTopicId are both
    // long, so swapping them would still compile but send each in the other's place.
    return service.getLinkingReply(topicId, replierUid, topicSource, preTopicId);
  }

  @Override
  public Observable<StickersResponse> getMostUsedStickers(@Path("target_user_id") long uid) {
    return service.getMostUsedStickers(uid);
  }

  @Override
  public Observable<TopicsResponse> getNewTopics(@Query("offset") long offset) {
    return service.getNewTopics(offset);
  }

  @Override
  public Call<PackListResponse> getPackInfo(@Query("signature") String id) {
    return service.getPackInfo(id);
  }

  @Override
  public Observable<TopicsResponse> getParticipatedTopics(@Query("offset") long offset) {
    return service.getParticipatedTopics(offset);
  }

  @Override
  public Observable<FeedsResponse> getPremiumProfileLatestPosts(@Path("target_user_id") long targetUid, @Query("offset") long offset) {
    return service.getPremiumProfileLatestPosts(targetUid, offset);
  }

  @Override
  public Observable<FeedsResponse> getPremiumProfileTopPosts(@Path("target_user_id") long targetUid) {
    return service.getPremiumProfileTopPosts(targetUid);
  }

  @Override
  public Observable<GroupsResponse> getRecommendedGroups(@Query("recommend_type") long type, @Query("offset") long offset) {
    return service.getRecommendedGroups(type, offset);
  }

  @Override
  public final Observable<UsersResponse> getRecommendedPeoples() {
    return service.getRecommendedPeoples();
  }

  @Override
  public final Observable<TopicResponse> getRuleTopic() {
    return service.getRuleTopic();
  }

  @Override
  public Call<RepliesResponse> getSubReplies(@Path("id") long topicId, @Query("last") long last) {
    return service.getSubReplies(topicId, last);
  }

  @Override
  public Observable<TopicResponse> getTopic(@Path("id") long topicId) {
    return service.getTopic(topicId);
  }

  @Override
  public Call<RepliesResponse> getTopicReplies(@Path("id") long topicId, @Query("offset") long offset,
                                               @Query("sortby") int sortby) {
    return service.getTopicReplies(topicId, offset, sortby);
  }

  @Override
  public Observable<JsonDataResponse<Author>> getUser(@Path("id") long id) {
    return service.getUser(id);
  }

  @Override
  public Observable<FeedsResponse> getUserFeeds(@Path("id") long id, @Query("offset") long offset) {
    return service.getUserFeeds(id, offset);
  }

  @Override
  public Observable<FeedsResponse> getUserPopularTopics(@Path("id") long id, @Query("offset") long offset) {
    return service.getUserPopularTopics(id, offset);
  }

  @Override
  public Observable<FeedsResponse> getUserSelfFeeds(@Query("offset") long offset) {
    return service.getUserSelfFeeds(offset);
  }

  @Override
  public final Observable<WelcomeTopicIdResponse> getWelcomeTopicId() {
    return service.getWelcomeTopicId();
  }

  @Override
  public Observable<JsonResponse> inviteFriends(@Body InviteFriendIdsBodyForRetrofit friends) {
    return service.inviteFriends(friends);
  }

  @Override
  public Observable<JsonDataResponse<Boolean>> isPremium(@Path("target_user_id") long targetUid) {
    return service.isPremium(targetUid);
  }

  @Override
  public Observable<JsonResponse> likeReply(@Field("topic_id") long topicId, @Path("reply_id") long replyId,
                                            @Field("liked") int liked) {
    return service.likeReply(topicId, replyId, liked);
  }

  @Override
  public Observable<JsonResponse> likeTopic(@Path("topic_id") long topicId, @Field("liked") int liked) {
    return service.likeTopic(topicId, liked);
  }

  @Override
  public final Observable<MyGroupsResponse> list() {
    return service.list();
  }

  @Override
  public Observable<GroupsResponse> listCategory(@Path("id") long categoryId, @Query("offset") long offset) {
    return service.listCategory(categoryId, offset);
  }

  @Override
  public final Observable<GroupCreationPrerequisite> prerequisiteGroupCreation() {
    return service.prerequisiteGroupCreation();
  }

  @Override
  public Observable<JsonResponse> reportUser(@Path("reported_uid") long topicId, @Field("reason") String reason) {
    return service.reportUser(topicId, reason);
  }

  @Override
  public Observable<GroupsResponse> searchGroupsWithKeyword(@Query("keyword") String query,
                                                            @Query("offset") long offset) {
    return service.searchGroupsWithKeyword(query, offset);
  }

  @Override
  public Observable<RepliesResponse> searchRepliesWithKeyword(@Query("keyword") String query,
                                                              @Query("offset") long offset) {
    return service.searchRepliesWithKeyword(query, offset);
  }

  @Override
  public Observable<RepliesResponse> searchRepliesWithKeywordInChecklist(@Query("keyword") String query,
                                                                         @Query("offset") long offset) {
    return service.searchRepliesWithKeywordInChecklist(query, offset);
  }

  @Override
  public Observable<TopicsResponse> searchTopicsWithKeyword(@Query("keyword") String query, @Query("offset") long offset) {
    return service.searchTopicsWithKeyword(query, offset);
  }

  @Override
  public Observable<TopicsResponse> searchTopicsWithKeywordInChecklist(@Query("keyword") String query, @Query("offset") long offset) {
    return service.searchTopicsWithKeywordInChecklist(query, offset);
  }

  /**
   * Like createGroup, this empties subscribedGroupsCache, once the join has succeeded.
   */
  @Override
  public Observable<MyGroupsResponse> subscribe(@Field("group_id") long groupId) {
    // doOnNext fires only when a response actually reaches a subscriber, so an error, or an
    // Observable nobody subscribes to, leaves the cache as it was. Because the cache is emptied
    // before the response is passed on, a subscriber that reacts by reading subscribed groups gets
    // a fresh lookup.
    return service.subscribe(groupId).doOnNext(response -> evictCache());
  }

  @Override
  public Observable<JsonResponse> unblockUser(@Path("id") long topicId, @Field("empty_stub") String emptyStub) {
    return service.unblockUser(topicId, emptyStub);
  }

  @Override
  public Observable<JsonResponse> unfollowUser(@Path("id") long topicId, @Field("empty_stub") String emptyStub) {
    return service.unfollowUser(topicId, emptyStub);
  }

  @Override
  public Observable<MyGroupsResponse> unsubscribe(@Field("group_id") long groupId) {
    // Unlike subscribe, nothing is attached to the result here, so after a successful leave each
    // cached group list stays as it was until it expires or evictCache runs.
    return service.unsubscribe(groupId);
  }

  /**
   * Each image part name closes its own quote and appends a filename, so in a form-data header it
   * reads name="background_image"; filename="backgroundImage.jpg", and likewise for the profile
   * image, which marks that part as a file upload rather than a plain field.
   */
  @Override
  public Observable<JsonResponse> updateBasicInfo(@Part("first_name") RequestBody firstName,
                                                  @Part("last_name") RequestBody lastName, @Part("bio") RequestBody bio,
                                                  @Part("location") RequestBody location, @Part("website") RequestBody website,
                                                  @Part("background_image\"; filename=\"backgroundImage.jpg\"")
                                                    TypedImage backgroundImage,
                                                  @Part("profile_image\"; filename=\"profileImage.jpg\"")
                                                    TypedImage profileImage,
                                                  @Part("hide_posts") RequestBody hidePosts,
                                                  @Part("chat_off") RequestBody chatOff,
                                                  @Part("signature_on") RequestBody signatureOn,
                                                  @Part("discoverable") RequestBody discoverable,
                                                  @Part("hide_from_web_community") RequestBody hideFromWebCommunity) {
    // Arguments are positional, so their order must match the delegate's parameter list exactly;
    // swapping two RequestBody values would compile yet send each under the other's name.
    return service.updateBasicInfo(
            firstName, lastName, bio, location, website, backgroundImage,
            profileImage, hidePosts, chatOff, signatureOn, discoverable, hideFromWebCommunity);
  }

  @Override
  public Call<TopicResponse> updateTopic(@Path("id") long topicId, @Body Map<String, RequestBody> map) {
    // Editing a topic, like the other forwarding calls, leaves the subscribed-groups cache alone.
    return service.updateTopic(topicId, map);
  }

  @Override
  public final Observable<JsonResponse> upvoteGoods(String backendId, int quantity) {
    return service.upvoteGoods(backendId, quantity);
  }

  @Override
  public Call<JsonResponse> votePoll(@Path("topic_id") long pollId, @Field("vote_index") int index) {
    return service.votePoll(pollId, index);
  }
}
