/*
 * Hosts the main tabbed screen: a ViewPager of fragments kept in step with a bottom RadioGroup
 * whose button ids equal page indexes, with the tab set chosen by the logged-in user's duty value.
 * The account status held in MyApp is fetched again whenever a tab is checked or a
 * RefreshOrderListEvent arrives, then stored back, and checkState either starts a version check
 * (status 9 or 7) or shows a dialog that cannot be cancelled. That dialog offers exit, re-login or
 * an action that depends on the status. The version check builds at most one AppDown, whose
 * download callbacks drive the shared UpdateDialog.
 */
package com.evdelin.pysy.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.Account;
import com.evdelin.pysy.data.bean.LoginInfo;
import com.evdelin.pysy.data.bean.Status;
import com.evdelin.pysy.data.bean.Version;
import com.evdelin.pysy.data.http.download.AppDown;
import com.evdelin.pysy.data.http.download.DownloadUtil;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.RefreshOrderListEvent;
import com.evdelin.pysy.ui.business.BusinessFragment;
import com.evdelin.pysy.ui.login.activity.BusinessLicenseActivity;
import com.evdelin.pysy.ui.login.activity.InfoActivity;
import com.evdelin.pysy.ui.login.activity.LoginActivity;
import com.evdelin.pysy.ui.main.fragment.MainFragment;
import com.evdelin.pysy.ui.mine.fragment.MineFragment;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.UpdateDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends RxActivity {

    /**
     * Download runner built on the first version check that finds a newer build; while it is
     * non-null, later checks show no further update prompt.
     */
    private AppDown appDown;
    /**
     * Update prompt shared with the download callbacks, which push progress into it and switch it
     * to re-download on failure.
     */
    private UpdateDialog updateDialog;
    /**
     * Pages in tab order; index i matches the RadioButton created with id i.
     */
    private List<Fragment> items;
    /**
     * Kept so page 0 can be told to request the open status again when it is selected.
     */
    private MainFragment mMainFragment;

    /**
     * Bound by MainActivity_ViewBinding before use, so it must stay non-private.
     */
    @BindView(R.id.vp_out)
    ViewPager vp;
    @BindView(R.id.bottom)
    RadioGroup bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so status refresh events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Builds a bottom tab button whose id is also its page index, so ids must run 0, 1, 2 in the
     * order pages are added to items. The id-0 button starts checked, matching the pager's first
     * page. Both drawables are transparent, so the native radio circle is hidden and only the 26dp
     * top icon and the text show.
     */
    private RadioButton createItem(int id, String text, @DrawableRes int icon) {
        RadioButton button = new RadioButton(this);
        button.setId(id);
        if (id == 0) {
            button.setChecked(true);
        }
        button.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        button.setButtonDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.transparent)));
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        Drawable draw = ContextCompat.getDrawable(this, icon);
        draw.setBounds(0, 0, getUtil().dp2px(26),
                getUtil().dp2px(26));
        button.setCompoundDrawables(null, draw, null, null);
        button.setTextSize(10);
        button.setTextColor(ContextCompat.getColorStateList(this, R.color.rb_bottom_text));
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Builds the pages and matching buttons, links pager and radio group both ways, then evaluates
     * the stored login status once.
     */
    private void initView() {
        items = new ArrayList<>();
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.MATCH_PARENT);
        // Equal weights split the bottom bar evenly across however many tabs are added.
        layoutParams.weight = 1;

        mMainFragment = MainFragment.newInstance();
        // Duty 100 gets three tabs (home, business, mine); any other value gets two (home, mine),
        // so "mine" is index 2 or 1. A non-numeric duty makes parseInt throw here.
        if (Integer.parseInt(MyApp.getLoginInfo().getDuty()) == 100) {
            items.add(mMainFragment);
            bottom.addView(createItem(0, "首页", R.drawable.icon_order), layoutParams);
            items.add(BusinessFragment.newInstance());
            bottom.addView(createItem(1, "业务", R.drawable.icon_buss), layoutParams);
            items.add(MineFragment.newInstance());
            bottom.addView(createItem(2, "我的", R.drawable.icon_mine), layoutParams);
        } else {
            items.add(mMainFragment);
            bottom.addView(createItem(0, "首页", R.drawable.icon_order), layoutParams);
            items.add(MineFragment.newInstance());
            bottom.addView(createItem(1, "我的", R.drawable.icon_mine), layoutParams);
        }


        Adapter adapter = new Adapter(getSupportFragmentManager(), items);
        vp.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive next to the current one and
        // is never torn down while swiping.
        vp.setOffscreenPageLimit(adapter.getCount());


        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Works only because button ids equal page positions.
                bottom.check(position);
                if (position == 0 && mMainFragment != null) {
                    mMainFragment.requestOpenStatus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A checked button id is used directly as the page index, and every tab check also fetches
        // the account status again.
        bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                vp.setCurrentItem(i, true);
                getServicerStatus();
            }
        });

        checkState();
    }


    /**
     * 订单状态变化， 刷新列表状态
     */
    @Subscribe
    public void onRefreshOrderListEvent(RefreshOrderListEvent event) {
        // An order-state change may come with an account status change, so the status is fetched
        // again and checked.
        getServicerStatus();
    }

    /**
     * 获取当前接单结束接单状态
     */
    private void getServicerStatus() {
        // Fetches the account status, then the login info, and copies the status into that login
        // info. combineLatest with a zero-second timer emits once both sources have emitted,
        // passing the login info on unchanged. The result runs on the main thread, replaces
        // MyApp's login info and goes back through checkState; errors go to ComConsumer.
        addDisposable(Observable.combineLatest(
                Observable.timer(0, TimeUnit.SECONDS),
                mDataManager.getServicerStatus()
                        .flatMap(new Function<Status, ObservableSource<LoginInfo>>() {
                            @Override
                            public ObservableSource<LoginInfo> apply(@NonNull final Status status) throws Exception {
                                return mDataManager.getLoginInfo().map(new Function<LoginInfo, LoginInfo>() {
                                    @Override
                                    public LoginInfo apply(@NonNull LoginInfo loginInfo) throws Exception {
                                        loginInfo.setStatus(status.getStatus());
                                        return loginInfo;
                                    }
                                });
                            }
                        }),
                new BiFunction<Long, LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo apply(@NonNull Long aLong, @NonNull LoginInfo loginInfo) throws Exception {
                        return loginInfo;
                    }
                })
                .compose(RxUtils.<LoginInfo>ioToMain())
                .subscribe(new Consumer<LoginInfo>() {
                               @Override
                               public void accept(@NonNull LoginInfo loginInfo) throws Exception {
                                   MyApp.setLoginInfo(loginInfo);
                                   checkState();
                               }
                           }
                        , new ComConsumer(this)));

    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        addDisposable(mDataManager.getVersion()
                .compose(RxUtils.<Version>ioToMain(this))
                .subscribe(new Consumer<Version>() {
                    @Override
                    public void accept(@NonNull final Version version) throws Exception {
                        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        // The server version string is scaled by ten and compared with the
                        // installed versionCode; for example "1.3" gives 13, which is above 12 and
                        // prompts an update. The appDown check keeps a second prompt from opening
                        // once a download runner exists.
                        if (appDown == null && Float.parseFloat(version.getSv_vno()) * 10 > packageInfo.versionCode) {
                            appDown = createAppDown(version);
                            //版本不一致需要提示更新，考虑强制更新
                            updateDialog = new UpdateDialog();
                            updateDialog.setTitle("发现新版本");
                            updateDialog.setMessage(version.getSv_text());
                            // A forced update gets a single button and cannot be dismissed; an
                            // optional one also offers a decline button that closes the dialog.
                            if (version.isForce()) {
                                updateDialog.setNeutral("立即升级", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        appDown.start();
                                    }
                                });
                                updateDialog.setCancelable(false);
                                updateDialog.show(getSupportFragmentManager(), null);
                            } else {
                                updateDialog.setNegative("暂不更新", null);
                                updateDialog.setPositive("立即升级", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        appDown.start();
                                    }
                                });
                                updateDialog.show(getSupportFragmentManager(), null);
                            }
                        }
                    }
                }, new ComConsumer(this)));
    }

    /**
     * 创建下载执行者
     */
    private AppDown createAppDown(@NonNull final Version version) {
        // The APK file name is the app name plus the scaled version, for example "1.3" gives app
        // name + "13.apk". On success the downloaded file goes to appDown's install-permission
        // check.
        return new AppDown.Builder(MainActivity.this)
                .setDownPath(version.getSv_url())
                .setApkName(getString(R.string.app_name) + (int) (Float.parseFloat(version.getSv_vno()) * 10) + ".apk")
                .setOnProgressListener(new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        appDown.checkInstallPermission(file);
                    }

                    @Override
                    public void onDownloading(int progress) {

                        if (updateDialog != null) {
                            updateDialog.setProgress(progress);
                            // Reaching 100% closes the dialog only for optional updates; for a
                            // forced update it stays open, since it cannot be cancelled.
                            if (progress == 100 && !version.isForce()) {
                                updateDialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        updateDialog.reDownLoad();
                    }
                })
                .build();
    }

    /**
     * Reads the status from MyApp's login info; a non-numeric status throws inside map and reaches
     * ComConsumer as an error.
     */
    private void checkState() {

        addDisposable(Observable.just(MyApp.getLoginInfo())
                .map(new Function<LoginInfo, Integer>() {
                    @Override
                    public Integer apply(@NonNull LoginInfo loginInfo) throws Exception {
                        return Integer.parseInt(loginInfo.getStatus());
                    }
                })
                .subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer status) throws Exception {

                // Status 9 or 7 lets the user in and only triggers the version check; any other
                // status blocks with a dialog.
                if (status == 9 || status == 7) {
                    checkVersion();
                } else {
                    // The "checkState" tag keeps repeated status refreshes from stacking several
                    // blocking dialogs.
                    if (getSupportFragmentManager().findFragmentByTag("checkState") == null) {
                        createDialog(status).show(getSupportFragmentManager(), "checkState");
                    }
                }
            }
        }, new ComConsumer(this)));

    }

    /**
     * Picks message and positive action by status: -3 and any unlisted status offer a phone call,
     * -2 and -1 open InfoActivity, and 0 opens BusinessLicenseActivity.
     */
    private AlertDialog createDialog(int status) {

        switch (status) {
            case -3:
                return create("您已被限制使用本App，如有疑问，请咨询客服!", "联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUtil().call(MainActivity.this, "400-000-0000");
                    }
                });
            case -2:
                return create("水站信息审核失败!", "修改水站", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkServiceInfo();
                    }
                });
            case -1:
                return create("水站信息审核中!", "查看水站", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkServiceInfo();
                    }
                });
            case 0:
                return create("您已注册成功！\n请进一步完善您的店铺信息", "完善信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goServiceInfo();
                    }
                });

            default:
                return create("您已被限制使用！状态为：" + status, "联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getUtil().call(MainActivity.this, "400-000-0000");
                    }
                });
        }
    }

    /**
     * Every status dialog is non-cancellable and its negative button finishes this activity.
     */
    private AlertDialog create(String message, String positiveText, View.OnClickListener positiveListener) {
        return create(false, message, "退出程序", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, positiveText, positiveListener);
    }

    /**
     * Adds a fixed middle "re-login" button to every dialog built here, and sets cancellation on
     * the built dialog itself.
     */
    private AlertDialog create(boolean isCancel, String message, String negativeText, View.OnClickListener negativeListener, String positiveText, View.OnClickListener positiveListener) {
        AlertDialog build = new AlertDialog.Builder()
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setNegative(negativeText, negativeListener)
                .setMiddle("重新登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-login reads the saved account, clears MyApp's login info, stores the
                        // account number back with an empty second value, and only once that save
                        // emits exits the app and starts LoginActivity. NEW_TASK is set on the
                        // launch intent.
                        addDisposable(mDataManager.getAccount()
                                .flatMap(new Function<Account, ObservableSource<Boolean>>() {
                                    @Override
                                    public ObservableSource<Boolean> apply(@NonNull Account account) throws Exception {
                                        MyApp.setLoginInfo(null);
                                        return mDataManager.putAccount(account.getNum(), "");
                                    }
                                })
                                .compose(RxUtils.<Boolean>ioToMain())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                                        MyApp.appExit();
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }, new ComConsumer(MainActivity.this)));
                    }
                })
                .setPositive(positiveText, positiveListener)
                .build();
        build.setCancelable(isCancel);
        return build;
    }

    /**
     * 完善资质
     */
    private void goServiceInfo() {
        startActivity(new Intent(MainActivity.this, BusinessLicenseActivity.class));
    }

    private void checkServiceInfo() {
        startActivity(new Intent(MainActivity.this, InfoActivity.class));
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_out;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the fragments already built in initView instead of creating them on demand, so
     * getItem returns the same instances each time.
     */
    private class Adapter extends FragmentStatePagerAdapter {

        private List<Fragment> itemlist;

        public Adapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Keeps the list passed in, so its size fixes the page count the pager sees.
            itemlist = list;
        }

        @Override
        public Fragment getItem(int position) {
            return itemlist.get(position);
        }

        @Override
        public int getCount() {
            return itemlist.size();
        }
    }
}
