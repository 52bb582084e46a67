package app.ui.adapter;

import B.k_2;

import C1.l_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvinex.adapp.R;
import app.binding.SummaryBinding;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.render.ImageLoaderBase;
import com.belvinex.adapp.render.SignImageHelper;

import java.util.ArrayList;
import java.util.List;

import l0.Y_2;
import l0.z_2;
import p0.v_2;

/**
 * One adapter for two lists. The kind fixed at construction picks the layout, the holder type, and
 * the click kind: 2 for signs, 4 for tips. items must then hold only Sign or only Tip objects, or
 * binding fails with ClassCastException.
 */
public final class MixedListAdapter extends z_2 {
    // 0 = sign list, otherwise tip list
    public final int kind;
    public final l_2 onItemClick;
    public final ArrayList items = new ArrayList();

    public MixedListAdapter(l_2 onItemClick, int kind) {
        this.kind = kind;
        this.onItemClick = onItemClick;
    }

    @Override
    public final int a() {
        // Both kinds report the same count; the split only mirrors the other methods.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void e(Y_2 holder, int position) {
        switch (this.kind) {
            case 0:
                SignViewHolder signViewHolder = (SignViewHolder) holder;
                Object signItem = this.items.get(position);
                D1.f.d(signItem, "items[position]");
                Sign sign = (Sign) signItem;
                ImageLoaderBase imageLoaderBase = SignImageHelper.loader;
                k_2 signBinding = signViewHolder.binding;
                AppCompatImageView signView = (AppCompatImageView) signBinding.b;
                D1.f.d(signView, "binding.signView");
                SignImageHelper.load(signView, sign);
                ((TextView) signBinding.d).setText(sign.getName());
                ((TextView) signBinding.c).setText(sign.getCategory());
                ((LinearLayout) signBinding.a).setOnClickListener(new ItemClickListener(signViewHolder.adapter, 2, sign));
                return;
            default:
                TipViewHolder tipViewHolder = (TipViewHolder) holder;
                Object tipItem = this.items.get(position);
                D1.f.d(tipItem, "items[position]");
                Tip tip = (Tip) tipItem;
                SummaryBinding summaryBinding = tipViewHolder.binding;
                summaryBinding.labelOne.setText(tip.getCategory());
                // LabelFormatter.hashTag is passed in, which turns a tag "x" into "#x".
                String tags = t1.f.N(tip.getTags(), " ", null, null, LabelFormatter.hashTag, 30);
                summaryBinding.labelThree.setText(tags);
                summaryBinding.labelFour.setText(tip.getTitle());
                summaryBinding.labelTwo.setText(tip.getMnemonic());
                summaryBinding.container.setOnClickListener(new ItemClickListener(tipViewHolder.adapter, 4, tip));
                return;
        }
    }

    @Override
    public final Y_2 f(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                D1.f.e(parent, "parent");
                View signItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
                // Each missing id is set before its lookup, so the exception names the first view
                // absent from item_sign.
                int missingSignId = R.id.signView;
                AppCompatImageView signView = (AppCompatImageView) v_2.g(signItemView, R.id.signView);
                if (signView != null) {
                    missingSignId = R.id.categoryText;
                    TextView signCategoryView = (TextView) v_2.g(signItemView, R.id.categoryText);
                    if (signCategoryView != null) {
                        missingSignId = R.id.nameText;
                        TextView nameView = (TextView) v_2.g(signItemView, R.id.nameText);
                        if (nameView != null) {
                            return new SignViewHolder(this, new k_2((LinearLayout) signItemView, signView, signCategoryView, nameView));
                        }
                    }
                }
                String signResourceName = signItemView.getResources().getResourceName(missingSignId);
                throw new NullPointerException("Missing required view with ID: ".concat(signResourceName));
            default:
                D1.f.e(parent, "parent");
                View tipItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip, parent, false);
                // Like the sign branch: the id is set before each lookup, so the error names the
                // first view missing from item_tip.
                int missingTipId = R.id.categoryText;
                TextView tipCategoryView = (TextView) v_2.g(tipItemView, R.id.categoryText);
                if (tipCategoryView != null) {
                    missingTipId = R.id.mnemonicText;
                    TextView mnemonicView = (TextView) v_2.g(tipItemView, R.id.mnemonicText);
                    if (mnemonicView != null) {
                        missingTipId = R.id.tagsText;
                        TextView tagsView = (TextView) v_2.g(tipItemView, R.id.tagsText);
                        if (tagsView != null) {
                            missingTipId = R.id.titleText;
                            TextView titleView = (TextView) v_2.g(tipItemView, R.id.titleText);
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
     * Replaces the contents rather than appending. The caller's list is copied into items, so
     * later changes to that list are not shown until the next setItems.
     */
    public final void setItems(List list) {
        switch (this.kind) {
            case 0:
                D1.f.e(list, "list");
                ArrayList signItems = this.items;
                signItems.clear();
                signItems.addAll(list);
                a.b();
                return;
            default:
                D1.f.e(list, "list");
                ArrayList tipItems = this.items;
                tipItems.clear();
                tipItems.addAll(list);
                a.b();
                return;
        }
    }
}
