/*
 * Stand-in for SmartRefreshLayout 1.x's
 * com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener (not served).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    /** A pull down while the content is at its top. */
    void onRefresh(RefreshLayout refreshlayout);

    /** A pull up while the content is at its end. */
    void onLoadmore(RefreshLayout refreshlayout);
}
