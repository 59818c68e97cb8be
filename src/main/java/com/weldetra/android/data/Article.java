/*
 * Gson-mapped article record with read-only getters. Likes, views and comments can each arrive
 * under two JSON keys, and their getters choose between the two, preferring the count_ key.
 */
package com.weldetra.android.data;

import com.weldetra.android.prime.community.bean.Author;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article {

  @Expose
  @SerializedName("id")
  private long id;

  @Expose
  @SerializedName("title")
  private String title;

  @Expose
  @SerializedName("introduction")
  private String introduction;

  @Expose
  @SerializedName("thumbnail_url")
  private String thumbnailUrl;

  @Expose
  @SerializedName("topic_id")
  private long topicId;

  @Expose
  @SerializedName("count_likes")
  private int countLikes;

  @Expose
  @SerializedName("count_views")
  private int countViews;

  @Expose
  @SerializedName("count_comments")
  private int countComments;

  @Expose
  @SerializedName("comments")
  private int comments;

  @Expose
  @SerializedName("likes")
  private int likes;

  @Expose
  @SerializedName("views")
  private int views;

  @Expose
  @SerializedName("type")
  private int type;

  @Expose
  @SerializedName("author")
  private Author author;

  /**
   * Stays false when the JSON has no "liked" key, because Gson builds the object through its
   * implicit no-arg constructor before filling fields.
   */
  @Expose
  @SerializedName("liked")
  private boolean liked = false;

  public final Author getAuthor() {
    return author;
  }

  public final long getId() {
    return id;
  }

  public final String getIntroduction() {
    return introduction;
  }

  public final int getCommentCount() {
    // Uses comments only when count_comments is 0: count_comments 0 with comments 4 gives 4, and
    // count_comments 7 with comments 4 gives 7. A real zero under count_comments also falls
    // through to comments.
    return countComments == 0 ? comments : countComments;
  }

  public final String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public final String getTitle() {
    return title;
  }

  public final long getTopicId() {
    return topicId;
  }

  public final int getType() {
    return type;
  }

  public final int getLikeCount() {
    // Same fallback as getCommentCount, from count_likes to likes.
    return countLikes == 0 ? likes : countLikes;
  }

  public final int getViewCount() {
    // Same fallback as getCommentCount, from count_views to views.
    return countViews == 0 ? views : countViews;
  }

  public final boolean isLiked() {
    return liked;
  }
}
