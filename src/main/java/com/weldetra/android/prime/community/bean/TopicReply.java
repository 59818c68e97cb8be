/*
 * Reply to a topic, filled from JSON, that can hold nested sub-replies of the same type. Its like,
 * dislike and low-rating flags can change locally after parsing. updateLikeData and toggleLiked
 * keep nLikes in step with the like flag, while a dislike change alone leaves the count as it is.
 * equals and hashCode use the id only, so copies of one reply match wherever they are compared.
 * createShareIntent turns the reply text, stripped of HTML, into a plain-text send intent.
 */
package com.weldetra.android.prime.community.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopicReply extends UnStripable implements Identifiable {
  @SerializedName("id") private long id;
  @SerializedName("content") private String content;
  @SerializedName("author") private Author author;
  @SerializedName("time_created") private long timeCreated;
  @SerializedName("time_modified") private long timeModifiedSec;
  /**
   * Null when the JSON has no "replies" key. getSubReplies returns this same list object.
   */
  @SerializedName("replies") private ArrayList<TopicReply> subReplies;
  /**
   * Read from its own JSON key rather than counted from subReplies, so it can differ from the
   * list's size.
   */
  @SerializedName("count_replies") private int subReplyCnt;
  @SerializedName("liked") private boolean liked;
  @SerializedName("disliked") private boolean disLiked;
  /**
   * Set for a reply rated low, which is shown behind the low-rating mask until the user asks to
   * see it. The JSON key is read after the "liked"/"disliked" pattern (a guess).
   */
  @SerializedName("low_rating") private boolean lowRating;
  @SerializedName("count_likes") private int nLikes;
  @SerializedName("topic_id") private long topicId;
  @SerializedName("topic") private Topic topic;

  @Override public long getId() {
    return id;
  }

  public String getContent() {
    return content;
  }

  public Author getAuthor() {
    return author;
  }

  public long getTimeCreatedSec() {
    return timeCreated;
  }

  public List<TopicReply> getSubReplies() {
    return subReplies;
  }

  public int getSubReplyCnt() {
    return subReplyCnt;
  }

  public long getTimeModifiedSec() {
    return timeModifiedSec;
  }

  /**
   * Null or empty content gives an empty string without calling HtmlUtil.
   */
  public String getPureText() {
    return TextUtils.isEmpty(content) ? "" : HtmlUtil.toPlainText(content);
  }

  public boolean isLiked() {
    return liked;
  }

  public int getLikesCnt() {
    return nLikes;
  }

  public long getTopicId() {
    return topicId;
  }

  public boolean getLiked() {
    return liked;
  }

  public boolean getDisLiked() {
    return disLiked;
  }

  /**
   * Takes the like view's new state; the like count follows the like: liked 3 unliked gives 2,
   * unliked 2 liked gives 3, a dislike alone leaves it.
   */
  public void updateLikeData(boolean like, boolean dislike) {
    if (like != liked) {
      nLikes = like ? nLikes + 1 : nLikes - 1;
    }
    liked = like;
    disLiked = dislike;
  }

  public boolean getLowRating() {
    return lowRating;
  }

  public void setLowRating(boolean lowRating) {
    this.lowRating = lowRating;
  }

  public void toggleLiked() {
    // Reads the old flag before flipping it: liked with 3 likes gives 2 likes and unliked, and
    // unliked with 2 gives 3 and liked.
    nLikes = liked ? nLikes - 1 : nLikes + 1;

    liked = !liked;
  }

  public Topic getTopic() {
    return topic;
  }

  /**
   * Builds an ACTION_SEND intent of type text/plain. Its text is the community_share_text string
   * with the reply's plain text as the format argument.
   */
  public Intent createShareIntent(Context context) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT,
        context.getString(R.string.community_share_text, getPureText()));

    return intent;
  }

  @Override public boolean equals(Object obj) {
    return this == obj || obj instanceof TopicReply && id == ((TopicReply)obj).id;
  }

  /**
   * Hashes the id alone, so hashCode agrees with equals.
   */
  @Override public int hashCode() {
    return Objects.hashCode(id);
  }
}
