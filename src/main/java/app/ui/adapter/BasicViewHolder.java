package app.ui.adapter;

import app.binding.BasicItemBinding;

import l0.Y_2;

/**
 * Holds a BasicItemBinding; its root is the item view given to the base holder.
 */
public final class BasicViewHolder extends Y_2 {
    public final BasicItemBinding binding;

    public BasicViewHolder(BasicItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
