package com.weldetra.android.prime.community;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped poll choice; votes is mutable so a local vote can bump it without a reload.
 */
public class PollOption {
  @SerializedName("topic_id") public long topicId;
  @SerializedName("votes") public int votes;
  @SerializedName("option_index") public int optionIndex;
  @SerializedName("option_text") public String optionText;
}
