/*
 * Contract for the product search screen: set up the key box and history list, fill the history,
 * report messages, and open results for a key.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.SearchHistoryBean;

/**
 * 商品搜索页
 */
public interface SearchHistoryView {

    void initEtSearchKey();

    void initLvHistory();

    void setSearchHistoryList(List<SearchHistoryBean> list);

    void showMsg(String msg);

    /**
     * 打开关键字的搜索结果
     */
    void search(String key);
}
