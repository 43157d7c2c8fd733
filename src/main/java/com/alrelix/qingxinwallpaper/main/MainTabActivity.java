/*
 * Hosts three pages in a ViewPager and keeps them in step with three radio-button tabs. A checked
 * tab moves the pager through tabRbChecked, and a page change checks the matching tab through the
 * PageChangeHelper callback. Until "ifUserAgree" is stored as true, each start shows a terms and
 * privacy consent dialog whose decline button closes every activity. Back returns to the first
 * page, and on that page two presses within 3 seconds exit. The clickedExit flag is shared between
 * the UI thread and the Timer thread that resets it.
 */
package com.alrelix.qingxinwallpaper.main;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.alrelix.qingxinwallpaper.R;
import com.alrelix.qingxinwallpaper.common.base.BaseActivity;
import com.alrelix.qingxinwallpaper.common.base.BaseFragment;
import com.alrelix.qingxinwallpaper.common.base.BaseVPFAdapter;
import com.alrelix.qingxinwallpaper.common.base.PageChangeHelper;
import com.alrelix.qingxinwallpaper.common.enums.ChoicePageEnum;
import com.alrelix.qingxinwallpaper.common.util.ActivityUtility;
import com.alrelix.qingxinwallpaper.common.util.ChoicePageUtility;
import com.alrelix.qingxinwallpaper.common.util.PreferencesUtility;
import com.alrelix.qingxinwallpaper.common.util.ToastUtility;
import com.alrelix.qingxinwallpaper.common.view.AlertDialog;
import com.alrelix.qingxinwallpaper.main.fragment.CategoryFragment;
import com.alrelix.qingxinwallpaper.main.fragment.DailyRecommendFragment;
import com.alrelix.qingxinwallpaper.main.fragment.UserCenterFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 首页
 */

public class MainTabActivity extends BaseActivity {

    @BindView(R.id.vpAllView)
    ViewPager vpAllView;
    @BindView(R.id.rbDayTab)
    RadioButton rbDayTab;
    @BindView(R.id.rbCategoryTab)
    RadioButton rbCategoryTab;
    @BindView(R.id.rbMyTab)
    RadioButton rbMyTab;
    // 列表
    private List<BaseFragment> fragmentList;
    private BaseVPFAdapter vpfAdapter;

    /**
     * True from the first back press on page 0 until the timer clears it 3000 ms later.
     */
    private boolean clickedExit;

    @Override
    protected void initCreate() {
        setContentView(R.layout.activity_main_tab);
    }

    @Override
    protected void initData() {
        clickedExit = false;
        // List order fixes the page indexes 0, 1 and 2 that tabRbChecked, the page callback and
        // onKeyDown rely on.
        fragmentList = Arrays.asList(
                DailyRecommendFragment.newInstance(true),
                CategoryFragment.newInstance(false),
                UserCenterFragment.newInstance(false));
        vpfAdapter = new BaseVPFAdapter(getSupportFragmentManager(), fragmentList);
        // With the limit equal to the page count (3), every page stays loaded while the others are
        // shown.
        vpAllView.setOffscreenPageLimit(fragmentList.size());
        vpAllView.setAdapter(vpfAdapter);
    }

    @Override
    protected void initController() {
        // Maps the page index back to its radio button; indexes outside 0 to 2 leave the tabs
        // unchanged.
        PageChangeHelper.setViewPager(activity, vpAllView, fragmentList, new PageChangeHelper.PageChangeCallBack() {
            @Override
            public void pageScrollStateChange(int index, int state) {
                if (index == 0) {
                    rbDayTab.setChecked(true);
                } else if (index == 1) {
                    rbCategoryTab.setChecked(true);
                } else if (index == 2) {
                    rbMyTab.setChecked(true);
                }
            }
        });

        // Shown on every start until the agree button stores "ifUserAgree" as true.
        if (!PreferencesUtility.getPreferencesAsBoolean("ifUserAgree")) {
            SpannableString ss = new SpannableString("请您务必审慎阅读理解《服务协议》和《隐私政策》如你同意，请点击“同意”开始接受我们的服务。");
            ClickableSpan protocol = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ChoicePageUtility.choicePage(activity, ChoicePageEnum.SERVICE_DOC, null, false);
                }
            };
            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ChoicePageUtility.choicePage(activity, ChoicePageEnum.PRIVACY_DOC, null, false);
                }
            };
            // The offsets cover the bracketed titles: characters 10 to 15 hold 《服务协议》 and 17 to 22
            // hold 《隐私政策》, with the end offsets exclusive. They must be updated if the text
            // changes.
            ss.setSpan(protocol, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(privacy, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AlertDialog.showAlertDialog(false, activity,
                    "服务协议和隐私政策",
                    ss,
                    "暂不使用", "同意", new AlertDialog.AlertDialogClick() {
                        @Override
                        public void leftClick() {
                            ActivityUtility.getInstance().finishAll();
                        }

                        @Override
                        public void rightClick() {
                            PreferencesUtility.setPreferencesField("ifUserAgree", true);
                        }
                    });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each page is told it is visible again when the activity returns from the background.
        for (int i = 0; i < fragmentList.size(); ++i) {
            fragmentList.get(i).pageNowShow();
        }
    }

    /**
     * RadioButton点击监听
     *
     * @param button    按钮
     * @param isChecked 是否选中
     */
    @OnCheckedChanged({R.id.rbDayTab, R.id.rbCategoryTab, R.id.rbMyTab})
    void tabRbChecked(CompoundButton button, boolean isChecked) {
        // The button losing its check also fires this listener; only the newly checked one moves
        // the pager, and any button other than the first two selects page 2.
        if (isChecked) {
            if (button == rbDayTab) {
                vpAllView.setCurrentItem(0);
            } else if (button == rbCategoryTab) {
                vpAllView.setCurrentItem(1);
            } else {
                vpAllView.setCurrentItem(2);
            }
        }
    }

    // 点击返回键时
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back off the first page returns there first; only on page 0 does it count toward
            // exiting.
            if (vpAllView.getCurrentItem() == 0) {
                exitDoubleClick();
            } else {
                rbDayTab.setChecked(true);
                vpAllView.setCurrentItem(0);
            }
        }
        return false;
    }

    // 返回键双击退出
    private void exitDoubleClick() {
        if (!clickedExit) {
            clickedExit = true;
            ToastUtility.showToast("再按一次退出程序");
            // A new Timer is created on each first press; it clears the flag after 3000 ms and
            // then cancels itself.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    clickedExit = false;
                    timer.cancel();
                }
            }, 3000);
        } else {
            // A second press inside the 3-second window closes every activity.
            ActivityUtility.getInstance().finishAll();
        }
    }
}
