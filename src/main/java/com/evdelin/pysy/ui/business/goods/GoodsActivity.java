/*
 * Shows a merchant's goods in three tabs for status codes 1, -1 and 0 (ON, ING, DOWN), and offers
 * adding goods from a toolbar menu. onCreate shows the menu only when the login's goods service
 * value is nonzero, then getBrandList loads brands and types. Only after that load succeeds does
 * the menu get its click handler and the pager its Adapter. Each tab is a GoodsListFragment given
 * a status code and the shared BrandAndType, whose lists gain an "all" entry at index 0. An add
 * option pushes GoodsLibraryFragment or BrandManageFragment onto R.id.content with a back-stack
 * entry.
 */
package com.evdelin.pysy.ui.business.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.BrandAndType;
import com.evdelin.pysy.data.bean.BrandInfo;
import com.evdelin.pysy.data.bean.ServiceProductType;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.ui.business.brand.BrandManageFragment;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.NoScrollViewPager;
import com.evdelin.pysy.weight.dialog.SingleDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends RxActivity {
    /**
     * Status codes. ALL_ is Integer.MIN_VALUE and is used as the id of the placeholder "all" type
     * and brand.
     */
    public static final int UN_PASS = -2;
    public static final int ING     = -1;
    public static final int ALL_     = Integer.MIN_VALUE;
    public static final int CANCEL  = -3;
    public static final int DELETED = -4;
    public static final int DOWN    = 0;
    public static final int ON      = 1;

    @BindView(R.id.tb)
    Toolbar         tb;
    @BindView(R.id.tl)
    TabLayout       tl;
    @BindView(R.id.vp)
    NoScrollViewPager       vp;

    /**
     * Built on the first menu click and then reused for every later click.
     */
    private SingleDialog mDialog;

    @Override
    public int layoutResID() {
        return R.layout.activity_goods;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //=============================判断商品服务=================================
        if (!TextUtils.isEmpty(MyApp.getLoginInfo().getGoodsService()) && Integer.parseInt(MyApp.getLoginInfo().getGoodsService()) != 0) {
            // Reached only when the login's goods service string is non-empty and parses to a
            // nonzero integer. A non-numeric value would make parseInt throw.
            tb.inflateMenu(R.menu.menu_goods);
        }

        // Runs once per creation. Until it succeeds, the menu has no click handler and the pager
        // has no adapter.
        getBrandList();
    }

    private void getBrandList() {
        addDisposable(mDataManager.getBrandAndType(0)
                .compose(RxUtils.ioToMain(this))
                .subscribe(new Consumer<BrandAndType>() {
                    @Override
                    public void accept(@NonNull final BrandAndType brandAndType) throws Exception {
                        //=================================添加新品，添加商品选择=======================================
                        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The dialog and its listener are created once. The listener keeps
                                // the brandAndType from this load.
                                if (null == mDialog) {
                                    List<SingleDialog.Single> singleList = new ArrayList<>();
                                    singleList.add(new SingleDialog.Single(R.drawable.ic_vec_goods_store, "从商品库添加"));
                                    singleList.add(new SingleDialog.Single(R.drawable.ic_vec_new, "添加店铺新品"));
                                    mDialog = SingleDialog.newInstance(singleList);
                                    mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                                        @Override
                                        public void click(int which) {
                                            // The copies drop index 0, the "all" placeholder that
                                            // the success handler has already inserted into both
                                            // lists by the time a dialog option is clicked. The
                                            // shared lists themselves keep it.
                                            List<BrandInfo> brands = new ArrayList<>();
                                            brands.addAll(brandAndType.getBrands());
                                            brands.remove(0);
                                            List<ServiceProductType> types = new ArrayList<>();
                                            types.addAll(brandAndType.getTypes());
                                            types.remove(0);
                                            new BrandAndType(brands, types);
                                            // Option 0 opens GoodsLibraryFragment and any other
                                            // index opens BrandManageFragment. Each is added over
                                            // R.id.content and put on the back stack, so back
                                            // removes it.
                                            if (which == 0) {
                                                getSupportFragmentManager().beginTransaction().add(R.id.content, GoodsLibraryFragment.newInstance())
                                                        .addToBackStack(GoodsLibraryFragment.class.getSimpleName()).commit();
                                            } else {
                                                getSupportFragmentManager().beginTransaction().add(R.id.content, BrandManageFragment.newInstance())
                                                        .addToBackStack(BrandManageFragment.class.getSimpleName()).commit();
                                            }
                                        }
                                    });

                                }

                                mDialog.show(getSupportFragmentManager(), null);
                                // Returning false reports the menu click as not consumed.
                                return false;
                            }
                        });

                        //=================================更新适配器=====================================================
                        brandAndType.getTypes().add(0, new ServiceProductType(ALL_, "全部分类"));
                        // Both lists now start with an entry whose id is ALL_ ("-2147483648" as
                        // the brand string). The adapter then shares these lists with every tab.
                        brandAndType.getBrands().add(0, new BrandInfo(String.valueOf(ALL_), "全部品牌"));
                        Adapter adapter = new Adapter(getSupportFragmentManager(), brandAndType);
                        vp.setAdapter(adapter);
                        // The limit equals the page count (3), so all tab fragments stay alive
                        // while switching tabs.
                        vp.setOffscreenPageLimit(adapter.getCount());
                        tl.setupWithViewPager(vp);
                    }
                }, new ComConsumer(this)));


    }

    /**
     * Pairs a status code for GoodsListFragment with the tab title shown for it.
     */
    class State {
        int state;
        String title;

        public State(int state, String title) {
            this.state = state;
            this.title = title;
        }
    }

    private class Adapter extends FragmentStatePagerAdapter {
        /**
         * Tab order is fixed: codes 1, -1 and 0, matching ON, ING and DOWN.
         */
        State[] states  = {new State(ON, "已上架"), new State(ING, "审核中"), new State(DOWN, "已下架")};
        private BrandAndType brandAndType;

        Adapter(FragmentManager supportFragmentManager, BrandAndType brandAndType) {
            super(supportFragmentManager);
            this.brandAndType = brandAndType;
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets the same BrandAndType instance, placeholders at index 0 included.
            return GoodsListFragment.newInstance(states[position].state, brandAndType);
        }

        @Override
        public int getCount() {
            return states.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return states[position].title;
        }
    }

}
