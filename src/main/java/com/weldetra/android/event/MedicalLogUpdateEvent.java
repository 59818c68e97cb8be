package com.weldetra.android.event;

public class MedicalLogUpdateEvent {
  // What the medical log screen reads: the log's key and new value, how it was changed, and extra info
  // ("cancel" when the change was cancelled).
  public String key;
  public String value;
  public String clickType;
  public String additionalInfo;

  public MedicalLogUpdateEvent(String value, String uri, String refId, String mlType) {
    // The literal string "null" becomes a real null, but only in the local parameter, since
    // nothing is stored.
    if ("null".equals(uri)) {
      uri = null;
    }

  }
}
