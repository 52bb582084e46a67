package app.ui.adapter;

import app.binding.SummaryBinding;

import l0.Y_2;

/**
 * Keeps the adapter so binding can route tip clicks to its onItemClick.
 */
public final class TipViewHolder extends Y_2 {
    public final MixedListAdapter adapter;
    public final SummaryBinding binding;

    public TipViewHolder(MixedListAdapter adapter, SummaryBinding summaryBinding) {
        super(summaryBinding.container);
        this.adapter = adapter;
        this.binding = summaryBinding;
    }
}
