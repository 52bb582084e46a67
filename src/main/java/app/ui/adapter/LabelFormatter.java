/*
 * Two small Kotlin one-argument functions for list text, shared as static instances. Kind 0 maps a
 * number to a letter, and any other kind prefixes a tag with #.
 */
package app.ui.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LabelFormatter extends Lambda implements Function1 {
    // Turns an index into a letter label (0 -> "A")
    public static final LabelFormatter letterLabel = new LabelFormatter(1, 0);
    // Prefixes a tag with "#"
    public static final LabelFormatter hashTag = new LabelFormatter(1, 1);
    public final int kind;

    /**
     * arity is passed to Lambda and is 1 for both shared instances.
     */
    public LabelFormatter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Adds the value to the code of 'A', so 2 gives C; values above 25 give characters
                // past Z.
                return String.valueOf((char) ('A' + ((Number) value).intValue()));
            default:
                String tag = (String) value;
                Intrinsics.checkNotNullParameter(tag, "it");
                return "#".concat(tag);
        }
    }
}
