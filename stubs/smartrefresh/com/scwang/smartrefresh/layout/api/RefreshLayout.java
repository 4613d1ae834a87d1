/*
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface, which no registry serves.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

	RefreshLayout setPrimaryColorsId(int... primaryColorId);

	RefreshLayout setEnableRefresh(boolean enable);

	RefreshLayout setOnRefreshListener(OnRefreshListener listener);

	RefreshLayout finishRefresh(int delayed);

	boolean autoRefresh();

	boolean isRefreshing();
}
