package com.weldetra.android.event;

public class MedicalLogUpdateEvent {
  // What the medical log screen reads: the log's key and new value, how it was changed, and extra info
  // ("cancel" when the change was cancelled).
  public String key;
  public String value;
  public String clickType;
  public String additionalInfo;

  public MedicalLogUpdateEvent(String key, String value, String clickType, String additionalInfo) {
    // The literal string "null" becomes a real null value.
    if ("null".equals(value)) {
      value = null;
    }
    this.key = key;
    this.value = value;
    this.clickType = clickType;
    this.additionalInfo = additionalInfo;
  }
}
