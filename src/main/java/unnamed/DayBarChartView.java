/*
 * Custom Android view that draws one vertical bar per day over gridlines with duration labels on a
 * left axis, and reports taps on a bar. setData stores parallel arrays of labels, durations in
 * seconds and three-part splits, then requests a redraw. onDraw lays out equal slots across the
 * width, scales bars against a whole-day multiple and stacks colored segments in proportion to
 * each split. onTouchEvent maps x back to a slot through indexAt, which must use the same margins
 * as onDraw, outlines the pressed bar and calls the listener on release.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DayBarChartView extends View {

    public interface OnDayClickListener {
        void onDayClick(String date, long durationSec, int[] bandSeconds);
    }

    /**
     * Parallel arrays indexed by bar; labels and segments must be at least as long as durations,
     * because onDraw and the touch handler index them by position in durations.
     */
    public String[] labels    = new String[0];
    public long[]   durations = new long[0];
    /**
     * Each row holds three second counts: [0] is drawn grey at the bottom, [1] green above it, [2]
     * blue on top.
     */
    public int[][]  segments  = new int[0][3];

    public OnDayClickListener dayClickListener;

    public Paint barPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint segmentPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint labelPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint axisTextPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Colors
    private static final int COLOR_BAR        = 0xFFE8ECF2;
    private static final int COLOR_HIGHLIGHT  = 0xFF4172E0;
    private static final int COLOR_MEDIUM_GRAY = 0xFF979797;
    private static final int GRID_COLOR       = 0xFFE8ECF2;
    private static final int AXIS_TEXT_COLOR  = 0xFF979797;

    /**
     * Index of the bar under the finger, or -1 for none; touch handling sets it and onDraw reads
     * it to outline that bar.
     */
    public int selectedIndex = -1;

    public DayBarChartView(Context context) {
        super(context);

        barPaint.setColor(COLOR_BAR);
        labelPaint.setColor(COLOR_MEDIUM_GRAY);
        labelPaint.setTextSize(spToPx(10));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        axisTextPaint.setColor(COLOR_MEDIUM_GRAY);
        axisTextPaint.setTextSize(spToPx(9));
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Stores the given array references as they are. A null segments gets one zero row per label,
     * which makes every bar draw in solid highlight color. Any selection is cleared.
     */
    public void setData(String[] labels, long[] durations, int[][] segments) {
        int n = labels.length;
        this.labels    = labels;
        this.durations = durations;
        this.segments  = segments != null ? segments : new int[n][3];
        this.selectedIndex = -1;
        Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = durations.length;
        // With no bars there is nothing to lay out, and this also keeps slotW from dividing by n =
        // 0.
        if (n == 0) return;

        int w = getWidth();
        int h = getHeight();

        float labelH     = spToPx(14);
        float axisWidth  = dpToPx(42);
        float topPadding = dpToPx(8);
        // The strip of labelH plus 4 dp at the bottom is kept for the day labels, which are drawn
        // at h - 4 dp.
        float chartBottom = h - labelH - dpToPx(4);
        float chartTop    = topPadding;
        float chartH      = chartBottom - chartTop;
        float chartStart  = axisWidth;
        float chartEnd    = w - dpToPx(4);
        // Example: at density 2, a width of 500 px and 7 bars, chartStart is 84 px, chartEnd 492
        // px, slotW about 58.3 px and barW min(36.1, 32) = 32 px.
        float slotW       = (chartEnd - chartStart) / n;
        float barW        = Math.min(slotW * 0.62f, dpToPx(16));

        // Starts at 1 so the scale stays positive when every duration is zero or negative.
        long maxSec = 1;
        for (long d : durations) if (d > maxSec) maxSec = d;

        // Y axis scale
        long[] scaleOptions = {};
        long scaleMax = 86400;
        for (long opt : scaleOptions) {
            if (maxSec <= opt) { scaleMax = opt; break; }
        }
        // Rounds the peak up to whole days: maxSec 90000 gives ((90000 + 86399) / 86400) * 86400 =
        // 172800, two days, while any peak up to 86400 keeps one day.
        if (scaleMax == 86400) scaleMax = ((maxSec + 86399) / 86400) * 86400;

        // Grid lines + Y labels
        gridPaint.setColor(GRID_COLOR);
        axisTextPaint.setColor(AXIS_TEXT_COLOR);
        // Five levels at 0, 1/4, 1/2, 3/4 and full scale; the baseline at g = 0 gets a label but
        // no line.
        for (int g = 0; g <= 4; g++) {
            float y = chartBottom - (g / 4f) * chartH;
            if (g > 0) canvas.drawLine(chartStart, y, chartEnd, y, gridPaint);

            axisTextPaint.setTextAlign(Paint.Align.RIGHT);
            String gridLabel;
            // Example: scaleMax 172800 and g = 1 give val 43200, which splits into 0 days, 12
            // hours and 0 minutes and takes the hours-only branch.
            long val = scaleMax * g / 4;
            if (val <= 0) {
                gridLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                long d = val / 86400;
                long hr = (val % 86400) / 3600;
                long min = (val % 3600) / 60;
                if (d > 0) {
                    gridLabel = hr > 0
                            ? d + StringDecoder.decode(new byte[]{}, new byte[]{}) + hr
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            : d + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (hr > 0) {
                    gridLabel = min > 0
                            ? hr + StringDecoder.decode(new byte[]{}, new byte[]{}) + min
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            : hr + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    gridLabel = min + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Right-aligned 6 dp left of the chart; the 4 sp offset moves the text down toward the
            // gridline's y.
            canvas.drawText(gridLabel, chartStart - dpToPx(6), y + spToPx(4), axisTextPaint);
        }

        // Right edge of the last label drawn, used to skip labels that would crowd it;
        // Float.MIN_VALUE means none has been drawn yet.
        float prevLabelRight = Float.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            float cx   = chartStart + slotW * i + slotW / 2f;
            float left = cx - barW / 2f;
            float right = cx + barW / 2f;
            float top    = chartTop;
            float bottom = chartBottom;

            RectF bg = new RectF(left, top, right, bottom);
            // Every slot gets a full-height track in COLOR_BAR behind its fill, even when its
            // duration is zero.
            canvas.drawRoundRect(bg, barW / 3f, barW / 3f, barPaint);

            long dur = durations[i];
            if (dur > 0) {
                float ratio  = (float) Math.min(1.0, (double) dur / scaleMax);
                // Durations above scaleMax are capped at full height, and any positive duration
                // shows at least 2 dp so short days stay visible.
                float fillH  = Math.max(ratio * chartH, dpToPx(2));
                float fillTop = bottom - fillH;
                RectF fill = new RectF(left, fillTop, right, bottom);

                int[] segSec = segments[i];
                int segTotal = segSec[0] + segSec[1] + segSec[2];
                if (segTotal > 0) {
                    float lowShare = (float) segSec[0] / segTotal;
                    float middleShare = (float) segSec[1] / segTotal;
                    // Example: a 100 px fill with segments {30, 50, 20} gives shares 0.3 and 0.5,
                    // so grey covers the bottom 30 px, green the next 50 and blue the remaining 20
                    // up to fillTop.
                    float fw = bottom - fillTop;
                    float lowTop = bottom - lowShare * fw;
                    float middleTop = lowTop - middleShare * fw;
                    drawSegment(canvas, left, lowTop, right, bottom,  0xFFC9CDD4);
                    drawSegment(canvas, left, middleTop, right, lowTop,    0xFF34C759);
                    drawSegment(canvas, left, fillTop, right, middleTop, 0xFF4172E0);
                } else {
                    // With no split known, the whole fill is drawn rounded in the highlight color.
                    segmentPaint.setColor(COLOR_HIGHLIGHT);
                    canvas.drawRoundRect(fill, barW / 3f, barW / 3f, segmentPaint);
                }

                // Selected bar highlight
                if (i == selectedIndex) {
                    // Drawn over the fill only for the bar under the finger; bars with zero
                    // duration get no outline.
                    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(dpToPx(1.5f));
                    strokePaint.setColor(COLOR_HIGHLIGHT);
                    canvas.drawRoundRect(fill, barW / 3f, barW / 3f, strokePaint);
                }
            }

            // X label, skipped when it would overlap the previous one
            String lbl = labels[i];
            float lblHalf = labelPaint.measureText(lbl) / 2f;
            float lblLeft = cx - lblHalf;
            float lblRight = cx + lblHalf;
            boolean showLabel;
            // The first label is left-aligned to its bar and always drawn, so no overlap check can
            // hide it.
            if (i == 0) {
                lblLeft = left;
                lblRight = left + labelPaint.measureText(lbl);
                showLabel = true;
            } else if (i == n - 1) {
                lblRight = right;
                lblLeft = right - labelPaint.measureText(lbl);
                showLabel = lblLeft > prevLabelRight + dpToPx(4) || prevLabelRight == Float.MIN_VALUE;
            } else {
                showLabel = (lblLeft > prevLabelRight + dpToPx(6)) || prevLabelRight == Float.MIN_VALUE;
            }

            if (showLabel) {
                if (i == 0) {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(lbl, left, h - dpToPx(4), labelPaint);
                } else if (i == n - 1) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(lbl, right, h - dpToPx(4), labelPaint);
                } else {
                    canvas.drawText(lbl, cx, h - dpToPx(4), labelPaint);
                }
                // Restores centered alignment, which the middle branch relies on for the next
                // label.
                labelPaint.setTextAlign(Paint.Align.CENTER);
                prevLabelRight = lblRight;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move both follow the finger; returning true keeps the rest of the
                // gesture coming to this view.
                selectedIndex = indexAt(event.getX());
                invalidate();
                return true;

            case MotionEvent.ACTION_UP: {
                // The listener fires only when the finger lifts over a bar; the selection is
                // cleared either way.
                int idx = indexAt(event.getX());
                if (idx >= 0 && dayClickListener != null) {
                    dayClickListener.onDayClick(labels[idx], durations[idx], segments[idx]);
                }
                selectedIndex = -1;
                invalidate();
                return true;
            }

            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void drawSegment(Canvas canvas, float left, float top, float right, float bottom, int color) {
        // Skips empty or inverted bands, such as a zero share that makes bottom equal top.
        if (bottom <= top) return;
        segmentPaint.setColor(color);
        canvas.drawRect(left, top, right, bottom, segmentPaint);
    }

    public final int indexAt(float x) {
        int n = durations.length;
        if (n == 0) return -1;
        // The bars stand between the 42 dp axis and a 4 dp right margin, as onDraw lays them out.
        float chartStart = dpToPx(42);
        // Uses whole slot widths, so a touch in the gap between bars still selects that slot.
        // Example: at density 2, width 500 px and 7 bars, x = 200 gives (200 - 84) / 58.29 = 1.99,
        // floor 1, the second bar; x left of the axis gives a negative index and so -1.
        int i = (int) Math.floor((x - chartStart) / ((getWidth() - dpToPx(4) - chartStart) / n));
        return (i < 0 || i >= n) ? -1 : i;
    }

    public void setOnDayClickListener(OnDayClickListener l) {
        this.dayClickListener = l;
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    /**
     * Uses scaledDensity rather than density, so text sizes follow the user's font scale setting.
     */
    public final float spToPx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
