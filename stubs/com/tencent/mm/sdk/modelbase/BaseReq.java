/*
 * Stand-in for the old WeChat SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq),
 * which is not served (Maven has only com.tencent.mm.opensdk).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
