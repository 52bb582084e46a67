/*
 * Row holder for the sign list that keeps its MixedListAdapter, used to build click listeners, and
 * the row's SignRowBinding.
 */
package app.ui.adapter;

import app.binding.SignRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SignViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final SignRowBinding binding;

    public SignViewHolder(MixedListAdapter adapter, SignRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
