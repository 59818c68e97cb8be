package com.weldetra.android.fertility.data;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the fertility search list: a keyword from the server's autocomplete ("normal"), one
 * from the search history ("history"), or the history's heading ("title"). A keyword the server
 * links to a page carries that link as its click action.
 */
public class KeyWordsItem extends UnStripable implements Serializable {
  @SerializedName("name") private String name;
  @SerializedName("type") private String type;
  @SerializedName("click_action") private String clickAction;

  public KeyWordsItem() {
  }

  public KeyWordsItem(String name, String type) {
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getClickAction() {
    return clickAction;
  }

  public void setClickAction(String clickAction) {
    this.clickAction = clickAction;
  }

  public String getDisplayName() {
    return name;
  }

  /** Keywords picked by the user are remembered; the history heading is not a keyword. */
  public boolean shouldBeRecordToHistory() {
    return !"title".equals(getType());
  }
}
