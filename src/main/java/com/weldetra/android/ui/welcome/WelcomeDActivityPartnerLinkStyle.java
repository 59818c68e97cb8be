/*
 * Draws text like a link: a transparent background, the paint's own link color and an underline,
 * with no click handling of its own.
 */
package com.weldetra.android.ui.welcome;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

class WelcomeDActivityPartnerLinkStyle extends CharacterStyle {
  WelcomeDActivityPartnerLinkStyle(WelcomeDActivity activity) {}

  @Override
  public void updateDrawState(TextPaint paint) {
    paint.bgColor = Color.TRANSPARENT;
    paint.setColor(paint.linkColor);
    paint.setUnderlineText(true);
  }
}
