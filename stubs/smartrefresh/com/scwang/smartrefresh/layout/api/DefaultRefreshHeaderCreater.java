/*
 * Stand-in for SmartRefreshLayout 1.0.x's DefaultRefreshHeaderCreater (the library's own
 * spelling), which no registry serves.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

	RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
