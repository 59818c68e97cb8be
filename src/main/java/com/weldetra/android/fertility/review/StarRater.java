/*
 * Five-star rating view that draws filled stars up to a score, with a partial star for fractional
 * scores, over outlined stars. The constructor reads size, spacing and drawables from XML
 * attributes, and onMeasure sizes the row from them. onDraw renders tempScore. Touch input sets
 * tempScore to a whole star count and copies it into score when the finger lifts, then tells the
 * listener. setScore and restored state set both score and tempScore.
 */
package com.weldetra.android.fertility.review;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.google.common.base.Preconditions;

import timber.log.Timber;

public class StarRater extends View {

  public float score = 0f;
  public float tempScore = 0f; // score displayed while the user is touching

  public int starSize;
  public int starSpacing;
  public Drawable filledStar;
  public Drawable emptyStar;

  public final Paint clearPaint = new Paint();

  public RatePickerListener listener;

  public StarRater(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a =
        context.obtainStyledAttributes(attrs, com.weldetra.android.R.styleable.StarRater);

    if (a.hasValue(com.weldetra.android.R.styleable.StarRater_star_size)) {
      starSize =
          new ResourceUtil(context).dpToPx(
              a.getInt(com.weldetra.android.R.styleable.StarRater_star_size, 0));
    } else {
      // The fallback of 25 is used as pixels, without dp conversion.
      starSize = 25;
    }

    // if star_size_1 is defined, it overrides star_size
    if (a.hasValue(com.weldetra.android.R.styleable.StarRater_star_size_1)) {
      starSize =
          new ResourceUtil(context).dpToPx(
              a.getInt(com.weldetra.android.R.styleable.StarRater_star_size_1, 0));
    }

    // If the resolved size is zero, the filled drawable's intrinsic width is used instead.
    if (starSize == 0) {
      starSize = ContextCompat.getDrawable(getContext(),
          a.getResourceId(com.weldetra.android.R.styleable.StarRater_filledStar,
              R.drawable.ic_rate_star_solid)).getIntrinsicWidth();
    }

    int starSpacePixelsRes =
        a.getInt(com.weldetra.android.R.styleable.StarRater_star_space_size,
            -1);
    if (starSpacePixelsRes == -1) {
      // With no spacing attribute, the gap is a third of the star size, so 25 / 3 gives 8 px.
      starSpacing = starSize / 3;
    } else {
      starSpacing = new ResourceUtil(context).dpToPx(starSpacePixelsRes);
    }

    int defaultFilledStar = R.drawable.ic_rate_star_solid;
    int filledStarRes =
        a.getResourceId(com.weldetra.android.R.styleable.StarRater_filledStar,
            defaultFilledStar);
    filledStar = ContextCompat.getDrawable(getContext(), filledStarRes);

    int defaultEmptyStar = R.drawable.ic_rate_star_outline;
    int emptyStarRes =
        a.getResourceId(com.weldetra.android.R.styleable.StarRater_emptyStar,
            defaultEmptyStar);
    emptyStar = ContextCompat.getDrawable(getContext(), emptyStarRes);
    a.recycle();

    // to draw transparent area to show hollow stars
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

  public final void drawStars(Canvas canvas, Drawable drawable, int beginStar, int endStar) {
    Preconditions.checkArgument(beginStar >= 0 && endStar >= beginStar);
    for (int i = beginStar; i < endStar; i++) {
      // Star i starts after i stars and i gaps; with size 25 and gap 8, star 2 spans x 66 to 91.
      Rect destRect = new Rect(i * (starSize + starSpacing), 0,
          (i * (starSize + starSpacing)) + starSize,
          starSize);
      drawable.setBounds(destRect);
      drawable.draw(canvas);
    }
  }

  @Override public final void onDraw(Canvas canvas) {
    if (isInEditMode()) return;

    // Drawing into a separate layer lets the CLEAR paint below erase only the filled stars, not
    // what the parent already drew under this view.
    int saved =
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

    // draw the full stars
    drawStars(canvas, filledStar, 0, (int) Math.ceil(tempScore));

    int filledStarsCount = (int) Math.floor(tempScore);

    // clear the filled area beyond the score
    int left = (starSize + starSpacing) * filledStarsCount;
    // Clearing everything right of this edge cuts the last filled star down to its fractional
    // part. For tempScore 2.5 with size 25 and gap 8, stars 0 to 2 are filled, left is 66 and
    // right is 78.5, so the third star shows half filled.
    float right = left + (starSize * (tempScore - filledStarsCount));
    canvas.drawRect(right, 0.0f, getWidth(), getHeight(), clearPaint);

    // finally restore the canvas
    canvas.restoreToCount(saved);

    // draw the outline stars
    int fiveStars = 5;
    // Outlines start at the first star that is not fully filled, so for 2.5 they cover stars 2 to
    // 4 and show through the cleared half.
    drawStars(canvas, emptyStar, filledStarsCount, fiveStars);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measure specs are ignored; with size 25 and gap 8 the view is 125 + 32 = 157 px wide and
    // 25 px tall.
    int width = (starSize * 5) + (starSpacing * 4);
    int height = starSize;
    setMeasuredDimension(width, height);
  }

  @Override public final boolean onTouchEvent(MotionEvent event) {
    if (!isClickable()) {
      return super.onTouchEvent(event);
    }

    float x = event.getX();

    if (x <= 0) {
      tempScore = 0;
    } else {
      // A touch counts the stars up to the finger, rounded up and capped at five; with a 33 px
      // step, x = 70 gives ceil(2.12) = 3.
      tempScore = (int) Math.min(5, (Math.ceil(x / (starSize + starSpacing))));
    }

    Timber.d("onTouchEvent Action: " + event.getAction() + " x: "
        + event.getX()
        + " tempScore: "
        + tempScore, new Object[0]);

    // Only lifting the finger commits the score, while moves just update the preview. A lift at x
    // <= 0 commits 0 without notifying the listener.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      score = tempScore;
      if (listener != null && score >= 1) {
        listener.onRatePicked((int) score);
      }
    }

    invalidate();
    // For a clickable view the superclass consumes the event, which keeps move and up events
    // arriving here.
    return super.onTouchEvent(event);
  }

  public final boolean hasScore() {
    return score > 0 && score <= 5;
  }

  @Override public final void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    setScore(savedState.score);
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.score = score;
    return savedState;
  }

  public static class SavedState extends BaseSavedState {
    public float score;

    public SavedState(Parcelable source) {
      super(source);
    }

    public SavedState(Parcel in) {
      super(in);
      score = in.readFloat();
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    @Override public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeFloat(score);
    }
  }

  @Nullable public RatePickerListener getRatePickerListener() {
    return listener;
  }

  public float getScore() {
    return score;
  }

  public void setScore(float s) {
    // Out-of-range values reset to 0 rather than being clamped, so 6 becomes 0, not 5.
    if (s < 0 || s > 5) {
      s = 0;
    }
    this.score = s;
    this.tempScore = s;
    invalidate();
  }

  public void setRatePickerListener(RatePickerListener listener) {
    this.listener = listener;
  }

  public interface RatePickerListener {
    void onRatePicked(int n);
  }
}
