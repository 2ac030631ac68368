/*
 * Deletes every stored HKOpenBean row through the shared xUtils database from DbDaoUtils. A
 * DbException is printed and swallowed, so callers get no sign that the delete failed.
 */
package tw.solvetro.android.model.impl;

import org.xutils.ex.DbException;

import tw.solvetro.android.bean.HKOpenBean;
import tw.solvetro.android.model.HKOpenModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class HKOpenModelImpl implements HKOpenModel {

    @Override
    public void delHKOpenBean() {
        try {
            DbDaoUtils.getInstance().getDB().delete(HKOpenBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
