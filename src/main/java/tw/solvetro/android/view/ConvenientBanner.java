/*
 * A FrameLayout stacks a ViewPager that fills it with a bottom-centred row of dot ImageViews over
 * it. setPages installs an adapter that asks the creator for a new Holder for each page it
 * instantiates, then rebuilds the dots. setPageIndicator supplies the two dot drawables and also
 * rebuilds the dots, so the two setters can be called in either order. A page-change listener
 * keeps the lit dot in step with the pager. Automatic turning is a self-reposting Runnable gated
 * by the turning flag. Detaching removes only the pending post and attaching reposts it, so
 * turning resumes when the view comes back to the window.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import banner.OnBannerItemClickListener;

/**
 * Picture carousel: a ViewPager of pages made by a CBViewHolderCreator, a row of indicator dots
 * at the bottom, automatic turning every given interval while the banner is on screen, and a
 * click listener told the tapped page's position.
 */
public class ConvenientBanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    /**
     * Index 0 is the drawable for unselected dots and index 1 the one for the current dot; with
     * fewer than two entries no dots are built.
     */
    private int[] indicatorRes;
    /**
     * Never null after setPages; its size is both the page count and the dot count.
     */
    private List<?> data = new ArrayList<>();
    private CBViewHolderCreator<?> creator;
    private OnBannerItemClickListener itemClickListener;
    /**
     * Milliseconds between automatic turns, as last passed to startTurning.
     */
    private long turningTime;
    /**
     * True from startTurning until stopTurning. It survives detach, so the turns restart on
     * reattach.
     */
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Advances one page and wraps from the last page to the first: with 3 pages, page 2
            // goes to (2 + 1) % 3 = 0. With one page or none nothing moves, yet the task keeps
            // reposting while turning is on.
            int count = data.size();
            if (turning && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // Reposting keeps the chain going; stopTurning clears the flag and removes the pending
            // post, which ends it.
            if (turning) {
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp of padding around the dot row, converted to pixels with the screen density.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows the pages: one holder from the creator for each item of data. */
    public ConvenientBanner setPages(CBViewHolderCreator<?> creator, List<?> data) {
        // The creator is kept for the adapter, which asks it for a holder each time a page is
        // instantiated.
        this.creator = creator;
        // A null list becomes an empty one, so getCount, the dots and the turn task all see zero
        // pages rather than failing.
        this.data = data == null ? new ArrayList<>() : data;
        // A new adapter on each call makes the pager rebuild its pages from the new data.
        viewPager.setAdapter(new BannerAdapter());
        // Runs after the data is replaced, so the number of dots matches the new page count.
        buildIndicator();
        return this;
    }

    /** Two drawables: the dot of the other pages and the dot of the current page. */
    public ConvenientBanner setPageIndicator(int[] res) {
        indicatorRes = res;
        // Rebuilding here means dots appear even when the drawables arrive after setPages.
        buildIndicator();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public ConvenientBanner startTurning(long time) {
        // Clears any earlier chain first, so repeated calls never leave two turn tasks posted.
        stopTurning();
        turningTime = time;
        turning = true;
        // The first turn comes one full interval after the start, not at once.
        postDelayed(turnTask, time);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /** How long one automatic page turn takes, in ms. */
    public void setScrollDuration(final int duration) {
        // Replaces the ViewPager's private mScroller by reflection with a Scroller whose
        // startScroll ignores the requested duration and always uses the given one. This applies
        // to every scroll the pager starts with that scroller. If the field cannot be found or
        // set, the stack trace is printed and the pager keeps its own scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), (Interpolator) null) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is removed; turning stays true so that onAttachedToWindow can
        // start again.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removes before posting, so exactly one turn task is pending after reattach.
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        dots.clear();
        // Without a pair of drawables the dot row stays empty, and showIndicator then has no dots
        // to touch.
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicatorLayout.addView(dot);
            dots.add(dot);
        }
        // Lights the dot for the page the pager is on now, so a rebuild does not reset the
        // highlight to the first dot.
        showIndicator(viewPager.getCurrentItem());
    }

    /**
     * Gives res[1] to the dot at position and res[0] to every other dot. It only runs over built
     * dots, which exist only when a valid pair was set.
     */
    private void showIndicator(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorRes[i == position ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each instantiated page gets its own holder and view from the creator; the cast lets
            // a holder of any data type receive the list item as an Object.
            Holder<Object> holder = (Holder<Object>) creator.createHolder();
            View page = holder.createView(getContext());
            // position indexes data directly; the pages do not loop.
            holder.UpdateUI(getContext(), position, data.get(position));
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the page index; the listener has to look up the data item
                        // itself.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page view returned by instantiateItem, so removing it undoes the
            // addView there.
            container.removeView((View) object);
        }
    }
}
