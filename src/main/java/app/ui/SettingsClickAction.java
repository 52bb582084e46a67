/*
 * Runs one settings-menu action for a SettingsFragment, chosen by the index given at construction.
 * Indexes 0, 1, 3 and 4 each open an activity, 2 shows a feedback dialog with a text box, and any
 * other value shows a confirmation dialog for clearing study data. As a Kotlin Function0 it is
 * stored and later invoked with no arguments, and each branch returns Unit.INSTANCE.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.belvinex.adapp.R;
import com.belvinex.adapp.ui.AboutActivity;
import com.belvinex.adapp.ui.PrivacyActivity;
import com.belvinex.adapp.ui.ReportActivity;
import com.belvinex.adapp.ui.SettingsActivity;

import app.listeners.DialogClickListener;
import app.listeners.ResetDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsClickAction extends Lambda implements Function0 {
    public final int index;
    public final SettingsFragment owner;

    public SettingsClickAction(SettingsFragment owner, int index) {
        // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Every branch calls requireContext on the owner, so invoking this while the fragment is
        // detached throws.
        switch (index) {
            case 0:
                owner.startActivity(new Intent(owner.requireContext(), ReportActivity.class));
                return Unit.INSTANCE;
            case 1:
                owner.startActivity(new Intent(owner.requireContext(), SettingsActivity.class));
                return Unit.INSTANCE;
            case 2: {
                SettingsFragment fragment = owner;
                Context context = fragment.requireContext();
                // The feedback box is multi-line text starting at four lines high, aligned to the
                // top-left, with padding converted through the owner's dpToPx.
                EditText input = new EditText(context);
                input.setHint("写下你的建议、纠错或遇到的问题");
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                input.setMinLines(4);
                input.setGravity(Gravity.TOP | Gravity.START);
                input.setBackgroundResource(R.drawable.bg_input);
                input.setPadding(
                        fragment.dpToPx(12),
                        fragment.dpToPx(10),
                        fragment.dpToPx(12),
                        fragment.dpToPx(10)
                );
                input.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.sz_text_primary));
                input.setHintTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.sz_text_hint));
                input.setTextSize(13f);

                Context frameContext = fragment.requireContext();
                // Wrapping the input in a FrameLayout with its own padding insets it inside the
                // dialog: 22 dp on each side, 6 dp on top and none below.
                FrameLayout inputFrame = new FrameLayout(frameContext);
                inputFrame.setPadding(
                        fragment.dpToPx(22),
                        fragment.dpToPx(6),
                        fragment.dpToPx(22),
                        0
                );
                inputFrame.addView(input);

                Context dialogContext = fragment.requireContext();
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(dialogContext);

                dialogBuilder.setTitle("意见反馈");
                dialogBuilder.setMessage("内容只保存在本机，不会上传。");
                dialogBuilder.setView(inputFrame);

                // A null listener just closes the dialog. The save button gets the EditText
                // itself, so DialogClickListener can see whatever has been typed at the moment of
                // the tap.
                dialogBuilder.setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("保存", new DialogClickListener(input, 1, fragment));
                dialogBuilder.show();
                return Unit.INSTANCE;
            }
            case 3:
                owner.startActivity(new Intent(owner.requireContext(), AboutActivity.class));
                return Unit.INSTANCE;
            case 4:
                owner.startActivity(new Intent(owner.requireContext(), PrivacyActivity.class));
                return Unit.INSTANCE;
            // Index 5 and any other unmatched index end up here. Nothing is cleared in this
            // method; tapping the confirm button hands control to ResetDialogListener(1,
            // fragment), while cancel only closes the dialog.
            default: {
                SettingsFragment fragment = owner;
                Context dialogContext = fragment.requireContext();
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(dialogContext);
                dialogBuilder.setTitle("清除学习数据");
                dialogBuilder.setMessage("答题记录、错题、收藏、考试成绩都会被清空，操作后无法恢复。");
                dialogBuilder.setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("确认清除", new ResetDialogListener(1, fragment));
                dialogBuilder.show();
                return Unit.INSTANCE;
            }
        }
    }
}
