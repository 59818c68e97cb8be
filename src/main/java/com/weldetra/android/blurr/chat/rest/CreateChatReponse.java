/*
 * Gson-bound response of the room-creation call, exposing the room_id field read-only.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

public class CreateChatReponse extends JsonResponse{
  public String getRoomId() {
    return roomId;
  }
  @SerializedName("room_id") private String roomId;
}
