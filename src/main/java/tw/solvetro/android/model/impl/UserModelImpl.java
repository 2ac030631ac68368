/*
 * Holds the signed-in user's record in the local xUtils database. getUser returns the first
 * UserBean row, saveOrUpdate replaces the table with one user, and delUser clears both the user
 * rows and the HousesBean rows. Each method prints and swallows DbException, so getUser yields
 * null when the read fails.
 */
package tw.solvetro.android.model.impl;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class UserModelImpl implements UserModel {

    @Override
    public UserBean getUser() {
        try {
            return DbDaoUtils.getInstance().getDB().findFirst(UserBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 只保存一个用户：先删后存
     */
    @Override
    public void saveOrUpdate(UserBean user) {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            db.delete(UserBean.class);
            // If this save throws after the delete has succeeded, the user table is left empty.
            db.save(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delUser() {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            db.delete(UserBean.class);
            // House rows are cleared in the same call, so no HousesBean rows remain once the user
            // is removed.
            db.delete(HousesBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
