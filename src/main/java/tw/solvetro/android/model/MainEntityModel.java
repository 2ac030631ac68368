/*
 * Supplies the list of entries shown on the home page.
 */
package tw.solvetro.android.model;

import java.util.List;

import tw.solvetro.android.bean.model.MainBean;

/**
 * 首页功能入口
 */
public interface MainEntityModel {

    List<MainBean> getMainEntity();
}
