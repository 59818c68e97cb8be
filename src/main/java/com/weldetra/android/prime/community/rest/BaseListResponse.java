/*
 * One page of a list reply, together with the offset to request for the next page.
 */
package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.annotations.SerializedName;

public class BaseListResponse<T extends Identifiable> extends JsonResponse implements
    BaseListInterface<T> {

  /**
   * Gson builds this class through the no-arg constructor, so a reply without next_offset keeps
   * -1, as does any list built with the array constructor.
   */
  @SerializedName("next_offset") private long nextOffset = -1;

  @SerializedName("data") private T[] data;

  public BaseListResponse() {
  }

  public BaseListResponse(T[] data) {
    this.data = data;
  }

  public T[] getData() {
    return data;
  }

  public long getNextOffset() {
    return nextOffset;
  }

}
