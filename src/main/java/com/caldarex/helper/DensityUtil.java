/*
 * Converts dp to whole pixels using the display density of the app context.
 */
package com.caldarex.helper;

import com.ixrenor.caldarex.push.PushApplication;

public class DensityUtil {
    /** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
    public static int dpToPx(float dpValue) {
        final float scale = PushApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 1.33 gives 13.3 + 0.5 =
        // 13.8, so 13.
        return (int) (dpValue * scale + 0.5f);
    }

}
