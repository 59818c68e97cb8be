/*
 * Builds a one-entry string map whose switch_on value is "1" when the switch is on, otherwise "0".
 */
package com.weldetra.android.ui.profile;

import java.util.HashMap;

class ProfileEditorHidePostsEventData extends HashMap<String, String> {
  ProfileEditorHidePostsEventData(ProfileEditorHidePostsCheckedChangeListener listener, boolean switchOn) {
    put("switch_on", String.valueOf(switchOn ? 1 : 0));
  }
}
