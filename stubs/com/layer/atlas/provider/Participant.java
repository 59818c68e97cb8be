// Stand-in for com.layer.atlas.provider.Participant (the Layer Atlas UI kit, not served by any registry): a person
// shown in the chat UI.
package com.layer.atlas.provider;

import android.net.Uri;

public interface Participant {
  String getId();

  String getName();

  Uri getAvatarUrl();
}
