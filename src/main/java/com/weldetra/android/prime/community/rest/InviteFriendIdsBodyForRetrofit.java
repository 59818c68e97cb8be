package com.weldetra.android.prime.community.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Gson body for the invite request (GroupService.inviteFriends); the ids are copied into a list so
 * they serialize as a JSON array.
 */
public class InviteFriendIdsBodyForRetrofit {
  @SerializedName("friend_ids")
  public List<Long> friendIds;
  @SerializedName("group_id")
  public long groupId;

  public InviteFriendIdsBodyForRetrofit(HashSet<Long> friendIds, long groupId) {
    this.friendIds = new ArrayList<>(friendIds);
    this.groupId = groupId;
  }
}
