package com.weldetra.android.ui.profile;

import java.util.HashMap;

/**
 * Event data with the switch state sent as "1" or "0".
 */
class ProfileEditor$1$1 extends HashMap<String, String> {
  ProfileEditor$1$1(ProfileEditor$1 listener, boolean switchOn) {
    put("switch_on", String.valueOf(switchOn ? 1 : 0));
  }
}
