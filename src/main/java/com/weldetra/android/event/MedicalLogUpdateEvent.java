package com.weldetra.android.event;

public class MedicalLogUpdateEvent {
  public MedicalLogUpdateEvent(String value, String uri, String refId, String mlType) {
    // The literal string "null" becomes a real null, but only in the local parameter, since
    // nothing is stored.
    if ("null".equals(uri)) {
      uri = null;
    }

  }
}
