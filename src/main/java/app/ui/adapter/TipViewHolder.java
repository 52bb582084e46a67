/*
 * Row holder for the tip list that keeps its MixedListAdapter for click listeners and the
 * SummaryBinding whose container is the item view.
 */
package app.ui.adapter;

import app.binding.SummaryBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TipViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final SummaryBinding binding;

    public TipViewHolder(MixedListAdapter adapter, SummaryBinding summaryBinding) {
        super(summaryBinding.container);
        this.adapter = adapter;
        this.binding = summaryBinding;
    }
}
