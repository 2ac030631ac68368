package tw.solvetro.android.ui.Accuse;

import java.util.List;

import tw.solvetro.android.bean.Accuse.AccuseBean;

/**
 * Contract of the report-category screen.
 */
public interface AccuseContract {

    interface AccuseView {
        void initRecyclerView();

        void initRefresh();

        void aoutRefresh();

        void showToast(String content);

        void getAccuseList(String communityId);

        void setList(List<AccuseBean> list);
    }

    interface AccusePresenter {
        void init();

        void refresh();

        /** The categories as JSON text, or null when none could be loaded. */
        void handleAccuseData(String json);
    }
}
