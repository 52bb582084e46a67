/*
 * Builds the answer card dialog: it inflates dialog_answer_card, shows the dialog, then adds one
 * 44dp cell per question to its grid, asking the status function for each index and the marked set
 * for the outline. Tapping a cell dismisses the dialog and passes the zero-based index to onPick,
 * while the returned dialog lets the caller close it too.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.belvinex.adapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer card: one numbered cell per question, coloured by its status (a Boolean for answered,
 * or an Integer: 0 none, 1 answered, 2 correct, 3 wrong); the current and the marked cells are
 * outlined. A tap closes the card and picks that question.
 */
public final class AnswerCardDialog {

    public static AlertDialog show(Context context, int count, int current, Function1<? super Integer, ?> status,
                                   Set<Integer> marked, Function1<? super Integer, Unit> onPick) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_answer_card, null, false);
        GridLayout grid = view.findViewById(R.id.answerGrid);
        // The dialog is shown before the grid is filled; cells added afterwards still appear
        // because the grid belongs to the shown view.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).setTitle("答题卡").setView(view)
                .setNegativeButton("关闭", null).show();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            Object state = status.invoke(i);
            int fill;
            // Boolean.TRUE and 1 both mean answered; false, 0, null or any other value falls
            // through to the plain background. For example status 3 gives a red cell with white
            // text.
            if (Boolean.TRUE.equals(state) || Integer.valueOf(1).equals(state)) {
                fill = R.color.sz_bar;
            } else if (Integer.valueOf(2).equals(state)) {
                fill = R.color.sz_teal;
            } else if (Integer.valueOf(3).equals(state)) {
                fill = R.color.sz_red;
            } else {
                fill = R.color.sz_soft_bg;
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8 * density);
            shape.setColor(ContextCompat.getColor(context, fill));
            // The current question's outline wins over a mark, so a marked current cell shows only
            // the brand outline.
            if (i == current) {
                shape.setStroke((int) (3 * density), ContextCompat.getColor(context, R.color.sz_brand));
            } else if (marked.contains(i)) {
                shape.setStroke((int) (3 * density), ContextCompat.getColor(context, R.color.sz_success));
            }
            TextView cell = new TextView(context);
            // The label is one-based while index and the value passed to onPick stay zero-based.
            cell.setText(String.valueOf(i + 1));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(fill == R.color.sz_teal || fill == R.color.sz_red ? Color.WHITE
                    : ContextCompat.getColor(context, R.color.sz_text_primary));
            cell.setBackground(shape);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Sizes are dp times density, truncated; at density 3 a cell is 132 px square with 12
            // px margins.
            params.width = (int) (44 * density);
            params.height = (int) (44 * density);
            params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
            final int index = i;
            cell.setOnClickListener(v -> {
                dialog.dismiss();
                onPick.invoke(index);
            });
            grid.addView(cell, params);
        }
        return dialog;
    }
}
