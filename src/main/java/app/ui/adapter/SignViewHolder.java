package app.ui.adapter;

import B.k_2;

import android.widget.LinearLayout;

import l0.Y_2;

/**
 * Keeps the adapter so binding can route clicks to its onItemClick.
 */
public final class SignViewHolder extends Y_2 {
    public final MixedListAdapter adapter;
    public final k_2 binding;

    public SignViewHolder(MixedListAdapter adapter, k_2 binding) {
        super((LinearLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
    }
}
