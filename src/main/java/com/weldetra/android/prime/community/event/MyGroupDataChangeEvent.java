/*
 * Event whose public field carries a groups response as its payload.
 */
package com.weldetra.android.prime.community.event;

import com.weldetra.android.prime.community.rest.MyGroupsResponse;

public class MyGroupDataChangeEvent {
  public MyGroupsResponse myGroups;
}
