package tw.solvetro.android.view;

import android.content.Context;
import android.view.View;

/** One ConvenientBanner page: builds its view, then shows the page's data in it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
