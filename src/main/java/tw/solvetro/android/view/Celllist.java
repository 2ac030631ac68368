/*
 * Plain holder for one row of the community list: the shown name, the letter the row is grouped
 * under, and the CommunityBean it stands for. No field is checked or derived here.
 */
package tw.solvetro.android.view;

import tw.solvetro.android.bean.CommunityBean;

/** A community in the pinyin-sorted community list: name, index letter and the community. */
public class Celllist {
    private String name;
    private String sortLetters;
    private CommunityBean bean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public CommunityBean getBean() {
        return bean;
    }

    public void setBean(CommunityBean bean) {
        this.bean = bean;
    }
}
