/*
 * Draws the seek bar as nine equal vertical blocks across its width, white up to the progress
 * level and a background color beyond it. The drawing is cached in a bitmap that onDraw recreates
 * when the view's size changes and repaints only when progress differs from the last drawn value.
 */
package com.velmenix.att.ui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.velmenix.att.R;

public class VolumeSeekBar extends AppCompatSeekBar {

    private final int numBlocks  = 9;
    private final float blockWidth = 2.2f;
    /**
     * Progress last drawn into the cache; -1 forces a repaint.
     */
    private int lastValue = -1;

    private Bitmap bitmapCache = null;
    private Paint bitmapPaint = new Paint();
    private Paint drawPaint = new Paint();

    public VolumeSeekBar(Context context) {
        this(context, null);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bitmapPaint.setAntiAlias(true);
    }

    private void updateCache() {
        final float w = getWidth();
        final float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }

        final float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blockWidth, getResources().getDisplayMetrics());
        // Leftover width is split evenly among the eight gaps between blocks; width 200 px with 5
        // px blocks gives (200 - 45) / 8 = 19.375 px per gap.
        final float spaceWidth = (w - (barWidth * numBlocks)) / (numBlocks - 1);

        bitmapCache.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmapCache);
        for (int i = 0; i < numBlocks; i++) {
            float left = i * (spaceWidth + barWidth);
            RectF rect = new RectF(left, 0, left + barWidth, h);

            // Block i is lit when progress exceeds 100 * i / 9 in integer math; progress 50 lights
            // blocks 0 to 4 (thresholds 0, 11, 22, 33, 44), and progress 0 lights none.
            if (getProgress() > 100 * i / numBlocks) {
                bitmapPaint.setColor(Color.WHITE);
            } else {
                bitmapPaint.setColor(getResources().getColor(R.color.colorPlayerSeekBackground));
            }
            canvas.drawRect(rect, bitmapPaint);
        }
        lastValue = getProgress();
    }

    /**
     * Clamps to 0..100 and sets 0 first, so a value equal to the current one still goes through
     * setProgress as a change.
     */
    public void setProgressManually(int progress) {
        if(progress<0){
            progress = 0;
        } else if(progress>100){
            progress = 100;
        }
        setProgress(0);
        setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A cache whose size no longer matches the view is recycled and rebuilt, and resetting
        // lastValue forces a repaint.
        if (null != bitmapCache && (bitmapCache.getWidth() != getWidth() || bitmapCache.getHeight() != getHeight())) {
            bitmapCache.recycle();
            bitmapCache = null;
        }

        if (null == bitmapCache) {
            bitmapCache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            lastValue = -1;
        }

        if (lastValue != getProgress()) {
            updateCache();
        }
        canvas.drawBitmap(bitmapCache, 0, 0, drawPaint);
    }
}
