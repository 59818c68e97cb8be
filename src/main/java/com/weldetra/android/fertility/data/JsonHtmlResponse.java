/*
 * Extends JsonResponse with one html string that Gson fills from the "html" key.
 */
package com.weldetra.android.fertility.data;

import com.weldetra.android.trion.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

public class JsonHtmlResponse extends JsonResponse {
  @SerializedName("html") public String html;

  public String getHtml (){
    return html;
  }
}
