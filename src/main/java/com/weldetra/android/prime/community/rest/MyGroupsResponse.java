/*
 * Carries a group-listing reply: the categories, the recommended groups and the subscribed groups,
 * on top of the base JsonResponse.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.bean.Group;
import com.google.common.base.MoreObjects;

public class MyGroupsResponse extends JsonResponse {
  private Category[] categories;
  private Group[] recommended;
  private Group[] subscribed;

  @Override
  public String toString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
    // Only rc is printed; the three arrays are left out of the text.
    helper.add("rc", String.valueOf(getRc()));
    return helper.toString();
  }

  /* Getters */

  public Category[] getCategories() {
    // Returns the stored array itself, not a copy, so a caller's changes show in this response;
    // null while the field was never assigned.
    return categories;
  }

  public Group[] getRecommended() {
    return recommended;
  }

  public Group[] getSubscribed() {
    return subscribed;
  }
}
