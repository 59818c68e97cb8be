/*
 * A custom View that draws one menstrual cycle as a horizontal track with date bubbles above it.
 * setData turns a CycleBrief into a CycleInfo whose day offsets are relative to the cycle start,
 * formats the date labels, then requests layout and a redraw. onMeasure fixes the height from the
 * bubble text metrics. onDraw scales days to pixels and draws either an ovulation bubble or
 * this/next period bubbles through drawLabelBubble. Below them it draws the track with the period
 * bar, start dot, fertile window and ovulation dot. The size and label fields are static, so every
 * instance shares them and each construction rewrites them.
 */
package com.weldetra.android.ui.home.cards.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.glow.editor.MiscUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

public class CycleChart extends View {
  public CycleChart(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // The dp values are converted to pixels into static fields shared by every CycleChart.
    int DEFAULT_HEIGHT_IN_DP = 50;
    minHeight = DisplayUtils.dpToPx(context, DEFAULT_HEIGHT_IN_DP);
    final int DEFAULT_VERTICAL_PADDING = 6;
    verticalPadding = DisplayUtils.dpToPx(context, DEFAULT_VERTICAL_PADDING);
    final int DEFAULT_RADIUS = 3;
    radius = DisplayUtils.dpToPx(context, DEFAULT_RADIUS);

    //背景
    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);
    //品牌色
    accentPaint = new Paint();
    accentPaint.setAntiAlias(true);
    accentPaint.setStyle(Paint.Style.FILL);
    accentPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    //文字：标题画笔
    titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    titlePaint.setColor(0xFFFFFFFF);
    titlePaint.setTextAlign(Paint.Align.CENTER);
    titlePaint.setTextSize(
        getResources().getDimensionPixelSize(R.dimen.home_daily_log_chart_bubble_font_size_big));
    titlePaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    //文字：副标题画笔
    subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    subtitlePaint.setColor(0xFFFFFFFF);
    subtitlePaint.setTextAlign(Paint.Align.CENTER);
    subtitlePaint.setTextSize(
        getResources().getDimensionPixelSize(R.dimen.home_daily_log_chart_bubble_font_size_small));
    subtitlePaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

    ovulationLabel = getResources().getString(R.string.ovulation);
    thisPeriodLabel = getResources().getString(R.string.this_period);
    nextPeriodLabel = getResources().getString(R.string.next_period);
    final int ARROW_WIDTH_IN_DP = 10;
    final int ARROW_HALF_HEIGHT_IN_DP = 8;
    arrowPath = new Path();
    arrowPath.moveTo(0, 0);
    MiscUtils.drawTriangle(arrowPath, ARROW_WIDTH_IN_DP * 2, 0, ARROW_WIDTH_IN_DP, ARROW_HALF_HEIGHT_IN_DP * 2);

    dotDrawable = ContextCompat.getDrawable(context, R.drawable.ic_prediction_dot);
    // The dot is sized to a 2 * radius square at the origin; onDraw translates the canvas to place
    // it.
    dotDrawable.setBounds(0, 0, radius * 2, radius * 2);
  }

  /**
   * 10, 16 and 15 match the bubble's top plus bottom padding, its arrow height and the gap onDraw
   * adds below the labels. Example: title 20 px, subtitle 15 px and verticalPadding 12 px give 88,
   * or minHeight if that is larger. The parent's height spec is replaced by EXACTLY.
   */
  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
    float titleHeight = fontMetrics.bottom - fontMetrics.top;
    fontMetrics = subtitlePaint.getFontMetrics();
    float subtitleHeight = fontMetrics.bottom - fontMetrics.top;
    float h = subtitleHeight + titleHeight + 10 + 16 + 15 + verticalPadding;
    h = Math.max(minHeight, (int) (h + 0.5));

    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int)h, MeasureSpec.EXACTLY));
  }

  public void setData(CycleBrief cycleBrief) {
    // A null brief only hides the view; the previous cycleInfo is kept, not cleared.
    if (cycleBrief == null) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);
    if (getContext() != null) {


      cycleInfo = new CycleInfo();
      Context c = getContext();
      // when calculating, add referenceDate to cycleBrief fields since they're relative to it.
      int referenceDayNum = cycleBrief.startDay;
      cycleInfo.cycleLength = cycleBrief.length;
      cycleInfo.periodLength = cycleBrief.periodLength;
      // Fertile bounds are shifted to be relative to the cycle start (startDay). A bound not after it
      // becomes -1, and onDraw then skips the fertile window.
      cycleInfo.fertileStart = cycleBrief.fertileStartDay > referenceDayNum ? cycleBrief.fertileStartDay - referenceDayNum : -1;
      cycleInfo.fertileEnd = cycleBrief.fertileEndDay > referenceDayNum ? cycleBrief.fertileEndDay - referenceDayNum : -1;
      // The ovulation offset is not clamped; a value of 0 or below makes onDraw show the two
      // period bubbles instead.
      cycleInfo.ovulationDay = cycleBrief.ovulationDay - referenceDayNum;
      SimpleDate referenceDate = SimpleDate.referenceDate;
      SimpleDate thisStartDate = referenceDate.plusDays(referenceDayNum);
      // The regex strips a trailing comma, one whitespace character and four word characters (for
      // example a four-digit year) from the formatted date.
      cycleInfo.thisPeriodDateText = thisStartDate.formatForUi(c).replaceAll(",\\s\\w{4}$", "");
      SimpleDate nextStartDate = thisStartDate.plusDays(cycleBrief.length);
      cycleInfo.nextPeriodDateText = nextStartDate.formatForUi(c).replaceAll(",\\s\\w{4}$", "");
      // ovulationDateText is only filled for a positive offset; otherwise it keeps its empty
      // default, which onDraw does not use.
      if (cycleInfo.ovulationDay > 0) {
        SimpleDate ovulationDate = referenceDate.plusDays(cycleBrief.ovulationDay);
        cycleInfo.ovulationDateText = ovulationDate.formatForUi(c).replaceAll(",\\s\\w{4}$", "");
      }

      requestLayout();
      invalidate();
    }
  }

  /**
   * Null until setData succeeds, and onDraw draws nothing while it is null.
   */
  public CycleInfo cycleInfo = null;

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (cycleInfo == null) {
      return;
    }

    float edgePadding = 30;

    int canvasRight = getWidth() - (int) edgePadding;
    // Pixels per cycle day. Example: width 1000 gives canvasRight 970 and a span of 940, so a
    // 28-day cycle gives about 33.6 px per day. The division is in float, so a cycleLength of 0
    // yields an infinite scale rather than an exception.
    float rateW = (canvasRight - edgePadding) / cycleInfo.cycleLength;

    canvas.drawColor(0x00000000);
    float topAreaHeight;
    // The track starts below the bubbles, so the height drawLabelBubble returns sets the track's
    // top.
    if (cycleInfo.ovulationDay > 0) {
      topAreaHeight =
          drawLabelBubble(canvas, edgePadding + rateW * cycleInfo.ovulationDay, cycleInfo.ovulationDateText, ovulationLabel);
    } else {
      // The two bubbles are anchored at the track's ends, and the taller one decides the offset.
      topAreaHeight = Math.max(
          drawLabelBubble(canvas, edgePadding + radius, cycleInfo.thisPeriodDateText, thisPeriodLabel),
          drawLabelBubble(canvas, canvasRight - radius, cycleInfo.nextPeriodDateText, nextPeriodLabel));
    }
    //space between labels and track
    topAreaHeight += 15;

    //background
    backgroundPaint.setColor(0xFFE4E5EA);
    // Grey full-length track, verticalPadding thick, with corners of radius.
    RectF bgRF = new RectF(edgePadding, topAreaHeight, canvasRight,
        topAreaHeight + verticalPadding);
    canvas.drawRoundRect(bgRF, radius, radius, backgroundPaint);

    //pin
    if (cycleInfo.ovulationDay <= 0) {
      canvas.save();
      canvas.translate(canvasRight - radius * 2, topAreaHeight);
      dotDrawable.draw(canvas);
      canvas.restore();
    }

    //period
    backgroundPaint.setColor(0xFFF4A5C4);
    // Period bar from the cycle start, periodLength days long on the same scale.
    RectF redRF = new RectF(edgePadding, topAreaHeight, edgePadding + rateW * cycleInfo.periodLength,
        topAreaHeight + verticalPadding);
    canvas.drawRoundRect(redRF, radius, radius, backgroundPaint);
    //dot start point
    backgroundPaint.setColor(0xFFEA4C89);
    canvas.drawCircle(edgePadding + radius, topAreaHeight + radius, radius, backgroundPaint);
    //fertile window
    if (cycleInfo.fertileStart >= 0 && cycleInfo.fertileEnd >= 0) {
      backgroundPaint.setColor(0xFF9CD8C8);
      RectF blueFertileRF = new RectF(edgePadding + rateW * cycleInfo.fertileStart, topAreaHeight,
          edgePadding + rateW * cycleInfo.fertileEnd, topAreaHeight + verticalPadding);
      canvas.drawRoundRect(blueFertileRF, radius, radius, backgroundPaint);
      //ovulation
      backgroundPaint.setColor(0xFF21BB81);
      if (cycleInfo.ovulationDay > 0){
        canvas.drawCircle(edgePadding + rateW * cycleInfo.ovulationDay, topAreaHeight + radius, radius, backgroundPaint);
      }
    }
  }

  /**
   * Static and rewritten by each constructor, so all instances use the values from the most recent
   * construction.
   */
  public static int verticalPadding, minHeight, radius;
  public Paint backgroundPaint, accentPaint;
  public TextPaint titlePaint, subtitlePaint;
  public static String ovulationLabel = "", thisPeriodLabel = "", nextPeriodLabel = "";
  public final Path arrowPath;
  public Drawable dotDrawable;

  /**
   * Day offsets relative to the cycle start, plus trimmed date texts. The private constructor
   * means only CycleChart creates instances.
   */
  public static class CycleInfo {
    public int cycleLength, periodLength, fertileStart, fertileEnd, ovulationDay;
    public String ovulationDateText = "", thisPeriodDateText = "", nextPeriodDateText = "";

    private CycleInfo() {}
  }

  /**
   * @return label bubble height
   */
  public final float drawLabelBubble(
      Canvas canvas,
      float pointX,
      String date,
      String subtitle) {
    // Returns the bubble height plus the arrow height, which onDraw uses as the top of the label
    // area. The bubble is sized from the wider of the two texts plus 15 px on each side. It is
    // centred on pointX but shifted to stay within the canvas. Examples: width 100 at pointX 20
    // centres at 50 (left edge 0); at pointX 380 on a 400 px canvas it centres at 350. The arrow
    // is still drawn at pointX, so it keeps pointing at the day.
    final int topPadding = 5;
    final int bottomPadding = 5;
    final int horizontalTextPadding = 15;
    final int arrowHeight = 16;

    Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
    float titleHeight = fontMetrics.bottom - fontMetrics.top;
    float titleBaseline = titleHeight / 2 - fontMetrics.bottom;
    Rect tmpRect = new Rect();
    titlePaint.getTextBounds(date, 0, date.length(), tmpRect);
    float titleWidth = tmpRect.width();
    // The larger of the font's line height and the measured glyph height is used, so tall glyphs
    // cannot overflow the row.
    titleHeight = Math.max(tmpRect.height(), titleHeight);
    // dateY is the middle of the title row; adding titleBaseline turns that middle into the
    // baseline drawText needs.
    float dateY = titleHeight / 2 + topPadding;

    fontMetrics = subtitlePaint.getFontMetrics();
    float subtitleHeight = fontMetrics.bottom - fontMetrics.top;
    float subtitleBaseline = subtitleHeight / 2 - fontMetrics.bottom;
    subtitlePaint.getTextBounds(subtitle, 0, subtitle.length(), tmpRect);
    float subtitleWidth = tmpRect.width();
    subtitleHeight = Math.max(tmpRect.height(), subtitleHeight);
    // The subtitle row sits below the full title row, with its middle at half its height.
    float subTitleY = subtitleHeight / 2 + topPadding + titleHeight;

    float textMaxWidth = Math.max(titleWidth, subtitleWidth);
    //calculate range
    float left, right;
    float width = textMaxWidth + horizontalTextPadding * 2;
    float height = titleHeight + subtitleHeight + (topPadding + bottomPadding);
    float centerX = Math.max(width / 2, pointX);
    if (centerX + width / 2 > canvas.getWidth()) {
      centerX = canvas.getWidth() - width / 2;
    }
    left = centerX - width / 2;
    right = width / 2 + centerX;
    //draw bubble
    RectF bgRF = new RectF(left, 0, right, height);
    canvas.drawRoundRect(bgRF, radius, radius, accentPaint);
    canvas.save(); //draw down arrow
    // The translate moves the arrow path to pointX and places it one pixel up so it overlaps the
    // bubble's bottom edge.
    canvas.translate(pointX - 10, height - 1);
    canvas.drawPath(arrowPath, accentPaint);
    canvas.restore();
    //draw text
    canvas.drawText(date, centerX, dateY + titleBaseline - 1, titlePaint);
    canvas.drawText(subtitle, centerX, subTitleY + subtitleBaseline - 1, subtitlePaint);

    return height + arrowHeight;
  }
}
