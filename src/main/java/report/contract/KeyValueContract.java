/*
 * Declares the steps for loading key-value options, showing them as a list and handling one
 * selection.
 */
package report.contract;

import java.util.List;

import tw.solvetro.android.bean.KeyValueBean;

public interface KeyValueContract {

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 填充数据
     *
     * @param data
     */
    void showOptions(List<KeyValueBean> data);

    void selectOption(KeyValueBean bean);
}
