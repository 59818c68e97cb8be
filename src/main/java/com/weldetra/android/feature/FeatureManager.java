/*
 * Reports enabled exactly when LocaleUtil.isChineseOrBrazilian() returns false, checked anew on
 * each call.
 */
package com.weldetra.android.feature;

import com.weldetra.android.utils.LocaleUtil;

public class FeatureManager {

  public final boolean isEnabled() {
    return !LocaleUtil.isChineseOrBrazilian();
  }

}
