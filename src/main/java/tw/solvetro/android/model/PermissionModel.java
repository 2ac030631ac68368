package tw.solvetro.android.model;

import tw.solvetro.android.bean.PermissionBean;

/**
 * 当前社区的支付权限
 */
public interface PermissionModel {

    /**
     * 保存的权限，没有时为 null
     */
    PermissionBean getPermission();

    /**
     * 替换保存的权限；null 清空
     */
    void updatePermission(PermissionBean permission);
}
