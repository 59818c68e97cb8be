/*
 * Draws a white chart in which each cycle's temperature readings become one colored series of dots
 * and segments over a day-by-temperature grid, with optional axis labels, a coverline and an
 * ovulation-day band. A caller sets the two pin modes and calls prepareCycleData, which fills
 * cycleDataList, the temperature range, xCellNum, maxCycleLength and the shared baseTemp. Each
 * onDraw then runs computeLayout, computeTempScale, buildGraphData and buildGridStops in that
 * order, because each step reads fields the one before sets, and draws from the arrays they fill.
 * Pinning shifts cycles sideways so ovulation days share one column, and up or down so their pin
 * temperatures share one row. Touch gestures and an OverScroller move scrollOffsetX, which is
 * added to the x of points, X labels, vertical grid lines and the band.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.weldetra.android.R;
import com.weldetra.android.data.ChartOverlay;
import com.weldetra.android.data.CycleBrief;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.utils.TemperatureUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * This class contains much of the chart logic and drawing within a view that
 * draws a grid overlay for a temperature graph.
 */
public class ChartOverlayGraphView extends View {

    /**
     * Share of the grid's rows meant to hold the data range: computeTempScale divides the rows the
     * range needs by this, so 6 needed rows give 15 rows in all and the rest is margin.
     */
    private static final float GRID_PORTION = 0.4f;

    /**
     * Decides whether and how each cycle's readings are shifted vertically; prepareCycleData,
     * computeTempScale, buildGraphData, buildGridStops and drawCoverLine all branch on it.
     */
    public ChartOverlay.PinTemperatureChangeMode pinTemperatureChangeMode;
    /**
     * Decides whether cycles are shifted horizontally so their ovulation days share column
     * maxCycleLength, and whether X labels count days from the cycle start or from ovulation.
     */
    public ChartOverlay.PinCycleMode pinCycleMode;

    public LocalUserPrefs userPrefs;
    /**
     * labelTextWidth is the width of "0000" in the label font and reserves room left of the chart
     * for Y labels; labelFontHeight reserves room above it for X labels.
     */
    public int labelTextWidth, labelFontHeight;
    public float xLabelBottomMargin, yLabelRightMargin;
    public float dataPointRadius, haloPointRadius;
    /*****************************************************************************
     * The width of a single cell in the grid.
     */
    public float cellWidth;
    /***************************************************************************
     * The height of a single cell in the grid.
     */
    public float cellHeight;
    public int xCellNum; // total number of cells horizontally
    public int yCellNum; // total number of cells vertically
    /***************************************************************************
     * The number of Y cells needed to cover the temperature range. The rest of
     * yCellNum is left as extra space around the data.
     */
    public int usedYCellNum;

    /*****************************************************************************
     * The difference between two neighboring horizontal grids.
     */
    public float tempPerCell;
    public float chartHeight;
    public float chartWidth;
    /***************************************************************************
     * The X, Y coordinates of the beginning of the chart, aka, the left position
     * of the x-axis and the top position of the y-axis.
     */
    public float chartBeginX, chartBeginY;
    public float minTemp, maxTemp;
    public float xLabelWidth;

    /**
     * Copies of the measured size taken in onMeasure; the vertical grid lines, the ovulation band
     * and the clip use them for the chart's extent.
     */
    public int measuredWidth, measuredHeight;
    /**
     * Largest zero-based ovulation-day index over the prepared cycles; with ovulation pinning it
     * is the column every ovulation day is moved to.
     */
    public int maxCycleLength;

    /**
     * Row, counted down from the top grid line, on which the pin temperature lies in pinned modes;
     * Y labels count offsets from it and the coverline is drawn on it.
     */
    public float cellOffsetStartIndex;
    /**
     * Shared pin temperature, in display units, that every cycle is shifted onto; set by
     * prepareCycleData.
     */
    public float baseTemp = 0;

    /**
     * Set by computeLayout when the columns cannot all fit chartWidth at label spacing; onScroll
     * ignores drags while it is false.
     */
    public boolean scrollable = false;

    public OverScroller scroller;
    public GestureDetectorCompat gestureDetector;
    /**
     * Horizontal pan in pixels, kept between chartWidth - contentWidth and 0 by onScroll and the
     * fling bounds; negative values move the content left.
     */
    public float scrollOffsetX = 0;
    /**
     * xCellNum times cellWidth, the full pixel width of the columns, which exceeds chartWidth only
     * when scrollable.
     */
    public float contentWidth;

    public boolean showLabels = true;
    /**
     * Digits after the point in Y labels: 2 only for the 0.05 step, otherwise 1.
     */
    public int decimalPlaces;
    public boolean hasHighTemp;
    /**
     * Temperature at the top grid line, chartBeginY; toPoint places a reading (chartBeginTemp -
     * reading - shift) / tempPerCell rows below it.
     */
    public float chartBeginTemp;

    /**
     * One entry per cycle that kept at least one reading, in input order; the entry's index also
     * picks the series paint.
     */
    public ArrayList<CycleData> cycleDataList = new ArrayList<>();

    /**
     * cycleDay is the zero-based index of the cycle's ovulation day, baseTemp is the shift toPoint
     * applies (shared pin minus this cycle's pin, 0 when unpinned), and temps maps day index from
     * the cycle start to reading.
     */
    public static class CycleData {
        public int cycleDay;
        public float baseTemp;
        public Map<Integer, Float> temps;
    }

    /**
     * A label's text and the anchor point drawXLabels or drawYLabels draws it at.
     */
    public static class GridStop {
        public PointF position;
        public String label;

        public GridStop() {
            position = new PointF();
        }
    }

    /**
     * Screen geometry for one series: a dot per reading, four floats per segment joining
     * neighbouring readings as Canvas.drawLines expects, and an optional halo behind the pin
     * reading; empty defaults draw nothing.
     */
    public static class ChartGraphData {
        public Paint paint;
        public PointF[] points;
        public float[] linePoints;
        public PointF haloPoint;

        public ChartGraphData() {
            haloPoint = null;
            points = new PointF[0];
            linePoints = new float[0];
        }
    }

    public void setPinChangeMode(ChartOverlay.PinTemperatureChangeMode mode) {
        pinTemperatureChangeMode = mode;
    }

    public void setPinCycleMode(ChartOverlay.PinCycleMode mode) {
        pinCycleMode = mode;
    }

    public ScreenShotSavedData screenShotData = new ScreenShotSavedData();

    public static class ScreenShotSavedData {
        public float value;

    }

    /**
     * One color per series, given out in cycle order by buildGraphData through dataPaints.
     */
    public final int[] chartDataColors = new int[]{
            R.color.chart_data_color_1,
            R.color.chart_data_color_2,
            R.color.chart_data_color_3,
            R.color.chart_data_color_4,
            R.color.chart_data_color_5,
            R.color.chart_data_color_6
    };

    public Paint gridPaint;
    public Paint indicatorPaint;
    public Paint coverLinePaint;
    public Paint labelPaint;
    public Paint[] dataPaints;
    public Paint haloPaint;
    public RectF clipRect = new RectF();
    public float[] gridVerticalLines = new float[0];
    public float[] gridHorizontalLines = new float[0];
    public GridStop[] xLabelStops = new GridStop[0];
    public GridStop[] yLabelStops = new GridStop[0];
    public ArrayList<ChartGraphData> graphDataList = new ArrayList<>();


    /**
     * Reads showLabels from the layout attributes (default true), builds the paints and label
     * metrics from resources and connects the gesture listener; chart geometry is computed later,
     * on each draw.
     */
    public ChartOverlayGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Timber.d("init");
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChartOverlayGraphView);
        this.showLabels = a.getBoolean(R.styleable.ChartOverlayGraphView_showLabels, true);
        a.recycle();
        userPrefs = new LocalUserPrefs(context);

        xLabelBottomMargin = getResources().getDimension(R.dimen.chart_overlay_xlabel_below_margin);
        yLabelRightMargin = getResources().getDimension(R.dimen.chart_overlay_ylabel_right_margin);
        dataPointRadius = getResources().getDimension(R.dimen.chart_overlay_data_point_radius);
        haloPointRadius = getResources().getDimension(R.dimen.chart_overlay_data_halo_point_radius);
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.chart_overlay_grid_line_thickness));
        gridPaint.setColor(getResources().getColor(R.color.chart_grid_line_color));
        gridPaint.setStyle(Paint.Style.FILL);

        indicatorPaint = new Paint();
        indicatorPaint.setStrokeWidth(cellWidth);
        indicatorPaint.setColor(getResources().getColor(R.color.chart_ov_indicator_color));
        indicatorPaint.setStyle(Paint.Style.FILL);

        coverLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coverLinePaint.setStrokeWidth(getResources().getDimension(R.dimen.chart_overlay_grid_line_thickness));
        coverLinePaint.setColor(getResources().getColor(R.color.chart_coverline_color));
        coverLinePaint.setStyle(Paint.Style.STROKE);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(getResources().getDimension(R.dimen.chart_overlay_axis_label_font_size));
        labelPaint.setColor(getResources().getColor(R.color.black));

        // Font top is negative and bottom positive, so their distance is the full line height and
        // abs keeps it positive.
        labelFontHeight = (int) Math.abs(
                labelPaint.getFontMetrics().top
                        - labelPaint.getFontMetrics().bottom);

        labelTextWidth = (int) labelPaint.measureText("0000");

        dataPaints = new Paint[chartDataColors.length];
        for (int i = 0; i < dataPaints.length; i++) {
            dataPaints[i] = new Paint();
            dataPaints[i].setStrokeWidth(getResources().getDimension(R.dimen.chart_overlay_grid_data_line_thickness));
            dataPaints[i].setColor(getResources().getColor(chartDataColors[i]));
            dataPaints[i].setStyle(Paint.Style.FILL);
            dataPaints[i].setAntiAlias(true);
        }

        haloPaint = new Paint();
        haloPaint.setStrokeWidth(getResources().getDimension(R.dimen.chart_overlay_grid_data_line_thickness));
        haloPaint.setColor(getResources().getColor(R.color.chart_ov_halo_data_color));
        haloPaint.setStyle(Paint.Style.FILL);
        haloPaint.setAntiAlias(true);

        scroller = new OverScroller(context);
        // gestureListener is a field initializer, which runs before this constructor body, so it
        // is already set here.
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
        hasHighTemp = false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the drawing code, which runs after measurement.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        Timber.d("onMeasure width = " + measuredWidth + "; height = " + measuredHeight);
    }

    public int getContentHeight() {
        // Pixel bottom of the grid, rounded up after adding half a pixel.
        return (int) Math.ceil(chartBeginY + cellHeight * yCellNum + 0.5f);
    }

    public int getContentWidth() {
        // Pixel right edge of all columns at zero scroll, rounded up the same way.
        return (int) Math.ceil(chartBeginX + cellWidth * (xCellNum) + 0.5f);
    }

    /**
     * Layout and geometry are recomputed on every frame, so new data, modes or scroll show after
     * the next invalidate; Y labels are drawn before the clip so they stay visible left of
     * chartBeginX.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        Timber.d("onDraw");
        super.onDraw(canvas);

        computeLayout();
        computeTempScale();
        Timber.d("maxTemp = " + maxTemp + "; minTemp = " + minTemp
                + "; tempGap = " + (maxTemp - minTemp) + "; tempPerCell = "
                + tempPerCell + "; chartBeginTemp = " + chartBeginTemp
                + "; chartBeginX = " + chartBeginX
                + "; chartBeginY = " + chartBeginY + "; cellHeight = "
                + cellHeight + "; yCellNum = " + yCellNum
                + "; usedYCellNum = "
                + (int) Math.ceil((maxTemp - minTemp) / tempPerCell));

        buildGraphData();
        buildGridStops();
        canvas.drawColor(getResources().getColor(R.color.white));
        // Draw the grid and data
        if (showLabels)
            drawYLabels(canvas);

        // Everything until restore is clipped to the right of chartBeginX, so X labels, grid,
        // series and band that scroll left do not paint over the Y labels.
        clipRect.set(chartBeginX, 0, chartBeginX + measuredWidth, getTop() + measuredHeight);
        canvas.save();
        canvas.clipRect(clipRect);
        if (showLabels)
            drawXLabels(canvas);
        if (showLabels)
            drawGridLines(canvas);
        drawGraphData(canvas);
        drawOvulationBand(canvas);
        drawCoverLine(canvas);
        canvas.restore();
    }

    /**
     * Picks the row step from the range and unit, then the row count and the top row's
     * temperature. Example, metric, range 36.0 to 39.0: the gap 3.0 exceeds 2.0 so tempPerCell is
     * 0.5, usedYCellNum 6 and yCellNum 15; unpinned, chartBeginTemp = round(78.5) × 0.5 + (int)
     * 4.5 × 0.5 = 39.5 + 2.0 = 41.5, so 39.0 lies 5 rows down and 36.0 lies 11 rows down.
     */
    public final void computeTempScale() {
        float tempGap = maxTemp - minTemp; // the difference b/w bigger and smaller
        decimalPlaces = 1;
        if (userPrefs.isImperialUnit()) {
            if (tempGap <= 0.5f) {
                tempPerCell = 0.05f;
                decimalPlaces = 2;
            } else if (tempGap <= 1.0f) {
                tempPerCell = 0.1f;
            } else {
                tempPerCell = 0.2f;
            }
        } else {
            if (tempGap <= 1.0f) {
                tempPerCell = 0.1f;
            } else if (tempGap <= 2.0f) {
                tempPerCell = 0.2f;
            } else {
                tempPerCell = 0.5f;
            }
        }

        // A flat range would need zero rows; fixing one used row and 20 rows keeps yCellNum above
        // zero so cellHeight stays finite.
        if (maxTemp == minTemp) {
            usedYCellNum = 1;
            yCellNum = 20;
        } else {
            usedYCellNum = (int) Math.ceil((maxTemp - minTemp) / tempPerCell);
            yCellNum = (int) (usedYCellNum / GRID_PORTION + 0.5f);
        }

        cellHeight = chartHeight / (float) yCellNum;

        // Unpinned: lifts the maximum to the next row step above it, then adds half the spare rows
        // so the data sits roughly in the middle.
        if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.NO) {
            chartBeginTemp = Math.round(maxTemp / tempPerCell + 0.5f) * tempPerCell
                    + (int) ((yCellNum - usedYCellNum) * 0.5f) * tempPerCell;
            return;
        } else {
            // Pinned: the pin's row is half the spare rows plus the rows from the highest shifted
            // reading down to the pin, each rounded; chartBeginTemp is that many steps above
            // baseTemp, so the pin falls on a grid line.
            cellOffsetStartIndex = (int) ((yCellNum - usedYCellNum) * 0.5f + 0.5f)
                    + (int) ((maxTemp - baseTemp) / tempPerCell + 0.5f);

            chartBeginTemp = cellOffsetStartIndex * tempPerCell
                    + baseTemp;
        }
    }

    public final float getPinTemperature(CycleBrief data) {
        // A coverline counts only when it lies in 35..40 inclusive; otherwise the predicted one is
        // tried in the same range. The result is 0 when neither is in range.
        boolean isValid = data.coverline >= 35 && data.coverline <= 40;
        if (isValid)
            return data.coverline;
        isValid = data.predictedCoverline >= 35 && data.predictedCoverline <= 40;
        if (isValid)
            return data.predictedCoverline;
        return 0;
    }

    /**
     * Fills line arrays in Canvas.drawLines form, four floats per line: vertical lines mark the
     * xCellNum + 1 column edges and move with scrollOffsetX, horizontal lines mark the yCellNum +
     * 1 row edges and do not.
     */
    public final void drawGridLines(Canvas canvas) {
        gridVerticalLines = new float[(xCellNum + 1) * 4];
        int index = 0;
        for (int i = 0; i < gridVerticalLines.length; i += 4) {
            gridVerticalLines[i + 0] = chartBeginX + index * cellWidth + scrollOffsetX;
            gridVerticalLines[i + 1] = chartBeginY;
            gridVerticalLines[i + 2] = chartBeginX + index * cellWidth + scrollOffsetX;
            gridVerticalLines[i + 3] = chartBeginY + measuredHeight;
            index++;
        }
        canvas.drawLines(gridVerticalLines, gridPaint);
        gridHorizontalLines = new float[(yCellNum + 1) * 4];
        index = 0;
        for (int i = 0; i < gridHorizontalLines.length; i += 4) {
            gridHorizontalLines[i + 0] = chartBeginX;
            gridHorizontalLines[i + 1] = chartBeginY + (index * cellHeight);
            gridHorizontalLines[i + 2] = chartBeginX + getContentWidth();
            gridHorizontalLines[i + 3] = chartBeginY + (index * cellHeight);
            index++;
        }
        canvas.drawLines(gridHorizontalLines, gridPaint);
    }

    /**
     * Fills column maxCycleLength, where buildGraphData puts every cycle's ovulation day under
     * ovulation pinning.
     */
    public final void drawOvulationBand(Canvas canvas) {
        if (pinCycleMode == ChartOverlay.PinCycleMode.OVULATION) {
            RectF rect = new RectF();
            rect.left = chartBeginX + maxCycleLength * cellWidth + scrollOffsetX;
            rect.top = chartBeginY;

            rect.right = chartBeginX + (maxCycleLength + 1) * cellWidth + scrollOffsetX;
            rect.bottom = chartBeginY + measuredHeight;
            canvas.drawRect(rect, indicatorPaint);
        }
    }

    /**
     * Draws a horizontal line at row (chartBeginTemp - baseTemp) / tempPerCell, which equals
     * cellOffsetStartIndex: the row the shifted pins share and where the Y label reads 0.
     */
    public final void drawCoverLine(Canvas canvas) {
        if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE ||
                pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {

            if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE && hasHighTemp) {
                // Ten pixels on, five off.
                coverLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
            }

            Path p = new Path();
            p.moveTo(chartBeginX, chartBeginY + (chartBeginTemp - baseTemp) / tempPerCell * cellHeight);
            p.lineTo(chartBeginX + getContentWidth(), chartBeginY + (chartBeginTemp - baseTemp) / tempPerCell * cellHeight);
            canvas.drawPath(p, coverLinePaint);
        }
    }

    /**
     * Dots and halos are drawn only with labels shown, segments always; the halo comes first so
     * the data dot paints over it.
     */
    public final void drawGraphData(Canvas canvas) {
        for (ChartGraphData data : graphDataList) {
            PointF[] dataPoints = data.points;
            if (showLabels) {
                if (null != data.haloPoint) {
                    canvas.drawCircle(data.haloPoint.x,
                            data.haloPoint.y,
                            haloPointRadius,
                            haloPaint);
                }
                for (PointF point : dataPoints) {
                    canvas.drawCircle(point.x,
                            point.y,
                            dataPointRadius, data.paint);
                }
            }
            canvas.drawLines(data.linePoints, data.paint);
        }
    }

    public final float toDisplayTemp(float temp) {
        return userPrefs.isImperialUnit() ? temp : TemperatureUtil.celsiusToFahrenheit(temp);
    }

    /**
     * x counts columns from chartBeginX, centred in the cell only when labels are shown, plus the
     * scroll; y counts rows below the top line. Example: chartBeginTemp 41.5, tempPerCell 0.5,
     * reading 39.0 and shift 0 give 5 cell heights below chartBeginY, and with labels day index 3
     * at offset 0 lies 3.5 cell widths from chartBeginX.
     */
    public final PointF toPoint(int offset, float baseTemp, int index, float currentTemp) {
        PointF point = new PointF();
        point.x = chartBeginX +
                (index + offset +
                        (showLabels ? 0.5f : 0f)) * cellWidth + scrollOffsetX;

        point.y = chartBeginY +
                (chartBeginTemp - currentTemp - baseTemp) *
                        cellHeight / tempPerCell;
        return point;
    }

    /**
     * Turns the cycle briefs plus readings keyed by absolute day into per-cycle maps keyed by day
     * index in display units, and records the range, widest cycle, latest ovulation index and
     * hasHighTemp for the next draw. Stored readings stay unshifted; only the range counts them
     * after the pin shift.
     */
    public final void prepareCycleData(List<CycleBrief> data, Map<Integer, Float> temps) {
        Timber.d("prepareCycleData");
        cycleDataList.clear();
        // 0 marks the range as unset; the first reading seen sets both ends.
        maxTemp = minTemp = 0;

        if (null != data && data.size() > 0) {
            // Pinned modes take the first cycle's pin as the shared base. OVULATION takes the
            // reading on the ovulation day of the first cycle that has one.
            if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
                for (CycleBrief cycle : data) {
                    if (temps.get(cycle.ovulationDay) != null) {
                        baseTemp = temps.get(cycle.ovulationDay);
                        break;
                    }
                }
            } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
                baseTemp = getPinTemperature(data.get(0));
            }
            baseTemp = toDisplayTemp(baseTemp);
        }


        hasHighTemp = false;
        // hasHighTemp is cleared first, so null data leaves it false and the list empty.
        if (null == data)
            return;
        for (CycleBrief cycle : data) {
            // Without a reading on its ovulation day a cycle has no pin, so it is left out.
            if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION
                    && temps.get(cycle.ovulationDay) == null)
                continue;
            CycleData cycleData = new CycleData();
            cycleData.temps = new TreeMap<>();

            // xCellNum and maxCycleLength are only raised in this method, never lowered.
            if (cycle.length > xCellNum) {
                xCellNum = cycle.length;
            }

            int ovulationDay = cycle.ovulationDay;
            // Zero-based index of the ovulation day in the cycle, the same scale as the keys k put
            // into cycleData.temps.
            int cycleDay = ovulationDay - cycle.startDay;
            if (cycleDay > maxCycleLength) {
                maxCycleLength = cycleDay;
            }

            boolean isValidTemp = cycle.coverline >= 35 && cycle.coverline <= 40;
            if (!isValidTemp) {
                isValidTemp = cycle.predictedCoverline >= 35 && cycle.predictedCoverline <= 40;
                // hasHighTemp records that some cycle fell back to its predicted coverline.
                // drawCoverLine then dashes the line.
                if (isValidTemp)
                    hasHighTemp = true;
            }

            cycleData.cycleDay = cycleDay;
            float offset = 0;
            if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
                float temp = toDisplayTemp(temps.get(ovulationDay));
                // offset is this cycle's own pin; with shared base 36.6 and pin 36.4,
                // cycleData.baseTemp is 0.2 and each reading of this cycle counts 0.2 higher.
                offset = temp;
                cycleData.baseTemp = baseTemp - temp;
            } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
                offset = toDisplayTemp(getPinTemperature(cycle));
                cycleData.baseTemp = baseTemp - offset;
            }
            for (int k = 0; k < cycle.length; k++) {
                if (temps.get(cycle.startDay + k) != null) {
                    float temp = toDisplayTemp(temps.get(cycle.startDay + k));
                    cycleData.temps.put(k, temp);

                    if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.NO) {
                        if (maxTemp == 0) {
                            maxTemp = temp;
                        }
                        if (minTemp == 0) {
                            minTemp = temp;
                        }
                        if (temp > maxTemp) {
                            maxTemp = temp;
                        } else if (temp < minTemp) {
                            minTemp = temp;
                        }
                    } else {
                        if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
                            // Shifted by shared pin minus own pin, so the range covers the
                            // readings where they will be drawn.
                            temp = temp + baseTemp - offset;
                        } else {
                            temp = temp + baseTemp - offset;
                        }

                        if (maxTemp == 0) {
                            maxTemp = temp;
                        }
                        if (minTemp == 0) {
                            minTemp = temp;
                        }
                        if (maxTemp < temp) {
                            maxTemp = temp;
                        } else if (minTemp > temp) {
                            minTemp = temp;
                        }
                    }
                }
            }

            // Cycles with no reading in their days are dropped, so they take no color.
            if (cycleData.temps.size() > 0)
                cycleDataList.add(cycleData);
        }
    }

    /**
     * Turns each prepared cycle into points in ascending day order, as TreeMap iterates, and joins
     * neighbours, so a gap in days becomes one straight segment. j indexes dataPaints directly, so
     * cycleDataList must hold at most chartDataColors.length entries.
     */
    public final void buildGraphData() {
        graphDataList.clear();
        for (int j = 0; j < cycleDataList.size(); j++) {
            ChartGraphData data = new ChartGraphData();

            CycleData cycle = cycleDataList.get(j);
            if (cycle.temps.size() > 0) {
                data.points = new PointF[cycle.temps.size()];
                data.linePoints = new float[(cycle.temps.size() - 1) * 4];
                // Now we need to set up the coordinates for each data point in
                // this series (and the halo), so that the line can be drawn
                // later.
                int offset = 0;
                float base = 0;
                // Moves the cycle right by maxCycleLength - cycleDay columns: with maxCycleLength
                // 16 a cycle ovulating on index 14 moves 2, so its ovulation lands in column 16.
                if (pinCycleMode == ChartOverlay.PinCycleMode.OVULATION) {
                    offset = maxCycleLength - cycle.cycleDay;
                }
                if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.OVULATION) {
                    base = cycle.baseTemp;
                } else if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
                    base = cycle.baseTemp;
                }
                if (pinCycleMode == ChartOverlay.PinCycleMode.CYCLE &&
                        pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.COVERLINE) {
                    // The halo marks the reading on the ovulation-day index, if one exists.
                    Float pinTemp = cycle.temps.get(cycle.cycleDay);

                    if (null != pinTemp)
                        data.haloPoint = toPoint(offset, base, cycle.cycleDay, pinTemp);
                }

                int index = 0;
                for (Map.Entry<Integer, Float> temp : cycleDataList.get(j).temps.entrySet()) {
                    data.points[index] = toPoint(offset, base, temp.getKey(), temp.getValue());
                    if (index > 0) {
                        data.linePoints[(index - 1) * 4 + 0] = data.points[index - 1].x;
                        data.linePoints[(index - 1) * 4 + 1] = data.points[index - 1].y;
                        data.linePoints[(index - 1) * 4 + 2] = data.points[index].x;
                        data.linePoints[(index - 1) * 4 + 3] = data.points[index].y;

                    }
                    index++;
                }

                data.paint = dataPaints[j];
                graphDataList.add(data);
            }
        }
    }

    // builds the label positions along the X axis (every second cell)
    // and the Y axis (every cell)
    public final void buildGridStops() {

        Timber.d("buildStopsBuffer");

        int index = 0;
        // Holds xCellNum / 2 + 1 slots but the loops fill one per even i; for 28 columns that is
        // 14 of 15, and drawXLabels skips the null slot.
        xLabelStops = new GridStop[xCellNum / 2 + 1];
        // Cycle mode numbers columns 1, 3, 5 and so on from the left.
        if (pinCycleMode == ChartOverlay.PinCycleMode.CYCLE) {
            for (int i = 0; i < xCellNum; i += 2) {
                xLabelStops[index] = new GridStop();
                xLabelStops[index].label = Integer.toString(i + 1);
                xLabelStops[index].position.set(
                        chartBeginX + (i + 0.5f) * cellWidth + scrollOffsetX,
                        chartBeginY - labelFontHeight - xLabelBottomMargin);
                index++;
            }
        } else {
            // Labels give the column minus maxCycleLength, placed so the ovulation column reads 0:
            // with maxCycleLength 15 they sit on columns 1, 3… reading -14, -12…, with 16 on
            // columns 0, 2… with column 0 left blank.
            for (int i = 0; i < xCellNum; i += 2) {
                xLabelStops[index] = new GridStop();
                if (i == 0 && maxCycleLength % 2 == 0) {
                    xLabelStops[index].label = "";
                } else {
                    xLabelStops[index].label = Integer.toString((maxCycleLength % 2 + i -
                            (maxCycleLength)));
                }

                xLabelStops[index].position.set(
                        chartBeginX + (i + 0.5f + maxCycleLength % 2) * cellWidth + scrollOffsetX,
                        chartBeginY - labelFontHeight - xLabelBottomMargin);
                index++;
            }
        }

        // one Y label stop per cell
        index = 0;
        // yCellNum + 1 slots, of which the loop fills yCellNum, so the bottom line gets no label;
        // drawYLabels skips the null.
        yLabelStops = new GridStop[yCellNum / 1 + 1];
        while (index < yCellNum) {
            yLabelStops[index] = new GridStop();
            int amt = index;
            if (pinTemperatureChangeMode == ChartOverlay.PinTemperatureChangeMode.NO) {
                // The row's temperature, rounded half up to decimalPlaces; whole values print as
                // integers and others print only the fraction, so 41.0 gives "41" and 41.5 gives
                // ".5".
                float d = chartBeginTemp - amt * tempPerCell;
                float tempD = new BigDecimal(d).
                        setScale(decimalPlaces, RoundingMode.HALF_UP).
                        floatValue();
                if (tempD == Math.round(tempD)) {
                    yLabelStops[index].label = Integer.toString((int) tempD);
                } else {
                    yLabelStops[index].label =
                            decimalPlaces == 2 ? new DecimalFormat(".00").format(tempD - Math.floor(tempD)) :
                                    new DecimalFormat(".0").format(tempD - Math.floor(tempD));
                }
            } else {
                // Offset from the pin: row cellOffsetStartIndex reads "0", rows above are positive
                // and rows below negative, such as "0.5" and "-0.5".
                float d = (cellOffsetStartIndex - amt) * tempPerCell;
                if (d == 0) {
                    yLabelStops[index].label = Integer.toString((int) d);
                } else {
                    yLabelStops[index].label =
                            decimalPlaces == 2 ? new DecimalFormat("0.00").format(d) :
                                    new DecimalFormat("0.0").format(d);
                }
            }

            yLabelStops[index].position.set(chartBeginX - yLabelRightMargin,
                    chartBeginY + cellHeight * amt);
            index++;
        }
    }

    /**
     * Sets the chart origin and size, then the column width: cycleNum is how many columns fit if
     * every second one carries a label xLabelWidth wide. With chartWidth 900 and xLabelWidth 30,
     * cycleNum is 60, so 28 columns fill the width unscrolled at about 32.1 px, while 90 columns
     * get 15 px, contentWidth 1350 and a scroll range down to -450. With labels off, cycleNum is
     * about twice xCellNum, so all columns fit.
     */
    public final void computeLayout() {
        // when showLabels is off, the chart starts at the view's origin
        chartBeginX = showLabels ? getPaddingLeft() + labelTextWidth + yLabelRightMargin : 0;
        chartBeginY = showLabels ? getPaddingTop() + labelFontHeight + xLabelBottomMargin : 0;
        chartWidth = getMeasuredWidth() - chartBeginX;
        chartHeight = getMeasuredHeight() - chartBeginY;

        if (showLabels) {
            if (xCellNum < 100) {
                xLabelWidth = labelPaint.measureText("000");
            } else {
                xLabelWidth = labelPaint.measureText("0000");
            }
        } else {
            xLabelWidth = chartWidth / (float) xCellNum;
        }

        int cycleNum = (int) (chartWidth / xLabelWidth * 2);
        if (cycleNum >= xCellNum) {
            this.scrollable = false;
            cellWidth = chartWidth / (float) xCellNum;
        } else {
            this.scrollable = true;
            cellWidth = chartWidth / (float) cycleNum;
        }
        contentWidth = xCellNum * cellWidth;
    }

    /**
     * Text is centred on the anchor, with its baseline one font height below it, so the label
     * hangs down from position.y toward the grid top.
     */
    public final void drawXLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();

        labelPaint.setTextAlign(Paint.Align.CENTER);
        for (GridStop stop : xLabelStops) {

            if (stop == null)
                continue;
            canvas.drawText(stop.label, stop.position.x,
                    stop.position.y + fontMetrics.bottom - fontMetrics.top
                    , labelPaint);

        }
    }

    /**
     * Right-aligned at the left margin; subtracting the mean of font top and bottom from the
     * anchor centres the text vertically on its grid line.
     */
    public final void drawYLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (GridStop stop : yLabelStops) {
            if (stop == null)
                continue;
            canvas.drawText(stop.label, stop.position.x,
                    (stop.position.y * 2f - fontMetrics.bottom - fontMetrics.top) / 2f,
                    labelPaint);
        }

    }

    /**
     * Runs the same pipeline as onDraw onto the given canvas, but from scroll position 0, with no
     * clip and with labels and grid drawn whatever showLabels says.
     */
    public final void drawChart(Canvas canvas) {
        scrollOffsetX = 0;
        computeLayout();
        computeTempScale();
        buildGraphData();
        buildGridStops();
        canvas.drawColor(getResources().getColor(R.color.white));

        drawYLabels(canvas);
        drawXLabels(canvas);
        drawGridLines(canvas);
        drawGraphData(canvas);
        drawOvulationBand(canvas);
        drawCoverLine(canvas);
    }

    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector
            .SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops a running fling so the touch takes over at the current offset; returning true
            // lets the detector see the rest of the gesture.
            scroller.forceFinished(true);
            ViewCompat.postInvalidateOnAnimation(ChartOverlayGraphView.this);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!scrollable)
                return true;

            // distanceX is the finger's travel reversed, so a leftward drag lowers scrollOffsetX;
            // the result is clamped to chartWidth - contentWidth through 0, and a redraw is posted
            // whenever the offset moves.
            if (scrollOffsetX - distanceX > 0) {
                if (scrollOffsetX != 0) {
                    scrollOffsetX = 0;
                    ViewCompat.postInvalidateOnAnimation(ChartOverlayGraphView.this);
                }
            } else if (scrollOffsetX - distanceX < (chartWidth - contentWidth)) {
                if (scrollOffsetX != (chartWidth - contentWidth)) {
                    scrollOffsetX = chartWidth - contentWidth;
                    ViewCompat.postInvalidateOnAnimation(ChartOverlayGraphView.this);
                }
            } else {
                scrollOffsetX -= distanceX;
                ViewCompat.postInvalidateOnAnimation(ChartOverlayGraphView.this);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float
                velocityY) {
            // The fling starts at the current offset, bounded by chartWidth - contentWidth and 0,
            // with a vertical range of 0 so only x moves; computeScroll reads its positions.
            scroller.fling(
                    (int) scrollOffsetX,
                    0,
                    (int) velocityX,
                    (int) velocityY,
                    (int) (chartWidth - contentWidth),
                    0,
                    0,
                    0);

            return true;
        }
    };

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Unhandled events fall through to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();

        // While the fling runs, copies its current x into scrollOffsetX and asks for another
        // frame, which calls computeScroll again until it ends.
        if (scroller.computeScrollOffset()) {
            scrollOffsetX = scroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(ChartOverlayGraphView.this);
        }
    }
}
