package com.weldetra.android.db;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * If the "result" key is absent, Gson leaves results null rather than empty.
 */
public class DailyTask$DailyTaskResponse {
  @SerializedName("result")
  public List<DailyTask> results;
}
