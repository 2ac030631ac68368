/*
 * Stand-in for the JShare SDK's QZone platform name (cn.jiguang.share.qqmodel.QZone), which is not
 * served.
 */
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
