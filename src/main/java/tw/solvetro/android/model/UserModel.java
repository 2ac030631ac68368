/*
 * Reads, saves and deletes the signed-in user kept on the device.
 */
package tw.solvetro.android.model;

import tw.solvetro.android.bean.UserBean;

/**
 * 本地保存的登录用户
 */
public interface UserModel {

    /**
     * 保存的用户，没有时为 null
     */
    UserBean getUser();

    void saveOrUpdate(UserBean user);

    /**
     * 删除用户和他绑定的房屋
     */
    void delUser();
}
