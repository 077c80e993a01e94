/*
 * Shows one promotion's name and poster image, and lets the user either save a poster image for
 * that promotion or share its page, depending on the type argument. newInstance packs the
 * PromotionInfo and type into arguments. onViewCreated reads them, sets the button label and menu,
 * wires the upload control and requests the promotion detail. The detail response fills mShareInfo
 * and, when it has a photo, seeds up_main with an UpInfo holding that photo; a ChooseBannerEvent
 * later replaces that UpInfo with the chosen banner's id. Saving sends the current tmp_name and,
 * on status 200, posts RefreshMessage and pops the back stack.
 */
package com.evdelin.pysy.ui.business.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.PhotoInfo;
import com.evdelin.pysy.data.bean.PromotionDetailInfo;
import com.evdelin.pysy.data.bean.PromotionInfo;
import com.evdelin.pysy.data.bean.ShareInfo;
import com.evdelin.pysy.data.bean.UpInfo;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.event.ChooseBannerEvent;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.utils.GlideApp;
import com.evdelin.pysy.utils.GlideUtils;
import com.evdelin.pysy.utils.crop.CropActivity;
import com.evdelin.pysy.utils.crop.RxPhoto;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on RxFragment for addDisposable, mDataManager, getBVActivity and onBackPressed, all used
 * below.
 */
public class GoodPosterFragment extends RxFragment {
    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.tv_activity_name)
    TextView tv_activity_name;
    @BindView(R.id.up_main)
    UpPhotoLayout up_main;
    @BindView(R.id.btn_save)
    Button btn_save;

    private RxPermissions rxPermissions;
    private RxPhoto rxPhoto;
    private PromotionInfo mPromotionInfo;
    /**
     * Starts empty and is replaced by the type argument; "0" selects save mode and "1" share mode,
     * while the click handler sends every value other than "0" down the share branch.
     */
    private String mType = "";
    /**
     * Filled only by setDetailData, so it stays null until the detail request succeeds, and a
     * share tap does nothing until then.
     */
    private ShareInfo mShareInfo;

    /**
     * Stores info under "info" and type under "type"; onViewCreated reads these same keys, so both
     * sides must change together.
     */
    public static GoodPosterFragment newInstance(PromotionInfo info, String type) {
        Bundle args = new Bundle();
        GoodPosterFragment fragment = new GoodPosterFragment();
        args.putSerializable("info", info);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int layoutResId() {
        return R.layout.fragment_good_poster;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a ChooseBannerEvent can still arrive
        // while ChooseBannerFragment is shown on top of this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPromotionInfo = (PromotionInfo) getArguments().getSerializable("info");
        mType = getArguments().getString("type");
        // An empty or null type keeps the button text from the layout and adds no menu.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("0")) {
                btn_save.setText("保存活动");
                // Only save mode gets the menu whose item opens ChooseBannerFragment; the picked
                // banner comes back through onChooseBannerEvent.
                tb.inflateMenu(R.menu.menu_add_poster);
                tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Uses add with a back stack entry rather than replace, so this fragment
                        // and its view stay alive beneath the chooser.
                        getBVActivity().getSupportFragmentManager().beginTransaction().add(R.id.content, ChooseBannerFragment.newInstance()).addToBackStack(ChooseBannerFragment.class.getSimpleName()).commit();
                        return false;
                    }
                });
            } else if (mType.equals("1")) {
                btn_save.setText("分享");
            }
        }

        rxPermissions = new RxPermissions(getBVActivity());
        rxPhoto = new RxPhoto(getBVActivity());
        // The permission and photo helpers created just above are handed to the layout here, so
        // they must exist before this call; the crop values are 300, 450 and 1024 * 100 = 102400.
        upImage(up_main, new CropActivity.CropInfo(300, 450, 1024 * 100));
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without a promotion no detail loads, so the name stays blank and mShareInfo stays null.
        if (mPromotionInfo != null) {
            requestPromotionDetail(mPromotionInfo.getpId());
        }
    }

    @OnClick(R.id.btn_save)
    void click(View view) {
        if (view.getId() == R.id.btn_save) {
            // Type "0" saves the poster; any other value takes the share branch.
            if (mType.equals("0")) {
                // Blocks the save when no UpInfo was ever set or its tmp_name is empty.
                if (up_main.getUpInfo() == null || TextUtils.isEmpty(up_main.getUpInfo().getTmp_name())) {
                    Snackbar.make(tb, "尚未上传海报图片", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The tmp_name sent is either the existing photo stored by setDetailData or the
                // banner id stored by onChooseBannerEvent, whichever ran last.
                savePromotionPhoto(mPromotionInfo.getpId(), up_main.getUpInfo() != null ? up_main.getUpInfo().getTmp_name() : "");
            } else {
                if (mShareInfo != null) {
                    UMWeb web = new UMWeb(mShareInfo.getUrl());
                    web.setTitle(mShareInfo.getTitle());//标题
                    web.setDescription(mShareInfo.getDescription());//描述
                    // The thumbnail is built by prefixing the share thumb path with a fixed base
                    // and passing it to RxUtils.getPhotourl with 200 as the second argument.
                    web.setThumb(new UMImage(getBVActivity(), RxUtils.getPhotourl("http://photo.poster.example/" + mShareInfo.getThumb(), 200)));
                    // Offers only the two listed share targets; the outcome is reported through
                    // shareListener.
                    new ShareAction(getBVActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }
            }
        }
    }

    /**
     * 活动详情
     */
    private void requestPromotionDetail(String id) {
        // The second request argument is a fixed value; success goes to setDetailData and errors
        // are handed to ComConsumer with this fragment.
        addDisposable(mDataManager.getPromotionDetail(id, "515").compose(RxUtils.ioToMain())
                .subscribe(new Consumer<PromotionDetailInfo>() {
                    @Override
                    public void accept(@NonNull PromotionDetailInfo info) throws Exception {
                        setDetailData(info);
                    }
                }, new ComConsumer(this)));
    }

    /**
     * When the detail has a photo, it is displayed and also stored as the upload's tmp_name, so
     * saving without a new upload or banner resends the same photo.
     */
    private void setDetailData(PromotionDetailInfo info) {
        mShareInfo = info.getShare();
        tv_activity_name.setText(info.getName());
        if (!isEmpty(info.getPhoto())) {
            GlideUtils.display(up_main.getIv(), RxUtils.getPhotourl(info.getPhoto()));
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(info.getPhoto());
            up_main.setUpInfo(upInfo);
        }
    }

    /**
     * 保存选择图片
     */
    private void savePromotionPhoto(String p_id, String no) {
        addDisposable(mDataManager.savePromotionPhoto(p_id, no).compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(@NonNull BaseEntity baseEntity) throws Exception {
                        // Only status 200 counts as success; any other status shows the server
                        // message and leaves the screen open.
                        if (baseEntity.getStatus() == 200) {
                            Snackbar.make(tb, "保存成功", Snackbar.LENGTH_LONG).show();
                            // Posting RefreshMessage before popping lets registered subscribers,
                            // such as GoodsDiscountLibraryFragment.onMyRefresh, reload their data.
                            EventBus.getDefault().post(new RefreshMessage());
                            getBVActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            Snackbar.make(tb, baseEntity.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, new ComConsumer(this)));
    }

    /**
     * 图片上传
     */
    private void upImage(UpPhotoLayout upPhotoLayout, CropActivity.CropInfo cropInfo) {
        // The subscription returned by the layout is tied to this fragment through addDisposable.
        addDisposable(upPhotoLayout.upImage(getFragmentManager(), this,
                mDataManager, rxPermissions, rxPhoto, cropInfo));
    }

    /**
     * Delivered on the main thread because it updates the ImageView and the layout's UpInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBannerEvent(ChooseBannerEvent event) {
        PhotoInfo info = event.getPhotoInfo();
        if (info != null) {
            GlideApp.with(up_main.getIv().getContext())
                    .load(RxUtils.getPhotourl(info.getPhotUrl()))
                    .transition(new DrawableTransitionOptions().crossFade(300))
                    .into(up_main.getIv());
            // Stores the banner's id, not an uploaded file name, as tmp_name; savePromotionPhoto
            // sends it unchanged.
            UpInfo upInfo = new UpInfo();
            upInfo.setTmp_name(info.getId());
            up_main.setUpInfo(upInfo);
        }
    }

    /**
     * Reports share outcomes with a Snackbar anchored on the toolbar; the start callback does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Snackbar.make(tb, "分享成功", Snackbar.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Snackbar.make(tb, "分享失败", Snackbar.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Snackbar.make(tb, "取消分享", Snackbar.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so the share flow opened in click can complete and
        // reach shareListener.
        UMShareAPI.get(getBVActivity()).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
