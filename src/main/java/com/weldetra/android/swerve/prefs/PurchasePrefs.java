/*
 * Moves purchase tokens from the "new_token_set" entry to the "verified_token_set" entry.
 */
package com.weldetra.android.swerve.prefs;

import android.content.Context;

import com.weldetra.android.auto.pref.BasePrefs;

import java.util.Set;

public class PurchasePrefs extends BasePrefs {
  public PurchasePrefs(Context context) {
    super(context, "Purchase");
  }

  public final void markTokenVerified(String token) {
    // remove from new token set
    Set<String> tokens = getStringSet2("new_token_set", null);
    if (tokens != null) {
      // The new set is written back only if the token was in it; a missing set or token still adds
      // to the verified set.
      if(tokens.remove(token)){
        putStringSet("new_token_set", tokens);
      }
    }
    // add to verified token set
    addToStringSet("verified_token_set", token);
  }
}
