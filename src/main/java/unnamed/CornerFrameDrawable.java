/*
 * Draws a thin frame with thicker bracket marks at its four corners around the area its bounds are
 * set to. setBounds grows the passed rect by half the corner size on each side, and draw then
 * insets by that same half. As a result the thin rectangle lands on the passed rect and the
 * brackets are centred on its corners. All sizes go through dpToPx with the stored context, so
 * they scale with screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CornerFrameDrawable extends Drawable {
    public Paint cornerPaint;
    public Paint borderPaint;

    /**
     * Measured in dp; each use converts it to pixels.
     */
    public int cornerSize = 50;

    public Context context;
    // 构造器

    public CornerFrameDrawable(Context context) {
        borderPaint = new Paint();
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        // This replaces the ARGB value set above, alpha included, so both paints draw in opaque
        // white.
        borderPaint.setColor(Color.WHITE);

        cornerPaint = new Paint();
        cornerPaint.setARGB(200, 50, 50, 50);
        cornerPaint.setStrokeWidth(7);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);


        this.context = context;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public int getCornerSize() {
        return dpToPx(context, cornerSize);
    }

    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;

        canvas.drawRect(new Rect(left + (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2), right - (dpToPx(context, cornerSize) / 2),
                bottom - (dpToPx(context, cornerSize) / 2)), borderPaint);

        // The top-left horizontal arm starts 3.5px past the vertical arm's line, half the 7px
        // corner stroke, so it reaches that arm's outer edge; it ends 8px short of the full corner
        // size. With a half size of 50px it spans 46.5 to 92 from left, while each vertical arm
        // runs 30px inward.
        canvas.drawLine(left + (dpToPx(context, cornerSize) / 2) - 3.5F, top + (dpToPx(context, cornerSize) / 2),
                (left + dpToPx(context, cornerSize)) - 8.0F, top + (dpToPx(context, cornerSize) / 2), cornerPaint);
        canvas.drawLine(left + (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2),
                left + (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2) + 30, cornerPaint);
        canvas.drawLine(right - dpToPx(context, cornerSize) + 8.0F, top + (dpToPx(context, cornerSize) / 2),
                right - (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2), cornerPaint);
        canvas.drawLine(right - (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2) - 3.5F,
                right - (dpToPx(context, cornerSize) / 2), top + (dpToPx(context, cornerSize) / 2) + 30, cornerPaint);

        canvas.drawLine(left + (dpToPx(context, cornerSize) / 2) - 3.5F, bottom - (dpToPx(context, cornerSize) / 2),
                (left + dpToPx(context, cornerSize)) - 8.0F, bottom - (dpToPx(context, cornerSize) / 2), cornerPaint);
        canvas.drawLine(left + (dpToPx(context, cornerSize) / 2), bottom - (dpToPx(context, cornerSize) / 2),
                left + (dpToPx(context, cornerSize) / 2), (bottom - (dpToPx(context, cornerSize) / 2)) - 30.0F, cornerPaint);
        canvas.drawLine(right - dpToPx(context, cornerSize) + 8.0F, bottom - (dpToPx(context, cornerSize) / 2),
                right - (dpToPx(context, cornerSize) / 2), bottom - (dpToPx(context, cornerSize) / 2), cornerPaint);
        canvas.drawLine(right - (dpToPx(context, cornerSize) / 2), (bottom - (dpToPx(context, cornerSize) / 2)) - 30.0F,
                right - (dpToPx(context, cornerSize) / 2), (bottom - (dpToPx(context, cornerSize) / 2)) + 3.5F, cornerPaint);

    }

    /**
     * Example at density 2: 50dp gives (int)(100 + 0.5) = 100px, and half of that is 50. Passed
     * bounds (100, 100, 300, 300) are then stored as (50, 50, 350, 350), and draw's rectangle
     * comes back to (100, 100, 300, 300). Only this Rect overload adds the margin.
     */
    @Override
    public void setBounds(Rect bounds) {
        // Grow the given bounds by half the corner size on every side, leaving the passed rect untouched
        int left = bounds.left - (dpToPx(context, cornerSize) / 2);
        int top = bounds.top - (dpToPx(context, cornerSize) / 2);
        int right = bounds.right + (dpToPx(context, cornerSize) / 2);
        int bottom = bounds.bottom + (dpToPx(context, cornerSize) / 2);
        super.setBounds(new Rect(left, top, right, bottom));
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 50dp at density 1.5
        // gives 75 + 0.5, which truncates to 75.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5F);
    }

}
