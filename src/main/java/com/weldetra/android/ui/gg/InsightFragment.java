/*
 * Shows stored insights in a list that an AsyncTaskLoader reads from DbModel off the main thread.
 * The list has a header that also holds the empty message, a footer, and a premium prompt that is
 * hidden when the user has the premium plan. Each load result gets a fresh adapter. Results that
 * arrive before any ServerInsightRefreshEvent also start UpdateInsightsService with the loaded
 * insight types, while the event itself restarts the loader. Rows are bound through
 * InsightViewHolder, which renders each insight and handles likes and sharing. onCreate must run
 * first, because it sets activity and the injected dbModel and userService that the loader and
 * holders use.
 */
package com.weldetra.android.ui.gg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.event.ServerInsightRefreshEvent;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.service.UpdateInsightsService;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.BackgroundImageLoader;
import com.weldetra.android.ui.InsightLinkActivity;
import com.weldetra.android.ui.widget.ImageGetter;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class InsightFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
  Activity activity;
  ListView listView;
  DbModel dbModel;
  UserService userService;
  View premiumPromptButton;
  ImageView backgroundImage;

  /**
   * Lives inside the list header rather than being set with setEmptyView, so onLoadFinished
   * toggles its visibility by hand.
   */
  private View emptyView;
  /**
   * Starts false and is set to true by onEvent, and nothing sets it back. Only loads finished
   * before the first refresh event start UpdateInsightsService.
   */
  private AtomicBoolean refreshRequested = new AtomicBoolean(false);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_insight, container, false);
    ButterKnife.inject(this, view);

    // Loader id 1000 must match the id onEvent restarts. Otherwise the refresh would create a
    // second loader instead of reloading this one.
    getLoaderManager().initLoader(1000, null, this);

    // The header and footer are inflated without a parent. The header's empty view is kept for
    // onLoadFinished.
    View header = inflater.inflate(R.layout.view_insight_header, null, false);
    emptyView = header.findViewById(R.id.empty_view);
    listView.addHeaderView(header);

    View footer = inflater.inflate(R.layout.view_insight_footer, null, false);
    listView.addFooterView(footer);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // OnSingleClickListener guards the purchase flow. The intent is tagged with the articles
    // feature, and a click event is logged after the activity starts.
    premiumPromptButton.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        Intent i = Swerve.getPurchaseIntent(getActivity(), Constants.FeatureTag.ARTICLES, "genius insights");
        getActivity().startActivity(i);
        Blaster.logEvent("button_click_genius_insight_promote_premium");
      }
    });

    // Uses activity, which was captured in onCreate, to read the stored background choice and load
    // it into the image.
    BackgroundImageLoader.load(backgroundImage, UserPrefs.getBackgroundImage(activity), activity);
  }

  @Override public void onStart() {
    super.onStart();

    // The plan check is redone on each start and is dropped at STOP. If the user has premium, the
    // prompt is hidden, and otherwise it is shown. An error is only logged and leaves the current
    // visibility alone.
    Swerve.getInstance()
        .hasPlan(Constants.Plans.PREMIUM)
        .compose(RXUtils.applySchedulers())
        .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
        .subscribe(v -> premiumPromptButton.setVisibility(v ? View.GONE : View.VISIBLE),
            e -> Timber.d(e.toString()));
  }

  @Override
  public Loader<List<Insight>> onCreateLoader(int id, Bundle args) {
    return new InsightsLoader(activity, dbModel);
  }

  @Override
  public void onLoadFinished(Loader loader, final Object data) {
    final List<Insight> insights = (List<Insight>)data;
    emptyView.setVisibility(insights.size() > 0 ? View.GONE : View.VISIBLE);
    listView.setAdapter(new InsightAdapter(insights, activity));
    // For example, loaded types 5, 7 and 9 start the service with [5, 7, 9]. An empty result still
    // starts it, with an empty array.
    if (!refreshRequested.get()) {
      long[] insightTypes = new long[insights.size()];
      for (int i = 0; i < insightTypes.length; i++) {
        insightTypes[i] = insights.get(i).getType();
      }
      Intent getInsightsIntent = UpdateInsightsService.createIntent(activity, insightTypes);
      activity.startService(getInsightsIntent);
    }
  }

  @Override
  public void onLoaderReset(Loader loader) {
    // Detaches the adapter so the list stops showing a result the loader is releasing.
    listView.setAdapter(null);
  }

  /**
   * Sets the flag before restarting, so the reload this triggers shows fresh DbModel data without
   * starting UpdateInsightsService again.
   */
  public void onEvent(ServerInsightRefreshEvent event) {
    refreshRequested.set(true);
    getLoaderManager().restartLoader(1000, null, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // activity and the injected fields must be set here, before onCreateView starts the loader
    // that passes them to InsightsLoader.
    activity = getActivity();
    GlowApplication.inject(activity, this);
  }

  /**
   * Keeps the last delivered list. On start it redelivers that list at once, and it queries
   * DbModel again only when content has changed or nothing is cached.
   */
  public static class InsightsLoader extends AsyncTaskLoader {
    private List<Insight> cachedInsights;
    private final DbModel dbModel;

    public InsightsLoader(Context context, DbModel dbModel) {
      super(context);
      this.dbModel = dbModel;
    }

    /**
     * Every delivery passes through here, whether a background result or a cached redelivery, so
     * cachedInsights always matches what the fragment last received.
     */
    private void cacheAndDeliver(List<Insight> insights) {
      this.cachedInsights = insights;
      super.deliverResult(insights);
    }

    /**
     * AsyncTaskLoader hands loadInBackground's result to deliverResult. Overriding it is what
     * fills the cache.
     */
    @Override public void deliverResult(Object data) {
      cacheAndDeliver((List<Insight>) data);
    }

    @Override protected void onStartLoading() {
      if (cachedInsights != null) {
        // If we currently have a result available, deliver it
        // immediately.
        cacheAndDeliver(cachedInsights);
      }

      if (takeContentChanged() || cachedInsights == null) {
        // If the data has changed since the last time it was loaded
        // or is not currently available, start a load.
        forceLoad();
      }
    }

    /**
     * Clearing the cache means the next onStartLoading has nothing to redeliver and forces a fresh
     * load.
     */
    @Override protected void onReset() {
      super.onReset();

      // Ensure the loader is stopped
      cancelLoad();

      // At this point we can release the resources associated with 'data' if needed.
      if (cachedInsights != null) {
        cachedInsights = null;
      }

    }

    @Override protected void onStopLoading() {
      // Attempt to cancel the current load task if possible.
      cancelLoad();
    }

    /**
     * Runs on the loader's background thread and returns DbModel's list as is.
     */
    @Override public Object loadInBackground() {
      return dbModel.getInsights();
    }
  }

  /**
   * Wraps one loaded list. Row i maps to insight i, and the id is just the position.
   */
  class InsightAdapter extends BaseAdapter {
    private final List<Insight> insights;
    private final LayoutInflater inflater;
    private final Context context;

    InsightAdapter(List<Insight> list, Context context) {
      this.insights = list;
      this.context = context;
      this.inflater = Preconditions.checkNotNull(LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
      return insights.size();
    }

    @Override
    public Object getItem(int position) {
      // Out-of-range positions such as -1 or size() give null instead of throwing.
      return position < 0 || position >= insights.size() ? null : insights.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

      InsightViewHolder holder;
      // A recycled row already carries its holder in its tag, so the inflation and view binding
      // are skipped.
      if (view != null) {
        holder = (InsightViewHolder) view.getTag();
      } else {
        view = Preconditions.checkNotNull(inflater.inflate(R.layout.item_insight_layout, parent, false));
        holder = new InsightViewHolder(view, context);
        view.setTag(holder);
      }

      Insight insight = insights.get(position);
      // Rebinding is skipped when the recycled holder already shows an equal insight, per
      // Insight.equals. Like changes still appear, because likeInsight calls bindInsight itself.
      boolean viewNeedsUpdate = !Objects.equal(holder.insight, insight);
      holder.insight = Preconditions.checkNotNull(insight);
      if (viewNeedsUpdate) {
        holder.bindInsight();
      }
      return view;
    }

  }

  /**
   * Holds one row's views and the insight currently shown in them. Click handlers read insight at
   * click time, so they follow whatever the row shows now.
   */
  class InsightViewHolder {
    private final Resources resources;

    TextView titleView;
    TextView bodyView;
    TextView sourceView;
    View likeIcon;
    TextView dataDetectedView;
    TextView likeNumberView;
    View premiumBadge;
    WebView insightWebView;
    private final Context context;

    Insight insight;

    public InsightViewHolder(View view, Context context) {
      // The views must be injected before bindInsight or the click handlers touch them.
      ButterKnife.inject(this, view);
      this.context = context;
      resources = context.getResources();
    }

    void bindInsight() {
      Preconditions.checkNotNull(insight);
      titleView.setText(insight.getTitle());
      bodyView.setText(insight.getBody());

      // Falls back to the formatted creation time when the stored date string is null or empty.
      String date = TextUtils.isEmpty(insight.getDate()) ? TimeUtil.formatDate(insight.getTimeCreatedMS())
          : insight.getDate();
      dataDetectedView.setText(getString(R.string.detected_from_data, date));

      // The drawable id goes in as the third format argument of insight_source. ImageGetter
      // supplies images for any img tags in the resulting HTML.
      Spanned sanitized = Html.fromHtml(
          resources.getString(R.string.insight_source,
              insight.getSourceLink(), insight.getSource(), R.drawable.ic_open_in_new_18px),
          new ImageGetter(context), null);

      sourceView.setText(sanitized);

      // A new listener is set on every bind.
      sourceView.setOnClickListener(new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
          final String insightUrl = insight.getSourceLink();

          final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(insightUrl));
          // With no app to open the link, the failure is only logged, and the analytics event
          // below is still sent.
          try {
            InsightFragment.this.startActivity(intent);
          } catch (ActivityNotFoundException anfe) {
            Timber.d("No handler for this url: " + insightUrl);
          }

          HashMap<String, String> params = new HashMap<>();
          params.put("insight_id", String.valueOf(insight.getType()));
          params.put("url", insightUrl);
          Blaster.logEvent("button_click_genius_insight_web", params);
        }
      });

      likeIcon.setSelected(insight.isLiked());
      // The count goes through Ints.checkedCast before it is passed as the plural quantity and the
      // format argument.
      likeNumberView.setText(resources.getQuantityString(R.plurals.likes,
          Ints.checkedCast(insight.getLikeCount()),
          Ints.checkedCast(insight.getLikeCount())));

      // An empty HTML body hides both the web view and the premium badge. Otherwise the HTML is
      // loaded with no base URL.
      if (TextUtils.isEmpty(insight.getHtmlBody())) {
        insightWebView.setVisibility(View.GONE);
        premiumBadge.setVisibility(View.GONE);
      } else {
        insightWebView.setVisibility(View.VISIBLE);
        premiumBadge.setVisibility(View.VISIBLE);
        insightWebView.loadDataWithBaseURL(null, insight.getHtmlBody(), "text/html", "utf-8", null);
      }
    }

    /**
     * Shares the insight (the row's share control, 'shareInsight'): the share text is built from
     * its type, body and page link, which the stored insight carries.
     */
    void openInsightLink() {
      // Only type, body and page URL are copied into a new roomdb Insight for sharing.
      com.weldetra.android.roomdb.entity.Insight shared =
          new com.weldetra.android.roomdb.entity.Insight();
      shared.setType(insight.getType());
      shared.setBody(insight.getBody());
      shared.setPageUrl(insight.getPageUrl());
      InsightLinkActivity.shareInsight(shared, activity);
    }

    /**
     * Toggles the like on the shown insight. A liked insight with count 4 becomes unliked with 3,
     * and an unliked one with 0 becomes liked with 1. A liked count of 0 is not decremented below
     * zero.
     */
    void likeInsight() {
      if (insight == null) return;
      if (insight.isLiked()) {
        if (insight.getLikeCount() > 0L) {
          insight.setLikeCount(insight.getLikeCount() - 1);
        }
      } else {
        insight.setLikeCount(insight.getLikeCount() + 1);
      }
      // The flag is flipped after the count is adjusted, so the branch above reads the state from
      // before the tap.
      insight.setLiked(!insight.isLiked());
      // Rebinds at once, so the icon and count update before the database and server calls finish.
      bindInsight();
      // log Blaster
      HashMap<String, String> params = new HashMap<>();
      params.put("insight_type", String.valueOf(insight.getType()));
      params.put("is_like", String.valueOf(insight.isLiked() ? 1 : 0));
      Blaster.logEvent("android button clicked - insight like", params);
      // The database write and the server request run on a new low-priority thread. Server errors
      // are swallowed, so the local like stands either way.
      new Thread(() -> {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        dbModel.updateInsightLikes(insight.getType(), insight.getLikeCount(), insight.isLiked());
        userService.likeInsight(new com.weldetra.android.roomdb.entity.Insight.InsightRequest(
            insight.getType(), insight.isLiked())).compose(RXUtil.applySchedulers()).subscribe(o -> { }, t -> {});
      }).start();
      // on every third like, offer to share the insight
      AppPrefs userPrefs = AppPrefs.getInstance(activity);
      // The counter is read before it is incremented. Stored values 0, 3, 6 and so on show the
      // dialog, which means the very first like offers sharing.
      if (insight.isLiked() && userPrefs.getInt("insightLikeCnt", 0) % 3 == 0) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage(R.string.dialog_like_insight);
        dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> openInsightLink());
        dialogBuilder.setNegativeButton(R.string.no_thanks, (dialog, which) -> {});
        dialogBuilder.create().show();
      }
      // Only likes advance the counter, and unlikes never lower it.
      if (insight.isLiked()) {
        userPrefs.incrementInsightLikeCount();
      }
    }
  }

}
