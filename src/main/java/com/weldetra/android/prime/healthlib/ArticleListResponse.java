package com.weldetra.android.prime.healthlib;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The healthlib articles listed on the article home. The list is null when the response omits it.
 */
public class ArticleListResponse extends JsonResponse {
  @SerializedName("articles") private ArrayList<Article> articles;

  public ArrayList<Article> getArticles() {
    return articles;
  }
}
