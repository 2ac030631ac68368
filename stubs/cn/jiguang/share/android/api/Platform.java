/*
 * Stand-in for the JShare SDK's share platform (cn.jiguang.share.android.api.Platform), which is
 * not served. The share listeners get one back; the app reads nothing from it.
 */
package cn.jiguang.share.android.api;

public class Platform {
}
