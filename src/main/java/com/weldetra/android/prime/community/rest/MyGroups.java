/*
 * Carries categories plus recommended and subscribed groups in a JsonResponse subclass, and
 * returns each as its raw array, which stays null if the response left it out.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.bean.Group;
import com.google.common.base.MoreObjects;

public class MyGroups extends JsonResponse {
  private Category[] categories;
  private Group[] recommended;
  private Group[] subscribed;

  public Category[] getCategories() {
    return categories;
  }

  public Group[] getRecommended() {
    return recommended;
  }

  public Group[] getSubscribed() {
    return subscribed;
  }

  /**
   * The string form reports only the response code from getRc, not the contents of the arrays.
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
      .add("rc", String.valueOf(getRc()))
      .toString();
  }
}
