/*
 * Keeps a page row's binding next to its root view, so the adapter's bind step can set texts and
 * icon without looking the child views up again.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import views.PageItemBinding;

/**
 * Holds the page row binding.
 */
public final class PageViewHolder extends RecyclerView.ViewHolder {
   public final PageItemBinding binding;

   public PageViewHolder(PageItemBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
