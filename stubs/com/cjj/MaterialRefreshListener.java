/*
 * Stand-in for the listener of the MaterialRefreshLayout widget (com.cjj.MaterialRefreshListener),
 * which is not served. onRefresh is abstract; the screens call onRefreshLoadMore and onfinish
 * through super, so those two are concrete and do nothing here.
 */
package com.cjj;

public abstract class MaterialRefreshListener {
    /** A pull down at the top of the list, or autoRefresh(). */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** A pull up at the end of the list while load-more is on. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    /** The running refresh has been finished. */
    public void onfinish() {
    }
}
