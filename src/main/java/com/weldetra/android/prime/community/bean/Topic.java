package com.weldetra.android.prime.community.bean;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.link.BaseLinkMatcher;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.prime.utils.UriUtil;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped topic; like, bookmark, vote and reply counts can be changed locally for immediate UI
 * feedback.
 */
public class Topic extends UnStripable implements Identifiable {
  @SerializedName("id") private long id;
  @SerializedName("author") private Author author;
  @SerializedName("replier") private Author replier;
  @SerializedName("category_id") private String cateId;
  @SerializedName("title") private String title;
  @SerializedName("content") private String content;
  @SerializedName("time_created") private long timeCreated;
  @SerializedName("thumbnail") private String thumbnail;
  @SerializedName("flags") private int flags;
  @SerializedName("group_id") private long groupId;
  @SerializedName("group") private Group group;
  @SerializedName("last_reply_time") private long lastReplyTimeSec;

  @SerializedName("count_likes") private int likeCnt;
  /**
   * Has no SerializedName, so Gson fills it only when the JSON key is exactly "liked"; otherwise
   * it starts false.
   */
  private boolean liked;
  @SerializedName("disliked") private boolean disLiked;

  @SerializedName("count_replies") private int replyCnt;
  @SerializedName("views") private int views;


  @SerializedName("url_path") private String urlPath;
  @SerializedName("url_title") private String urlTitle;
  @SerializedName("url_abstract") private String urlAbstract;


  @SerializedName("voted") private boolean voted;
  @SerializedName("options") private PollOption[] options;
  /** The options of a product poll, each with its goods. */
  @SerializedName("rich_options") private PollOption[] richOptions;
  @SerializedName("vote_index") private int voteIndex;

  @SerializedName("bookmarked") private boolean bookmarked;
  /**
   * Set for a topic rated low, shown behind the low-rating mask until the user asks to see it. The
   * JSON key is read as for TopicReply (a guess).
   */
  @SerializedName("low_rating") private boolean lowRating;
  /**
   * Server switches for the topic page: replies turned off, hidden by its author, and whether this
   * user may read it (premium-only topics say no). The JSON keys are guesses; a topic without them
   * takes replies, is shown and is readable.
   */
  @SerializedName("no_comment") private boolean noComment;
  @SerializedName("hidden") private boolean hidden;
  @SerializedName("has_access_permission") private boolean accessPermission = true;
  /**
   * The sponsor ad slot the feed shows under this topic; adConfig is the ad placement id. The JSON
   * keys are guesses; a topic without them shows no ad.
   */
  @SerializedName("ad_placeholder") private AdPlaceholder adPlaceholder;

  public static class AdPlaceholder extends UnStripable {
    @SerializedName("ad_config") public String adConfig;
  }

  public AdPlaceholder getAdPlaceholder() {
    return adPlaceholder;
  }

  @Override public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * App URI is derived from the web URL, so both stay tied to the same id.
   */
  public Uri getAppUri(Context context) {
    return UriUtil.toAppUri(context, getWebUrl());
  }

  public Uri getWebUrl() {
    return getWebUrl(false);
  }

  /**
   * The topic's web link. Share texts ask for the https form (true), in-app links keep the http
   * form that the link patterns and Group.createUri use.
   */
  public Uri getWebUrl(boolean https) {
    return makeWebUrlFromTopicId(id, https);
  }

  public static Uri makeWebUrlFromTopicId(long topicId, boolean https) {
    return Uri.parse((https ? "https" : "http") + "://" + BaseLinkMatcher.WEB_SERVER
        + "/forum/topic/" + String.valueOf(topicId));
  }

  public String getCateId() {
    return cateId;
  }

  public String getTitle() {
    return title;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public String getContent() {
    return content;
  }

  public Author getAuthor() {
    return author;
  }

  public Author getReplier() {
    return replier;
  }
  public int getReplyCnt() {
    return replyCnt;
  }

  /**
   * Local bump only; it does not persist or check the server count.
   */
  public void increaseReplyCnt() {
    ++replyCnt;
  }

  public int getViews() {
    return views;
  }

  public int getLikeCnt() {
    return likeCnt;
  }

  /**
   * The shared link of a URL topic.
   */
  public String getUrlPath() {
    return urlPath;
  }

  public String getUrlTitle() {
    return urlTitle;
  }

  public String getUrlAbstract() {
    return urlAbstract;
  }

  public boolean isLiked() {
    return liked;
  }

  /**
   * The same as isLiked, under the name the like view's callers use.
   */
  public boolean getLiked() {
    return liked;
  }

  public boolean getDisLiked() {
    return disLiked;
  }

  /**
   * Sets liked and keeps likeCnt in step: liked 5 unliked gives 4, unliked 4 liked gives 5.
   */
  public void setLiked(boolean like) {
    if (like != liked) {
      likeCnt = like ? likeCnt + 1 : likeCnt - 1;
    }
    liked = like;
  }

  public void setDisLiked(boolean dislike) {
    disLiked = dislike;
  }

  /**
   * Takes the like view's new state; the like count follows the like, a dislike alone leaves it.
   */
  public void updateLikeData(boolean like, boolean dislike) {
    setLiked(like);
    disLiked = dislike;
  }

  public boolean getLowRating() {
    return lowRating;
  }

  public void setLowRating(boolean lowRating) {
    this.lowRating = lowRating;
  }

  public boolean isVoted() {
    return voted;
  }

  public boolean isBookmarked() {
    return bookmarked;
  }

  public void toggleBookmarked() {
    bookmarked = !bookmarked;
  }

  /**
   * Flips liked and keeps likeCnt in step, e.g. 5 unliked becomes 6 liked and back to 5.
   */
  public void toggleLiked() {
    if (!liked) { // do the like
      liked = true;
      ++likeCnt;
    } else {
      liked = false;
      --likeCnt;
    }
  }

  public String getTimeCreated() {
    // timeCreated is in seconds; multiplying by 1000L gives milliseconds and the long literal
    // avoids int overflow.
    return TimeUtil.formatTime(timeCreated * 1000L).toString();
  }
  public long getLastReplyTimeSec() {
    return lastReplyTimeSec;
  }

  public boolean isPinned() {
    // Any set bit of the mask counts; flags may hold several of these at once.
    return (flags & CommunityConstants.FLAG_PINNED) > 0;
  }

  public boolean isAnonymous() {
    return (flags & CommunityConstants.FLAG_ANONYMOUS) > 0;
  }

  public boolean isPoll() {
    return (flags & CommunityConstants.FLAG_POLL) > 0;
  }

  public boolean isPhotoTopic() {
    return (flags & CommunityConstants.FLAG_PHOTO_TOPIC) > 0;
  }

  public boolean isPhotoTmi() {
    return (flags & CommunityConstants.FLAG_PHOTO_TMI) > 0;
  }

  public boolean isVideo() {
    return (flags & CommunityConstants.FLAG_VIDEO) > 0;
  }

  public boolean isProductPoll() {
    return (flags & CommunityConstants.FLAG_PRODUCT_POLL) > 0;
  }

  public boolean isUrl() {
    return (flags & CommunityConstants.FLAG_URL) > 0;
  }

  public String getPureText() {
    // Null or empty content yields "" rather than going to the HTML converter.
    return TextUtils.isEmpty(content) ? "" : HtmlUtil.toPlainText(content);
  }

  public boolean isNoComment() {
    return noComment;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean hasAccessPermission() {
    return accessPermission;
  }

  /**
   * The poll's option texts in order, for editing the poll; empty when it has no options.
   */
  public String[] getOptionsTexts() {
    if (options == null) {
      return new String[0];
    }
    String[] texts = new String[options.length];
    for (int i = 0; i < options.length; i++) {
      texts[i] = options[i].getText();
    }
    return texts;
  }

  public PollOption[] getOptions() {
    return options;
  }

  /** Null when the topic is no product poll or the server sent no options. */
  public PollOption[] getRichOptions() {
    return richOptions;
  }

  /**
   * Returns 0 when options is null, as for a non-poll topic.
   */
  public int getTotalVoteCount() {
    int total = 0;
    if (options != null) {
      for (PollOption option : options) {
        total += option.votes;
      }
    }
    return total;
  }

  public int getVoteIndex() {
    return voteIndex;
  }

  /**
   * Marks the topic voted and adds one to that option's count; it does not stop a second vote or
   * undo an earlier one.
   */
  public void vote(PollOption option) {
    voted = true;
    voteIndex = option.optionIndex;

    ++option.votes;
  }

  public long getGroupId() {
    return groupId;
  }

  public Group getGroup() {
    return group;
  }
}
