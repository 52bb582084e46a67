/*
 * Shows one tip on a detail screen. onCreate inflates the layout and looks up each required child
 * view, throwing if any is absent. It then wires the related-tips list and the back button, and
 * picks a tip id from the launching intent or else from the first tip in BankStore.tips, finishing
 * the screen when neither exists. showTip looks that id up in BankStore.tips, fills the header
 * texts, rebuilds the body as one TextView per non-blank line, and lists up to three other tips of
 * the same category. Both methods read binding, so onCreate must build the views before showTip
 * runs.
 */
package com.belvinex.adapp.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.data.BankStore;

import app.databinding.ActivityTipDetailBinding;

import app.listeners.TagPrefixFunction;
import app.listeners.TipDetailCallback;

import app.ui.adapter.MixedListAdapter;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Tip;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class TipDetailActivity extends AppCompatActivity {
    /**
     * Set once in onCreate. Every later read checks it and throws an uninitialized-property
     * exception if it is still null, so showTip must not run before onCreate has built the views.
     */
    public ActivityTipDetailBinding binding;
    /**
     * Created in onCreate and replaced by a fresh adapter each time showTip finds its tip; that
     * new adapter is also reattached to relatedList.
     */
    public MixedListAdapter relatedAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Stays null unless the intent or BankStore supplies an id. A null value here makes the
        // screen finish instead of showing anything.
        String tipId = null;
        View root = layoutInflater.inflate(R.layout.activity_tip_detail, null, false);
        // missingId always holds the id of the view currently being looked up. When any lookup
        // below returns null, the failure message names that exact view.
        int missingId = R.id.content;
        LinearLayout bodyContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.content);
        if (bodyContainer != null) {
            missingId = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.backButton);
            if (backButton != null) {
                missingId = R.id.relatedList;
                RecyclerView relatedList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.relatedList);
                if (relatedList != null) {
                    missingId = R.id.infoRow;
                    // infoRow is only checked for presence; it is not passed into the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.infoRow) != null) {
                        missingId = R.id.categoryText;
                        TextView categoryText = (TextView) ViewBindings.findChildViewById(root, R.id.categoryText);
                        if (categoryText != null) {
                            missingId = R.id.mnemonicText;
                            TextView mnemonicText = (TextView) ViewBindings.findChildViewById(root, R.id.mnemonicText);
                            if (mnemonicText != null) {
                                missingId = R.id.tagsText;
                                TextView tagsText = (TextView) ViewBindings.findChildViewById(root, R.id.tagsText);
                                if (tagsText != null) {
                                    missingId = R.id.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
                                    if (titleText != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout. The binding keeps that root plus the
                                        // seven children found above.
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        this.binding = new ActivityTipDetailBinding(rootLayout, bodyContainer, backButton,
                                                relatedList, categoryText, mnemonicText, tagsText, titleText);
                                        setContentView(rootLayout);
                                        // If showTip finds the tip, it swaps this adapter for a
                                        // new one built with callback argument 0. Otherwise this
                                        // empty adapter stays attached.
                                        TipDetailCallback callback = new TipDetailCallback(this, 1);
                                        this.relatedAdapter = new MixedListAdapter(callback, 1);
                                        ActivityTipDetailBinding viewBinding = this.binding;
                                        if (viewBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // The list needs a layout manager before it can lay out
                                        // items; a LinearLayoutManager built from a context stacks
                                        // related tips vertically.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                                        viewBinding.relatedList.setLayoutManager(layoutManager);
                                        viewBinding = this.binding;
                                        if (viewBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        MixedListAdapter adapter = this.relatedAdapter;
                                        if (adapter == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("relatedAdapter");
                                            throw null;
                                        }
                                        viewBinding.relatedList.setAdapter(adapter);
                                        viewBinding = this.binding;
                                        if (viewBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        app.listeners.ScreenClickListener backListener =
                                                new app.listeners.ScreenClickListener(7, this);
                                        viewBinding.backButton.setOnClickListener(backListener);
                                        // Without an explicit tip id, fall back to the first stored tip
                                        String extraTipId = getIntent().getStringExtra("tipId");
                                        if (extraTipId == null) {
                                            Tip firstTip = CollectionsKt.firstOrNull(BankStore.tips);
                                            if (firstTip != null) {
                                                tipId = firstTip.getId();
                                            }
                                        } else {
                                            tipId = extraTipId;
                                        }
                                        // Reached when the intent carries no id and BankStore.tips
                                        // is empty. The activity closes without drawing any tip.
                                        if (tipId == null) {
                                            finish();
                                            return;
                                        }
                                        // An id that matches no stored tip is not an error.
                                        // showTip returns early, and the header and body keep
                                        // whatever the layout defines.
                                        showTip(tipId);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the findChildViewById calls returned null. getResourceName
        // turns missingId into a readable resource name for the exception message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Renders the tip whose getId equals tipId. Tips are compared with equals in BankStore.tips
     * order, so with duplicate ids the first one is shown. It clears bodyContainer and rebuilds
     * the related adapter on each call, so calling it again on the same activity replaces the
     * previous tip.
     */
    public final void showTip(String tipId) {
        // A null tipId throws NullPointerException here, reported under the parameter name id.
        Intrinsics.checkNotNullParameter(tipId, "id");
        Iterator iterator = BankStore.tips.iterator();
        Object found;
        // Linear search. found ends as the first match, or null once the iterator is exhausted.
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Intrinsics.areEqual(((Tip) found).getId(), tipId));
        Tip tip = (Tip) found;
        if (tip == null) {
            return;
        }
        ActivityTipDetailBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.categoryText.setText(tip.getCategory());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.titleText.setText(tip.getTitle());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.mnemonicText.setText(tip.getMnemonic());
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Joins all tags with three spaces, an empty prefix and postfix, and limit -1, so the
        // "..." truncation text is never used. Each tag is first mapped through
        // TagPrefixFunction.hashPrefixer. For tags a and b the result is mapped a, three spaces,
        // then mapped b.
        String tagLine = CollectionsKt.joinToString(tip.getTags(), "   ", "", "", -1, "...", TagPrefixFunction.hashPrefixer);
        viewBinding.tagsText.setText(tagLine);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Removes the line views left by an earlier showTip call so that bodies do not pile up.
        viewBinding.bodyContainer.removeAllViews();
        // Split the body into lines
        String body = tip.getBody();
        String[] delimiters = {"\n"};
        Intrinsics.checkNotNullParameter(body, "<this>");
        String delimiter = delimiters[0];
        List lines;
        ArrayList parts;
        if (delimiter.length() == 0) {
            lines = StringsKt.split(body, delimiters, false, 0);
        } else {
            // Splits at every newline with no limit and keeps empty pieces. For example, "a\n\nb"
            // gives "a", "", "b", and a trailing newline yields a final empty string.
            int index = StringsKt.indexOf(body, delimiter, 0, false);
            if (index != -1) {
                parts = new ArrayList<>(10);
                lines = parts;
                int start = 0;
                do {
                    parts.add(body.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = StringsKt.indexOf(body, delimiter, start, false);
                } while (index != -1);
                parts.add(body.subSequence(start, body.length()).toString());
            } else {
                // No newline at all: the whole body becomes the single line.
                lines = CollectionsKt.listOf(body.toString());
            }
        }
        // Keep only lines that contain something other than whitespace
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        while (lineIterator.hasNext()) {
            Object element = lineIterator.next();
            String line = (String) element;
            Intrinsics.checkNotNullParameter(line, "<this>");
            boolean blank;
            checkBlank: {
                // Empty lines count as blank. Otherwise the scan stops at the first character that
                // is neither whitespace nor a Unicode space character. So a line of spaces and
                // no-break spaces is dropped, while one with any visible character is kept.
                if (line.length() != 0) {
                    IntProgression indices = new IntRange(0, line.length() - 1);
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator indexIterator = indices.iterator();
                        char ch;
                        do {
                            if (!((IntProgressionIterator) indexIterator).hasNext()) {
                                blank = true;
                                break checkBlank;
                            }
                            ch = line.charAt(((IntProgressionIterator) indexIterator).nextInt());
                        } while (Character.isWhitespace(ch) || Character.isSpaceChar(ch));
                        blank = false;
                        break checkBlank;
                    }
                }
                blank = true;
            }
            if (!blank) {
                nonBlankLines.add(element);
            }
        }
        for (String line : (ArrayList<String>) nonBlankLines) {
            TextView lineView = new TextView(this);
            // Each kept line is trimmed, so indentation in the body text does not appear on
            // screen.
            lineView.setText(StringsKt.trim((CharSequence) line).toString());
            lineView.setTextColor(ContextCompat.getColor(this, R.color.sz_text_body));
            lineView.setTextSize(14.0f);
            // Adds 6dp of line spacing, converted to pixels by display density and truncated to an
            // int. At density 2.0 that is 12 px.
            lineView.setLineSpacing((int) (6 * getResources().getDisplayMetrics().density), 1.0f);
            // The text aligns to the start of the reading direction.
            lineView.setGravity(Gravity.START);
            viewBinding = this.binding;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 12dp gap under every line, e.g. 36 px at density 3.0.
            layoutParams.bottomMargin = (int) (12 * getResources().getDisplayMetrics().density);
            viewBinding.bodyContainer.addView(lineView, layoutParams);
        }
        // Related tips: same category, excluding this one, at most three
        ArrayList tips = BankStore.tips;
        ArrayList relatedTips = new ArrayList<>();
        for (Object element : tips) {
            Tip candidate = (Tip) element;
            // A candidate must equal the current tip's category and differ from its id. This
            // excludes the tip itself and any entry sharing its id.
            if (Intrinsics.areEqual(candidate.getCategory(), tip.getCategory()) && !Intrinsics.areEqual(candidate.getId(), tip.getId())) {
                relatedTips.add(element);
            }
        }
        // take keeps list order, so the first three matches in BankStore.tips are shown. Fewer
        // matches give fewer rows, and none leaves the list empty.
        List related = CollectionsKt.take(relatedTips, 3);
        // Builds a new adapter on every call and attaches it before setting items, replacing the
        // adapter set up in onCreate.
        MixedListAdapter adapter = this.relatedAdapter = new MixedListAdapter(new TipDetailCallback(this, 0), 1);
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.relatedList.setAdapter(adapter);
        MixedListAdapter relatedAdapter = this.relatedAdapter;
        if (relatedAdapter != null) {
            relatedAdapter.setItems(related);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("relatedAdapter");
            throw null;
        }
    }

    /**
     * Forwards to showTip on the given activity; a null activity throws NullPointerException.
     */
    public static final void showTipOf(TipDetailActivity activity, String id) {
        activity.showTip(id);
    }

}
