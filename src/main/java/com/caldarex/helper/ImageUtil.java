package com.caldarex.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image file helpers for the avatar upload.
 */
public class ImageUtil {

    /**
     * Size of the file in KB (0 when it does not exist).
     */
    public static int getImageSize(String path) {
        // Integer division truncates: 1500 bytes gives 1, and anything under 1024 bytes gives 0.
        return (int) (new File(path).length() / 1024);
    }

    /**
     * Re-encodes the image as a JPEG (quality 80) beside the original and returns that file; if the
     * image can't be decoded or written, the original file is returned.
     */
    public static File processImage(String path) {
        File source = new File(path);
        // Null when the file is missing or not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return source;
        }
        // "a.png" becomes "upload_a.png.jpg". A later call for the same path overwrites it.
        File output = new File(source.getParentFile(), "upload_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return output;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        }
    }
}
