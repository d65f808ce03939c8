/*
 * Shows a drawable centred in the view with a movable, resizable crop frame over it, and cuts the
 * framed pixels out as a bitmap. setImage stores the image and the crop size in dp and sets
 * needsLayout. The next onDraw calls updateLayout, which centres the image bounds and cropRect,
 * then draws the image, shades everything outside cropRect and draws cropHandle on top.
 * onTouchEvent picks a drag target with hitTest on ACTION_DOWN and moves or resizes cropRect on
 * single-pointer moves; clampCropRect pulls it back inside the view on ACTION_UP. getCropImage
 * redraws the image into an offscreen bitmap and copies out the cropRect area.
 */
package com.raldevel.bleHeadSetHelper.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CornerFrameDrawable;
import unnamed.StringDecoder;

public class CropImageView extends View {
    public Context context;
    //触摸点相对裁剪框的位置
    public static final int EDGE_NONE = 7;//未拖拽
    /**
     * Drag targets returned by hitTest: the four corner zones of the crop frame, its centre and
     * the outside.
     */
    public static final int CORNER_TOP_LEFT = 1;//左上角
    public static final int CORNER_TOP_RIGHT = 2;//右上角
    public static final int CORNER_BOTTOM_LEFT = 3;//左下角
    public static final int CORNER_BOTTOM_RIGHT = 4;//右下角
    public static final int EDGE_CENTER = 5;//裁剪矩形中心
    public static final int EDGE_OUTSIDE = 6;//裁剪框范围外

    // 事件状态
    public static final int SINGLE_TOUCH = 1;//单点触摸
    public static final int DOUBLE_TOUCH = 2;//双点触摸
    public static final int DOUBLE_TOUCH_MOVE = 3;//双点触摸持续

    public Drawable image;//传过来的图片
    /**
     * Last pointer position in view pixels. Each ACTION_MOVE measures its delta from here and then
     * overwrites it, so deltas never add up twice.
     */
    public float lastTouchX = 0;//上次触摸的点x
    public float lastTouchY = 0;//上次触摸的点y

    /**
     * Steps SINGLE_TOUCH to DOUBLE_TOUCH to DOUBLE_TOUCH_MOVE while events carry more than one
     * pointer, and drops back to SINGLE_TOUCH on the first single-pointer event; only SINGLE_TOUCH
     * lets ACTION_MOVE change the crop frame.
     */
    public int touchState = SINGLE_TOUCH;//触屏的状态？
    /**
     * Set by hitTest on ACTION_DOWN. EDGE_NONE and EDGE_OUTSIDE match no case in the move switch,
     * so moves then leave the frame alone.
     */
    public int dragEdge = EDGE_NONE;//拖拽边框这个东西
    /**
     * Intrinsic width divided by intrinsic height, e.g. a 400x200 image gives 2.0; updateLayout
     * derives the display height from it.
     */
    public float imageAspect = 0;//图片的宽高比

    /**
     * 拖动裁剪框角时的宽高比例，0 表示不限制比例
     */
    public float scale = 0;

    /**
     * With scale > 0, corner drags tie one axis to the other by diffY = diffX * scale, so 0.5
     * turns a 40 px horizontal step into a 20 px vertical one; 0 or below leaves both axes free.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Both rects get the same centred rectangle in updateLayout; the drawable is drawn into
     * displayBounds, and getCropImage scales by their width ratio.
     */
    public Rect imageBounds = new Rect();//图片的边界
    public Rect displayBounds = new Rect();//显示的范围？
    /**
     * Crop frame in view pixels. cropHandle's bounds are copied from it only in updateLayout, so
     * hitTest sees the frame as of the last draw.
     */
    public Rect cropRect = new Rect();//剪切框的范围
    public CornerFrameDrawable cropHandle;//裁剪框的框
    /**
     * True until updateLayout has centred the image and frame for the current image; setImage sets
     * it again to force a re-centre.
     */
    public boolean needsLayout = true;

    /**
     * Recorded on ACTION_DOWN; a centre drag moves the frame only when the gesture began inside
     * cropRect.
     */
    public boolean touchInsideCrop = true;
    /**
     * Display size read in initView. Scaled corner drags limit the right and bottom edges against
     * these values, not against the view size; onTouchEvent falls back to the view size only while
     * they are 0.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;

    public CropImageView(Context context) {
        super(context);
        initView(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The context must be an Activity, because it is cast to read the display size; any other
     * context throws ClassCastException. An exception from switching to a software layer is only
     * printed, and construction continues.
     */
    @SuppressLint("NewApi")
    public final void initView(Context context) {
        this.context = context;

        screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        try {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropHandle = new CornerFrameDrawable(context);
    }

    /**
     * Requested crop frame size in dp, converted to pixels in updateLayout.
     */
    public int cropWidthDp;
    public int cropHeightDp;

    /**
     * The crop box starts at the given size in dp; the image size comes from its intrinsic
     * dimensions. Layout is deferred to the next onDraw.
     */
    public void setImage(Drawable image, int cropWidthDp, int cropHeightDp) {
        this.image = image;
        this.cropWidthDp = cropWidthDp;
        this.cropHeightDp = cropHeightDp;
        needsLayout = true;
        invalidate();
    }

    /**
     * Needs a non-null image with a non-zero intrinsic size and a measured view; onDraw checks the
     * image first. Example: a 300x150 image at density 2 on a 500x800 view gives displayW =
     * min(500, 600) = 500 and displayH = 250, placed at (0, 275).
     */
    public void updateLayout() {
        if (needsLayout) {
            imageAspect = (float) image.getIntrinsicWidth() / image.getIntrinsicHeight();
            float density = context.getResources().getDisplayMetrics().density;
            int displayW = Math.min(getWidth(), (int) (image.getIntrinsicWidth() * density + 0.5f));
            int displayH = (int) (displayW / imageAspect);
            int displayL = (getWidth() - displayW) / 2;
            int displayT = (getHeight() - displayH) / 2;
            imageBounds.set(displayL, displayT, displayL + displayW, displayT + displayH);
            displayBounds.set(imageBounds);
            int cropW = dpToPx(context, cropWidthDp);
            int cropH = dpToPx(context, cropHeightDp);

            // 裁剪框超出视图时按比例缩小到视图范围内
            if (cropW > getWidth()) {
                cropW = getWidth();
                cropH = cropHeightDp * cropW / cropWidthDp;
            }
            if (cropH > getHeight()) {
                cropH = getHeight();
                cropW = cropWidthDp * cropH / cropHeightDp;
            }
            int x = (getWidth() - cropW) / 2;
            int y = (getHeight() - cropH) / 2;
            cropRect.set(x, y, x + cropW, y + cropH);

            needsLayout = false;
        }
        // Runs on every draw, outside the needsLayout branch, so the drawable and the handle
        // follow the current displayBounds and the cropRect moved by touch.
        image.setBounds(displayBounds);
        cropHandle.setBounds(cropRect);
    }
    /**
     * Renders the image at its on-screen position into a view-sized RGB_565 bitmap, so cropRect
     * can be used directly as source coordinates; RGB_565 keeps no alpha. The region is first
     * trimmed to the bitmap on every side, because createBitmap throws for a subset outside the
     * source. Must run after a layout pass, since it reads the bounds and the view size.
     */
    public Bitmap getCropImage() {
        //取出原图设置的剪切范围
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);

        image.draw(canvas);
        // 取得转换后的矩阵
        Matrix matrix = new Matrix();
        // Both rects hold the same values after updateLayout, so the ratio is 1 and the slice is
        // copied at screen size.
        float ratio = (float) this.imageBounds.width() / this.displayBounds.width();
        matrix.postScale(ratio, ratio);

        // 剪切图像
        int left = cropRect.left;
        int top = cropRect.top;
        int cropWidth = cropRect.width();
        int cropHeight = cropRect.height();

        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (left + cropWidth > bitmap.getWidth()) {
            cropWidth = bitmap.getWidth() - left;
        }
        if (top + cropHeight > bitmap.getHeight()) {
            cropHeight = bitmap.getHeight() - top;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap, left,
                top, cropWidth, cropHeight, matrix, true);

        bitmap.recycle();
        return resultBitmap;
    }

    /**
     * Draws nothing until an image with a non-zero intrinsic size is set, which also keeps
     * updateLayout from dividing by a zero height.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        if (image.getIntrinsicWidth() == 0 || image.getIntrinsicHeight() == 0) {
            return;
        }
        updateLayout();
        image.draw(canvas);
        canvas.save();
        // The DIFFERENCE clip limits the fill below to the area outside cropRect, leaving the
        // framed part unshaded; restore removes the clip before the handle is drawn.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        // The fill colour string is decoded at runtime by StringDecoder and then parsed by
        // Color.parseColor.
        canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{-111, -109, -126, -62, -126, -62, -126, -62, -126},
                new byte[]{-78, -14})));
        canvas.restore();
        cropHandle.draw(canvas);
    }

    /**
     * Always returns true, so the view keeps receiving the rest of each gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (screenWidth == 0)
            screenWidth = getWidth();
        if (screenHeight == 0)
            screenHeight = getHeight();

        // On the first single-pointer event after multi-touch, lastTouch is re-based on the
        // remaining finger, so the next move does not jump by the distance between fingers.
        if (event.getPointerCount() > 1) {
            // 多点触屏时
            if (touchState == SINGLE_TOUCH)
                touchState = DOUBLE_TOUCH;
            else if (touchState == DOUBLE_TOUCH)
                touchState = DOUBLE_TOUCH_MOVE;
        } else {
            if (touchState == DOUBLE_TOUCH || touchState == DOUBLE_TOUCH_MOVE) {
                lastTouchX = event.getX();
                lastTouchY = event.getY();
            }
            touchState = SINGLE_TOUCH;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                dragEdge = hitTest((int) lastTouchX, (int) lastTouchY);
                touchInsideCrop = cropRect.contains((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is truncated to whole pixels while lastTouch stores the exact float
                // position, so sub-pixel motion is dropped rather than carried to the next move.
                if (touchState == SINGLE_TOUCH) {
                    int diffX = (int) (event.getX() - lastTouchX);
                    int diffY = (int) (event.getY() - lastTouchY);

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                    if (diffX == 0 && diffY == 0)
                        break;

                    switch (dragEdge) {
                        case EDGE_CENTER:
                            if (touchInsideCrop) {
                                cropRect.offset(diffX, diffY);
                            }
                            break;
                        // With a scale, the axis that moved more leads and the other follows:
                        // dragging 10 px right with scale 1.5 gives diffY 15, moving left and top
                        // inward. The derived step is then cut so top stays between 0 and bottom
                        // (or left between 0 and right), and the lead step is derived back from
                        // it.
                        case CORNER_TOP_LEFT:
                            //判定是否按比例拉动
                            if (scale > 0) {
                                if (Math.abs(diffX) > Math.abs(diffY)) {
                                    //边界左右靠近
                                    diffY = (int) (diffX * scale);
                                    if (cropRect.top + diffY > cropRect.bottom) {
                                        //上大于下
                                        diffY = cropRect.bottom - cropRect.top;
                                        diffX = (int) (diffY / scale);
                                    }
                                    if (cropRect.top + diffY < 0) {
                                        //上小于0
                                        diffY = 0 - cropRect.top;
                                        diffX = (int) (diffY / scale);
                                    }
                                } else {
                                    //边界上下靠近
                                    diffX = (int) (diffY / scale);
                                    if (cropRect.left + diffX > cropRect.right) {
                                        //左大于右
                                        diffX = cropRect.right - cropRect.left;
                                        diffY = (int) (diffX * scale);
                                    }
                                    if (cropRect.left + diffX < 0) {
                                        //左小于0
                                        diffX = 0 - cropRect.left;
                                        diffY = (int) (diffX * scale);
                                    }
                                }
                                cropRect.set(cropRect.left + diffX, cropRect.top + diffY, cropRect.right, cropRect.bottom);
                            } else {
                                // Without a scale, both deltas apply as they are with no limit;
                                // sort below fixes crossed edges.
                                cropRect.set(cropRect.left + diffX, cropRect.top + diffY, cropRect.right, cropRect.bottom);
                            }
                            break;
                        // The vertical step is negated here, because moving the right edge outward
                        // must raise the top: diffX 10 with scale 1 gives diffY -10. The right
                        // edge is limited by screenWidth and by left.
                        case CORNER_TOP_RIGHT:
                            if (scale > 0) {
                                if (Math.abs(diffX) > Math.abs(diffY)) {
                                    //边界左右靠近
                                    diffY = -(int) (diffX * scale);
                                    if (cropRect.top + diffY > cropRect.bottom) {
                                        //上大于下
                                        diffY = cropRect.bottom - cropRect.top;
                                        diffX = -(int) (diffY / scale);
                                    }
                                    if (cropRect.top + diffY < 0) {
                                        //上小于0
                                        diffY = 0 - cropRect.top;
                                        diffX = -(int) (diffY / scale);
                                    }
                                } else {
                                    //边界上下靠近
                                    diffX = -(int) (diffY / scale);
                                    if (cropRect.right + diffX > screenWidth) {
                                        //右大于屏幕右边
                                        diffX = screenWidth - cropRect.right;
                                        diffY = -(int) (diffX * scale);
                                    }
                                    if (cropRect.right + diffX < cropRect.left) {
                                        //右小于左
                                        diffX = cropRect.left - cropRect.right;
                                        diffY = -(int) (diffX * scale);
                                    }
                                }
                                cropRect.set(cropRect.left, cropRect.top + diffY, cropRect.right + diffX, cropRect.bottom);
                            } else {
                                cropRect.set(cropRect.left, cropRect.top + diffY, cropRect.right + diffX, cropRect.bottom);
                            }
                            break;
                        // Moving the left edge outward lowers the bottom, hence the negated step:
                        // diffX -10 with scale 1 gives diffY 10. The bottom is limited by
                        // screenHeight and by top.
                        case CORNER_BOTTOM_LEFT:
                            if (scale > 0) {
                                if (Math.abs(diffX) > Math.abs(diffY)) {
                                    //边界左右靠近
                                    diffY = -(int) (diffX * scale);
                                    if (cropRect.bottom + diffY > screenHeight) {
                                        //下大于屏幕高
                                        diffY = screenHeight - cropRect.bottom;
                                        diffX = -(int) (diffY / scale);
                                    }
                                    if (cropRect.bottom + diffY < cropRect.top) {
                                        //下小于上
                                        diffY = cropRect.top - cropRect.bottom;
                                        diffX = -(int) (diffY / scale);
                                    }
                                } else {
                                    //边界上下靠近
                                    diffX = -(int) (diffY / scale);
                                    if (cropRect.left + diffX > cropRect.right) {
                                        //左大于右
                                        diffX = cropRect.right - cropRect.left;
                                        diffY = -(int) (diffX * scale);
                                    }
                                    if (cropRect.left + diffX < 0) {
                                        //左小于0
                                        diffX = 0 - cropRect.left;
                                        diffY = -(int) (diffX * scale);
                                    }
                                }
                                cropRect.set(cropRect.left + diffX, cropRect.top, cropRect.right, cropRect.bottom + diffY);
                            } else {
                                cropRect.set(cropRect.left + diffX, cropRect.top, cropRect.right, cropRect.bottom + diffY);
                            }
                            break;
                        // Both edges grow or shrink together, so the derived step keeps the sign;
                        // right is limited by screenWidth and bottom by screenHeight.
                        case CORNER_BOTTOM_RIGHT:
                            if (scale > 0) {
                                if (Math.abs(diffX) > Math.abs(diffY)) {
                                    //边界左右靠近
                                    diffY = (int) (diffX * scale);
                                    if (cropRect.bottom + diffY > screenHeight) {
                                        //下大于屏幕高
                                        diffY = screenHeight - cropRect.bottom;
                                        diffX = (int) (diffY / scale);
                                    }
                                    if (cropRect.bottom + diffY < cropRect.top) {
                                        //下小于上
                                        diffY = cropRect.top - cropRect.bottom;
                                        diffX = (int) (diffY / scale);
                                    }
                                } else {
                                    //边界上下靠近
                                    diffX = (int) (diffY / scale);
                                    if (cropRect.right + diffX > screenWidth) {
                                        //右大于屏幕
                                        diffX = screenWidth - cropRect.right;
                                        diffY = (int) (diffX * scale);
                                    }
                                    if (cropRect.right + diffX < cropRect.left) {
                                        //右小于左
                                        diffX = cropRect.left - cropRect.right;
                                        diffY = (int) (diffX * scale);
                                    }
                                }
                                cropRect.set(cropRect.left, cropRect.top, cropRect.right + diffX, cropRect.bottom + diffY);
                            } else {
                                cropRect.set(cropRect.left, cropRect.top, cropRect.right + diffX, cropRect.bottom + diffY);
                            }
                            break;
                    }

                    // sort swaps left/right or top/bottom when a drag crossed them, so width and
                    // height stay non-negative for hitTest and clampCropRect.
                    cropRect.sort();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                clampCropRect();
                break;
            // Lifting one of several fingers ends the drag; moves then match no case until the
            // next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                dragEdge = EDGE_NONE;
                break;
        }
        return true;
    }

    /**
     * Corners are tested before the centre so corner zones win. Ranges are half-open, measured
     * inward from the frame bounds by getCornerSize.
     */
    public int hitTest(int x, int y) {

        // On a frame smaller than two corner sizes the zones overlap, and the earlier checks win
        // in the order top-left, top-right, bottom-left, bottom-right.
        if (cropHandle.getBounds().left <= x && x < cropHandle.getBounds().left + cropHandle.getCornerSize()) {
            if (cropHandle.getBounds().top <= y && y < cropHandle.getBounds().top + cropHandle.getCornerSize())
                return CORNER_TOP_LEFT;// 左上边界
        }
        if (cropHandle.getBounds().right - cropHandle.getCornerSize() <= x && x < cropHandle.getBounds().right) {
            if (cropHandle.getBounds().top <= y && y < cropHandle.getBounds().top + cropHandle.getCornerSize())
                return CORNER_TOP_RIGHT;// 右上边界
        }
        if (cropHandle.getBounds().left <= x && x < cropHandle.getBounds().left + cropHandle.getCornerSize()) {
            if (cropHandle.getBounds().bottom - cropHandle.getCornerSize() <= y && y < cropHandle.getBounds().bottom)
                return CORNER_BOTTOM_LEFT;// 左下边界
        }
        if (cropHandle.getBounds().right - cropHandle.getCornerSize() <= x && x < cropHandle.getBounds().right) {
            if (cropHandle.getBounds().bottom - cropHandle.getCornerSize() <= y && y < cropHandle.getBounds().bottom)
                return CORNER_BOTTOM_RIGHT;// 右下边界
        }
        if (cropHandle.getBounds().contains(x, y))
            return EDGE_CENTER;// 剪切框中间位置
        return EDGE_OUTSIDE;// 在剪切框范围外
    }

    /**
     * 在超出视图边界时自动调整位置
     */
    public void clampCropRect() {
        // Shifts the frame without resizing it so it lies inside the view. The right/bottom checks
        // run last and override left/top, so a frame wider than the view ends with its right edge
        // on the view edge and a negative left. Example: a 100 px wide frame at left -20 moves to
        // left 0, right 100.
        int l = cropRect.left;
        int t = cropRect.top;
        boolean dirty = false;
        if (cropRect.left < 0) {
            l = 0;
            dirty = true;
        }
        if (cropRect.top < 0) {
            t = 0;
            dirty = true;
        }
        if (cropRect.right > getWidth()) {
            l = getWidth() - cropRect.width();
            dirty = true;
        }
        if (cropRect.bottom > getHeight()) {
            t = getHeight() - cropRect.height();
            dirty = true;
        }
        // offsetTo runs even when nothing changed; a redraw is requested only on a change.
        cropRect.offsetTo(l, t);
        if (dirty)
            invalidate();
    }

    /**
     * Rounds to the nearest pixel: 11 dp at density 1.5 is 16.5, plus 0.5 truncates to 17.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
