/*
 * Resolves a short link: a recreated instance or a logged-out user leaves at once, and a
 * logged-out user is first sent to RootActivity. Otherwise a loading layout is shown, the path
 * after the host is sent to decodeTinyUrl, and the result, bound up to STOP, goes to
 * UrlDecodeHandler (kind 0 on success, kind 1 on error).
 */
package com.weldetra.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.callbacks2.SwitchingCallback;
import app.callbacks2.UrlDecodeHandler;

import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;

public class UrlDecoderActivity extends BaseActivity {
  public static final Pattern URL_PATTERN = Pattern.compile("http://.*?/(.*)");

  @Inject public UserService userService;
  @Inject public GlowAccounts glowAccounts;

  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);

    // A recreated instance finishes instead of decoding the link a second time.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    if (!glowAccounts.isLoggedIn()) {
      Intent intent = new Intent(this, RootActivity.class);
      startActivity(intent);
      finish();
      return;
    }

    setContentView(R.layout.loading);

    String url = getIntent().getDataString();
    Matcher matcher = URL_PATTERN.matcher(url);
    if (!matcher.matches()) {
      showMessageRes(R.string.uri_handler_invalid_url, Toast.LENGTH_SHORT);
      finish();
      return;
    }
    String tinyUrl = matcher.group(1);

    // decode tiny url through url decoder api
    Observable decodeTiny =
        userService.decodeTinyUrl(tinyUrl).map(SwitchingCallback.jsonRxFour);
    Observable eventDrmTos =
        (Observable) SwitchingCallback.drmEventFinished.call(decodeTiny);
    Observable.Transformer transformer = bindUntilEvent(ActivityLifeCycleEvent.STOP);
    ((Observable) transformer.call(eventDrmTos)).subscribe(new UrlDecodeHandler(this, 0),
        new UrlDecodeHandler(this, 1));
  }
}
