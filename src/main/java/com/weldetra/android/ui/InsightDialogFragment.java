/*
 * Shows a list of insights in a dialog without the standard frame that slides up from below. Each
 * insight can be liked, shared or have its source opened, and tapping the spacer rows or the
 * background closes the dialog. show or showFromJson put the insights into the fragment arguments,
 * and onViewCreated reads them back and hands them to InsightAdapter, whose ViewHolder rows render
 * each Insight and handle likes. onStart dismisses an empty dialog; otherwise it hides the premium
 * prompt for premium users and starts the entry animation. Likes change the in-memory Insight
 * first, then are saved to the database and sent through UserService on a background thread.
 */
package com.weldetra.android.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Insight;
import com.weldetra.android.model.InsightCache;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.utils.HtmlUtil;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.swerve.Constants;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.FragmentLifeCycleEvent;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.widget.ImageGetter;
import com.weldetra.android.utils.RXUtil;
import com.weldetra.log.Blaster;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class InsightDialogFragment extends BaseDialogFragment {

  /**
   * show looks up an existing dialog by this tag in the FragmentManager, so at most one insight
   * dialog is added at a time.
   */
  private static final String TAG = "com.weldetra.android.ui.InsightDialogFragment.TAG";
  // Argument key under which the insights are passed to the dialog
  private static final String keyInsights = "com.weldetra.android.ui.InsightDialogFragment.keyInsights";

  /**
   * Filled by GlowApplication.inject in onCreate; the row like handler uses dbModel and
   * userService, so injection must happen before any row is tapped.
   */
  @Inject DbModel dbModel;
  @Inject UserService userService;
  @Inject InsightCache insightCache;

  // Views are bound in InsightDialogFragment$$ViewInjector
  ListView listView;
  View premiumPromptButton;

  private ArrayList<Insight> insights;
  /**
   * Time in seconds when the view was first created. It is kept when the view is re-created, so
   * quickQuit measures from the first opening.
   */
  private Long openTime = null;

  /**
   * Reset to false in onCreate and set to true on the first pre-draw, so the slide-in runs once
   * per fragment instance, not on every redraw.
   */
  boolean animated;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.GlowInsightDialog);
    GlowApplication.inject(getActivity(), this);

    animated = false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_insight, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come first because listView is used right below.
    ButterKnife.inject(this, view);

    Bundle bundle = getArguments();
    if (bundle != null) {
      insights = bundle.getParcelableArrayList(keyInsights);
    }

    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    // The same spacer layout is used as header and footer; they become the first and last list
    // positions, which the item click handler treats as taps outside the cards.
    View footerView = layoutInflater.inflate(R.layout.list_item_space, listView, false);
    listView.addHeaderView(layoutInflater.inflate(R.layout.list_item_space, listView, false));
    listView.addFooterView(footerView);

    // Without arguments, insights stays null, no adapter is set and onStart dismisses the dialog;
    // otherwise one impression event is logged per insight.
    if (insights != null) {
      listView.setAdapter(new InsightAdapter(getActivity(), insights));

      for (Insight insight : insights) {
        HashMap<String, String> param = new HashMap<>();
        param.put("insight_type", String.valueOf(insight.getType()));
        Blaster.logEvent("android home insight impression", param);
      }

    }

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // ListView.getCount includes the header and footer, so with three insights the count is 5
        // and only positions 0 and 4 quit; taps on insight rows do nothing here.
        if (i == 0 || i == listView.getCount() - 1) {
          quickQuit();
        }
      }
    });

    openTime = openTime == null ? TimeUtil.currentTimeSeconds() : openTime;
  }

  @Override
  public final void onStart() {
    super.onStart();

    // An empty or missing list has nothing to show, so the dialog closes as soon as it starts.
    if (insights == null || insights.isEmpty()) {
      dismiss();
    } else {
      // The premium check is subscribed on every start and dropped at STOP, so the result never
      // touches premiumPromptButton after the fragment stops; an error is only logged and leaves
      // the button as laid out.
      Swerve.getInstance()
          .hasPlan(Constants.Plans.PREMIUM)
          .compose(RXUtils.applySchedulers())
          .compose(bindUntilEvent(FragmentLifeCycleEvent.STOP))
          .subscribe(hasPremium -> {
                premiumPromptButton.setVisibility(hasPremium ? View.GONE : View.VISIBLE);
              },
              error -> {
                Timber.d(error.toString());
              }
          );

      // Setup animation
      Preconditions.checkNotNull(listView.getViewTreeObserver()).addOnPreDrawListener(
          new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              // The list is pushed 1000 pixels down before its first frame and animated back to 0
              // over 500 ms with a slight overshoot; returning true lets every frame draw.
              if (!animated) {
                animated = true;
                listView.setTranslationY(1000);
                listView.animate()
                    .setInterpolator(new OvershootInterpolator(0.8f))
                    .setDuration(500)
                    .translationY(0)
                    .start();
              }

              return true;
            }
          });
    }
  }

  /**
   * Closes the dialog and logs how long it was open when that is 60 seconds or less; opened at 100
   * and quit at 130 logs 30, while quitting at 200 logs nothing. openTime must already be set by
   * onViewCreated.
   */
  void quickQuit() {
    long now = TimeUtil.currentTimeSeconds();
    long diff = now - openTime;
    if (diff <= 60) {
      HashMap<String, String> params = new HashMap<>();
      params.put("seconds_before_quit", String.valueOf(diff));
      Blaster.logEvent("android button clicked - home insight quick quit", params);
    }

    dismiss();
  }

  /**
   * Opens the system chooser to share an insight's body and page URL as plain text; does nothing
   * when the insight or its page URL is null.
   */
  public static void shareInsight(Insight insight, Context context) {
    if (insight == null || insight.getPageUrl() == null) {
      return;
    }

    HashMap<String, String> params = new HashMap<>();
    params.put("insight_type", String.valueOf(insight.getType()));
    Blaster.logEvent("android button clicked - home insight share", params);

    Resources resources = context.getResources();
    Intent intent = new Intent(Intent.ACTION_SEND,
        Uri.parse(insight.getPageUrl()));
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT,
        resources.getString(R.string.textShareInsights, insight.getBody(), insight.getPageUrl()));
    intent.putExtra(Intent.EXTRA_SUBJECT,
        resources.getString(R.string.emailTitleShareInsights));
    // The originating-URI and referrer extras are added only on API 17 and above.
    if (Build.VERSION.SDK_INT >= 17) {
      intent.putExtra(Intent.EXTRA_ORIGINATING_URI, insight.getPageUrl());
      intent.putExtra(Intent.EXTRA_REFERRER, insight.getPageUrl());
    }

    context.startActivity(
        Intent.createChooser(intent, resources.getString(R.string.labelShareInsight)));
  }

  /**
   * An empty list, or a fragment already added under TAG, returns without showing anything. The
   * list travels in the arguments bundle, so it is restored when the fragment is recreated.
   */
  public static void show(FragmentManager manager, ArrayList<Insight> insights) {
    if (insights.isEmpty()) {
      return;
    }

    Fragment insightFragment = manager.findFragmentByTag(TAG);
    if (insightFragment != null && insightFragment.isAdded()) {
      return;
    }

    DialogFragment dialog = new InsightDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(keyInsights, insights);
    dialog.setArguments(bundle);

    dialog.show(manager, TAG);
  }

  /**
   * The anonymous TypeToken subclass carries the generic type ArrayList<Insight>, which Gson needs
   * in order to build Insight elements rather than plain maps.
   */
  public static void showFromJson(String insightsJson, FragmentManager manager) {
    Gson gson = new Gson();
    ArrayList<Insight> insights = gson.fromJson(insightsJson,
        new TypeToken<ArrayList<Insight>>() {
        }.getType());

    show(manager, insights);
  }

  /**
   * Adapter over the insights only; ListView adds the header and footer spacers itself, so
   * position 0 here is the first insight.
   */
  class InsightAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Insight> insights;

    public InsightAdapter(Context context, ArrayList insights) {
      super();
      this.context = context;
      this.insights = insights;
      inflater = Preconditions.checkNotNull(LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
      return insights.size();
    }

    @Override
    public Object getItem(int position) {
      return getInsight(position);
    }

    private Insight getInsight(int position) {
      return insights.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      // Rows are reused: a new row gets a ViewHolder stored in its tag, and a recycled row gets
      // its holder back from that tag.
      ViewHolder viewHolder;
      if (view == null) {
        view = inflater.inflate(R.layout.list_item_insight, viewGroup, false);
        // Set up holders
        viewHolder = new ViewHolder(context, view);

        view.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) view.getTag();
      }

      Insight insight = getInsight(position);
      Preconditions.checkNotNull(insight);
      // bind is skipped when the row already shows an equal insight, which avoids reloading its
      // WebView; likeInsight calls bind itself, so like changes still reach the screen.
      boolean sameInsight = Objects.equal(viewHolder.insight, insight);
      viewHolder.insight = Preconditions.checkNotNull(insight);
      // Only re-ui if a new insight is sent in
      if (!sameInsight) {
        viewHolder.bind();
      }

      return view;
    }
  }

  /**
   * Holds one row's views and the insight it shows. likeInsight changes that Insight object in
   * place, so the adapter's list sees the new like state as well.
   */
  class ViewHolder {

    Insight insight;
    Context context;
    View itemView;

    // Views are bound in InsightDialogFragment$ViewHolder$$ViewInjector
    TextView title;
    ImageView headerBadge;
    View premiumBadge;
    TextView body;
    TextView source;
    View likeIcon;
    TextView likeNumber;
    WebView webView;

    public ViewHolder(Context context, View itemView) {
      this.context = context;
      this.itemView = itemView;
      ButterKnife.inject(this, itemView);
    }

    void bind() {
      Preconditions.checkNotNull(insight);

      title.setText(insight.getTitle());

      // Without an HTML body the row gets the plain header with an info icon, and the web view and
      // premium badge are hidden; with one it gets the premium header and badges and loads the
      // HTML. Each branch sets all of these views, because a recycled row may come from the other
      // kind.
      if (TextUtils.isEmpty(insight.getHtmlBody())) {
        title.setBackgroundColor(
            ContextCompat.getColor(context, 2131624166));
        headerBadge.setImageResource(R.drawable.ic_info_outline_white_18dp);
        headerBadge.setBackgroundResource(0);
        webView.setVisibility(View.GONE);
        premiumBadge.setVisibility(View.GONE);
      } else {
        title.setBackgroundResource(R.drawable.list_insight_header_bg);
        headerBadge.setImageResource(R.drawable.premium_name_holo_small);
        headerBadge.setBackgroundResource(R.drawable.round_black_bg);
        webView.setVisibility(View.VISIBLE);
        premiumBadge.setVisibility(View.VISIBLE);
        webView.loadDataWithBaseURL(null, insight.getHtmlBody(), "text/html", "utf-8", null);
      }

      body.setText(insight.getBody());
      Resources resources = InsightDialogFragment.this.getResources();
      // The source line is formatted from a string resource with the link, the source name and a
      // drawable id as arguments, then parsed as HTML with an ImageGetter for any image tags in
      // it.
      Spanned sourceSpan = Html.fromHtml(
          resources.getString(R.string.insightSource,
              insight.getSourceLink(), insight.getSource(), R.drawable.ic_insight_link)
          , new ImageGetter(context), null);
      source.setText(sourceSpan);
      source.setMovementMethod(HtmlUtil.MOVEMENT_METHOD);
      source.setOnClickListener(new OnSingleClickListener() {
        @Override
        public final void onSingleClick(View view) {
          String url = insight.getSourceLink();
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // A URL that no app can open is only logged; the analytics event below is sent either
          // way.
          try {
            InsightDialogFragment.this.startActivity(intent);
          } catch (ActivityNotFoundException e) {
            Timber.d("No handler for this url: " + url);
          }

          HashMap<String, String> params = new HashMap<>();
          params.put("insight_id", String.valueOf(insight.getType()));
          params.put("url", url);
          Blaster.logEvent("button_click_home_insight_web", params);
        }
      });

      likeIcon.setSelected(insight.isLiked());
      // Ints.checkedCast converts the stored like count to an int before it is used for plural
      // selection and display.
      int likeCount = Ints.checkedCast(insight.getLikeCount());
      // The count is passed twice, once to pick the plural form and once as the format argument,
      // so 1 gives the singular text and 2 the plural; checkedCast throws rather than truncating
      // when the count does not fit in an int.
      likeNumber.setText(resources.getQuantityString(R.plurals.statInsightLike,
          likeCount, likeCount));
    }

    /**
     * The count moves first using the old liked state, then the state flips and the row is rebound
     * at once, before anything is persisted. Unliking with a count of 0 leaves the count at 0.
     */
    void likeInsight() {
      if (insight == null) {
        return;
      }

      if (insight.isLiked()) {
        if (insight.getLikeCount() > 0) {
          insight.setLikeCount(insight.getLikeCount() - 1);
        }
      } else {
        insight.setLikeCount(insight.getLikeCount() + 1);
      }

      HashMap<String, String> params = new HashMap<>();
      params.put("insight_type", String.valueOf(insight.getType()));
      // The logged value is the state before the flip, so liking logs 0 and unliking logs 1.
      params.put("like", String.valueOf(insight.isLiked() ? 1 : 0));
      Blaster.logEvent("android button clicked - home insight like", params);
      insight.setLiked(!insight.isLiked());
      bind();

      // The worker thread reads the insight after the flip, so the database update and the request
      // carry the new count and liked state.
      new Thread(() -> {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        dbModel.updateInsightLikes(insight.getType(), insight.getLikeCount(), insight.isLiked());
        userService.likeInsight(new com.weldetra.android.roomdb.entity.Insight.InsightRequest(
            insight.getType(), insight.isLiked()))
            .compose(RXUtil.applySchedulers())
            .subscribe(nop -> {
                },
                error -> {
                }
            );
      }).start();

      LocalUserPrefs prefs = LocalUserPrefs.from(InsightDialogFragment.this.getActivity());
      // The counter is read before increaseInsightLikeCount runs below, so the share prompt
      // appears on a like whenever the stored value is a multiple of 3, including 0.
      if (insight.isLiked() && prefs.getInt("insightLikeCnt", 0) % 3 == 0) {

        AlertDialog.Builder builder = new AlertDialog.Builder(InsightDialogFragment.this.getActivity());
        builder.setMessage(R.string.insightAskToShare);
        builder.setPositiveButton(R.string.labelShare, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            share();
          }
        });
        // The negative button only closes the prompt.
        builder.setNegativeButton(R.string.negativeShareInsites,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {

              }
            });
        AlertDialog dialog = builder.create();
        dialog.show();
      }

      if (insight.isLiked()) {
        prefs.increaseInsightLikeCount();
      }
    }

    final void share() {
      shareInsight(insight, InsightDialogFragment.this.getActivity());
    }
  }
}
