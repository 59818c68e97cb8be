/*
 * Event that carries a MyGroups value in its public final field; create is the only way to build
 * one.
 */
package com.weldetra.android.prime.community;

import com.weldetra.android.prime.community.rest.MyGroups;

public class MyGroupDataChangeEvent {
  public final MyGroups groups;
  private MyGroupDataChangeEvent(MyGroups groups) {
    this.groups = groups;
  }

  public static MyGroupDataChangeEvent create(MyGroups groups) {
    return new MyGroupDataChangeEvent(groups);
  }
}
