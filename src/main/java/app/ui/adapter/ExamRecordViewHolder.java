/*
 * Row holder for ExamRecordAdapter that keeps the adapter and the row's SummaryBinding, using the
 * binding's container as the item view.
 */
package app.ui.adapter;

import app.binding.SummaryBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ExamRecordViewHolder extends RecyclerView.ViewHolder {
    public final ExamRecordAdapter adapter;
    public final SummaryBinding binding;

    public ExamRecordViewHolder(ExamRecordAdapter adapter, SummaryBinding binding) {
        super(binding.container);
        this.adapter = adapter;
        this.binding = binding;
    }
}
