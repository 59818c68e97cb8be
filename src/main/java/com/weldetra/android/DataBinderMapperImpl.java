/*
 * Maps layout resource ids to the generated binding classes for three layouts. A static table
 * turns each layout id into a local index from 1 to 3. getDataBinder uses that index to pick a
 * binding class, but first checks that the root view's tag names the same layout. getLayoutId does
 * the reverse lookup from a tag string. collectDependencies returns the other mappers whose
 * layouts this one does not handle.
 */
package com.weldetra.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import graphics.StaticHelpers;

import com.weldetra.android.databinding.CardStressBindingImpl;
import com.weldetra.android.databinding.ChartOverlayShareGroupFooterBindingImpl;
import com.weldetra.android.databinding.CycleStageReportListItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts" and the
   * valid indices start at 1.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(3);

  static {
    layoutIdMap.put(R.layout.card_stress, 1);
    layoutIdMap.put(R.layout.chart_overlay_share_group_footer, 2);
    layoutIdMap.put(R.layout.cycle_stage_report_list_item, 3);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of both dependent mappers, sized for exactly these two.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.weldetra.android.prime.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout id from another module maps to 0 and falls through to return null, which leaves
    // that layout to another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here, before the tag is compared with the
      // expected string.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, so "layout/card_stress_1" or any other value throws
          // IllegalArgumentException, and the message quotes the tag that was received.
          if("layout/card_stress_0".equals(tag)) {
            return new CardStressBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StaticHelpers.concatStringAndObject("The tag for card_stress is invalid. Received: ", tag));
        }
        case  2: {
          if("layout/chart_overlay_share_group_footer_0".equals(tag)) {
            return new ChartOverlayShareGroupFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StaticHelpers.concatStringAndObject("The tag for chart_overlay_share_group_footer is invalid. Received: ", tag));
        }
        case  3: {
          if("layout/cycle_stage_report_list_item_0".equals(tag)) {
            return new CycleStageReportListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StaticHelpers.concatStringAndObject("The tag for cycle_stage_report_list_item is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the table lookup, so views[0] below is always present.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a mapped layout with a tagged first view returns null
      // from this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, and no exception is thrown.
    if(tag == null) {
      return 0;
    }
    switch(tag) {
      case "layout/card_stress_0": return R.layout.card_stress;
      case "layout/chart_overlay_share_group_footer_0": return R.layout.chart_overlay_share_group_footer;
      case "layout/cycle_stage_report_list_item_0": return R.layout.cycle_stage_report_list_item;
    }
    return 0;
  }

  /**
   * The three layouts declare no variables, so the only BR id is "_all" (0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
