/*
 * Stores at most one PermissionBean in the local xUtils database. getPermission reads the first
 * row, and updatePermission replaces the table with the given bean. Database errors are printed
 * and swallowed, and the read then returns null.
 */
package tw.solvetro.android.model.impl;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import tw.solvetro.android.bean.PermissionBean;
import tw.solvetro.android.model.PermissionModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class PermissionModelImpl implements PermissionModel {

    @Override
    public PermissionBean getPermission() {
        try {
            return DbDaoUtils.getInstance().getDB().findFirst(PermissionBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void updatePermission(PermissionBean permission) {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            // Clearing the table first keeps it to a single row. A null argument leaves the table
            // empty.
            db.delete(PermissionBean.class);
            if (permission != null) {
                db.save(permission);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
