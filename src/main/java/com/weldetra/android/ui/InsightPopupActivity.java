/*
 * Shows a list of insight cards passed in as a JSON array, slides the first rows into view, and
 * logs impressions, likes, shares and quick quits. createIntent puts the JSON on the launching
 * intent, and onCreate parses it with Gson into the insights array. InsightAdapter wraps that
 * array, and each InsightViewHolder renders one element and changes it in place when the user
 * likes it. onResume finishes at once if nothing was parsed, and onPostResume records the start
 * time that quit later subtracts. Like changes go to DbModel and UserService on a background
 * thread.
 */
package com.weldetra.android.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldetra.android.R;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.ui.widget.ImageGetter;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InsightPopupActivity extends BaseInjectionActivity {

  /**
   * Intent extra key under which createIntent stores the JSON array and onCreate reads it back.
   */
  private static final String EXTRA_INSIGHTS = "insights";
  @Inject DbModel dbModel;
  @Inject UserService userService;

  @InjectView(R.id.lv_insight_popup) ListView listView;
  /**
   * Stays null when the extra is absent, which makes onResume finish. The adapter wraps this array
   * through Arrays.asList, so holders change the same Insight objects.
   */
  public Insight[] insights;

  /**
   * Limits the entrance animation to the first pre-draw pass; onCreate resets it to false.
   */
  boolean animationStarted;

  /**
   * Set in the first onPostResume and kept on later resumes, so quit measures from when the popup
   * first became visible.
   */
  private Long startTime = null;

  @SuppressLint("InflateParams")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insight_popup);
    ButterKnife.inject(this);

    String insightsJSON = getIntent().getStringExtra(EXTRA_INSIGHTS);

    if (insightsJSON != null) {
      Gson gson = new Gson();
      insights = gson.fromJson(insightsJSON, Insight[].class);
    }

    animationStarted = false;

    LayoutInflater inflater = LayoutInflater.from(this);

    // The dummy header and footer turn list positions 0 and getCount() - 1 into non-card rows,
    // which the item click listener treats as taps outside the cards.
    listView.addHeaderView(inflater.inflate(R.layout.item_insight_popup_dummy, listView, false));
    listView.addFooterView(inflater.inflate(R.layout.item_insight_popup_dummy, listView, false));

    // Nothing is attached when the array is null or empty; onResume then finishes the activity.
    if (insights != null && insights.length > 0) {
      InsightAdapter insightAdapter = new InsightAdapter(this, Arrays.asList(insights), this);
      listView.setAdapter(insightAdapter);
      // Stays hidden until the first pre-draw, so no row is drawn before it is moved down for the
      // animation.
      listView.setVisibility(View.INVISIBLE);

      for (Insight insight : insights) {
        HashMap<String, String> insightParams = new HashMap<>();
        insightParams.put("insight_type", String.valueOf(insight.getType()));
        Logging.logEventWithData("android home insight impression", insightParams);
      }
    }

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        new StringBuilder("item click ").append(position).append(" view:").append(view).append("c#:")
            .append(listView.getCount());
        // With one header and one footer, two insights give a count of 4: positions 0 and 3 quit,
        // while 1 and 2 (the cards) do nothing here.
        if (position == 0 || position == listView.getCount() - 1) {
          quit();
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    if (insights == null || insights.length == 0) finish();
  }

  @Override protected void onPostResume() {
    super.onPostResume();

    // A listener is added on each resume. Returning true lets every draw go ahead, and after the
    // first pass the listener only keeps the list visible.
    Preconditions.checkNotNull(listView.getViewTreeObserver())
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            listView.setVisibility(View.VISIBLE);

            if (!animationStarted) {
              animationStarted = true;
              for (int i = 0; i < listView.getChildCount(); i++) {
                new StringBuilder("t: ").append(listView.getChildAt(i).getTop())
                    .append(" h:").append(listView.getChildAt(i).getHeight());
                // Only children 0, 1 and 2 animate, and child 0 is the header when the list is
                // scrolled to the top.
                if (i <= 2) {
                  View view = listView.getChildAt(i);
                  // Each later row starts lower and moves for longer. Child 0 starts 1000 px down
                  // and takes 500 ms, child 1 starts 2000 px down and takes 850 ms, and child 2
                  // starts 3000 px down and takes 1200 ms. Each then overshoots slightly back to
                  // 0.
                  view.setTranslationY((i + 1) * 1000);
                  view.animate().setInterpolator(new OvershootInterpolator(0.8f))
                      .setDuration(500 + i * 350).translationY(0).start();
                }
              }
            }
            return true;
          }
        });

    // Keeps the first value, so a later resume does not restart the timer.
    startTime = (startTime == null ? TimeUtil.currentTimeSeconds() : startTime);
  }

  @Override
  public void onBackPressed() {
    quit();
  }

  @OnClick({R.id.ll_insight_popup_close, R.id.ll_insight_popup_main})
  /* package */void quit() {
    long now = TimeUtil.currentTimeSeconds();
    // This is a plain difference of TimeUtil.currentTimeSeconds() values, and its unit follows that method. If
    // quit runs before onPostResume, startTime is null and unboxing it throws.
    long secondsBeforeQuit = now - startTime;

    // Only quick quits, where the difference is 60 or less, are logged; later quits finish without
    // an event.
    if (secondsBeforeQuit <= 60) {
      HashMap<String, String> quickQuitParams = new HashMap<>();
      quickQuitParams.put("seconds_before_quit", String.valueOf(secondsBeforeQuit));
      Logging.logEventWithData("android button clicked - home insight quick quit", quickQuitParams);
    }

    finish();
  }

  /**
   * Holds one card's views, which ButterKnife fills in the constructor, and the Insight currently
   * shown. The adapter sets insight before calling bind.
   */
  @SuppressWarnings("unused")
  class InsightViewHolder {
    final InsightPopupActivity activity;
    @InjectView(R.id.tv_insight_card_title) TextView title;
    @InjectView(R.id.tv_insight_card_body) TextView body;
    @InjectView(R.id.tv_insight_card_source) TextView source;

    @InjectView(R.id.rl_insight_like_wrapper) View likeIcon;
    @InjectView(R.id.tv_insight_like_count) TextView likeNumber;
    private final Context context;
    private final Resources resources;
    Insight insight;

    public InsightViewHolder(InsightPopupActivity activity, View view, Context context) {
      this.activity = activity;
      ButterKnife.inject(this, view);
      this.context = context;
      this.resources = context.getResources();
    }

    /**
     * Needs insight to be set. Renders title, body, source link and like state from it, and runs
     * again after each like toggle.
     */
    void bind() {
      Preconditions.checkNotNull(insight);

      // Add a logo in front of the title
      SpannableStringBuilder builder = new SpannableStringBuilder();
      // The ImageSpan covers only the first of these two spaces, so the logo replaces it and the
      // second space separates it from the title.
      builder.append("  ");
      ImageSpan logoSpan = new ImageSpan(context, R.drawable.ic_glowlogo, ImageSpan.ALIGN_BASELINE);
      builder.setSpan(logoSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(insight.getTitle());
      title.setText(builder);
      body.setText(insight.getBody());

      // Use HTML to make the source text aware of its link and trailing logo
      String sourceLink = insight.getSourceLink();
      String sourceName = insight.getSource();
      int logoResId = R.drawable.ic_timeline_more;
      // The string resource takes the link, name and drawable id as format arguments, and
      // ImageGetter turns img tags in the resulting HTML into drawables.
      Spanned sourceText =
          Html.fromHtml(resources.getString(R.string.insight_card_link_text, sourceLink,
              sourceName, logoResId), new ImageGetter(context), null);
      source.setText(sourceText);
      source.setMovementMethod(HtmlUtil.movementMethod);

      // like button
      likeIcon.setSelected(insight.isLiked());
      // checkedCast throws if the count does not fit in an int.
      int likes = Ints.checkedCast(insight.getLikeCount());
      likeNumber.setText(resources.getQuantityString(R.plurals.likes, likes, likes));
    }

    @OnClick(R.id.ll_insight_like_wrapper)
    @SuppressLint("CommitPrefEdits")
    void likeInsight() {
      // The count changes before the liked flag flips, so isLiked() here is the old state.
      // Unliking decrements (never below 0), and liking increments.
      if (insight != null) {
        if (insight.isLiked()) {
          // dislikes
          if (insight.getLikeCount() > 0) insight.setLikeCount(insight.getLikeCount() - 1);
        } else {
          // likes
          insight.setLikeCount(insight.getLikeCount() + 1);
        }

        HashMap<String, String> likeInsightParams = new HashMap<>();
        likeInsightParams.put("insight_type", String.valueOf(insight.getType()));
        // Reports isLiked() before the toggle below, for example 0 when the user is liking.
        likeInsightParams.put("is_like", String.valueOf(insight.isLiked() ? 1 : 0));
        Logging.logEventWithData("android button clicked - home insight like", likeInsightParams);

        insight.setLiked(!insight.isLiked()); // toggle
        // Rebinds so the icon and the count show the new state at once.
        bind();

        // The database write and the network request run off the main thread and read the already
        // updated fields. The request's result and error handlers do nothing.
        new Thread(() -> {
          activity.dbModel.updateInsightLikes(insight.getType(), insight.getLikeCount(),
              insight.isLiked());
          activity.userService.likeInsight(new com.weldetra.android.roomdb.entity.Insight.InsightRequest(
              insight.getType(), insight.isLiked())).subscribe(result -> {
              }, error -> {
              });
        }).start();

        AppPrefs prefs = AppPrefs.getInstance(activity);

        // The counter is read before the increment below, so the dialog appears when the stored
        // count is 0, 3, 6 and so on: on the first like and on every third like after it.
        if (insight.isLiked() && prefs.getInt("insightLikeCnt", 0) % 3 == 0) {
          // ask users for social media sharing every 3 likes
          AlertDialog.Builder builder = new AlertDialog.Builder(activity);
          builder.setMessage(R.string.sharing_dialog_message);
          builder.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              share();
            }
          });
          builder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
          });
          builder.create().show();
        }

        if (insight.isLiked()) {
          // Only likes advance the counter; unlikes leave it as it is.
          prefs.incrementInsightLikeCount();
        }
      }
    }

    @OnClick(R.id.ll_insight_like_share)
    void share() {
      shareInsight(insight, activity);
    }
  }

  /**
   * Backs the list with the shared insights. Positions here exclude the header and footer, which
   * ListView adds around this adapter.
   */
  class InsightAdapter extends BaseAdapter {
    private final List<Insight> insights;
    final InsightPopupActivity activity;
    private final LayoutInflater inflater;
    private final Context context;

    InsightAdapter(InsightPopupActivity activity, List<Insight> insights,
        Context context) {
      this.activity = activity;
      this.insights = insights;
      this.context = context;
      this.inflater = Preconditions.checkNotNull(LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
      return insights.size();
    }

    @Override
    public Object getItem(int i) {
      // Positions out of range give null rather than throwing.
      return (i >= 0 && i < insights.size() ? insights.get(i) : null);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
      InsightViewHolder holder;

      // A recycled row carries its holder in the view tag, which was set when the row was first
      // inflated.
      if (view != null) {
        holder = (InsightViewHolder) view.getTag();
      } else {
        view = Preconditions.checkNotNull(
            inflater.inflate(R.layout.item_insight, viewGroup, false));
        holder = new InsightViewHolder(activity, view, context);
        view.setTag(holder);
      }

      Insight insight = insights.get(i);
      // Rebinds only when the row shows a different insight according to Insight's equals. A
      // recycled row shown again for the same insight keeps its current texts.
      boolean needNotifyDataChange = !Objects.equal(holder.insight, insight);
      holder.insight = Preconditions.checkNotNull(insight);

      if (needNotifyDataChange) {
        holder.bind();
      }

      return view;
    }
  }

  /**
   * The caller passes a JSON array of insights, which onCreate parses with Gson into Insight[].
   */
  public static Intent createIntent(Context context, String jsonArray) {
    Intent intent = new Intent(context, InsightPopupActivity.class);
    intent.putExtra(EXTRA_INSIGHTS, jsonArray);
    return intent;
  }

  @SuppressLint("InlinedApi")
  public static void shareInsight(Insight insight, Context context) {
    // insight must be non-null, because getType is called before the check below. The share itself
    // also needs a page URL.
    HashMap<String, String> shareInsightParams = new HashMap<>();
    shareInsightParams.put("insight_type", String.valueOf(insight.getType()));
    Logging.logEventWithData("android button clicked - home insight share", shareInsightParams);

    if (insight != null && insight.getPageUrl() != null) {
      Resources resources = context.getResources();

      Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(insight.getPageUrl()));
      shareIntent.setType("text/plain");
      // The share_text format combines the insight body and the page URL.
      shareIntent.putExtra(Intent.EXTRA_TEXT,
          resources.getString(R.string.share_text, insight.getBody(), insight.getPageUrl()));
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_subject));

      // These extras are added only on JELLY_BEAN_MR1 and later, and both carry the page URL.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        shareIntent.putExtra(Intent.EXTRA_ORIGINATING_URI, insight.getPageUrl());
        shareIntent.putExtra(Intent.EXTRA_REFERRER, insight.getPageUrl());
      }

      context.startActivity(
          Intent.createChooser(shareIntent, resources.getString(R.string.share_using)));
    }
  }
}
