/*
 * Holds the groups array read from the JSON "groups" key of a response and returns it unchanged
 * from getGroups.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Group;
import com.google.gson.annotations.SerializedName;

public class CategoryGroupResponse extends JsonResponse {
  @SerializedName("groups")
  private Group[] groups;

  public Group[] getGroups() {
    return groups;
  }

}
