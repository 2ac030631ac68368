/*
 * Stand-in for SmartRefreshLayout 1.x's interface com.scwang.smartrefresh.layout.api.RefreshLayout
 * (not served): the members the screens call.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
