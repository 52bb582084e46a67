/*
 * Renders a bar chart on a View canvas from a list of label and value pairs. setData stores the
 * list, computes the scale maximum and requests a redraw. onDraw gives each entry a slot and
 * scales each bar against maxValue. It keeps a strip at the bottom for labels and, when showValues
 * is set, room above the bars for value text. The paints and barRect are created once and reused
 * on every draw, and barPaint's colour is swapped briefly for placeholder bars.
 */
package com.belvinex.adapp.ui.view;

import com.belvinex.adapp.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Draws one rounded bar per entry in equal-width slots. Each entry's first is drawn as the label
 * below its bar and its second as the value above it. The last entry is highlighted.
 */
public final class BarChartView extends View {
    /**
     * Pixels per dp, read once at construction. Every size in onDraw is a dp amount multiplied by
     * this.
     */
    public final float density = getResources().getDisplayMetrics().density;
    public final Paint barPaint;
    public final Paint highlightPaint;
    public final Paint labelPaint;
    public final Paint valuePaint;
    public final RectF barRect;
    /**
     * Holds Pair entries of a String label and a Number value. It starts empty, so onDraw draws
     * nothing until setData is called.
     */
    public List values;
    /**
     * Divisor for bar heights. It is kept at 1 or above, so onDraw never divides by zero.
     */
    public int maxValue;
    /**
     * setData always sets this to true. When false, onDraw reserves no space above the bars and
     * skips the value text.
     */
    public boolean showValues;

    public BarChartView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BarChartView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(ContextCompat.getColor(context, R.color.sz_bar));
        this.barPaint = barPaint;
        Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.sz_brand));
        this.highlightPaint = highlightPaint;
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint.Align align = Paint.Align.CENTER;
        labelPaint.setTextAlign(align);
        labelPaint.setColor(ContextCompat.getColor(context, R.color.sz_text_secondary));
        labelPaint.setTextSize(this.density * 10.0F);
        this.labelPaint = labelPaint;
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(align);
        valuePaint.setColor(ContextCompat.getColor(context, R.color.sz_text_primary));
        valuePaint.setTextSize(this.density * 10.0F);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.valuePaint = valuePaint;
        this.barRect = new RectF();
        this.values = CollectionsKt.emptyList();
        this.maxValue = 1;
        this.showValues = true;
    }

    /**
     * The list is stored as given, not copied. maxValue becomes the largest second but never less than
     * 1, so an empty list or all non-positive values give 1. For values 3, 7, 5 the max is 7, and
     * the bar for 5 fills 5/7 of the chart height.
     */
    public static void setData(BarChartView view, ArrayList values) {
        view.values = values;
        view.showValues = true;
        Iterator iterator = values.iterator();
        Integer max;
        if (!iterator.hasNext()) {
            max = null;
        } else {
            max = ((Number) ((Pair) iterator.next()).getSecond()).intValue();
            while (iterator.hasNext()) {
                Integer candidate = ((Number) ((Pair) iterator.next()).getSecond()).intValue();
                if (max.compareTo(candidate) < 0) {
                    max = candidate;
                }
            }
        }
        // An empty list gives null, which becomes 0 and is then raised to 1 on the next line.
        int maxInt = max != null ? max : 0;
        view.maxValue = maxInt >= 1 ? maxInt : 1;
        view.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        if (this.values.isEmpty()) {
            return;
        }
        float density = this.density;
        // Reserves 18dp at the bottom for labels and 16dp at the top for values. For a 200 px tall
        // view at density 2.0, chartBottom is 164 and chartHeight is 132.
        float labelHeight = 18.0F * density;
        float valueHeight = this.showValues ? 16.0F * density : 0.0F;
        float chartBottom = getHeight() - labelHeight;
        float chartHeight = chartBottom - valueHeight;
        // A view too short for its label and value strips draws nothing.
        if (chartHeight <= 0.0F) {
            return;
        }
        // Each entry gets an equal slot and a centred bar 42% of its width. For width 300 and 3
        // entries, slots are 100 px, bars 42 px, and centres sit at 50, 150 and 250.
        float slotWidth = (float) getWidth() / this.values.size();
        float barWidth = 0.42F * slotWidth;
        Iterator iterator = this.values.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index goes negative only after int overflow, and that case throws instead of
            // drawing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Pair entry = (Pair) item;
            float cx = slotWidth / 2.0F + index * slotWidth;
            // A negative value gives a negative height, which falls into the placeholder branch
            // below.
            float barHeight = (float) ((Number) entry.getSecond()).intValue() / this.maxValue * chartHeight;
            // The corner radius is half the bar width, so bar ends are fully rounded.
            float radius = barWidth / 2.0F;
            float left = cx - radius;
            int lastIndex = CollectionsKt.getLastIndex(this.values);
            Paint barPaint = this.barPaint;
            // The last bar is highlighted
            Paint fillPaint = index == lastIndex ? this.highlightPaint : barPaint;
            RectF barRect = this.barRect;
            // This branch also catches zero and negative values. The shared barPaint is recoloured
            // for the placeholder and restored right after, so later bars keep the normal colour.
            if (barHeight < 2.0F * density) {
                // Too small to see: draw a short placeholder bar instead
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.sz_divider));
                barRect.set(left, chartBottom - 3.0F * density, left + barWidth, chartBottom);
                canvas.drawRoundRect(barRect, radius, radius, barPaint);
                barPaint.setColor(ContextCompat.getColor(getContext(), R.color.sz_bar));
            } else {
                barRect.set(left, chartBottom - barHeight, left + barWidth, chartBottom);
                canvas.drawRoundRect(barRect, radius, radius, fillPaint);
            }
            Paint labelPaint = this.labelPaint;
            Context context;
            int colorId;
            if (index == CollectionsKt.getLastIndex(this.values)) {
                context = getContext();
                colorId = R.color.sz_brand;
            } else {
                context = getContext();
                colorId = R.color.sz_text_secondary;
            }
            labelPaint.setColor(ContextCompat.getColor(context, colorId));
            // Labels use a baseline 4dp above the view bottom, inside the 18dp label strip.
            canvas.drawText((String) entry.getFirst(), cx, getHeight() - 4.0F * density, labelPaint);
            // Zero and negative values show no number.
            if (this.showValues && ((Number) entry.getSecond()).intValue() > 0) {
                String valueText = String.valueOf(((Number) entry.getSecond()).intValue());
                // The value sits 5dp above the bar top, but its baseline never goes higher than
                // one text size from the top, so the number of a full-height bar stays inside the
                // view.
                float valueY = (chartBottom - barHeight) - 5.0F * density;
                Paint valuePaint = this.valuePaint;
                float textSize = valuePaint.getTextSize();
                if (valueY < textSize) {
                    valueY = textSize;
                }
                canvas.drawText(valueText, cx, valueY, valuePaint);
            }
            index = nextIndex;
        }
    }
}
