/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating, so
 * 3 dp at density 1.5 gives 4.5, which becomes 5.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;

/** Missing from the first commit; written from its callers: dp to pixels. */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
