/*
 * One adapter class serving two lists, with kind, fixed at construction, deciding everything. Kind
 * 0 shows signs through item_sign, SignViewHolder and SignRowBinding; any other value shows tips
 * through item_tip, TipViewHolder and SummaryBinding. setItems replaces the contents and redraws
 * all rows. Each bound row gets an ItemClickListener, kind 2 for signs and 4 for tips, that passes
 * the model to onItemClick. onBindViewHolder casts the holder by kind, which works because
 * onCreateViewHolder builds holders by the same kind and ignores viewType.
 */
package app.ui.adapter;

import app.binding.SignRowBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import app.binding.SummaryBinding;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.render.SignImageHelper;

import java.util.ArrayList;
import java.util.List;

public final class MixedListAdapter extends RecyclerView.Adapter {
    // 0 = sign list, otherwise tip list
    public final int kind;
    /**
     * Receives the clicked Sign or Tip when ItemClickListener reads it at click time.
     */
    public final Function1 onItemClick;
    /**
     * Owned by the adapter and filled only by copying in setItems. Elements are cast to Sign or
     * Tip on bind, so the list must hold only the type that matches kind.
     */
    public final ArrayList items = new ArrayList();

    public MixedListAdapter(Function1 onItemClick, int kind) {
        this.kind = kind;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same count of items.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                SignViewHolder signViewHolder = (SignViewHolder) holder;
                Object signItem = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(signItem, "items[position]");
                Sign sign = (Sign) signItem;
                SignRowBinding signBinding = signViewHolder.binding;
                AppCompatImageView signView = signBinding.signView;
                Intrinsics.checkNotNullExpressionValue(signView, "binding.signView");
                // SignImageHelper draws the sign's picture into the row's image view before the
                // text is set.
                SignImageHelper.load(signView, sign);
                signBinding.nameText.setText(sign.getName());
                signBinding.categoryText.setText(sign.getCategory());
                signBinding.root.setOnClickListener(new ItemClickListener(signViewHolder.adapter, 2, sign));
                return;
            default:
                TipViewHolder tipViewHolder = (TipViewHolder) holder;
                Object tipItem = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(tipItem, "items[position]");
                Tip tip = (Tip) tipItem;
                SummaryBinding summaryBinding = tipViewHolder.binding;
                summaryBinding.labelOne.setText(tip.getCategory());
                // Tags are joined with single spaces, with no prefix, suffix or limit (-1), each
                // passed through LabelFormatter.hashTag. So [speed, rain] becomes #speed #rain,
                // and an empty list gives an empty string.
                String tags = CollectionsKt.joinToString(tip.getTags(), " ", "", "", -1, "...", LabelFormatter.hashTag);
                summaryBinding.labelThree.setText(tags);
                summaryBinding.labelFour.setText(tip.getTitle());
                // labelTwo holds the mnemonic here, while the same binding type shows the score in
                // ExamRecordAdapter.
                summaryBinding.labelTwo.setText(tip.getMnemonic());
                summaryBinding.container.setOnClickListener(new ItemClickListener(tipViewHolder.adapter, 4, tip));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View signItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
                // missingSignId tracks the view about to be looked up, so a layout lacking
                // nameText, for example, throws with nameText's resource name.
                int missingSignId = R.id.signView;
                AppCompatImageView signView = (AppCompatImageView) ViewBindings.findChildViewById(signItemView, R.id.signView);
                if (signView != null) {
                    missingSignId = R.id.categoryText;
                    TextView signCategoryView = (TextView) ViewBindings.findChildViewById(signItemView, R.id.categoryText);
                    if (signCategoryView != null) {
                        missingSignId = R.id.nameText;
                        TextView nameView = (TextView) ViewBindings.findChildViewById(signItemView, R.id.nameText);
                        if (nameView != null) {
                            return new SignViewHolder(this, new SignRowBinding((LinearLayout) signItemView, signView, signCategoryView, nameView));
                        }
                    }
                }
                String signResourceName = signItemView.getResources().getResourceName(missingSignId);
                throw new NullPointerException("Missing required view with ID: ".concat(signResourceName));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View tipItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip, parent, false);
                // The tip layout gets the same check, in the order categoryText, mnemonicText,
                // tagsText, titleText.
                int missingTipId = R.id.categoryText;
                TextView tipCategoryView = (TextView) ViewBindings.findChildViewById(tipItemView, R.id.categoryText);
                if (tipCategoryView != null) {
                    missingTipId = R.id.mnemonicText;
                    TextView mnemonicView = (TextView) ViewBindings.findChildViewById(tipItemView, R.id.mnemonicText);
                    if (mnemonicView != null) {
                        missingTipId = R.id.tagsText;
                        TextView tagsView = (TextView) ViewBindings.findChildViewById(tipItemView, R.id.tagsText);
                        if (tagsView != null) {
                            missingTipId = R.id.titleText;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(tipItemView, R.id.titleText);
                            if (titleView != null) {
                                return new TipViewHolder(this, new SummaryBinding((LinearLayout) tipItemView, tipCategoryView, mnemonicView, tagsView, titleView));
                            }
                        }
                    }
                }
                String tipResourceName = tipItemView.getResources().getResourceName(missingTipId);
                throw new NullPointerException("Missing required view with ID: ".concat(tipResourceName));
        }
    }

    /**
     * Clears items and then copies the entries in, so later changes to the caller's list do not
     * show. notifyDataSetChanged then rebinds every visible row, and an empty list leaves the
     * adapter with no rows.
     */
    public final void setItems(List list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "list");
                ArrayList signItems = this.items;
                signItems.clear();
                signItems.addAll(list);
                notifyDataSetChanged();
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "list");
                ArrayList tipItems = this.items;
                tipItems.clear();
                tipItems.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }
}
