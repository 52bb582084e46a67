/*
 * RecyclerView row holder that keeps a BasicItemBinding and passes its root view to the base class
 * as the item view.
 */
package app.ui.adapter;

import app.binding.BasicItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public final BasicItemBinding binding;

    public BasicViewHolder(BasicItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
