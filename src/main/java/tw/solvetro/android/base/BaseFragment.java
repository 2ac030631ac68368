/*
 * Gives fragments a shared base: subclasses build their view in createView and load data in
 * initData. initData runs once the host activity's onCreate has finished, so the activity's views
 * exist by then. The class also offers toasts and Rx requests whose subscriptions, together with
 * the xUtils request field, are cut in onDestroy.
 */
package tw.solvetro.android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.xutils.common.Callback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fragment 基类：createView 建视图，宿主建好后调 initData
 */
public abstract class BaseFragment extends Fragment {

    /**
     * xUtils 请求，销毁时取消
     */
    protected Callback.Cancelable request;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView receives no saved state; state reaches subclasses only through initData.
        return createView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views created by createView already exist when initData
        // runs.
        initData(savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData(Bundle savedInstanceState);

    public void showMsg(String msg) {
        // A detached fragment has no activity, and the message is silently dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在 io 线程请求，在主线程回调；销毁时断开
     */
    public <T> void addRequest(Observable<T> observable, Observer<T> observer) {
        // Requests run on an io thread and answer on the main thread; each Disposable is tracked
        // from the moment of subscription.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .subscribe(observer);
    }

    @Override
    public void onDestroy() {
        // Requests are cut only here in onDestroy, not when the view is destroyed, so a callback
        // can arrive after onDestroyView.
        disposables.clear();
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
