package com.weldetra.android.prime.community.bean;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.weldetra.android.prime.community.PollOption;
import com.weldetra.android.prime.community.data.CommunityConstants;
import com.weldetra.android.prime.data.UnStripable;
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
    return Uri.parse((https ? "https" : "http") + "://community.example/forum/topic/"
        + String.valueOf(topicId));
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
