package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * Token that QQ hands back after sign-in (its JSON keys).
 */
public class QQTokenBean implements Serializable {

    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
