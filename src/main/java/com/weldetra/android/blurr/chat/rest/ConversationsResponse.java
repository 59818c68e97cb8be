/*
 * Gson-bound response shared by the conversation, contact and availability calls. It carries
 * participants, pending requests, a room id and the caller's client token.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationsResponse extends JsonResponse {
  @SerializedName("participants") public List<BlurrParticipant> participants;
  @SerializedName("requests") public List<ChatRequest> requests;
  @SerializedName("room_id") public String roomId;
  @SerializedName("my_client_token") public String myClientToken;

  /**
   * Indexes participants by getId() and builds a new map on each call. With duplicate ids the
   * later participant wins. The list must be non-null, since it is iterated directly.
   */
  public Map<String, BlurrParticipant> getTokenParticipantMap() {
    HashMap<String, BlurrParticipant> p = new HashMap<>();
    for (BlurrParticipant participant : participants) {
      p.put(participant.getId(), participant);
    }
    return p;
  }

  public String getMyClientToken() {
    return myClientToken;
  }

  public List<BlurrParticipant> getParticipants() {
    return participants;
  }

  public List<ChatRequest> getRequests() {
    return requests;
  }

  public String getRoomId() {
    return roomId;
  }

  /**
   * Lets callers fill in the room id after parsing.
   */
  public void setRoomId(String rid) {
    roomId = rid;
  }
}
