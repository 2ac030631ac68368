/*
 * Carries one building of the one-click binding page, its name and number, both settable so a
 * caller can fill entries itself.
 */
package tw.solvetro.android.bean;

/**
 * 一键绑定页的楼栋
 */
public class BindBuildBean {
    private String BuildName;
    private int BuildSNum;

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public int getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(int buildSNum) {
        BuildSNum = buildSNum;
    }
}
