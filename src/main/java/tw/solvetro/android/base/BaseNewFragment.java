/*
 * Bases fragments on a BaseNewActivity host, captured in onCreate, to which messages, the progress
 * indicator, requests and scheduled tasks are forwarded. onCreate throws if the host is any other
 * type, and every forwarding method needs that field set first. setString builds a coloured span
 * itself, and requestPermission either hands off to a BaseActivity host or asks through
 * RxPermissions.
 */
package tw.solvetro.android.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import tw.solvetro.android.app.App;

public class BaseNewFragment extends Fragment implements BaseFragmentHost {
    /**
     * Assigned only in onCreate; null before then.
     */
    protected BaseNewActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断宿主
        if (getActivity() instanceof BaseNewActivity) {
            activity = (BaseNewActivity) getActivity();
        }else{
            throw new IllegalArgumentException("only BaseActivity can init BaseNewFragment");
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void showMsg(String msg) {
        activity.showMsg(msg);
    }

    /**
     * 获取flag来控制加载等待框
     */
    public void setProgressVisible(boolean flag) {
        activity.setProgressVisible(flag);
    }

    /**
     * Nothing is subscribed here; the request and its observer go to the host's addRequest.
     */
    public <T> void sendRequest(Observable<T> request,Observer<T> callback){
        activity.addRequest(request,callback);
    }

    @Override
    public void run(Runnable runnable) {
        activity.run(runnable);
    }

    @Override
    public void post(Runnable runnable) {
        activity.post(runnable);
    }
    /**
     * 颜色设置
     */
    @Override
    public SpannableStringBuilder setString(String str, int pking, int start, int end) {
        // Colours from start up to str.length() - end, so end counts the characters left
        // uncoloured at the tail. Example: with "Total 42.50" and start 6, end 0 colours "42.50"
        // and end 3 colours "42". pking is a colour resource, resolved through the application
        // context.
        SpannableStringBuilder pingprice = new SpannableStringBuilder(str);
        ForegroundColorSpan myPriceColor = new ForegroundColorSpan(
                ContextCompat.getColor(App.getContextObject(), pking));
        pingprice.setSpan(myPriceColor, start, str.length() - end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return pingprice;
    }
    @Override
    public void postDelayed(Runnable runnable, long time) {
        activity.postDelayed(runnable, time);
    }

    /**
     * The value returned by subscribe(callBack) is dropped, which is why the lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    public void requestPermission(String permission, Consumer<Boolean> callBack){
        // A BaseActivity host handles the request and the method returns, so RxPermissions below
        // is used only for other hosts.
        if (getActivity() instanceof BaseActivity){
            BaseActivity ctx = (BaseActivity) getActivity();
            ctx.requestPermission(permission,callBack);
            return;
        }
        RxPermissions rxPermissions= new RxPermissions(getActivity());
        // Results arrive on the main thread, so callBack may update views.
        rxPermissions.request(permission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }
}
