package com.alrelix.qingxinwallpaper.common.base;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Page-scroll state is kept in static fields, so every ViewPager set up through this helper shares
 * the same lastPosition, scrollState and init.
 */
public class PageChangeHelper {

    static int lastPosition;
    static int scrollState;
    static boolean init;

    public interface PageChangeCallBack {

        void pageScrollStateChange(int item, int state);

    }

    /**
     * ViewPager setAdapter
     *
     * @param baseActivity
     * @param viewPager
     * @param listFragment
     * @param change
     */
    public static void setViewPager(BaseActivity baseActivity, ViewPager viewPager, List<BaseFragment> listFragment, PageChangeCallBack change) {
        final BaseVPFAdapter vpFragmentAdapter = new BaseVPFAdapter(baseActivity.getSupportFragmentManager(), listFragment);
        // The offscreen limit equals the page count, so every fragment stays alive instead of
        // being destroyed when it scrolls out of range.
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.setAdapter(vpFragmentAdapter);
        viewPager.setOffscreenPageLimit(listFragment.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // init makes only the first scroll callback of each settle record its position.
                if (scrollState == ViewPager.SCROLL_STATE_SETTLING && !init) {
                    lastPosition = position;
                    init = true;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                // Each settle clears init and reports the pager's current item as the page now
                // shown.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    init = false;
                    int nowItem = viewPager.getCurrentItem();
                    // An empty list skips both setNowPage and the callback; otherwise nowItem must
                    // index listFragment, the list the adapter was built from.
                    if (listFragment.size() > 0) {
                        BaseFragment nowFragment = listFragment.get(nowItem);
                        if (nowFragment != null) {
                            nowFragment.setNowPage();
                        }
                        change.pageScrollStateChange(nowItem, state);
                    }
                }
            }

        });
    }
}
