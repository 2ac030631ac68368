/*
 * Caches door keys in the local xUtils database. loadKeyList reads every ZdylOpenDoorKeyBean row,
 * and saveKeyList replaces the table with a new list. A DbException is printed and swallowed, and
 * loading then returns null.
 */
package tw.solvetro.android.model.impl;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import tw.solvetro.android.bean.ZdylOpenDoorKeyBean;
import tw.solvetro.android.model.ZdylOpenDoorModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class ZdylOpenDoorModelImpl implements ZdylOpenDoorModel {

    /**
     * 缓存的钥匙，没有缓存时为 null
     */
    @Override
    public List<ZdylOpenDoorKeyBean> loadKeyList() {
        try {
            return DbDaoUtils.getInstance().getDB().findAll(ZdylOpenDoorKeyBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void saveKeyList(List<ZdylOpenDoorKeyBean> list) {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            // The old keys are deleted even when the new list is null or empty, so such a call
            // leaves no keys cached.
            db.delete(ZdylOpenDoorKeyBean.class);
            if (list != null && list.size() > 0) {
                db.save(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
