/*
 * Stand-in for the JShare SDK's QQ platform name (cn.jiguang.share.qqmodel.QQ), which is not served.
 */
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
