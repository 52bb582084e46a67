/*
 * A Kotlin no-argument callback that flips a review row between showing and hiding its
 * explanation. It reads the current state from the explanation view's visibility instead of
 * storing it.
 */
package app.ui.adapter;

import android.view.View;

import app.binding.BasicItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens or closes a review row's explanation, and switches its toggle text to match.
 */
public final class ReviewToggle extends Lambda implements Function0 {
    public final BasicViewHolder holder;

    public ReviewToggle(BasicViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        BasicItemBinding binding = this.holder.binding;
        // Anything other than VISIBLE, including INVISIBLE, counts as closed, so the next call
        // shows the explanation.
        boolean open = binding.explainText.getVisibility() == View.VISIBLE;
        binding.explainText.setVisibility(open ? View.GONE : View.VISIBLE);
        binding.toggleText.setText(open ? "展开解析" : "收起解析");
        // Function0 needs a return value, and Unit stands for no result.
        return Unit.INSTANCE;
    }
}
