/*
 * Lists exam records in a RecyclerView, one summary row each. onCreateViewHolder inflates
 * item_math_summary and collects its four text views into a SummaryBinding. onBindViewHolder fills
 * them with status, score, title and time, colouring status and score by pass or fail. A row click
 * goes through ItemClickListener kind 1 to the onItemClick callback given at construction.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import app.binding.SummaryBinding;
import app.listeners.ReportActionFunction;
import com.belvinex.adapp.model.ExamRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExamRecordAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every row through holder.adapter. It formats only month, day, hour and minute,
     * with no year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("M-d HH:mm", Locale.CHINA);
    public final List<ExamRecord> records;

    public ExamRecordAdapter(ArrayList records, ReportActionFunction onItemClick) {
        // Keeps the caller's list itself, not a copy, so the caller owns later changes and must
        // notify the adapter of them.
        this.records = records;
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped ExamRecord when ItemClickListener kind 1 calls it.
     */
    public final Function1 onItemClick;

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExamRecordViewHolder examRecordViewHolder = (ExamRecordViewHolder) holder;
        ExamRecord record = this.records.get(position);
        Intrinsics.checkNotNullParameter(record, "record");
        SummaryBinding summaryBinding = examRecordViewHolder.binding;
        summaryBinding.labelTwo.setText(String.valueOf(record.getScore()));
        // One colour resource serves both the score and the status label: success when passed,
        // danger otherwise.
        int colorRes = record.getPassed() ? R.color.success : R.color.danger;
        int scoreColor = ContextCompat.getColor(summaryBinding.container.getContext(), colorRes);
        summaryBinding.labelTwo.setTextColor(scoreColor);
        TextView statusView = summaryBinding.labelOne;
        statusView.setText(record.getPassed() ? "通过" : "未通过");
        statusView.setTextColor(ContextCompat.getColor(summaryBinding.container.getContext(), colorRes));
        StringBuilder titleBuilder = new StringBuilder("科目");
        // Subject 1 is shown as subject one; any other value, not only 4, is shown as subject
        // four.
        titleBuilder.append(record.getSubject() == 1 ? "一" : "四");
        titleBuilder.append(" · 模拟考试");
        summaryBinding.labelFour.setText(titleBuilder.toString());
        ExamRecordAdapter adapter = examRecordViewHolder.adapter;
        // Duration is split into minutes and seconds, each padded to two digits. For example, 125
        // seconds gives 02:05 and 3725 gives 62:05, because minutes are not capped at 60.
        String timeInfo = adapter.dateFormat.format(new Date(record.getTime())) + " · 用时 " + String.format(Locale.CHINA, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(record.getDurationSec() / 60), Integer.valueOf(record.getDurationSec() % 60)}, 2));
        summaryBinding.labelThree.setText(timeInfo);
        // A new listener is set on each bind, so a recycled row always reports its current record.
        summaryBinding.container.setOnClickListener(new ItemClickListener(adapter, 1, record));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_math_summary, parent, false);
        // missingId is set before each lookup, so the exception names the first view that is
        // absent. For example, a layout with no scoreText gives a message naming scoreText.
        int missingId = R.id.statusText;
        TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.statusText);
        if (statusView != null) {
            missingId = R.id.scoreText;
            TextView scoreView = (TextView) ViewBindings.findChildViewById(view, R.id.scoreText);
            if (scoreView != null) {
                missingId = R.id.timeText;
                TextView timeView = (TextView) ViewBindings.findChildViewById(view, R.id.timeText);
                if (timeView != null) {
                    missingId = R.id.titleText;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                    if (titleView != null) {
                        // The root is cast to LinearLayout, so the layout's top view must be one.
                        return new ExamRecordViewHolder(this, new SummaryBinding((LinearLayout) view, statusView, scoreView, timeView, titleView));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
