package tw.solvetro.android.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 【hongkun 版开门缓存】切换社区或退出登录时清空；本版本不写入
 */
@Table(name = "HKOpenBean")
public class HKOpenBean {

    @Column(isId = true, autoGen = true, name = "dbid")
    private int dbid;
}
