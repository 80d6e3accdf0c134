/*
 * Draws a ring progress indicator with a title and a value centred inside it. The setters store
 * the new values and call invalidate. onDraw recomputes every size from the current view size and
 * density on each pass.
 */
package com.xq.policesecurityexperts.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上画出进度弧，中间显示标题和数值
 */
public class CircleProgress extends View {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    //进度，0-100
    private float mProgress;
    private String mTitle = "";
    private String mValue = "";

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressText(String title, String value) {
        mTitle = title;
        mValue = value;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float stroke = 8 * density;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring's square is the largest square that fits, inset by one stroke width. For a
        // 200x100 view at density 2, the stroke is 16, the size is 100, and the square spans x 66
        // to 134 and y 16 to 84.
        mRect.set(cx - size / 2 + stroke, cy - size / 2 + stroke, cx + size / 2 - stroke, cy + size / 2 - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.parseColor("#FFDCDCDC"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF3F8CFF"));
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; progress
        // 25 gives a 90-degree arc.
        canvas.drawArc(mRect, -90, 360 * mProgress / 100, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextSize(14 * density);
        // The title sits just above the centre line and the larger value text below it, both
        // centred on cx.
        canvas.drawText(mTitle, cx, cy - 4 * density, mPaint);
        mPaint.setColor(Color.parseColor("#FF333333"));
        mPaint.setTextSize(22 * density);
        canvas.drawText(mValue, cx, cy + 22 * density, mPaint);
    }
}
