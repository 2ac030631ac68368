package com.chainstrong.httpmodel.base;

import java.io.IOException;

import org.xutils.ex.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server request: onStart when subscribed, onSuccess with the reply body,
 * onFailure when the request fails (then onFinish), onFinish when it completes.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A transport failure (no connection, timeout) is a network error; an HTTP error status
        // means the server was reached.
        boolean isNetworkError = e instanceof IOException && !(e instanceof HttpException);
        String message;
        if (isNetworkError) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            message = "服务器错误(" + ((HttpException) e).getCode() + ")";
        } else {
            message = e.getMessage() == null ? "请求失败" : e.getMessage();
        }
        onFailure(e, isNetworkError, message);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    protected void onStart() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e, boolean isNetworkError, String message);

    protected void onFinish() {
    }
}
