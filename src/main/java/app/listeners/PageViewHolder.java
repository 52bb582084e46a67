package app.listeners;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import views.PageItemBinding;

/**
 * Holds the page row binding. The binding's root must be a LinearLayout, otherwise the constructor
 * cast throws.
 */
public final class PageViewHolder extends RecyclerView.ViewHolder {
   public final PageItemBinding binding;

   public PageViewHolder(PageItemBinding binding) {
      super((LinearLayout) binding.root);
      this.binding = binding;
   }
}
