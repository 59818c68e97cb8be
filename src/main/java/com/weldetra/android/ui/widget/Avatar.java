/*
 * Circular avatar that stacks a name label over a Fresco SimpleDraweeView in one frame. The
 * constructor reads text size, border color and border width from the Avatar styleable, builds
 * both children from the same attributes, and adds the label last so it draws on top. bind then
 * shows either the image from a uri or the trimmed name, hiding the other.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weldetra.android.R;

public class Avatar extends FrameLayout {

  public final SimpleDraweeView imageView;

  public final TextView nameTextView;

  public String name;
  public String imageUri;
  public int sizeDp;

  public int textSize;
  public int borderColor;
  public int borderWidth;

  public Avatar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // Styleable index 2 fills the text size (default avatar_text_size), 0 the border color
    // (default white) and 1 the border width (default 0, no border).
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Avatar);
    textSize = a.getDimensionPixelSize(2,
        getResources().getDimensionPixelSize(R.dimen.avatar_text_size));
    borderColor = a.getColor(0,
        ContextCompat.getColor(context, R.color.white));
    borderWidth = a.getDimensionPixelSize(1, 0);
    // Every needed value is already copied into fields, so the TypedArray can be returned to the
    // pool here.
    a.recycle();

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    nameTextView = new TextView(context, attrs);
    nameTextView.setLayoutParams(params);
    nameTextView.setGravity(Gravity.CENTER);
    nameTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
    nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    nameTextView.setVisibility(View.INVISIBLE);
    // Max no. of characters of a name is 2
    nameTextView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });

    RoundingParams roundingParams = RoundingParams.fromCornersRadius((float) 5);
    // Round-as-circle takes over from the 5 px corner radius, and the border is drawn around the
    // circle.
    roundingParams.setRoundAsCircle(true);
    roundingParams.setBorder(borderColor, borderWidth);

    imageView = new SimpleDraweeView(context, attrs);
    imageView.getHierarchy().setRoundingParams(roundingParams);

    addView(imageView);
    addView(nameTextView);
  }

  /**
   * Shows the image when a uri is given, else the first letters of the name over the plain
   * background.
   */
  public void bind(String name, String imageUri) {
    this.name = name;
    this.imageUri = imageUri;
    // An empty or null uri clears the image, and the label shows the trimmed name cut to two
    // characters by the length filter, e.g. ' Ann ' shows 'An'; a null name shows nothing.
    if (TextUtils.isEmpty(imageUri)) {
      imageView.setImageURI((String) null);
      nameTextView.setText(name == null ? "" : name.trim());
      nameTextView.setVisibility(View.VISIBLE);
    } else {
      nameTextView.setVisibility(View.INVISIBLE);
      imageView.setImageURI(imageUri);
    }
  }

  public String getImageUri() {
    return imageUri;
  }

  public String getName() {
    return name;
  }

  public int getSizeDp() {
    return sizeDp;
  }

  public void setSizeDp(int sizeDp) {
    this.sizeDp = sizeDp;
  }
}
