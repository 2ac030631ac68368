/*
 * Translates the TitleBar calls into ViewContract calls, turning each boolean into View.VISIBLE or
 * View.GONE. The contract is either one a screen supplies or an ActivityTitleView that finds the
 * title bar's views in an activity's layout. Either way, this class only sets images, colours,
 * text and visibility and registers no click listeners.
 */
package titlebarimpl;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import titlebar.TitleBar;
import titleview.ViewContract;
import zdyl.cust.android.R;

/**
 * Title bar presenter. It works through a ViewContract: either the screen's own, or, for an
 * activity, one over the included title bar's iv_back, tv_title and tv_retry. Clicks stay with
 * the screens, which all handle iv_back (and tv_retry) themselves.
 */
public class TitleBarImpl implements TitleBar {
    /**
     * Every call is forwarded to this contract; the class keeps no other state.
     */
    private final ViewContract view;

    public TitleBarImpl(ViewContract view) {
        this.view = view;
    }

    /**
     * Wraps the activity so that its included title bar is driven directly. The activity's layout
     * must contain iv_back, tv_title and tv_retry before any setter runs.
     */
    public TitleBarImpl(Activity activity) {
        this(new ActivityTitleView(activity));
    }

    @Override
    public void setStyle(int style) {
        // Only style 1 has an effect; any other value leaves the bar as the layout drew it.
        if (style == 1) {
            view.setIvBackImage(R.mipmap.back_white);
            view.setTitleTextColor(R.color.white);
        }
    }

    @Override
    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back icon also gives up its space in the layout.
        view.showIvBack(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(boolean visible, String title) {
        view.showTitle(visible ? View.VISIBLE : View.GONE, title);
    }

    @Override
    public void setRightText(boolean visible, String text, int colorRes) {
        // Text and colour are applied even when visible is false, so the right-hand text is
        // already set if it is shown later.
        view.showReTry(visible ? View.VISIBLE : View.GONE);
        view.setReTryText(text);
        view.setReTryTextColor(colorRes);
    }

    @Override
    public void setRightVisible(boolean visible) {
        view.showReTry(visible ? View.VISIBLE : View.GONE);
    }

    /** The title bar included in an activity's layout. */
    private static class ActivityTitleView implements ViewContract {
        private final Activity activity;

        ActivityTitleView(Activity activity) {
            this.activity = activity;
        }

        /**
         * Looks the view up on every call instead of caching it, so the lookup follows whatever
         * setContentView last installed.
         */
        private ImageView back() {
            return (ImageView) activity.findViewById(R.id.iv_back);
        }

        private TextView title() {
            return (TextView) activity.findViewById(R.id.tv_title);
        }

        private TextView right() {
            return (TextView) activity.findViewById(R.id.tv_retry);
        }

        @Override
        public void setIvBackImage(int drawableRes) {
            back().setImageResource(drawableRes);
        }

        @Override
        public void setTitleTextColor(int colorRes) {
            // colorRes is a resource id, resolved to a colour value through ContextCompat before
            // it is applied.
            title().setTextColor(ContextCompat.getColor(activity, colorRes));
        }

        @Override
        public void showIvBack(int visible) {
            back().setVisibility(visible);
        }

        @Override
        public void showTitle(int visible, String title) {
            // Visibility and text are set together, so hiding the title also replaces its text.
            title().setVisibility(visible);
            title().setText(title);
        }

        @Override
        public void showReTry(int visible) {
            right().setVisibility(visible);
        }

        @Override
        public void setReTryText(String text) {
            right().setText(text);
        }

        @Override
        public void setReTryTextColor(int colorRes) {
            right().setTextColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
