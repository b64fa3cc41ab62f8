/*
 * Supplies the Base64 atom for StreamEncoder: each call turns up to three bytes into four
 * characters from the standard alphabet and pads with '=' when fewer than three remain. 57 bytes
 * per line yields 76 characters.
 */
package com.ixrenor.caldarex.helper.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder over {@link StreamEncoder}: 3 bytes per atom, 57 bytes (76 characters) per line.
 */
public class StringEncoder extends StreamEncoder {

    private static final char[] PEM_ARRAY = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    protected int bytesPerAtom() {
        return 3;
    }

    protected int bytesPerLine() {
        return 57;
    }

    protected void encodeAtom(OutputStream outStream, byte[] buffer, int atomOffset, int bufferSize) throws IOException {
        // Masking reads each byte as unsigned, and missing bytes count as 0. For example, "Ma"
        // (0x4D, 0x61) gives indexes 19, 22 and 4, so the output is "TWE=".
        int a = buffer[atomOffset] & 0xff;
        int b = bufferSize > 1 ? buffer[atomOffset + 1] & 0xff : 0;
        int c = bufferSize > 2 ? buffer[atomOffset + 2] & 0xff : 0;
        outStream.write(PEM_ARRAY[a >>> 2]);
        outStream.write(PEM_ARRAY[((a << 4) & 0x30) | (b >>> 4)]);
        outStream.write(bufferSize > 1 ? PEM_ARRAY[((b << 2) & 0x3c) | (c >>> 6)] : '=');
        outStream.write(bufferSize > 2 ? PEM_ARRAY[c & 0x3f] : '=');
    }
}
