/*
 * Seek bar with a label that shows the 1-based progress and follows the thumb. The view inflates
 * seek_bar_hint, binds its children through ButterKnife and registers itself as the seek bar's
 * listener, forwarding each callback to an optional outer listener. onMeasure and
 * onProgressChanged both update the label text and its x position.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

/**
 * A {@link SeekBar} with a {@link android.view.View} above
 */
public class HintSeekBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener{
  public SeekBar seekBar;
  public TextView hintTextView;

  public SeekBar.OnSeekBarChangeListener listener;

  public HintSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.seek_bar_hint, this, true);
    ButterKnife.inject(this, this);
    // The inner seek bar keeps this view as its listener; setOnSeekBarChangeListener only replaces
    // the forwarding target.
    seekBar.setOnSeekBarChangeListener(this);
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int progress = seekBar.getProgress();
    // Repositioning here covers the first layout, when onProgressChanged skipped it because widths
    // were still zero.
    setHintText(String.valueOf(progress + 1));
    hintTextView.setX(getHintX(progress));
  }

  public int getProgress() {
    return seekBar.getProgress();
  }

  public void setMax(int max) {
    seekBar.setMax(max);
  }

  public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  public void setProgress(int progress) {
    seekBar.setProgress(progress);
  }

  private void setHintText(String text) {
    hintTextView.setText(text);
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (listener != null) {
      listener.onProgressChanged(seekBar, progress, fromUser);
    }
    // Before the first measure the width is zero and x would be wrong, so only the outer listener
    // is notified.
    if (seekBar.getMeasuredWidth() <= 0) {
      return;
    }

    setHintText(String.valueOf(progress + 1));
    hintTextView.setX(getHintX(progress));
  }

  public final float getHintX(float progress) {
    float ratio = progress / (float) seekBar.getMax();
    int offset = seekBar.getPaddingLeft();
    int width = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    // Centers the label on the thumb: max 10, progress 5, a 220 px seek bar with 10 px padding
    // each side gives 200 * 0.5 + 10 minus half of a 40 px label, which is 90.
    return width * ratio + offset - hintTextView.getMeasuredWidth() / 2.0f;
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    if (listener !=null)
      listener.onStartTrackingTouch(seekBar);
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    if (listener !=null)
      listener.onStopTrackingTouch(seekBar);
  }
}
