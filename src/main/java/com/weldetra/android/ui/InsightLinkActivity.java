/*
 * Shows a single insight opened from a "/insight/<digits>" link. onCreate binds the views through
 * the generated injector, and each onResume checks the login, parses the id from the intent's data
 * path and requests that insight from the server. The response reaches InsightResultAction, with
 * kind 0 as the result handler and kind 1 as the error handler. setInsight fills the bound views,
 * so it must run after onCreate. The static helpers open this screen through the same link form
 * and share an insight.
 */
package com.weldetra.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat;

import butterknife.ButterKnife;

import app.callbacks2.SwitchingCallback;

import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.entity.Insight;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.ui.widget.ImageGetter;
import com.weldetra.log.Blaster;
import com.google.common.primitives.Ints;

import dagger.android.AndroidInjection;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

import timber.log.Timber;

/**
 * An activity to handle insight links (get the insight from server and show it).
 *
 */

public class InsightLinkActivity extends BaseActivity {
  /**
   * Shared by every instance; it is set on the source view so taps on the links in its HTML text
   * open them.
   */
  public static final MovementMethod LINK_MOVEMENT
      = LinkMovementMethod.getInstance();

  /**
   * matches() must cover the whole path, and the group allows zero digits: "/insight/42" gives
   * "42", "/insight/" gives "", and "/insight/42/x" fails.
   */
  public static final Pattern INSIGHT_PATTERN = Pattern.compile("/insight/(\\d*)");
  public TextView body;
  public TextView source;
  public View likeIcon;
  public TextView likeNumber;

  @Inject public UserService userService;
  @Inject public GlowAccounts glowAccounts;

  /**
   * The insight currently shown, read by the share listener. It stays null until setInsight runs,
   * and a share tap then does nothing.
   */
  public Insight insight;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection comes first so userService and glowAccounts are set before any lifecycle code
    // reads them.
    AndroidInjection.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.link_insight);

    // Must follow setContentView, because the injector looks the views up in the inflated layout.
    ButterKnife.inject(this);

    ActionBar ab = getSupportActionBar();
    // Throws NullPointerException when the theme provides no action bar, instead of failing later
    // on setTitle.
    Objects.requireNonNull(ab);
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowHomeEnabled(false);
    ab.setTitle(R.string.uri_handler_insight_title);
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow only closes this activity; it does not navigate to a parent screen.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void onResume() {
    super.onResume();

    // The check runs on every resume, so a user who logged out elsewhere is sent to RootActivity
    // on return.
    if (!glowAccounts.isLoggedIn()) {
      Intent intent = new Intent(this, RootActivity.class);
      startActivity(intent);
      finish();
      return;
    }

    Uri uri = getIntent().getData();
    Matcher matcher = INSIGHT_PATTERN.matcher(uri.getPath());
    if (!matcher.matches()) {
      showMessageRes(R.string.uri_handler_invalid_url, Toast.LENGTH_SHORT);
      finish();
      return;
    }
    // An empty digit group (path "/insight/") or a number too large for a long is treated as an
    // invalid link.
    long insightId;
    try {
      insightId = Long.parseLong(matcher.group(1));
    } catch (NumberFormatException e) {
      showMessageRes(R.string.uri_handler_invalid_url, Toast.LENGTH_SHORT);
      finish();
      return;
    }

    // get insights
    JSONObject request = new JSONObject();
    JSONArray ids = new JSONArray();
    // The id goes in as a long, so the body for id 42 is {"insight_ids":[42]}.
    ids.put(insightId);
    try {
      request.put("insight_ids", ids);
    } catch (JSONException e) {
      // A failure is only logged, and the request below is still sent.
      Timber.e(e);
    }

    // The org.json object is turned into a Gson JsonObject by toJsonObjectRx before loadInsights,
    // and the response passes through toJsonRx. Because this runs in onResume, every resume sends
    // a new request.
    ScalarSynchronousObservable.create(request)
        .flatMap((Func1) SwitchingCallback.toJsonObjectRx)
        .flatMap(o -> userService.loadInsights((com.google.gson.JsonObject) o))
        .map(SwitchingCallback.toJsonRx)
        .subscribe(new InsightResultAction(this, 0),
            new InsightResultAction(this, 1));
  }

  /**
   * Also stores the insight for sharing. The source line is HTML built from a format string
   * holding the link and the source name, with images resolved by ImageGetter.
   */
  public final void setInsight(Insight insight) {
    this.insight = insight;
    body.setText(insight.getBody());
    Spanned sourceText
        = Html.fromHtml(getString(R.string.insight_source, insight.getSourceLink(),
        insight.getSource()), new ImageGetter(this), null);
    source.setText(sourceText);
    source.setMovementMethod(LINK_MOVEMENT);
    likeIcon.setSelected(insight.getLiked());
    // checkedCast throws IllegalArgumentException when the count exceeds the int range. A count of
    // 3 picks the plural form for 3 and formats it as 3.
    int likeCountInt = Ints.checkedCast(insight.getLikeCount());
    Resources r = getResources();
    likeNumber.setText(
        r.getQuantityString(R.plurals.insight_like_number, likeCountInt, likeCountInt));
  }

  /**
   * Opens the page of one insight, through the same /insight/<id> link that the link dispatcher
   * hands over. Does nothing without an activity or an insight id.
   */
  public static void start(Insight insight, Activity activity) {
    if (activity == null || insight.getId() == null) {
      return;
    }
    Intent intent = new Intent(activity, InsightLinkActivity.class);
    // The Uri carries only a path, which onResume reads with getPath: an id of 42 becomes
    // "/insight/42" and matches INSIGHT_PATTERN.
    intent.setData(new Uri.Builder().path("/insight/" + insight.getId()).build());
    activity.startActivity(intent);
  }

  /**
   * Logs a share event with the insight's type, then opens a plain-text chooser whose text holds
   * the body and the page URL. A null insight returns before anything is logged.
   */
  public static void shareInsight(Insight insight, Context context) {
    if (insight == null) {
      return;
    }

    HashMap<String, String> m = new HashMap<>();
    m.put("insight_type", String.valueOf(insight.getType()));
    Blaster.e("button_click_insight_share", m);

    Resources r = context.getResources();
    String msg = r.getString(R.string.insight_share_content, insight.getBody(),
        insight.getPageUrl());
    // The context must be an Activity, or this cast throws.
    Activity ac = (Activity) context;
    ShareCompat.IntentBuilder from = ShareCompat.IntentBuilder.from(ac);
    from.setType("text/plain");
    from.setText(msg);
    String subject = r.getString(R.string.insight_share_title);
    from.setSubject(subject);
    from.setChooserTitle(r.getString(R.string.share_to_friends_chooser_title));
    // When the page URL is non-empty, it is also attached as a stream in addition to being part of
    // the text.
    if (!TextUtils.isEmpty(insight.getPageUrl())) {
      Uri uri = Uri.parse(insight.getPageUrl());
      if (uri != null) {
        from.addStream(uri);
      }
    }
    from.startChooser();
  }

}
