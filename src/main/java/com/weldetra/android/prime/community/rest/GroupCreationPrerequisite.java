package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Category;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to whether the user may create a group; when not qualified, getMessage holds the reason
 * to show, and categories are the ones a new group may be filed under.
 */
public class GroupCreationPrerequisite extends JsonResponse {
  @SerializedName("qualified") private boolean qualified;
  @SerializedName("categories") private Category[] categories;

  public boolean isQualified() {
    return qualified;
  }

  public Category[] getCategories() {
    return categories;
  }
}
