package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Group;

/**
 * A page of groups, as for a category, the subscribed, recommended or searched groups.
 */
public class GroupsResponse extends BaseListResponse<Group> {
  public GroupsResponse() {
  }

  public GroupsResponse(Group[] data) {
    super(data);
  }
}
