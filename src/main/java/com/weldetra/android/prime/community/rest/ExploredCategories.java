package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Category;
import com.google.gson.annotations.SerializedName;

/**
 * The group categories to explore; null when the response omits them.
 */
public class ExploredCategories extends JsonResponse {
  @SerializedName("categories") private Category[] categories;

  public Category[] getCategories() {
    return categories;
  }
}
