/*
 * One home-page entry built in code through its constructor; imgRes and colorRes are resource ids,
 * and num is a long.
 */
package tw.solvetro.android.bean.model;

/**
 * 首页功能入口：图标、角标数、名称、文字颜色
 */
public class MainBean {

    private int imgRes;
    private long num;
    private String funName;
    private int colorRes;

    public MainBean(int imgRes, long num, String funName, int colorRes) {
        this.imgRes = imgRes;
        this.num = num;
        this.funName = funName;
        this.colorRes = colorRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public long getNum() {
        return num;
    }

    public String getFunName() {
        return funName;
    }

    public int getColorRes() {
        return colorRes;
    }
}
