/*
 * A three-way pin selector. Its three radio buttons are kept mutually exclusive by
 * onCheckedChanged, which stores mode 0, 1 or 2 in pin, highlights the matching label and notifies
 * the listener. setPin follows the same path by checking a button. onDraw paints a rounded track
 * across the radio container, two colored segments (one starting under the first button and one
 * centered) and white dots behind each button, before the children draw on top.
 */
package com.weldetra.android.ui.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ResourceUtil;

public class PatternPinView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

  public int pin;

  public final View radioContainer;
  public final AppCompatRadioButton cbRadio, ovRadio, ceRadio;
  public final TextView cbLabel, ovLabel, ceLabel;
  public final Paint pinPaint = new Paint();
  public final int pinWidth, lineHeight, cornerRadius, dotRadius, horizontalInset;
  public RectF pinRect = new RectF();

  public OnPinChangeListener pinChangeListener;

  public PatternPinView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setOrientation(VERTICAL);
    inflate(context, R.layout.pattern_pin_view, this);

    radioContainer = findViewById(R.id.radio_button_container);
    cbRadio = (AppCompatRadioButton) findViewById(R.id.pin_cb);
    ovRadio = (AppCompatRadioButton) findViewById(R.id.pin_ov);
    ceRadio = (AppCompatRadioButton) findViewById(R.id.pin_ce);
    cbLabel = (TextView) findViewById(R.id.cb);
    ovLabel = (TextView) findViewById(R.id.ov);
    ceLabel = (TextView) findViewById(R.id.ce);

    // The first button is checked before listeners are attached, so this initial state never
    // reaches onCheckedChanged.
    cbRadio.setChecked(true);
    cbLabel.setSelected(true);

    cbRadio.setOnCheckedChangeListener(this);
    ovRadio.setOnCheckedChangeListener(this);
    ceRadio.setOnCheckedChangeListener(this);
    // LinearLayout skips onDraw by default; without this the track and dots would not paint.
    setWillNotDraw(false);

    ResourceUtil resourceUtil = new ResourceUtil(context);
    pinWidth = resourceUtil.dpToPx(48);
    lineHeight = resourceUtil.dpToPx(4);
    cornerRadius = resourceUtil.dpToPx(2);
    dotRadius = resourceUtil.dpToPx(9);
    horizontalInset = resourceUtil.dpToPx(8);
  }

  @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecks, including those caused by the calls below that clear the other buttons, return
    // here, so each selection runs its branch once.
    if (!isChecked) return;

    if (buttonView == cbRadio) {
      pin = 0;
      if (pinChangeListener != null) {
        // The listener hears the new mode before the other buttons are cleared and the labels
        // updated.
        pinChangeListener.onPinModeChanged(0);
      }
      ovRadio.setChecked(false);
      ceRadio.setChecked(false);
      cbLabel.setSelected(true);
      ovLabel.setSelected(false);
      ceLabel.setSelected(false);
    } else if (buttonView == ovRadio) {
      pin = 1;
      if (pinChangeListener != null) {
        pinChangeListener.onPinModeChanged(1);
      }
      cbRadio.setChecked(false);
      ceRadio.setChecked(false);
      cbLabel.setSelected(false);
      ovLabel.setSelected(true);
      ceLabel.setSelected(false);
    } else if (buttonView == ceRadio) {
      pin = 2;
      if (pinChangeListener != null) {
        pinChangeListener.onPinModeChanged(2);
      }
      cbRadio.setChecked(false);
      ovRadio.setChecked(false);
      cbLabel.setSelected(false);
      ovLabel.setSelected(false);
      ceLabel.setSelected(true);
    }
  }

  @Override public final void onDraw(Canvas canvas) {
    pinPaint.setAntiAlias(true);

    // Centers the track vertically in the radio container; for example, a 40 px container and a 4
    // px line give an offset of 18.
    int offset = (radioContainer.getHeight() - lineHeight) / 2;
    float top = radioContainer.getTop() + offset;
    float bottom = top + lineHeight;

    pinPaint.setColor(ContextCompat.getColor(getContext(), R.color.ft_editor_bg));
    float left = radioContainer.getLeft() + horizontalInset;
    float right = radioContainer.getRight() - horizontalInset;
    pinRect.set(left, top, right, bottom);
    canvas.drawRoundRect(pinRect, cornerRadius, cornerRadius, pinPaint);

    // draw cb pin
    pinPaint.setColor(ContextCompat.getColor(getContext(), R.color.period_day));
    // The segment starts at the horizontal center of the first button and extends pinWidth to the
    // right.
    left = getPaddingLeft() + cbRadio.getWidth() / 2;
    right = left + pinWidth;
    pinRect.set(left, top, right, bottom);
    canvas.drawRoundRect(pinRect, cornerRadius, cornerRadius, pinPaint);
    // draw ov pin
    pinPaint.setColor(ContextCompat.getColor(getContext(), R.color.fertile_day));
    // Centered horizontally in the whole view.
    left = (getWidth() - pinWidth) / 2;
    right = left + pinWidth;
    pinRect.set(left, top, right, bottom);
    canvas.drawRoundRect(pinRect, cornerRadius, cornerRadius, pinPaint);

    // white dots behind the three radio buttons
    pinPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
    // Dots use the first button's vertical middle measured from the top padding, not the track's
    // position.
    offset = getPaddingTop() + cbRadio.getHeight() / 2;
    canvas.drawCircle(getPaddingLeft() + cbRadio.getWidth() / 2, offset, dotRadius, pinPaint);
    canvas.drawCircle(getWidth() / 2, offset, dotRadius, pinPaint);
    canvas.drawCircle(getWidth() - getPaddingRight() - ceRadio.getWidth() / 2f, offset, dotRadius, pinPaint);

    super.onDraw(canvas);
  }

  /**
   * Checking a button that is already checked fires no callback, and values outside 0..2 are
   * stored without touching the buttons.
   */
  public void setPin(int pin) {
    this.pin = pin;
    switch (pin) {
      case 0:
        cbRadio.setChecked(true);
        break;
      case 1:
        ovRadio.setChecked(true);
        break;
      case 2:
        ceRadio.setChecked(true);
        break;
    }
  }

  public int getPin() {
    return pin;
  }

  public void setOnPinChangeListener(OnPinChangeListener listener) {
    pinChangeListener = listener;
  }

  public interface OnPinChangeListener {
    void onPinModeChanged(int pinMode);
  }
}
