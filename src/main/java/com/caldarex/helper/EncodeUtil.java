package com.caldarex.helper;

import com.quavilio.util.MD5Helper;

/**
 * Digest applied to passwords and request check codes: MD5 as 32 lower-case hex digits.
 */
public class EncodeUtil {

    /**
     * Equal input text always yields the same digest string.
     */
    public static String encode(String text) {
        return MD5Helper.md5(text);
    }
}
