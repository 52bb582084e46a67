package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belvinex.adapp.ui.AboutActivity;
import com.belvinex.adapp.ui.PrivacyActivity;
import com.belvinex.adapp.ui.ReportActivity;
import com.belvinex.adapp.ui.SettingsActivity;

import app.listeners.DialogClickListener;
import app.listeners.ResetDialogListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument action for one settings row. index chooses which action it performs.
 */
public final class SettingsClickAction extends Lambda implements Function0 {
    public final int index;
    public final SettingsFragment owner;

    public SettingsClickAction(SettingsFragment settingsFragment, int i) {
        super(0);
        this.index = i;
        this.owner = settingsFragment;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 4 each have their own case. Every other index, including 5, opens the
        // clear-data confirmation.
        switch (index) {
            case 0:
                SettingsFragment settingsFragment = owner;
                settingsFragment.L(new Intent(settingsFragment.G(), ReportActivity.class));
                return Unit.INSTANCE;
            case 1:
                SettingsFragment settingsFragment2 = owner;
                settingsFragment2.L(new Intent(settingsFragment2.G(), SettingsActivity.class));
                return Unit.INSTANCE;
            case 2: {
                SettingsFragment settingsFragment3 = owner;
                Context context = settingsFragment3.G();
                EditText input = new EditText(context);
                input.setHint("写下你的建议、纠错或遇到的问题");
                input.setInputType(131073);
                input.setMinLines(4);
                input.setGravity(8388659); // Gravity.TOP | Gravity.START
                input.setBackgroundResource(2131165331);
                // Insets are given in dp and converted for the current screen density.
                input.setPadding(
                        settingsFragment3.dpToPx(12),
                        settingsFragment3.dpToPx(10),
                        settingsFragment3.dpToPx(12),
                        settingsFragment3.dpToPx(10)
                );
                input.setTextColor(E.b.a(settingsFragment3.G(), 2131034220));
                input.setHintTextColor(E.b.a(settingsFragment3.G(), 2131034880));
                input.setTextSize(13f);

                Context container2 = settingsFragment3.G();
                // The frame only adds side and top insets around the input. Its bottom inset is 0.
                FrameLayout frameLayout = new FrameLayout(container2);
                frameLayout.setPadding(
                        settingsFragment3.dpToPx(22),
                        settingsFragment3.dpToPx(6),
                        settingsFragment3.dpToPx(22),
                        0
                );
                frameLayout.addView(input);

                Context dialogContext = settingsFragment3.G();
                L0.b dialogBuilder = new L0.b(dialogContext);

                e.b params = (e.b) dialogBuilder.b;
                params.d = "意见反馈";
                params.f = "内容只保存在本机，不会上传。";
                params.r = frameLayout;

                dialogBuilder.d("取消");
                // The save handler is given the input view itself, so it reads whatever text is
                // present when pressed.
                dialogBuilder.e("保存", new DialogClickListener(input, 1, settingsFragment3));
                dialogBuilder.b();
                return Unit.INSTANCE;
            }
            case 3:
                SettingsFragment settingsFragment4 = owner;
                settingsFragment4.L(new Intent(settingsFragment4.G(), AboutActivity.class));
                return Unit.INSTANCE;
            case 4:
                SettingsFragment settingsFragment5 = owner;
                settingsFragment5.L(new Intent(settingsFragment5.G(), PrivacyActivity.class));
                return Unit.INSTANCE;
            default: {
                SettingsFragment settingsFragment6 = owner;
                Context dialogContext = settingsFragment6.G();
                L0.b dialogBuilder = new L0.b(dialogContext);
                e.b params = (e.b) dialogBuilder.b;
                params.d = "清除学习数据";
                params.f = "答题记录、错题、收藏、考试成绩都会被清空，操作后无法恢复。";
                dialogBuilder.d("取消");
                // Clearing goes through ResetDialogListener and is reached only from this confirm
                // button.
                dialogBuilder.e("确认清除", new ResetDialogListener(1, settingsFragment6));
                dialogBuilder.b();
                return Unit.INSTANCE;
            }
        }
    }
}
