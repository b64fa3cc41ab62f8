/*
 * Renders a string as a QR code bitmap with ZXing and saves it as a JPEG file, with an optional
 * logo in the centre. createQrCode encodes the text at the highest error-correction level and
 * copies the bit matrix into black and white ARGB pixels. When a logo is given, it passes the
 * bitmap to overlayLogo, which draws the code onto a new bitmap and places the logo at a fifth of
 * the code's width around the centre. The result is true only when a bitmap exists and compress
 * succeeds.
 */
package com.ixrenor.caldarex.helper.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeGenerator {

    /**
     * Returns null when the code bitmap is missing or has zero size, and returns the code
     * unchanged when the logo is missing or empty. Otherwise it returns a new bitmap, and any
     * exception while drawing yields null.
     */
    private static Bitmap overlayLogo (Bitmap bmpBarCode, Bitmap bmpLogo) {
        if (bmpBarCode == null) {
            return null;
        }
        if (bmpLogo == null) {
            return bmpBarCode;
        }
        Bitmap bmpRet = null;
        int b_width, b_height;
        int icon_width, icon_height;
        int ml, mt;
        Canvas canvas = null;

        b_width = bmpBarCode.getWidth();
        b_height = bmpBarCode.getHeight();
        icon_width = bmpLogo.getWidth();
        icon_height = bmpLogo.getHeight();
        if (b_width == 0 || b_height == 0) {
            return bmpRet;
        }
        if (icon_width == 0 || icon_height == 0) {
            return bmpBarCode;
        }

        // Scale factor that makes the logo one fifth of the code's width. For a 500-pixel code and
        // a 200-pixel logo, sx = 500 / 5 / 200 = 0.5, so the logo is drawn 100 pixels wide, and
        // its height shrinks by the same factor.
        float sx = b_width * 1.0F / 5.0F / icon_width;

        bmpRet = Bitmap.createBitmap(b_width, b_height,
                Bitmap.Config.ARGB_8888);
        try {
            canvas = new Canvas(bmpRet);
            canvas.drawBitmap(bmpBarCode, 0, 0, null);
            // The scale is set after the code is drawn, so it affects only the logo. It is taken
            // about the centre, so a logo placed at the unscaled centred offset ml, mt still ends
            // up centred after scaling.
            canvas.scale(sx, sx, b_width / 2, b_height / 2);
            ml = (b_width - icon_width) / 2;
            mt = (b_height - icon_height) / 2;
            canvas.drawBitmap(bmpLogo, ml, mt, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            bmpRet = null;
            e.getStackTrace();
        }

        return bmpRet;
    }

    public static boolean createQrCode (final String url, int width, int height, Bitmap logo, String output) {
        boolean bool = false;
        try {
            // Null or empty text returns false before any encoding.
            if (url == null || "".equals(url)) {
                return false;
            }
            // 配置参数
            Map <EncodeHintType, Object> map = new HashMap <EncodeHintType, Object> ();
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            map.put(EncodeHintType.ERROR_CORRECTION,
                    ErrorCorrectionLevel.H);
            // Error-correction level H is the highest recovery level, which leaves room for the
            // centre area covered by a logo.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, map);
            int[] pixels = new int [width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Set modules become opaque black and unset ones opaque white, stored row
                        // by row at index y * width + x.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = overlayLogo(bitmap, logo);
            }
            // bool stays false when overlayLogo returned null or compress fails. WriterException
            // and IOException are printed and also leave it false.
            bool = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(output));
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return bool;
    }
}
