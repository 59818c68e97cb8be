/*
 * Holds a feed that mixes topics and replies as raw JSON objects read from "feeds". getData turns
 * each object into a Topic or a TopicReply according to its post_type. The array constructor goes
 * the other way, serializing each item with Gson.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class FeedsResponse extends BaseListResponse<Identifiable> {
  public static final int TYPE_TOPIC = 1;
  private static final int TYPE_COMMENT = 2;

  /**
   * Shadows the parent's private data field; getData reads only this array.
   */
  @SerializedName("feeds") private JsonArray data;

  public FeedsResponse(Identifiable[] data) {
    super(data);

    JsonArray array = new JsonArray();

    // A null input leaves the array empty, so getData returns a zero-length result.
    if (data != null) {
      Gson gson = new Gson();

      for (int i = 0; i < data.length; ++i) {
        array.add(gson.toJsonTree(data[i]));
      }
    }
    this.data = array;
  }

  @Override public Identifiable[] getData() {
    int size = this.data.size();
    Identifiable[] array = new Identifiable[size];
    final Gson gson = new Gson();

    for (int i = 0; i < size; ++i) {
      JsonElement elem = this.data.get(i);
      int type = elem.getAsJsonObject().get("post_type").getAsInt();

      // A post_type of 1 becomes a Topic and 2 becomes a TopicReply; any other value leaves that
      // slot null.
      switch (type) {
        case TYPE_TOPIC:
          array[i] = gson.fromJson(elem, Topic.class);
          break;
        case TYPE_COMMENT:
          array[i] = gson.fromJson(elem, TopicReply.class);
          break;
      }
    }
    return array;
  }
}
