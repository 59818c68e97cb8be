/*
 * Kind 0 turns the body into a loadInsights call, and every other kind turns it into an
 * invitePartner call. The function returns whatever the service method returns, so it fits as an
 * Rx mapping step.
 */
package app.insights.jobs;

import com.weldetra.android.rest.UserService;
import com.google.gson.JsonObject;

import rx.functions.Func1;

/**
 * Maps a JSON body to the matching UserService request.
 */
public final class InsightRequestFunction implements Func1 {
  public final UserService userService;
  public final int kind;

  public InsightRequestFunction(final UserService userService, final int kind) {
    this.kind = kind;
    this.userService = userService;
  }

  @Override
  public Object call(final Object o) {
    switch (this.kind) {
      case 0: {
        return this.userService.loadInsights((JsonObject)o);
      }
      default: {
        return this.userService.invitePartner((JsonObject)o);
      }
    }
  }
}
