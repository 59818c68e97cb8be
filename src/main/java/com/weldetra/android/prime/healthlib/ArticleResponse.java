package com.weldetra.android.prime.healthlib;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

/**
 * One healthlib article, as fetched by its reference id. The article is null when the response
 * omits it.
 */
public class ArticleResponse extends JsonResponse {
  @SerializedName("article") private Article article;

  public Article getArticle() {
    return article;
  }
}
