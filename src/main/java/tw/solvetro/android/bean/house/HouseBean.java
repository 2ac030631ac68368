/*
 * Wraps a list of HousesBean records with a string named coping; both start null, and the getters
 * return the stored references as they are.
 */
package tw.solvetro.android.bean.house;

import java.util.List;

/**
 * 房屋列表实体类
 */
public class HouseBean {

    private String coping;

    private List<HousesBean> list;

    public List<HousesBean> getList() {
        return list;
    }

    public void setList(List<HousesBean> list) {
        this.list = list;
    }

    public String getCoping() {
        return coping;
    }

    public void setCoping(String coping) {
        this.coping = coping;
    }
}
