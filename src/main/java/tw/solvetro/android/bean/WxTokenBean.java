package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * Token that WeChat hands back after sign-in (its JSON keys).
 */
public class WxTokenBean implements Serializable {

    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
