package com.belrarex.wxmap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.belrarex.wxmap.R;

/**
 * A ring that fills clockwise from the top with the progress (0–100): the background ring in
 * backColor/backWidth (dashed like a scale when isScale), the progress arc in progColor, or in a
 * gradient from progStartColor to progFirstColor when both are given, with progWidth.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int progStartColor;
    private final int progFirstColor;
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        float density = getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(a.getColor(R.styleable.CircularProgressView_backColor, Color.parseColor("#33FFFFFF")));
        backPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_backWidth, 4 * density));
        if (a.getBoolean(R.styleable.CircularProgressView_isScale, false)) {
            backPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 4 * density}, 0));
        }
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(a.getColor(R.styleable.CircularProgressView_progColor, Color.parseColor("#FF2979FF")));
        progPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressView_progWidth, 4 * density));
        progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, 0);
        progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, 0);
        progress = a.getInt(R.styleable.CircularProgressView_progress, 0);
        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0–100 are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        float size = Math.min(w, h);
        oval.set((w - size) / 2 + inset, (h - size) / 2 + inset, (w + size) / 2 - inset, (h + size) / 2 - inset);
        if (progStartColor != 0 && progFirstColor != 0) {
            progPaint.setShader(new SweepGradient(w / 2f, h / 2f, progStartColor, progFirstColor));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.drawArc(oval, -90, 360f * progress / 100, false, progPaint);
    }
}
