/*
 * Hosts a list of fragments in a ViewPager and handles their views itself. Each fragment is added
 * to the FragmentManager without a container, and its view is attached to or removed from the
 * pager directly. The constructor installs this object as the pager's adapter and page listener,
 * so the fragment list must be ready before construction. On a page change it pauses the old
 * fragment and resumes the new one, and it forwards every page event to an optional
 * PageChangeListener.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class TabPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    List<Fragment> fragments;

    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    /*当前显示的页面,默认为第一个*/
    private int selectedPosition = 0;

    public TabPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager,
                           List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // executePendingTransactions runs the add at once, so the fragment's view exists when
        // getView is read below; a fragment that is already added is only reattached.
        if (!fragment.isAdded()) { // 如果未添加
			/*还没添加到manager中，就执行添加*/
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();// 提交FragmeTransfragment
        }
        // destroyItem only detaches the view, so a returning page reuses the same view, added only
        // when it has no parent.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());// 为viewpager增加布局
        }
        // The page's key is the view itself, which is why isViewFromObject compares by identity.
        return fragment.getView();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());// 移除该页的视图
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** 页面变化的回调 */
    private PageChangeListener pageListener;
    /**
     * The empty default methods let a subclass override only the events it needs.
     */
    static class PageChangeListener{
        /** 页面被选取的事件 */
        public void onPageSelected(int position) {
        }

        /** 页面滚动的事件 */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /** 页面状态改变的事件 */
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    public PageChangeListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        if (pageListener != null) {
            pageListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Lifecycle calls are made directly. Moving from page 0 to page 2 calls onPause on
        // fragment 0, then onResume on fragment 2 if it is added, then stores 2.
        fragments.get(selectedPosition).onPause();

        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }

        selectedPosition = position;

        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged(state);
        }
    }
}
