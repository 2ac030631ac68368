/*
 * Stores the current community through DbDaoUtils; saving empties the table first, so the first
 * row read is the last one saved.
 */
package tw.solvetro.android.model.impl;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class CommunityModelImpl implements CommunityModel {

    @Override
    public CommunityBean getCommunity() {
        try {
            // Database errors are printed and turned into null, so callers cannot tell a failure
            // from an empty table.
            return DbDaoUtils.getInstance().getDB().findFirst(CommunityBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 只保存当前社区：先删后存
     */
    @Override
    public void saveOrUpdate(CommunityBean community) {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            // If the save below fails after this delete, the table is left empty and getCommunity
            // returns null.
            db.delete(CommunityBean.class);
            db.save(community);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
