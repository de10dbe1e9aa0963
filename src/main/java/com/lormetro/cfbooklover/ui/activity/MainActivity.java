/*
 * Hosts the app's three main tabs in a swipe pager that a radio group drives through
 * MainFragmentTabUtils: two Public_main_fragment instances built with 1 and 2, and a MineFragment.
 * For non-VIP users, initView asks the server for an interval and starts a Timer. On each tick the
 * timer sets the "isFirstAd" preference and calls loadAd on the UI thread, which shows an
 * interstitial only while that preference is true. On a normal start, pending link or push data is
 * forwarded and order history is requested, and initData shows a stored update dialog. EventBus
 * events switch to the store tab or hide the tab bar, and finish releases shared singletons.
 */
package com.lormetro.cfbooklover.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BWNApplication;
import com.lormetro.cfbooklover.constant.Constant;
import com.lormetro.cfbooklover.eventbus.RefreshMine;
import com.lormetro.cfbooklover.eventbus.ToStore;
import com.lormetro.cfbooklover.eventbus.WelfareCodeRefresh;
import com.lormetro.cfbooklover.model.AppUpdate;
import com.lormetro.cfbooklover.net.MainHttpTask;
import com.lormetro.cfbooklover.pay.GoPay;
import com.lormetro.cfbooklover.pay.GooglePayActivity;
import com.lormetro.cfbooklover.ui.bwad.AdReadCachePool;
import com.lormetro.cfbooklover.ui.dialog.UpAppDialogFragment;
import com.lormetro.cfbooklover.ui.dialog.ZToast;
import com.lormetro.cfbooklover.ui.fragment.MineFragment;
import com.lormetro.cfbooklover.ui.fragment.Public_main_fragment;
import com.lormetro.cfbooklover.ui.link.AfUtils;
import com.lormetro.cfbooklover.ui.link.LinkJumpManager;
import com.lormetro.cfbooklover.ui.push.PushBeanManager;
import com.lormetro.cfbooklover.ui.push.ReaderMessageReceiver;
import com.lormetro.cfbooklover.ui.read.manager.ChapterManager;
import com.lormetro.cfbooklover.ui.utils.ColorsUtil;
import com.lormetro.cfbooklover.ui.utils.ImageUtil;
import com.lormetro.cfbooklover.ui.utils.MainFragmentTabUtils;
import com.lormetro.cfbooklover.ui.utils.MyToash;
import com.lormetro.cfbooklover.ui.utils.StatusBarUtil;
import com.lormetro.cfbooklover.ui.view.CustomScrollViewPager;
import com.lormetro.cfbooklover.utils.ShareUitls;
import com.lormetro.cfbooklover.utils.SystemUtil;
import com.lormetro.cfbooklover.utils.cache.BitmapCache;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends GooglePayActivity {
    @BindView(R.id.activity_main_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.activity_main_FrameLayout)
    CustomScrollViewPager activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    RadioGroup activity_main_RadioGroup;
    @BindView(R.id.activity_main_Bookshelf)
    RadioButton activity_main_Bookshelf;//书架
    @BindView(R.id.activity_main_Bookstore)
    RadioButton activity_main_Bookstore;//书库
    @BindView(R.id.activity_main_mine)
    RadioButton activity_main_mine;//我的

    /**
     * Created in initView and used by onRestart, so it must exist before the first restart.
     */
    private MainFragmentTabUtils mainFragmentTabUtils;
    // 为 1 时表示切换语言后重新进入
    private int aSwitch;
    /**
     * Order matters: index 0 is the shelf (argument 1), 1 is the store (argument 2), 2 is
     * MineFragment; onThemeChanged walks this list.
     */
    private List<Fragment> fragmentArrayList;
    // 书架
    public Public_main_fragment shelfMainFragment;

    @Override
    public int initContentView() {
        isImmersive = true;
        isTransparent = true;
        return R.layout.activity_main;
    }

    @Override
    public void initInfo(String msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see the newest intent instead of the launching
        // one; the inherited intent field is kept in step.
        setIntent(intent);
        this.intent = intent;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the repeating task, so no further ticks call runOnUiThread and loadAd
        // after destruction.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDestroy();
    }

    @Override
    public void initView() {
        if (!Constant.USER_IS_VIP) {
            // Non-VIP only. The reply is the ad interval in seconds; a reply that is not a
            // positive whole number starts no timer.
            ChapterManager.getInstance().purchaseAdTime2(activity, "/user/interval", new ChapterManager.OnADPurchaseListener() {
                @Override
                public void purchaseSuc(String message) {
                    // Accepts 1 to 999999 only, so "0", "05", "-3" or text start nothing; the
                    // largest, 999999 * 1000 = 999999000 ms, still fits in an int.
                    if (message != null && message.matches("[1-9]\\d{0,5}")) {
                        timer = new Timer();
                        // First tick after 1000 ms, then every message*1000 ms ("30" gives 30000
                        // ms).
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The flag is set right before loadAd reads it, and loadAd
                                        // clears it once an ad loads, so each tick allows at most
                                        // one shown ad.
                                        ShareUitls.putBoolean(MainActivity.this, "isFirstAd", true);
                                        loadAd();
                                    }
                                });
                            }
                        }, 1000, Integer.valueOf(message) * 1000);
                    }
                }
            });
        }
        // Defaults to 0 when the extra is absent, which takes the normal-start path below.
        aSwitch = getIntent().getIntExtra("SWITCH", 0);
        activity = MainActivity.this;
        BWNApplication.applicationContext.setMainActivityStartUp(true);
        // 26 dp is converted to pixels here so the icons scale with screen density.
        initRadioButton(ImageUtil.dp2px(activity, 26));
        fragmentArrayList = new ArrayList<>();
        // Kept in a public field so the shelf fragment can be reached from outside this activity.
        shelfMainFragment = new Public_main_fragment(1);
        fragmentArrayList.add(shelfMainFragment);
        fragmentArrayList.add(new Public_main_fragment(2));
        fragmentArrayList.add(new MineFragment());
        // Binds the fragment list to the pager and radio group, so tab index and list index match.
        mainFragmentTabUtils = new MainFragmentTabUtils(this, fragmentArrayList, activity_main_FrameLayout, activity_main_RadioGroup);
        // After a language switch, only a toast and the status bar font are applied: dark font
        // unless the app is in dark mode, and link, push and order handling are skipped.
        if (aSwitch == 1) {
            MyToash.ToashSuccess(activity, R.string.SettingActivity_switch_language);
            ImmersionBar.with(activity)
                    .statusBarDarkFont(!SystemUtil.isAppDarkMode(activity))
                    .init();
        } else {
            // 处理待跳转的链接或推送
            activity_main_RadioGroup.post(new Runnable() {
                @Override
                public void run() {
                    if (LinkJumpManager.getInstance().getLinkBean() != null) {
                        AfUtils.setLink(activity, LinkJumpManager.getInstance().getLinkBean());
                    } else if (PushBeanManager.getInstance().getPushManager() != null) {// 跳转其他页面
                        PushBeanManager.getInstance().jumpActivity(activity);
                    } else {
                        PushBeanManager.getInstance().clear();
                    }
                }
            });
            // Any exception from initPlay or the order history request is caught and ignored, so
            // startup continues.
            try {
                isMain = true;
                initPlay();
                GoPay.httpHisOrder(activity);
            } catch (Exception e) {
            }
        }
        // Runs on both paths, after a language switch as well.
        ReaderMessageReceiver.initMobPush(activity);
    }

    /**
     * Stays null until the interval reply holds a valid number; onDestroy cancels it if set.
     */
    private Timer timer;

    /**
     * Each icon is size by size pixels (26 dp is 78 px at density 3). setBounds is
     * required because setCompoundDrawables uses the drawable's own bounds.
     */
    private void initRadioButton(int size) {
        Drawable tabs1 = ContextCompat.getDrawable(activity, R.drawable.selector_home_1);
        tabs1.setBounds(0, 0, size, size);
        activity_main_Bookshelf.setCompoundDrawables(null, tabs1, null, null);
        Drawable tabs2 = ContextCompat.getDrawable(activity, R.drawable.selector_home_2);
        tabs2.setBounds(0, 0, size, size);
        activity_main_Bookstore.setCompoundDrawables(null, tabs2, null, null);
        Drawable tabs4 = ContextCompat.getDrawable(activity, R.drawable.selector_home_4);
        tabs4.setBounds(0, 0, size, size);
        activity_main_mine.setCompoundDrawables(null, tabs4, null, null);
    }

    /**
     * True until the first onRestart has run.
     */
    private boolean isFirstOpen = true;

    @Override
    protected void onRestart() {
        super.onRestart();
        // 首次返回时不刷新
        if (!isFirstOpen) {
            mainFragmentTabUtils.onRestart();
        }
        isFirstOpen = false;
    }

    @Override
    public void initData() {
        // The update check is skipped on the language-switch path.
        if (aSwitch != 1) {
            // The "Update" preference holds AppUpdate JSON; an empty value means nothing is
            // stored, and a status of 0 shows no dialog.
            String update = ShareUitls.getString(activity, "Update", "");
            if (!TextUtils.isEmpty(update)) {
                AppUpdate appUpdate = gson.fromJson(update, AppUpdate.class);
                if (appUpdate.version_update.getStatus() != 0) {
                    // Posted so the dialog is shown after the current layout pass rather than
                    // during setup.
                    activity_main_RadioGroup.post(new Runnable() {
                        @Override
                        public void run() {
                            new UpAppDialogFragment(activity, appUpdate.version_update).show(getSupportFragmentManager(), "UpAppDialogFragment");
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onThemeChanged() {
        // The theme is set on the activity first, then each fragment re-applies its own colours;
        // the status bar is restyled once per list entry, three times here.
        activity.setTheme(SystemUtil.getTheme(activity));
        for (Fragment fragment : fragmentArrayList) {
            StatusBarUtil.setStatusWithTheme(activity);
            if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).onThemeChanged();
            } else if (fragment instanceof Public_main_fragment) {
                ((Public_main_fragment) fragment).onThemeChanged();
            }
        }
        // The tab bar belongs to the activity, not to a fragment, so its background is repainted
        // here.
        activity_main_RadioGroup.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
    }

    /**
     * Receives RefreshMine events but takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redEnvelope(RefreshMine refreshMine) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToStore toStore) {
        // PRODUCT -1 marks a tab-bar visibility event; 0, 1 or 2 select the store tab, and other
        // values are ignored.
        if (toStore.PRODUCT != -1) {
            switch (toStore.PRODUCT) {
                case 0:
                case 1:
                case 2:
                    activity_main_Bookstore.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            // When SHELF_DELETE_OPEN is true the tab bar is removed from layout (GONE); otherwise
            // it is shown again.
            if (toStore.SHELF_DELETE_OPEN) {
                activity_main_RadioGroup.setVisibility(View.GONE);
            } else {
                activity_main_RadioGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    // 福利刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WelfareCodeRefresh refresh) {
        MyToash.ToashSuccess(activity, refresh.tips);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the task to the background instead of finishing, so the activity and its tabs
        // stay alive; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Clears the startup flag set in initView and cancels pending work in the shared
        // singletons; the inherited requestTask is cancelled and dropped if present.
        super.finish();
        MainHttpTask.getInstance().clean();
        BitmapCache.getInstance().clearCache();
        BWNApplication.applicationContext.setMainActivityStartUp(false);
        AdReadCachePool.getInstance().onCancel();
        ZToast.getInstance().clear();
        if (requestTask != null) {
            requestTask.onCancel();
            requestTask = null;
        }
    }

    public void loadAd() {
        // Read once per call; the timer sets it to true just before calling here.
        final boolean isFirstAd = ShareUitls.getBoolean(this, "isFirstAd", false);

        // VIP status is checked again here, so a user who becomes VIP after the timer started sees
        // no more ads.
        if (!Constant.USER_IS_VIP) {
            if (isFirstAd) {
                // load Google Ad.
                final InterstitialAd interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(Constant.INTERSTITIALAD_ID);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The ad is shown as soon as it loads and the flag is cleared. A failed
                        // load leaves the flag true, so the next call tries again.
                        interstitialAd.show();
                        ShareUitls.putBoolean(MainActivity.this, "isFirstAd", false);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }
                });
                // Loading is asynchronous; the result arrives through the listener above.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
