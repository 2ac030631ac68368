package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's image loader: with(context) hands out Glide's request manager, so callers chain
 * load(...).placeholder(...).error(...).centerCrop().override(w, h).into(view).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
