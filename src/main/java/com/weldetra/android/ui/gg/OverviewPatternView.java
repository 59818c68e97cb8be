/*
 * Shows a row of columns, one for each Symptom or Emotion key, with the key's count, its title and
 * a bar scaled between minHeight and maxHeight pixels. setData copies the map in its iteration
 * order and keeps only as many 56dp columns as fit the measured width. It then computes one shared
 * scale from the smallest and largest counts and rebuilds the bar container. Because the column
 * limit uses getMeasuredWidth, a call made before the view has been measured shows no columns.
 * setIsFakeData shows or hides a translucent white overlay stacked above the bars.
 */
package com.weldetra.android.ui.gg;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.symptom.Symptom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

public class OverviewPatternView extends FrameLayout {
  public ResourceUtil resourceUtil;
  public DbModel dbModel;
  public int maxHeight;
  public int minHeight;
  public Context context;
  public LinearLayout barContainer;
  public float scale;
  public FrameLayout fakeOverlay;

  /**
   * A LinkedHashMap keeps the input map's iteration order, which sets the left-to-right order of
   * the columns.
   */
  public LinkedHashMap<Object, Integer> counts = new LinkedHashMap<>();

  public OverviewPatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Timber.d("init", new Object[0]);
    resourceUtil = new ResourceUtil(context);
    maxHeight = resourceUtil.dpToPx(65);
    minHeight = resourceUtil.dpToPx(4);
    int paddingDp4 = resourceUtil.dpToPx(4);

    barContainer = new LinearLayout(context);
    barContainer.setOrientation(LinearLayout.HORIZONTAL);
    // Bottom gravity lines up all bars along the bottom edge whatever their heights.
    barContainer.setGravity(Gravity.BOTTOM);
    LayoutParams params =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    params.setMargins(paddingDp4, 0, paddingDp4, paddingDp4);
    addView(barContainer, params);

    // The overlay is added after barContainer, so it draws on top of the bars.
    fakeOverlay = new FrameLayout(context);
    fakeOverlay.setBackgroundColor(Color.parseColor("#ccffffff"));
    fakeOverlay.setVisibility(GONE);
    LayoutParams fakeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addView(fakeOverlay, fakeParams);

    this.context = context;
  }

  /**
   * map of Symptom or Emotion and its count
   */
  public void setData(Map<Object, Integer> data) {
    counts.clear();
    counts.putAll(data);

    int itemWidth = resourceUtil.dpToPx(56);
    LinearLayout.LayoutParams itemParams =
        new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    // For example, a 400 px width with 4dp=4 px and 56dp=56 px gives (400-8)/56=7 columns. Entries
    // beyond the column count are not shown.
    int minColumnCount = (getMeasuredWidth() - 2 * resourceUtil.dpToPx(4)) / itemWidth;
    ArrayList<Map.Entry<Object, Integer>> entries = new ArrayList<>(counts.entrySet());
    int columnCount = minColumnCount;

    if (entries.size() < minColumnCount) {
      columnCount = entries.size();
    }

    int maxV = 0;
    int minV = Integer.MAX_VALUE;
    scale = 1.0f;
    for (Map.Entry entry : counts.entrySet()) {
      // Every entry is compared against both maxV and minV. With no entries, minV stays
      // Integer.MAX_VALUE.
      if ((int) (entry.getValue()) > maxV) {
        maxV = (int) entry.getValue();
      }
      if ((int) (entry.getValue()) < minV) {
        minV = (int) entry.getValue();
      }
    }

    // When the smallest count is at or below minHeight, it is scaled up to minHeight unless that
    // would push the largest bar past maxHeight; in that case the largest is fitted to maxHeight.
    // With 4 and 65 px, counts {2, 10} give scale 2, while {2, 50} give 65/50=1.3. A zero count
    // makes minHeight / minV infinite, so the comparison fails and the maxHeight-based scale is
    // used.
    if (minV <= minHeight) {
      if ((float) minHeight / minV * maxV < maxHeight) {
        scale = (float) minHeight / minV;
      } else {
        scale = (float) maxHeight / maxV;
      }
    } else if (maxV > maxHeight) {
      scale = (float) maxHeight / maxV;
    }

    // Old columns are removed without requesting layout; the addView calls below trigger the new
    // layout.
    barContainer.removeAllViewsInLayout();
    for (int i = 0; i < columnCount; i++) {
      ItemView itemView = new ItemView(context);
      Map.Entry<Object, Integer> entry = entries.get(i);
      itemView.countView.setText(String.format("%dx", entry.getValue()));
      // Keys that are neither Symptom nor Emotion get an empty title.
      String title = "";
      if (entry.getKey() instanceof Symptom) {
        title = ((Symptom) (entry.getKey())).getString(context);
      } else if (entry.getKey() instanceof Emotion) {
        title = ((Emotion) (entry.getKey())).getString(context);
      }
      itemView.symptomView.setText(title);

      int height = entry.getValue();
      // The cast requires the indicator's parent in the inflated layout to be a LinearLayout.
      LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) itemView.indicator.getLayoutParams();
      //这里引入一个scale，当最小值是4的时候，如果有数据，则其最小值是4，容易观察
      int h = (int) (height * scale);
      // A nonzero count that scales down to 0 falls back to its raw value. The clamp below then
      // gives every bar, including zero counts, at least minHeight pixels.
      if (h == 0 && height != 0) {
        h = height;
      }
      if (h < minHeight) {
        h = minHeight;
      }

      p.height = h;
      itemView.indicator.setLayoutParams(p);

      // The itemParams passed here replace the layout params ItemView set on itself.
      barContainer.addView(itemView, barContainer.getChildCount(), itemParams);
    }
  }

  public void setIsFakeData(boolean isFakeData) {
    if (isFakeData) {
      fakeOverlay.setVisibility(VISIBLE);
    } else {
      fakeOverlay.setVisibility(GONE);
    }
  }

  /**
   * An inner class, so it can reach the outer view's resourceUtil. View.inflate with a parent
   * attaches the layout and returns that parent, so root is this ItemView itself.
   */
  public class ItemView extends LinearLayout {

    public LinearLayout root;
    public TextView countView;
    public View indicator;
    public TextView symptomView;

    public ItemView(Context context) {
      super(context);
      setLayoutParams(new LayoutParams(resourceUtil.dpToPx(56), LayoutParams.MATCH_PARENT));
      setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
      setOrientation(VERTICAL);
      root = (LinearLayout) View.inflate(context, R.layout.item_symptom_chart_overview, this);

      countView = (TextView) root.findViewById(R.id.num_tv);
      symptomView = (TextView) root.findViewById(R.id.symptom_tv);
      indicator = root.findViewById(R.id.indicator);
    }
  }
}
