/*
 * Product search with remembered past keywords: shows the history and submits a keyword.
 */
package contract;

/**
 * 商品搜索（带历史）
 */
public interface SearchHistoryContract {

    void initView();

    void loadSearchHistory();

    /**
     * 记下这次关键字并跳转到搜索结果
     */
    void submitSearch(String key);
}
