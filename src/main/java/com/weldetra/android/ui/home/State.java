/*
 * Six states that InterstitialAd uses for its initial and result state.
 */
package com.weldetra.android.ui.home;

public enum State {

  SHOULD_NOT_START,

  LOADING,

  FAIL,

  SUCCESS,

  AD_LOADED_SUCCESS,

  AD_LOADED_FAIL
}
