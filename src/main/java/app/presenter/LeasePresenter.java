/*
 * Declares the lease presenter: initLease, clearLease and loadLease drive the list, and the
 * remaining calls show or update LeaseHouseInfoBean lists or open one item, either by bean or by
 * list position.
 */
package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

public interface LeasePresenter {

    void initLease();

    void clearLease();

    void loadLease();

    void showLeaseList(List<LeaseHouseInfoBean> list);

    void showLease(LeaseHouseInfoBean item);

    void updateLeaseList(List<LeaseHouseInfoBean> list);

    void showLeaseAt(int position);
}
