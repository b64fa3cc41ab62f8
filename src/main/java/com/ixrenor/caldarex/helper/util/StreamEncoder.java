package com.ixrenor.caldarex.helper.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Encodes binary data read from an input stream as text on an output stream,
 * line by line. Sub-classes define the atom and line sizes and how a single
 * atom is encoded.
 */
public abstract class StreamEncoder {

    protected PrintStream out;

    /**
     * Define the bytes to prefix and suffix a single line for every buffer that
     * is parsed. The size of each buffer is determined by bytesPerLine. These
     * methods are (unfortunately) called prefix/suffix, but they deal with
     * bytes not strings.
     */
    protected void encodeLinePrefix(OutputStream aStream, int aLength){}

    /**
     * Writes the line break through out, so encodeStart must have run first; aStream itself is not
     * used.
     */
    protected void encodeLineSuffix(OutputStream aStream) {
        out.println();
    }

    /**
     * Define the start and end of a stream. This simply means what to write
     * before writing out 1st byte after encoding and what to write 1st after
     * writing out the last byte.
     */
    protected void encodeStart(OutputStream aStream) {
        // Creates out, which encodeLineSuffix writes through. An override must still set it.
        this.out = new PrintStream(aStream);
    }

    protected void encodeEnd(OutputStream aStream){}

    protected abstract int bytesPerAtom();

    protected abstract int bytesPerLine();

    protected abstract void encodeAtom(OutputStream outStream, byte[] buffer, int atomOffset, int bufferSize) throws IOException;

    /**
     * Fills the buffer one byte at a time. Returns fewer than buffer.length only at end of stream,
     * and 0 when nothing is left.
     */
    protected int readBlock(InputStream inStream, byte[] buffer)
            throws IOException {
        for (int i = 0; i < buffer.length; ++i) {
            int readInt = inStream.read();
            if (readInt == -1) {
                return i;
            }
            buffer[i] = (byte) readInt;
        }
        return buffer.length;
    }

    /**
     * ISO-8859-1 maps each output byte to exactly one char. Any exception becomes an Error.
     */
    public String encodeToString(byte[] buf) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ByteArrayInputStream input = new ByteArrayInputStream(buf);
        try {
            encode(input, byteOut);//this函数在下面！
            return byteOut.toString("8859_1");
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    /**
     * Example with 57 bytes per line and 3 per atom: 60 input bytes give one full line of 19 atoms
     * plus a suffix, then a 3-byte line with one atom and no suffix.
     */
    public void encode(InputStream inStream, OutputStream outStream)
            throws IOException {
        int j;
        int numBytes;
        // The buffer is reused, so after a short read only the first numBytes are valid.
        byte tmpbuffer[] = new byte[bytesPerLine()];

        encodeStart(outStream);
        while (true) {
            numBytes = readBlock(inStream, tmpbuffer);
            if (numBytes == 0) {
                break;
            }
            encodeLinePrefix(outStream, numBytes);
            for (j = 0; j < numBytes; j += bytesPerAtom()) {
                // The last atom of a short line gets only the remaining bytes, e.g. 2 of 3.
                if ((j + bytesPerAtom()) <= numBytes) {
                    encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
                } else {
                    encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
                }
            }
            // A short block means the input has ended, so the loop stops without a suffix. A full
            // block gets a suffix and reads again.
            if (numBytes < bytesPerLine()) {
                break;
            } else {
                encodeLineSuffix(outStream);
            }
        }
        encodeEnd(outStream);
    }

}
