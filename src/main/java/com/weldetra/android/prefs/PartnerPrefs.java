package com.weldetra.android.prefs;

import android.content.Context;
import android.text.TextUtils;

public class PartnerPrefs extends UserPrefs {
  public static final String PREFS_NAME = "partnerPrefs";

  public PartnerPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  /** A partner is linked when the partner's id is stored. */
  public final boolean hasPartner() {
    return !TextUtils.isEmpty(getId());
  }

  public final boolean hasPartnerName() {
    // True when an id is stored; the name itself is not checked.
    return !TextUtils.isEmpty(getId());
  }

  /** Whether the linked partner is female, as these prefs keep the partner's own gender. */
  public final boolean isPartnerFemale() {
    return isFemale();
  }

  /** The linked partner's user id, which these prefs keep as their own id; empty when none. */
  public final String getPartnerId() {
    return getId();
  }
}
