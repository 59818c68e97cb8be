/*
 * Builds a horizontally scrolling row of cells from ViewTag records passed to addItem, where each
 * cell shows an image above a text label. The scroll view holds a single horizontal LinearLayout.
 * That layout is created in the field initializers and attached in the constructor, and addItem
 * appends each new cell to it. Each cell reads its pixel sizes through the owning row's
 * resourceUtil, so a cell is always created with the row it belongs to.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.prime.utils.ResourceUtil;
import com.squareup.picasso.Picasso;

public class ImageWithNameScrollable extends HorizontalScrollView {
  /**
   * This runs during field initialization, after the superclass constructor, so getContext()
   * already returns the context passed to the constructor.
   */
  ResourceUtil resourceUtil = new ResourceUtil(getContext());
  /**
   * This is the only direct child of the scroll view. A HorizontalScrollView hosts a single child,
   * so every cell goes inside this layout instead.
   */
  LinearLayout itemContainer = new LinearLayout(getContext());
  public ImageWithNameScrollable(final Context context) {
    // Passing null attributes makes both constructors share the same setup.
    this(context, null);
  }

  public ImageWithNameScrollable(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
    itemContainer.setGravity(Gravity.CENTER);
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    this.addView(itemContainer, layoutParams);
  }

  /**
   * Adds one cell at the end of the row: the tag's image (loaded from imageUrl), its title below,
   * and its click listener on the whole cell.
   */
  public final void addItem(ViewTag viewTag) {
    ImageWithName item = new ImageWithName(this, getContext());
    item.nameView.setText(viewTag.title);
    // A null or empty URL skips loading and leaves the image view blank, while the title is still
    // set.
    if (!TextUtils.isEmpty(viewTag.imageUrl)) {
      Picasso.with(getContext()).load(viewTag.imageUrl).into(item.image);
    }
    item.setOnClickListener(viewTag.clickListener);
    itemContainer.addView(item, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  static class ImageWithName extends LinearLayout{
    final ImageWithNameScrollable scrollable;

    ImageView image;
    TextView nameView;

    public ImageWithName(final ImageWithNameScrollable scrollable,
        final Context context) {
      super(context);
      this.scrollable = scrollable;
      setOrientation(LinearLayout.VERTICAL);
      setGravity(Gravity.CENTER_HORIZONTAL);
      image = new ImageView(getContext());
      // The image area has a fixed size of 80 by 60, converted through toPixels, with 16 above and
      // below. Every cell therefore has the same image size whatever picture is loaded.
      LayoutParams layoutParams = new LinearLayout.LayoutParams(
          scrollable.resourceUtil.toPixels(80),
          scrollable.resourceUtil.toPixels(60)
      );
      layoutParams.topMargin = scrollable.resourceUtil.toPixels(16);
      layoutParams.bottomMargin = scrollable.resourceUtil.toPixels(16);
      addView(image, layoutParams);

      nameView = new TextView(getContext());
      nameView.setGravity(Gravity.CENTER);
      nameView.setTextColor(0xFF6067D2);
      nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      addView(nameView, layoutParams1);
    }
  }

  public static class ViewTag {
    public String title;
    public String subtitle;
    public String imageUrl;
    /**
     * This listener is set on the whole cell, so taps on either the image or the title reach it. A
     * null value leaves the cell without a listener.
     */
    public OnClickListener clickListener;
  }
}
