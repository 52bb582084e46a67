/*
 * Rebuilds the heat grid from scratch on every run. It clears the grid, then walks a calendar
 * forward one day at a time, starting DAYS - 1 days ago and ending today, and adds one fixed-size
 * square per day. Each day's count is looked up in StudyStats.dailyAnswered under the string
 * StudyStats.dateFormat makes for that day, so the map's keys must use the same format. The
 * fragment supplies the dp-to-pixel conversion.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.binding.HomeBinding;
import app.data.StudyStats;

import com.belvinex.adapp.R;

import java.util.Calendar;

/**
 * Fills the home heat grid (kind 3): one cell per day of the last DAYS days, oldest first, shaded
 * by that day's answered count in StudyStats.dailyAnswered.
 */
public final class HeatGridRunnable implements Runnable {
    public static final int DAYS = 28;

    public final HomeFragment fragment;
    public final GridLayout heatGrid;
    public final HomeBinding binding;
    public final int kind;

    public HeatGridRunnable(HomeFragment fragment, View heatGrid, HomeBinding binding, int kind) {
        this.fragment = fragment;
        this.heatGrid = (GridLayout) heatGrid;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = heatGrid.getContext();
        heatGrid.removeAllViews();
        // Clamping to at least 1 keeps the alpha division below from dividing by zero when the
        // target is 0 or negative.
        int target = Math.max(1, StudyStats.getDailyTarget());
        int cellSize = fragment.dpToPx(14);
        int margin = fragment.dpToPx(2);
        Calendar day = Calendar.getInstance();
        // Starts DAYS - 1 days back, so the last of the DAYS cells is today. With DAYS at 28, the
        // first cell is 27 days ago.
        day.add(Calendar.DAY_OF_YEAR, 1 - DAYS);
        for (int i = 0; i < DAYS; i++) {
            Integer storedCount = StudyStats.dailyAnswered.get(StudyStats.dateFormat.format(day.getTime()));
            // A date with no entry counts as 0 answers. With a target of 20 and a count of 5,
            // alpha is 64 + 191 * 5 / 20 = 64 + 47 = 111 in integer math, and any count at or
            // above the target gives 255.
            int count = storedCount == null ? 0 : storedCount;
            View cell = new View(context);
            // A day without answers is grey; otherwise the green deepens with the count, full at
            // the daily target.
            cell.setBackgroundColor(count == 0 ? ContextCompat.getColor(context, R.color.sz_ring_track)
                    : ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.sz_success),
                    64 + 191 * Math.min(count, target) / target));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = cellSize;
            params.height = cellSize;
            params.setMargins(margin, margin, margin, margin);
            heatGrid.addView(cell, params);
            // The day advances only after its cell is added, which keeps the cells oldest first.
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
    }
}
