/*
 * Holds a group disclaimer read from JSON: its message, button labels, a rules topic id and an
 * alternative group id. The fields are public, and getMsg strips HTML from the message through
 * HtmlUtil on every call while the field keeps the raw text.
 */
package com.weldetra.android.prime.community.bean;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.google.gson.annotations.SerializedName;

public class Disclaimer extends UnStripable {

  @SerializedName("rules_tid")
  public long rulesTopicId;

  @SerializedName("msg")
  public String msg;

  @SerializedName("duration")
  public long duration;

  @SerializedName("type")
  public String type;

  @SerializedName("confirm_btn")
  public String confirmBtnText;

  @SerializedName("alter_btn")
  public String alterBtnText;

  @SerializedName("alternative_gid")
  public long alternativeGroupId;

  public long getRulesTopicId() {
    return rulesTopicId;
  }

  public String getMsg() {
    return HtmlUtil.stripHtml(msg);
  }

  public long getDuration() {
    return duration;
  }

  public String getType() {
    return type;
  }

  public String getConfirmBtnText() {
    return confirmBtnText;
  }

  public String getAlterBtnText() {
    return alterBtnText;
  }

  public long getAlternativeGroupId() {
    return alternativeGroupId;
  }
}
