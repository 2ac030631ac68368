package http;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

/**
 * Adapts an xUtils request callback: the reply body goes to doSuccess, a failure's message to
 * doFailure, and doFinish runs after either.
 */
public class HttpCallback<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
        doSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (ex instanceof HttpException) {
            doFailure("服务器错误(" + ((HttpException) ex).getCode() + ")");
        } else if (ex instanceof java.io.IOException) {
            doFailure("网络连接失败，请检查网络");
        } else {
            doFailure(ex.getMessage() == null ? "请求失败" : ex.getMessage());
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        doFinish();
    }

    protected void doSuccess(T result) {
    }

    protected void doFailure(String msg) {
    }

    protected void doFinish() {
    }
}
