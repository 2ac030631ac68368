/*
 * Saves, loads and clears the locally cached list of access cards.
 */
package tw.solvetro.android.model;

import java.util.List;

import tw.solvetro.android.bean.OpenBean;

/**
 * 门禁卡列表缓存
 */
public interface OpenModel {

    List<OpenBean> loadOpenList();

    void saveOpenList(List<OpenBean> list);

    void openClean();
}
