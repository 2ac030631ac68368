/*
 * Base request callback for the house screens. It parses each body into a BaseResponse and passes
 * the data text to onData when Result is true, or to onRefused otherwise. The host activity shows
 * the progress dialog from onStart to onFinish and shows messages for refusals and network
 * failures.
 */
package tw.solvetro.android.ui.House;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;

/**
 * 房屋页面共用的请求回调：拆开 {"Result","data"}，成功时把 data 交给 onData，
 * 失败时显示 data 里的消息，请求期间显示加载框。
 */
public abstract class HouseObserver extends BaseObserver<String> {
    /**
     * The activity that shows the progress dialog and messages for this request.
     */
    private final BaseActivity host;

    public HouseObserver(BaseActivity host) {
        this.host = host;
    }

    protected abstract void onData(String data);

    /**
     * Result 为 false 时调用，默认显示服务器的消息
     */
    protected void onRefused(String msg) {
        host.showMsg(msg);
    }

    @Override
    protected void onSuccess(String body) {
        BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
        // A null data field becomes "", so onData and onRefused never receive null.
        String data = response.getData() == null ? "" : response.getData().toString();
        if (response.isResult()) {
            onData(data);
        } else {
            onRefused(data);
        }
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        // Transport failures show the message directly and never reach onRefused.
        host.showMsg(msg);
    }

    @Override
    protected void onStart() {
        host.setProgressVisible(true);
    }

    @Override
    protected void onFinish() {
        host.setProgressVisible(false);
    }
}
