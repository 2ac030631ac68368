/*
 * Mutable holder for one building: a name, an int sequence number and a list of UnitBean entries.
 */
package tw.solvetro.android.bean.house;

import java.util.List;

/**
 *楼宇实体类
 */
public class BuildBean {

    private String BuildName;

    private int BuildSNum;

    private List<UnitBean> Unit;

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

    /**
     * Returns the stored list itself, so edits through it change this bean; it is null until
     * setUnit runs.
     */
    public List<UnitBean> getUnit() {
        return Unit;
    }

    public void setUnit(List<UnitBean> unit) {
        Unit = unit;
    }
}
