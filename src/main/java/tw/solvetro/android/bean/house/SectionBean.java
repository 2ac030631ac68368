/*
 * One group of a sectioned list: its heading and items of any type; both are settable, and list
 * stays null until it is set.
 */
package tw.solvetro.android.bean.house;

import java.util.List;

/**
 * 分组列表的一组：组名和组内的条目
 */
public class SectionBean<T> {
    private String section;
    private List<T> list;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
