/*
 * Two ways to fill an AppCompatImageView with a bitmap: decode a file from the app's assets, or
 * draw a 160-pixel circle with centred white text. loadAsset reports failure by returning false
 * instead of throwing, so a caller can try the asset first and fall back to the drawn shape.
 */
package com.belvinex.adapp.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Puts a picture into an image view: an image file from the assets, or a drawn solid circle with a
 * short text on it.
 */
public class ImageLoaderBase {

    /**
     * Shows the asset file at path; false when it cannot be read or decoded.
     */
    public final boolean loadAsset(AppCompatImageView view, String path) {
        // try-with-resources closes the stream on every path, including the early false return.
        try (InputStream in = view.getContext().getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // BitmapFactory.decodeStream returns null for data it cannot decode.
            if (bitmap == null) {
                return false;
            }
            view.setImageBitmap(bitmap);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows a solid circle in color with text written on it in white, shrunk to fit the circle.
     */
    public final void drawShape(AppCompatImageView view, int color, String text) {
        // The bitmap is a fixed 160 by 160 pixels whatever the view's size; the view does any
        // scaling.
        int size = 160;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(64f);
        float width = paint.measureText(text);
        // Text wider than 75% of the circle is scaled down in proportion. A width of 240 against a
        // limit of 120 sets the size to 64 * 120 / 240 = 32, so the text then measures about 120.
        if (width > size * 0.75f) {
            paint.setTextSize(64f * size * 0.75f / width);
        }
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline far
        // enough to centre the glyphs on the middle, rather than sitting the baseline there.
        canvas.drawText(text, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        view.setImageBitmap(bitmap);
    }
}
