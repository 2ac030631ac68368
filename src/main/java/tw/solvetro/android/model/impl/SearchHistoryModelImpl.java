/*
 * Reads and writes search-history rows in the local xUtils database. getSearchHistoryList lists
 * them by the Time column, and saveOrUpdate stores one entry at a time. Database errors are
 * printed and swallowed.
 */
package tw.solvetro.android.model.impl;

import java.util.List;

import org.xutils.ex.DbException;

import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.model.SearchHistoryModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class SearchHistoryModelImpl implements SearchHistoryModel {

    @Override
    public List<SearchHistoryBean> getSearchHistoryList() {
        try {
            // The true flag sorts descending on Time, so the largest time comes first. On a
            // DbException the method returns null, not an empty list.
            return DbDaoUtils.getInstance().getDB().selector(SearchHistoryBean.class)
                    .orderBy("Time", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同一关键字只留一条，时间更新为这次
     */
    @Override
    public void saveOrUpdate(SearchHistoryBean bean) {
        try {
            DbDaoUtils.getInstance().getDB().saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
