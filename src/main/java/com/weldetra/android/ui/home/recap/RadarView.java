/*
 * Radar chart view with one spoke per SumData entry, where a value of 1.0 is shown as 100%.
 * setDataList stores the entries and picks gridScale, the smallest quarter step at or above the
 * largest value. onDraw rebuilds all geometry from the current size, then draws the rings, spokes
 * and dots, the percentage texts, the value polygon and a label beyond each spoke. onMeasure fixes
 * the height to 0.8 of the usable width.
 */
package com.weldetra.android.ui.home.recap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.utils.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {


  /**
   * 中心X
   */
  public int centerX;
  /**
   * 中心Y
   */
  public int centerY;
  /**
   * 雷达图半径
   */
  public int radius;
  /**
   * 相邻顶点之间的角度
   */
  public double angleStep;
  /**
   * 指标数据
   */
  public List<SumData> sumDataList;
  /**
   * 顶点坐标
   */
  public ArrayList axisPoints;
  /**
   * 标签坐标
   */
  public ArrayList labelPoints;
  /**
   * 实际数据坐标
   */
  public ArrayList valuePoints;
  /**
   * 雷达图比例设置
   */
  public float gridScale;
  /**
   * 最大值
   */
  public float maxValue = 0f;
  public int width;

  public RadarView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  @Override public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (sumDataList == null) return;

    width = getWidth();
    int height = getHeight();
    centerX = width / 2;
    centerY = height / 2;
    // Radius comes from the width only: a 500 px wide view gives radius 150.
    radius = (int) (0.6f * centerX);
    angleStep = 2.0 * Math.PI / sumDataList.size();

    axisPoints = new ArrayList();
    labelPoints = new ArrayList();
    valuePoints = new ArrayList();

    for (int i = 0; i < sumDataList.size(); i++) {
      //region 顶点坐标
      // 计算雷达图每个顶点的坐标
      float x = radius * (float) Math.cos(angleStep * i + Math.PI / 2);
      // Starting at π/2 and subtracting from the center puts entry 0 straight up, then proceeds
      // clockwise on screen. With 4 entries the spokes point up, right, down and left.
      float y = radius * (float) Math.sin(angleStep * i + Math.PI / 2);

      float axisX = centerX - x;
      float axisY = centerY - y;
      axisPoints.add(new PointF(axisX, axisY));
      //endregion

      //region 标签坐标
      float labelX = centerX - 1.07f * x;
      // Labels and their dots sit 7% beyond each spoke's end.
      float labelY = centerY - 1.07f * y;
      labelPoints.add(new PointF(labelX, labelY));
      //endregion

      //region 实际数据坐标
      SumData sumData = sumDataList.get(i);
      // Scaled so that a value equal to gridScale reaches the full radius. With gridScale 0.75, a
      // value of 0.6 lands at 0.8 of the radius.
      float _x = sumData.value * radius * (float) Math.cos(
          angleStep * i + Math.PI / 2) / gridScale;
      float _y = sumData.value * radius * (float) Math.sin(
          angleStep * i + Math.PI / 2) / gridScale;

      float valueX = centerX - _x;
      float valueY = centerY - _y;

      valuePoints.add(new PointF(valueX, valueY));
      //endregion

      maxValue = Math.max(sumData.value, maxValue);
    }

    float strokeWidth = PixelUtil.dpToPx(1, getResources());
    float pointRadius = PixelUtil.dpToPx(3, getResources());
    //region draw grid
    Paint gridPaint = new Paint();
    gridPaint.setStrokeWidth(strokeWidth);
    gridPaint.setStyle(Paint.Style.STROKE);
    gridPaint.setColor(getResources().getColor(R.color.radar_grid_line_color));
    gridPaint.setAntiAlias(true);
    //绘制雷达图背景
    canvas.drawCircle(centerX, centerY, 0.25f * radius / gridScale, gridPaint);
    if (maxValue > 0.25f) {
      canvas.drawCircle(centerX, centerY, 0.5f * radius / gridScale, gridPaint);
    }
    if (maxValue > 0.5f) {
      canvas.drawCircle(centerX, centerY, 0.75f * radius / gridScale, gridPaint);
    }

    if (maxValue > 0.75f) {
      canvas.drawCircle(centerX, centerY, 1.0f * radius / gridScale, gridPaint);
    }

    gridPaint.setStyle(Paint.Style.STROKE);
    // 绘制中心到各顶点的连线
    for (int i = 0; i < axisPoints.size(); i++) {
      PointF pointF = (PointF) axisPoints.get(i);
      canvas.drawLine(centerX, centerY, pointF.x, pointF.y, gridPaint);
    }

    // 绘制圆点
    gridPaint.setStyle(Paint.Style.FILL);
    for (int i = 0; i < labelPoints.size(); i++) {
      PointF pointF = (PointF) labelPoints.get(i);
      canvas.drawCircle(pointF.x, pointF.y, pointRadius, gridPaint);
    }
    //endregion

    //region draw Percentage text
    Paint percentTextPaint = new Paint();
    percentTextPaint.setColor(
        getResources().getColor(R.color.radar_percent_text_color));
    percentTextPaint.setTypeface(Typeface.SANS_SERIF);
    percentTextPaint.setTextSize(PixelUtil.spToPx(10, getResources()));
    float textHeight = percentTextPaint.getFontMetrics().bottom - percentTextPaint
        .getFontMetrics().top;

    // Each percentage text sits just right of the vertical center at its ring's top point. Adding
    // a quarter of the text height lowers the baseline toward that point.
    float startX = centerX + 5;
    float startY = centerY - 0.25f * radius / gridScale;
    canvas.drawText("25%", startX, startY + textHeight / 4, percentTextPaint);
    if (maxValue > 0.25f) {
      startY = centerY - 0.5f * radius / gridScale;
      canvas.drawText("50%", startX, startY + textHeight / 4, percentTextPaint);
    }
    if (maxValue > 0.5f) {
      startY = centerY - 0.75f * radius / gridScale;
      canvas.drawText("75%", startX, startY + textHeight / 4, percentTextPaint);
    }

    if (maxValue > 0.75f) {
      startY = centerY - 1.0f * radius / gridScale;
      canvas.drawText("100%", startX, startY + textHeight / 4, percentTextPaint);
    }
    //endregion

    //region draw cover
    Paint bgPaint = new Paint();
    bgPaint.setStrokeWidth(PixelUtil.dpToPx(3, getResources()));
    bgPaint.setColor(getResources().getColor(R.color.radar_cover_line_color));
    bgPaint.setStyle(Paint.Style.STROKE);
    bgPaint.setAntiAlias(true);
    //实例化路径
    Path path = new Path();
    for (int i = 0; i < valuePoints.size(); i++) {
      PointF pointF = (PointF) valuePoints.get(i);
      if (i == 0) {
        path.moveTo(pointF.x, pointF.y);
      } else {
        path.lineTo(pointF.x, pointF.y);
      }
    }
    // Closing the path joins the last value point back to the first, so the polygon is stroked and
    // then filled.
    path.close();
    canvas.drawPath(path, bgPaint);

    // fill cover
    bgPaint.setStyle(Paint.Style.FILL);
    bgPaint.setColor(getResources().getColor(R.color.radar_cover_area_color));
    canvas.drawPath(path, bgPaint);
    //endregion

    //region draw mark text
    Paint markTextPaint = new Paint();
    markTextPaint.setStrokeWidth(2);
    markTextPaint.setColor(getResources().getColor(R.color.text_color));
    markTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    markTextPaint.setTextSize(PixelUtil.spToPx(12, getResources()));
    float padding = PixelUtil.dpToPx(10, getResources());

    float markTextHeight =
        markTextPaint.getFontMetrics().bottom - markTextPaint.getFontMetrics().top;

    for (int i = 0; i < labelPoints.size(); i++) {
      PointF pointF = (PointF) labelPoints.get(i);
      // Labels on the vertical center line are centered, left-half labels are right-aligned and
      // right-half labels left-aligned, each pushed outward by padding. These shifts edit the
      // stored points, but labelPoints is rebuilt on every draw, so the shifts do not add up.
      if (pointF.x == centerX) {
        markTextPaint.setTextAlign(Paint.Align.CENTER);
        if (pointF.y > centerY) {
          // A bottom label moves down by half a text height plus padding so that it starts below
          // its dot.
          pointF.y = markTextHeight / 2 + pointF.y + padding;
        } else {
          pointF.y = pointF.y - padding;
        }
      } else if (pointF.x < centerX) {
        markTextPaint.setTextAlign(Paint.Align.RIGHT);
        pointF.x = pointF.x - padding;
        pointF.y = pointF.y + markTextHeight / 4;
      } else {
        markTextPaint.setTextAlign(Paint.Align.LEFT);
        pointF.x = pointF.x + padding;
        pointF.y = pointF.y + markTextHeight / 4;
      }

      String mark = sumDataList.get(i).label;
      // Each space-separated word goes on its own line, stacked downward from the shifted point.
      String[] markSet = mark.split(" ");

      float markTextPointY = pointF.y;
      for (String newMark : markSet) {
        canvas.drawText(newMark, pointF.x, markTextPointY, markTextPaint);
        markTextPointY += markTextHeight;
      }
    }
    //endregion
  }

  @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Height is set to 80% of the width inside the horizontal padding. A 500 px width with 20 px
    // padding on each side gives 368 px.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
        (int) ((MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) * 0.8f),
        MeasureSpec.EXACTLY);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * maxValue is raised to the largest entry, then the smallest quarter step at or above it is
   * chosen. So 0.6 gives 0.75, exactly 0.25 stays 0.25, and anything over 0.75 gives 1.0.
   */
  public void setDataList(List<SumData> sumDataList) {
    this.sumDataList = sumDataList;
    for (SumData sumData : sumDataList) {
      maxValue = sumData.value > maxValue ? sumData.value : maxValue;
    }

    gridScale = 0.25f;

    gridScale = maxValue > 0.25f ? 0.5f : gridScale;

    gridScale = maxValue > 0.5f ? 0.75f : gridScale;

    gridScale = maxValue > 0.75f ? 1.0f : gridScale;

  }

  /**
   * One spoke's label, where spaces split the label into lines, and its value, drawn as a fraction
   * of 100%.
   */
  public static class SumData {
    public String label;
    public float value;

    public SumData(String label, float value) {
      this.label = label;
      this.value = value;
    }
  }
}
