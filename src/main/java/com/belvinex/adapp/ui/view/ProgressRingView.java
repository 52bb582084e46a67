/*
 * Draws a circular progress ring: a track circle, a gradient arc that starts at the top and runs
 * clockwise, and one or two lines of centred text. setProgress clamps the target to 0..1, cancels
 * any animator still running, and runs a 700 ms decelerating animator from animProgress to that
 * target. onDraw draws the arc from animProgress, not progress. Each text or colour setter stores
 * its value and calls invalidate, so the next draw uses it. Text sizes scale with the ring radius
 * rather than being fixed.
 */
package com.belvinex.adapp.ui.view;

import com.belvinex.adapp.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.listeners.RingProgressListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class ProgressRingView extends View {
    /**
     * Target value after clamping; onDraw never reads it.
     */
    public float progress;
    /**
     * Fraction of the circle actually drawn, where 0 means no arc. Each new animation in
     * setProgress starts from this value.
     */
    public float animProgress;
    /**
     * The last animator started, kept so a later setProgress can cancel it before starting
     * another.
     */
    public ValueAnimator animator;
    public final Paint ringPaint;
    public final Paint arcPaint;
    public final Paint centerPaint;
    public final Paint subPaint;
    public String centerText;
    public String subText;
    public int centerColor;
    public int subColor;

    public ProgressRingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressRingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        float density = getResources().getDisplayMetrics().density;
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.Style style = Paint.Style.STROKE;
        ringPaint.setStyle(style);
        Paint.Cap cap = Paint.Cap.ROUND;
        ringPaint.setStrokeCap(cap);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.sz_ring_track));
        // Track and arc share this 9dp stroke, so the arc lies exactly over the track.
        float strokeWidth = 9 * density;
        ringPaint.setStrokeWidth(strokeWidth);
        this.ringPaint = ringPaint;
        Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(style);
        arcPaint.setStrokeCap(cap);
        arcPaint.setStrokeWidth(strokeWidth);
        this.arcPaint = arcPaint;
        Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.Align align = Paint.Align.CENTER;
        centerPaint.setTextAlign(align);
        centerPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
        centerPaint.setColor(ContextCompat.getColor(context, R.color.sz_text_primary));
        this.centerPaint = centerPaint;
        Paint subPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subPaint.setTextAlign(align);
        subPaint.setColor(ContextCompat.getColor(context, R.color.sz_text_secondary));
        this.subPaint = subPaint;
        this.centerText = "0";
        this.subText = "";
        this.centerColor = ContextCompat.getColor(context, R.color.sz_text_primary);
        this.subColor = ContextCompat.getColor(context, R.color.sz_text_secondary);
    }

    public final String getCenterText() {
        return this.centerText;
    }

    public final void setCenterText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.centerText = value;
        invalidate();
    }

    public final String getSubText() {
        return this.subText;
    }

    public final void setSubText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.subText = value;
        invalidate();
    }

    public final int getCenterColor() {
        return this.centerColor;
    }

    public final void setCenterColor(int color) {
        this.centerColor = color;
        invalidate();
    }

    public final int getSubColor() {
        return this.subColor;
    }

    public final void setSubColor(int color) {
        this.subColor = color;
        invalidate();
    }

    // Animates the drawn arc from its current value towards the new progress
    public static void setProgress(ProgressRingView view, float progress) {
        // Out-of-range input is clamped: 1.4 becomes 1 and -0.2 becomes 0.
        view.progress = RangesKt.coerceIn(progress, 0.0f, 1.0f);
        ValueAnimator running = view.animator;
        if (running != null) {
            running.cancel();
        }
        // Starting from animProgress rather than from the old target lets an interrupted animation
        // continue from where the arc is drawn now, with no jump.
        ValueAnimator animator = ValueAnimator.ofFloat(view.animProgress, view.progress);
        animator.setDuration(700L);
        animator.setInterpolator(new DecelerateInterpolator());
        // Each animation frame is delivered to a RingProgressListener built for this view.
        animator.addUpdateListener(new RingProgressListener(view));
        animator.start();
        view.animator = animator;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // Subtracting the stroke width keeps the whole stroke inside the smaller side. A 200 by
        // 300 px view at density 2.0 has an 18 px stroke and gets radius 91.
        float radius = (Math.min(getWidth(), getHeight()) - this.ringPaint.getStrokeWidth()) / 2.0f;
        // A view smaller than the stroke width draws nothing, text included.
        if (radius <= 0.0f) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, this.ringPaint);
        RectF arcBounds = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // The gradient runs diagonally across the arc bounds, from the success colour at top-left
        // to the brand colour at bottom-right, and is clamped beyond them.
        this.arcPaint.setShader(new LinearGradient(arcBounds.left, arcBounds.top, arcBounds.right, arcBounds.bottom, ContextCompat.getColor(getContext(), R.color.sz_success), ContextCompat.getColor(getContext(), R.color.sz_brand), Shader.TileMode.CLAMP));
        // -90 degrees is twelve o'clock and the sweep is positive, so the arc grows clockwise. For
        // example, 0.25 ends at three o'clock.
        if (this.animProgress > 0.0f) {
            canvas.drawArc(arcBounds, -90.0f, this.animProgress * 360.0f, false, this.arcPaint);
        }
        this.centerPaint.setColor(this.centerColor);
        this.subPaint.setColor(this.subColor);
        // Text sizes follow the radius: at radius 91 the centre text is about 56 px and the sub
        // text about 22 px.
        this.centerPaint.setTextSize(0.62f * radius);
        this.subPaint.setTextSize(radius * 0.24f);
        // With no sub text, the centre baseline sits 32% of its text size below the centre. With
        // sub text it sits only 22% below, and the second line goes 1.5 sub text sizes lower
        // still.
        float centerBaseline = cy + (this.subText.length() == 0 ? this.centerPaint.getTextSize() * 0.32f : this.centerPaint.getTextSize() * 0.22f);
        canvas.drawText(this.centerText, cx, centerBaseline, this.centerPaint);
        if (this.subText.length() > 0) {
            canvas.drawText(this.subText, cx, this.subPaint.getTextSize() * 1.5f + centerBaseline, this.subPaint);
        }
    }
}
