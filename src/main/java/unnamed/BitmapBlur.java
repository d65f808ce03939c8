/*
 * Separable box blur: rows are blurred into a buffer, then columns back into the pixel array, and
 * the result goes into a new ARGB_8888 bitmap, leaving the source as it was.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a picture for the popup window's background: two box-blur passes over a copy, each pixel
 * taking the mean of the square of the given radius around it.
 */
public class BitmapBlur {

    public static Bitmap blur(Bitmap source, float radius) {
        // The radius is rounded and kept at least 1, so 0.3 gives 1 and 2.6 gives 3; the window is
        // then 2r+1 pixels wide.
        int r = Math.max(1, Math.round(radius));
        int w = source.getWidth();
        int h = source.getHeight();
        // Two full w*h int arrays are held at once, so memory grows with the bitmap's area.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        boxBlur(pixels, buffer, w, h, r, true);
        boxBlur(buffer, pixels, w, h, r, false);
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    // One pass along rows (horizontal) or columns, edges clamped.
    public static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    // Edges are clamped. Example: with r 2 at i 0 the window reads indexes 0, 0,
                    // 0, 1, 2, so the border pixel counts three times.
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int pixel = horizontal ? in[line * w + j] : in[j * w + line];
                    // The unsigned shift keeps alpha in 0 to 255 instead of sign-extending it.
                    alpha += pixel >>> 24;
                    red += (pixel >> 16) & 0xff;
                    green += (pixel >> 8) & 0xff;
                    blue += pixel & 0xff;
                }
                int n = 2 * r + 1;
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates; each channel sum is at most 255 times (2r+1), so
                // every quotient fits its 8 bits.
                out[index] = (alpha / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
    }
}
