/*
 * Stand-in for the JShare SDK's share platform (cn.jiguang.share.android.api.Platform), which is
 * not served. A platform is known by its name, e.g. QQ.Name.
 */
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
