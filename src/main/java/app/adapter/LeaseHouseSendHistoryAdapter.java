/*
 * Shows the user's own posted listings using LeaseListAdapter's rows unchanged; setList and
 * addList only forward to setData and addData.
 */
package app.adapter;

import android.content.Context;

import java.util.List;

import tw.solvetro.android.bean.LeaseHouseInfoBean;

/**
 * 我的发布历史：与租售房源列表同一种行
 */
public class LeaseHouseSendHistoryAdapter extends LeaseListAdapter {

    public LeaseHouseSendHistoryAdapter(Context context) {
        super(context);
    }

    public void setList(List<LeaseHouseInfoBean> data) {
        setData(data);
    }

    public void addList(List<LeaseHouseInfoBean> data) {
        addData(data);
    }
}
