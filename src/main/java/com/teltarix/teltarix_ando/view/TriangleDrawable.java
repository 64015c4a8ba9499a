/*
 * Draws a filled triangle into whatever bounds it is given, rebuilding its path on each draw; the
 * size passed in only sets the intrinsic width and height reported to layouts.
 */
package com.teltarix.teltarix_ando.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Solid triangle pointing up, filling its bounds: apex at the top centre, base along the bottom.
 * The size, in dp, is its intrinsic width and height.
 */
public class TriangleDrawable extends Drawable {

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleDrawable(int size, int color) {
        // Stored in pixels: dp2px scales by screen density, so a size of 8 on a density-2 screen
        // gives 16.
        this.size = SizeUtils.dp2px(size);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The path object is reused across draws, so it is cleared first; the bounds may have
        // changed since the last draw.
        path.reset();
        path.moveTo(b.exactCenterX(), b.top);
        path.lineTo(b.right, b.bottom);
        path.lineTo(b.left, b.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners outside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
