/*
 * Stand-in for the Miaodou door SDK's virtual key (com.hzblzx.miaodou.sdk.core.model.MDVirtualKey),
 * which is not served: one user's key to one lock, made by MiaodouKeyAgent.makeVirtualKey.
 */
package com.hzblzx.miaodou.sdk.core.model;

public class MDVirtualKey {

    public final String userId;
    public final String pid;
    public final String ksId;
    public final String lockId;

    public MDVirtualKey(String userId, String pid, String ksId, String lockId) {
        this.userId = userId;
        this.pid = pid;
        this.ksId = ksId;
        this.lockId = lockId;
    }

    @Override
    public String toString() {
        return "MDVirtualKey{lockId=" + lockId + ", pid=" + pid + "}";
    }
}
