package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Group;
import com.google.gson.annotations.SerializedName;

/**
 * One group, as fetched or created. The group is null when the response omits it.
 */
public class GroupResponse extends JsonResponse {
  @SerializedName("group") private Group group;

  public Group getGroup() {
    return group;
  }
}
