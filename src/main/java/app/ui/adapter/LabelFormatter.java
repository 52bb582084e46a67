package app.ui.adapter;

import C1.l_2;
import D1.g_2;

public final class LabelFormatter extends g_2 implements l_2 {
    // Turns an index into a letter label (0 -> "A")
    public static final LabelFormatter letterLabel = new LabelFormatter(1, 0);
    // Prefixes a tag with "#"
    public static final LabelFormatter hashTag = new LabelFormatter(1, 1);
    public final int kind;

    public LabelFormatter(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return String.valueOf((char) (((Number) obj).intValue() + 65));
            default:
                String it = (String) obj;
                D1.f.e(it, "it");
                return "#".concat(it);
        }
    }
}
