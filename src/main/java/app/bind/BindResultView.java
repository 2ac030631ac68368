/*
 * Screen contract that shows a bind status string, navigates by Intent or closes.
 */
package app.bind;

import android.content.Intent;

public interface BindResultView {
    void initView();
    void toActivity(Intent intent);
    void initListener();
    void setBindStatus(String bindStatus);
    void closePage();
}
