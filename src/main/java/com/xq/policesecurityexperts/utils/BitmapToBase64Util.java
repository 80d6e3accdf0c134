package com.xq.policesecurityexperts.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Photos travel to the server as base64 text of a JPEG.
 */
public class BitmapToBase64Util {

    /**
     * JPEG at quality 100, base64 with default flags. A null bitmap (failed decode) gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes base64 image text.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        return decode(base64Data, null);
    }

    /**
     * As base64ToBitmap, but decodes at a quarter of the width and height, for thumbnail cells of
     * full-size camera photos.
     */
    public static Bitmap base64ToBitmap2(String base64Data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return decode(base64Data, options);
    }

    private static Bitmap decode(String base64Data, BitmapFactory.Options options) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
