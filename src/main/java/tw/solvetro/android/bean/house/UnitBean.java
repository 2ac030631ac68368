/*
 * Holds one unit number string and an array of floor strings; getFloors returns the stored array
 * itself, so edits to it change this bean.
 */
package tw.solvetro.android.bean.house;

/**
 * 单元实体类
 */
public class UnitBean {

    private String UnitSNum;

    private String[] Floors;

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    public String[] getFloors() {
        return Floors;
    }

    public void setFloors(String[] floors) {
        Floors = floors;
    }
}
