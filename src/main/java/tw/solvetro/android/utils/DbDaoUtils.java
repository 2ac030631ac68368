/*
 * Lazily created singleton that holds one xUtils database config and hands out a DbManager for it.
 */
package tw.solvetro.android.utils;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 本地数据库（xUtils）
 */
public class DbDaoUtils {

    private static final String DB_NAME = "zdyl_cust.db";
    private static final int DB_VERSION = 1;

    private static DbDaoUtils instance;

    /**
     * Name and version are fixed, and transactions are allowed for any DbManager built from this
     * config.
     */
    private final DbManager.DaoConfig daoConfig;

    private DbDaoUtils() {
        daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION)
                .setAllowTransaction(true);
    }

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized DbDaoUtils getInstance() {
        if (instance == null) {
            instance = new DbDaoUtils();
        }
        return instance;
    }

    public DbManager getDB() {
        return x.getDb(daoConfig);
    }
}
