/*
 * Uses one shared static loader for both the asset path and the drawn path. A sign's category text
 * is mapped to a colour by substring match.
 */
package com.belvinex.adapp.render;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvinex.adapp.model.Sign;

/**
 * A sign's picture: the asset image that sign.image names when there is one, else a solid circle
 * in the colour of the sign's category with sign.symbol on it.
 */
public final class SignImageHelper extends ImageLoaderBase {
    public static final SignImageHelper loader = new SignImageHelper();

    public static void load(AppCompatImageView view, Sign sign) {
        String image = sign.getImage();
        // An empty image name skips the asset attempt. A non-empty name that fails to open or
        // decode also falls through to the drawn circle.
        if (image.length() > 0 && loader.loadAsset(view, image)) {
            return;
        }
        loader.drawShape(view, categoryColor(sign.getCategory()), sign.getSymbol());
    }

    /**
     * The colour the road-sign standard gives each category: warning yellow, prohibition red,
     * mandatory blue, guide green, tourist brown, road works orange; grey for any other.
     */
    public static int categoryColor(String category) {
        // The checks run in order and the first substring found wins, so a category holding both
        // 警告 and 禁 gets the first colour.
        if (category.contains("警告")) {
            return 0xFFD97706;
        } else if (category.contains("禁")) {
            return 0xFFDC2626;
        } else if (category.contains("指示")) {
            return 0xFF2563EB;
        } else if (category.contains("指路")) {
            return 0xFF15803D;
        } else if (category.contains("旅游")) {
            return 0xFF92400E;
        } else if (category.contains("作业") || category.contains("施工")) {
            return 0xFFEA580C;
        }
        // Also returned when no keyword matches, including for an empty category.
        return 0xFF6B7280;
    }
}
