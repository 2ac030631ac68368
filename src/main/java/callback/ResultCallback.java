package callback;

import exception.BleException;
import io.reactivex.functions.Consumer;

/**
 * One callback for two uses: a permission request hands it the Boolean result through accept,
 * and a BLE operation reports through onSuccess or onFailure. Each user overrides only its own
 * side, so every method does nothing by default.
 */
public interface ResultCallback<T> extends Consumer<T> {
    @Override
    default void accept(T t) throws Exception {
    }

    default void onFailure(BleException exception) {
    }

    default void onSuccess(Object o, int requestCode) {
    }
}
