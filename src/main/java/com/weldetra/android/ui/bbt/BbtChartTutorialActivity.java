/*
 * Shows a paged chart tutorial whose page sequence depends on an integer status read from the
 * launching intent. tutorialsForStatus maps that status to an ordered list of ChartTutorial steps.
 * The adapter takes its page count from that list, and each PageFragment looks up its own step by
 * index, so both must use the same status. Next buttons post ClickNextButton on the event bus.
 * onEvent then advances the pager or, on the last page, stores a completion value in preferences
 * and finishes the activity.
 */
package com.weldetra.android.ui.bbt;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.bbt.CoverOrUploadRunnable;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefsLegacy;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.home.CoverView;

public class BbtChartTutorialActivity extends BaseActivity {

  public static final int DEFAULT_INDEX = 0;

  public ViewPager pager;

  public TutorialAdapter adapter;

  public UserPrefsLegacy prefs;

  /**
   * Status used when the intent has no status extra; it matches no explicit branch in
   * tutorialsForStatus, so it yields all four steps.
   */
  public int tutorialStatus = 16711681;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.tutorial_bbt_chart);

    prefs = new UserPrefsLegacy(this);

    Intent intent = getIntent();
    if (intent != null && intent.hasExtra("com.weldetra.android.ui.bbt.tutorial.status")) {
      tutorialStatus = intent.getIntExtra(
          "com.weldetra.android.ui.bbt.tutorial.status",
          16711681
      );
    }

    adapter = new TutorialAdapter(getSupportFragmentManager(), tutorialStatus);
    pager = (ViewPager) findViewById(R.id.view_pager);
    pager.setAdapter(adapter);

    // Clearing first ensures only the listener added next stays attached to the pager.
    pager.clearOnPageChangeListeners();
    pager.addOnPageChangeListener(new BbtChartTutorialActivityEmptyPageChangeListener());
  }

  public void onEvent(ClickNextButton clickNextButton){
    int currentIndex = pager.getCurrentItem();

    // Advances while a later page exists; with three pages, indices 0 and 1 move forward and index
    // 2 takes the finishing branch.
    if(currentIndex < adapter.getCount() - 1){
      pager.setCurrentItem(++currentIndex);
    }else{
      // Value stored under tutorialCycleChart: 4 by default, 3 when the tutorial ran with status
      // 16711682.
      int cycleChartStatus = 4;

      if(tutorialStatus == 16711682){
        cycleChartStatus = 3;
      }

      // mark the attribute as modified before storing the new value
      synchronized (prefs.lock) {
        prefs.addToStringSet("modified_user_attrs", "tutorialCycleChart");
      }
      prefs.putInt("tutorialCycleChart", cycleChartStatus);
      finish();
    }
  }

  /**
   * Builds a new array on each call; statuses 3, 16711682, 1 and 2 have their own sequences, and
   * any other value, including the default 16711681 and 0, gives all four steps in order.
   */
  public static ChartTutorial[] tutorialsForStatus(int status) {
    if (status == 3) {
      return new ChartTutorial[] {
          ChartTutorial.STEP3,
      };
    } else if (status == 16711682) {
      return new ChartTutorial[] {
          ChartTutorial.STEP0,
          ChartTutorial.STEP1,
          ChartTutorial.STEP_SPLIT,
      };
    } else if (status == 1) {
      return new ChartTutorial[] {
          ChartTutorial.STEP_SPLIT,
      };
    } else if (status == 2) {
      return new ChartTutorial[] {
          ChartTutorial.STEP_SPLIT,
          ChartTutorial.STEP3,
      };
    } else {
      return new ChartTutorial[] {
          ChartTutorial.STEP0,
          ChartTutorial.STEP1,
          ChartTutorial.STEP_SPLIT,
          ChartTutorial.STEP3,
      };
    }
  }

  /**
   * getCount and getItem both depend on tutorialsForStatus(status), which keeps the page count and
   * each page's step consistent.
   */
  public static class TutorialAdapter extends FragmentStatePagerAdapter {

    public int status;

    public TutorialAdapter(FragmentManager fm, int status) {
      super(fm);
      this.status = status;
    }

    @Override public int getCount() {
      return tutorialsForStatus(status).length;
    }

    @Override public Fragment getItem(int position) {
      return PageFragment.newInstance(position, status);
    }
  }

  public static class PageFragment extends BaseFragment {

    public static final int FIRST_PAGE_INDEX = 0;

    /**
     * Index and status go into the arguments bundle so the page can rebuild its step after the
     * system recreates the fragment.
     */
    private static PageFragment newInstance(int pageNum, int status) {
      Fragment fragment = new PageFragment();

      Bundle bundle = new Bundle();
      bundle.putInt("com.weldetra.ui.bbt.tutorial.index", pageNum);
      bundle.putInt("com.weldetra.ui.bbt.tutorial.status", status);

      fragment.setArguments(bundle);

      PageFragment pageFragment = (PageFragment) fragment;

      return pageFragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

      Bundle arguments = getArguments();
      int status = arguments.getInt("com.weldetra.ui.bbt.tutorial.status");
      int index = arguments.getInt("com.weldetra.ui.bbt.tutorial.index");

      // The index stays below the array length because the adapter's count comes from the same
      // status.
      ChartTutorial tutorial = tutorialsForStatus(status)[index];

      View v = inflater.inflate(tutorial.layoutRes, container, false);

      View tutorialView;
      // actionView is optional per layout; when present, its text is underlined by OR-ing the
      // underline flag into the existing paint flags.
      TextView actionView = (TextView)v.findViewById(R.id.actionView);
      if (actionView != null) {
        actionView.setPaintFlags(actionView.getPaintFlags() | Paint
            .UNDERLINE_TEXT_FLAG);
      }
      // STEP3 layouts need a CycleChartTutorialView with id container, or the cast fails; overlay
      // moves its cleared circle further from the right edge.
      if (tutorial == ChartTutorial.STEP3) {
        tutorialView = v.findViewById(R.id.container);
        ((CycleChartTutorialView) tutorialView).setOverlay(true);
      } else if (tutorial == ChartTutorial.STEP_SPLIT) {
        tutorialView = v.findViewById(R.id.container);
        Drawable coverDrawable = ContextCompat.getDrawable(
            getContext(),
            R.drawable.tutorial_cover
        );

        // Chart height in pixels, passed with the cover drawable to CoverOrUploadRunnable; post
        // queues that work to run later on the UI thread rather than inside onCreateView.
        final int chartHeight = getResources().getDimensionPixelSize(R.dimen.bbt_chart_log_height);

        ((CoverView) tutorialView).post(
            new CoverOrUploadRunnable(
                PageFragment.this,
                ((CoverView) tutorialView),
                chartHeight,
                coverDrawable,
                0
            )
        );
      }

      // Pages without a nextButton cannot be advanced by tapping; each button posts
      // ClickNextButton instead of calling the activity directly.
      View nextButton = v.findViewById(R.id.nextButton);
      if (nextButton != null) {
        nextButton.setOnClickListener(new BbtChartTutorialActivityPageFragmentNextClickListener());
      }

      return v;
    }
  }

  /**
   * Each step holds the layout resource inflated for its page.
   */
  public enum ChartTutorial {

    STEP0(R.layout.tutorial_bbt_chart_item_1),
    STEP1(R.layout.tutorial_bbt_chart_item_2),
    STEP_SPLIT(R.layout.tutorial_bbt_chart_item_split),
    STEP3(R.layout.tutorial_bbt_chart_item_3);

    public final int layoutRes;

    private ChartTutorial(int layoutRes) {
      this.layoutRes = layoutRes;
    }
  }

  /**
   * Empty event type; only its class matters for routing to onEvent.
   */
  public static class ClickNextButton {
  }
}
