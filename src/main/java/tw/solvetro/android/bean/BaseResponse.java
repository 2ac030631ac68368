package tw.solvetro.android.bean;

/**
 * The server's reply envelope {"Result":bool,"data":...}. The server sends data as text: JSON text
 * for a list or an object (callers parse getData().toString() again), a plain message otherwise.
 */
public class BaseResponse<T> {

    private boolean Result;
    private T data;

    public boolean isResult() {
        return Result;
    }

    public T getData() {
        return data;
    }
}
