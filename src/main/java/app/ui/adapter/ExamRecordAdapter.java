package app.ui.adapter;

import C1.l_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import l0.Y_2;
import l0.z_2;
import p0.v_2;

/**
 * Binds one ExamRecord per row and sends clicks to the onItemClick passed at construction.
 */
public final class ExamRecordAdapter extends z_2 {
    /**
     * For example, 7 March at 09:05 prints as "3-7 09:05"; there is no year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("M-d HH:mm", Locale.CHINA);
    public final List<ExamRecord> records;

    public ExamRecordAdapter(ArrayList records, ReportActionFunction reportActionFunction) {
        this.records = records;
        this.onItemClick = reportActionFunction;
    }

    public final l_2 onItemClick;

    @Override
    public final int a() {
        return this.records.size();
    }

    @Override
    public final void e(Y_2 holder, int position) {
        ExamRecordViewHolder examRecordViewHolder = (ExamRecordViewHolder) holder;
        ExamRecord record = this.records.get(position);
        D1.f.e(record, "record");
        SummaryBinding summaryBinding = examRecordViewHolder.binding;
        summaryBinding.labelTwo.setText(String.valueOf(record.getScore()));
        // The same colour is used for the score and the pass label.
        int colorRes = record.getPassed() ? R.color.success : R.color.danger;
        int color = E.b.a(summaryBinding.container.getContext(), colorRes);
        summaryBinding.labelTwo.setTextColor(color);
        TextView statusView = summaryBinding.labelOne;
        statusView.setText(record.getPassed() ? "通过" : "未通过");
        statusView.setTextColor(E.b.a(summaryBinding.container.getContext(), colorRes));
        StringBuilder sb = new StringBuilder("科目");
        // Subject 1 prints "一", and any other value prints "四".
        sb.append(record.getSubject() == 1 ? "一" : "四");
        sb.append(" · 模拟考试");
        summaryBinding.labelFour.setText(sb.toString());
        ExamRecordAdapter adapter = examRecordViewHolder.adapter;
        // Duration is split into minutes and seconds, so 125 s shows "02:05"; 100 minutes or more
        // prints three minute digits.
        String timeInfo = adapter.dateFormat.format(new Date(record.getTime())) + " · 用时 " + String.format(Locale.CHINA, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(record.getDurationSec() / 60), Integer.valueOf(record.getDurationSec() % 60)}, 2));
        summaryBinding.labelThree.setText(timeInfo);
        // A new listener is set on every bind, so a recycled row always points at its current
        // record.
        summaryBinding.container.setOnClickListener(new ItemClickListener(adapter, 1, record));
    }

    @Override
    public final Y_2 f(ViewGroup parent, int viewType) {
        D1.f.e(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_math_summary, parent, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent from the layout.
        int missingId = R.id.statusText;
        TextView statusView = (TextView) v_2.g(view, R.id.statusText);
        if (statusView != null) {
            missingId = R.id.scoreText;
            TextView scoreView = (TextView) v_2.g(view, R.id.scoreText);
            if (scoreView != null) {
                missingId = R.id.timeText;
                TextView timeView = (TextView) v_2.g(view, R.id.timeText);
                if (timeView != null) {
                    missingId = R.id.titleText;
                    TextView titleView = (TextView) v_2.g(view, R.id.titleText);
                    if (titleView != null) {
                        return new ExamRecordViewHolder(this, new SummaryBinding((LinearLayout) view, statusView, scoreView, timeView, titleView));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
