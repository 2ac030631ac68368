/*
 * A search keyword and the time it was last searched, stored in an xUtils table keyed by the
 * keyword.
 */
package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【搜索历史】关键字为主键，同一关键字只存一条
 */
@Table(name = "SearchHistoryBean")
public class SearchHistoryBean {

    @Column(isId = true, name = "Key")
    private String Key;//关键字
    @Column(name = "Time")
    private String Time;//搜索时间 yyyy/MM/dd HH:mm:ss

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setTime(String time) {
        Time = time;
    }

    /**
     * Returns only the keyword, so anything that prints the object shows the keyword.
     */
    @Override
    public String toString() {
        return Key;
    }
}
