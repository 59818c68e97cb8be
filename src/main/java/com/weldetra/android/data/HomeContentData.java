/*
 * Gson-mapped container for a response made of several content sections. Most sections are wrapped
 * in UpdatableItem, which pairs a list payload with the next_update value from the same JSON
 * object. Insights and the order list are plain lists. Each section has its own getter and setter,
 * so one section can be replaced without rebuilding the others.
 */
package com.weldetra.android.data;

import com.weldetra.android.prime.ad.bean.SponsorAd;
import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.roomdb.entity.Insight;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeContentData extends UnStripable {

  @Expose
  @SerializedName("article")
  private UpdatableItem<List<Article>> articles;

  @Expose
  @SerializedName("insights")
  private List<Insight> insights;

  @Expose
  @SerializedName("poll")
  private UpdatableItem<List<Topic>> topicPoll;

  @Expose
  @SerializedName("ad")
  private UpdatableItem<List<SponsorAd>> ad;

  /**
   * Strings read from the "order" key; this class stores them and does not interpret them.
   */
  @Expose
  @SerializedName("order")
  private List<String> itemOrder;

  @Expose
  @SerializedName("announce_bar")
  private UpdatableItem<List<AnnounceItem>> announce;

  public UpdatableItem<List<SponsorAd>> getAd() {
    return ad;
  }

  public UpdatableItem<List<AnnounceItem>> getAnnounce() {
    return announce;
  }

  public UpdatableItem<List<Article>> getArticles() {
    return articles;
  }

  public List<Insight> getInsights() {
    return insights;
  }

  public List<String> getItemOrder() {
    return itemOrder;
  }

  public UpdatableItem<List<Topic>> getTopicPoll() {
    return topicPoll;
  }

  public void setAd(UpdatableItem<List<SponsorAd>> ad) {
    this.ad = ad;
  }

  public void setAnnounce(UpdatableItem<List<AnnounceItem>> announce) {
    this.announce = announce;
  }

  public void setArticles(UpdatableItem<List<Article>> articles) {
    this.articles = articles;
  }

  public void setInsights(List<Insight> insights) {
    this.insights = insights;
  }

  public void setItemOrder(List<String> itemOrder) {
    this.itemOrder = itemOrder;
  }

  public void setTopicPoll(UpdatableItem<List<Topic>> topicPoll) {
    this.topicPoll = topicPoll;
  }

  /**
   * Generic wrapper for one section. data holds the payload, which Gson fills using the declared
   * field type such as List<Article>. nextUpdate holds the "next_update" value and stays 0 when
   * that key is absent.
   */
  public static class UpdatableItem<T> extends UnStripable {

    @Expose
    @SerializedName("data")
    public T data;

    @Expose
    @SerializedName("next_update")
    public long nextUpdate;

    /**
     * Lets Gson create the object before it sets fields, and lets callers build an instance and
     * fill it through the setters.
     */
    public UpdatableItem() {
    }

    /**
     * Builds a section in code with its payload and next-update value already set.
     */
    public UpdatableItem(long nextUpdate, T data) {
      super();
      this.nextUpdate = nextUpdate;
      this.data = data;
    }

    public T getData() {
      return data;
    }

    public long getNextUpdate() {
      return nextUpdate;
    }

    public void setData(T data) {
      this.data = data;
    }

    public void setNextUpdate(long nextUpdate) {
      this.nextUpdate = nextUpdate;
    }
  }
}
