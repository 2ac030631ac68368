/*
 * Reads the saved goods-search keywords and saves one keyword, adding it or updating it.
 */
package tw.solvetro.android.model;

import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;

/**
 * 商品搜索历史
 */
public interface SearchHistoryModel {

    /**
     * 最新的在前
     */
    List<SearchHistoryBean> getSearchHistoryList();

    void saveOrUpdate(SearchHistoryBean bean);
}
