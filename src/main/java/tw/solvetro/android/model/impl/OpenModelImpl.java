/*
 * Keeps a cached OpenBean list in the local xUtils database. loadOpenList reads every row,
 * saveOpenList replaces the whole table, and openClean empties it. One lazily created instance is
 * shared through getInstance. All three methods reach the database through DbDaoUtils, and each
 * prints and swallows DbException.
 */
package tw.solvetro.android.model.impl;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.model.OpenModel;
import tw.solvetro.android.utils.DbDaoUtils;

public class OpenModelImpl implements OpenModel {

    private static OpenModelImpl instance;

    /**
     * The method is synchronized so that two threads calling it first at the same moment cannot
     * each create an instance.
     */
    public static synchronized OpenModelImpl getInstance() {
        if (instance == null) {
            instance = new OpenModelImpl();
        }
        return instance;
    }

    /**
     * 缓存的门禁卡，没有缓存时为 null
     */
    @Override
    public List<OpenBean> loadOpenList() {
        try {
            return DbDaoUtils.getInstance().getDB().findAll(OpenBean.class);
        } catch (DbException e) {
            e.printStackTrace();
            // Null is also returned on a database error, so a caller cannot tell a failure from an
            // empty cache.
            return null;
        }
    }

    @Override
    public void saveOpenList(List<OpenBean> list) {
        try {
            DbManager db = DbDaoUtils.getInstance().getDB();
            // The delete runs before the null-or-empty check, so passing null or an empty list
            // clears the cache instead of keeping the old rows.
            db.delete(OpenBean.class);
            if (list != null && list.size() > 0) {
                db.save(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openClean() {
        try {
            DbDaoUtils.getInstance().getDB().delete(OpenBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
