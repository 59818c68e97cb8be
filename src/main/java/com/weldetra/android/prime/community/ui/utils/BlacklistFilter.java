/*
 * Builds a GroupPrefs from the given Context when constructed and exposes it through a public,
 * mutable field.
 */
package com.weldetra.android.prime.community.ui.utils;

import android.content.Context;

import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.utils.Identifiable;

public class BlacklistFilter<T extends Identifiable> {

  public GroupPrefs groupPrefs;

  public BlacklistFilter(Context context) {
    groupPrefs = new GroupPrefs(context);
  }

}
