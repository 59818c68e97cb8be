package com.weldetra.android.prime.community;

import com.weldetra.android.data.ProductItem;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped poll choice; votes is mutable so a local vote can bump it without a reload.
 */
public class PollOption {
  @SerializedName("topic_id") public long topicId;
  @SerializedName("votes") public int votes;
  @SerializedName("option_index") public int optionIndex;
  @SerializedName("option_text") public String optionText;
  /** The product of an option of a product poll; null on a plain poll. */
  @SerializedName("goods") public ProductItem goods;

  public int getVoteCount() {
    return votes;
  }

  public String getText() {
    return optionText;
  }

  /** The option's index in its poll, which the vote call sends as vote_index. */
  public int getIndex() {
    return optionIndex;
  }

  public int getId() {
    return optionIndex;
  }

  /** The poll is the topic that holds it. */
  public long getPollId() {
    return topicId;
  }
}
