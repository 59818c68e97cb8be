/*
 * Base success callback that checks a response's rc field: any non-zero code is thrown as a
 * ResponseCodeError carrying rc and the message, and zero returns without doing anything.
 */
package com.weldetra.android.trion.rx;

import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonResponse;

import rx.functions.Action1;

public abstract class WebSuccessAction<ExtendedResponseT extends JsonResponse> implements Action1 {

  @Override
  public final void call(Object ob) {
    JsonResponse jsonResponse = ((JsonResponse) ob);
    if (jsonResponse.getRc() != 0) {
      throw new ResponseCodeError(jsonResponse.getRc(), jsonResponse.getMessage());
    }
  }
}
