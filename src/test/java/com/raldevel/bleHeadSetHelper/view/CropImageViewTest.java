/*
 * Checks the crop view's geometry for a 300 by 200 crop box in a 400 by 800 view. It covers the
 * centred box, the enlarged handle frame whose corners set the hit zones, a drag past the edge
 * that is pulled back on release, and a corner drag with the aspect locked. setUp lays the view
 * out before setImage and updateLayout, because the box is centred on the laid-out size.
 */
package com.raldevel.bleHeadSetHelper.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    private CropImageView view;

    @Before
    public void layOutA300By200CropBoxInA400By800View() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new CropImageView(activity);
        view.layout(0, 0, 400, 800);
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.setImage(new BitmapDrawable(activity.getResources(), picture), 300, 200);
        view.updateLayout();
    }

    @Test
    public void cropBoxIsCentredAndItsCornerZonesComeFromTheEnlargedFrame() {
        // Centring gives left (400 - 300) / 2 = 50 and top (800 - 200) / 2 = 300. The handle frame
        // reaches 25 px beyond each side, so (30, 280) counts as the top-left corner even though
        // it lies outside the box.
        assertEquals(new Rect(50, 300, 350, 500), view.cropRect);
        assertEquals(new Rect(25, 275, 375, 525), view.cropHandle.getBounds());
        assertEquals(CropImageView.CORNER_TOP_LEFT, view.hitTest(30, 280));
        assertEquals(CropImageView.CORNER_BOTTOM_RIGHT, view.hitTest(370, 520));
        assertEquals(CropImageView.EDGE_CENTER, view.hitTest(200, 400));
        assertEquals(CropImageView.EDGE_OUTSIDE, view.hitTest(10, 10));
    }

    @Test
    public void boxDraggedPastTheEdgeIsPulledBackOnReleaseAndCutsItsOwnSize() {
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        // Moving by (+100, -20) shifts the box to 150..450, past the 400 px width. No clamping
        // happens while the finger is down.
        touch(MotionEvent.ACTION_MOVE, 300, 380);
        assertEquals(new Rect(150, 280, 450, 480), view.cropRect);
        // On release the box is pulled back to right = 400, and so left = 100. The top of 280 was
        // already inside the view and stays where it is.
        touch(MotionEvent.ACTION_UP, 300, 380);
        assertEquals(new Rect(100, 280, 400, 480), view.cropRect);

        // The cut bitmap takes the box's size, 300 by 200, and not the picture's 400 by 300.
        Bitmap crop = view.getCropImage();
        assertEquals(300, crop.getWidth());
        assertEquals(200, crop.getHeight());

        // The box is kept inside the view's own bounds wherever the view sits in its parent.
        view.layout(20, 100, 420, 900);
        touch(MotionEvent.ACTION_DOWN, 200, 400);
        // From 100..400, a move of -160 would put left at -60. Release clamps it to 0, in the
        // view's own coordinates, ignoring the 20 px offset in its parent.
        touch(MotionEvent.ACTION_MOVE, 40, 400);
        touch(MotionEvent.ACTION_UP, 40, 400);
        assertEquals(new Rect(0, 280, 300, 480), view.cropRect);
    }

    @Test
    public void lockedAspectCornerDragMovesBothEdgesInProportion() {
        // With scale 0.5, dragging the top-left corner by (+40, +5) gives left 50 + 40 = 90 and
        // top 300 + 40 × 0.5 = 320. The finger's vertical move is ignored.
        view.setScale(0.5f);
        touch(MotionEvent.ACTION_DOWN, 30, 280);
        touch(MotionEvent.ACTION_MOVE, 70, 285);
        assertEquals(new Rect(90, 320, 350, 500), view.cropRect);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
