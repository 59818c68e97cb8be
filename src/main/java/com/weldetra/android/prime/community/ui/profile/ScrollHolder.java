/*
 * Receives a list offset reported by a page of the given type.
 */
package com.weldetra.android.prime.community.ui.profile;

/**
 * Implemented by ChildPage.
 */
public interface ScrollHolder {
  void onParentScroll(float offset, int pageType);
}
