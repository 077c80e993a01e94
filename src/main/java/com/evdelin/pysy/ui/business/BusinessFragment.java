/*
 * Shows the business tab, where one of two button panels is made visible depending on the
 * logged-in user's duty value, and each button opens either a native screen or an in-app web page.
 * The lazy-fragment hooks doFirstVisible and doVisible both call setButtonShow, so the panel
 * choice is re-checked every time the tab becomes visible, not only once. All button taps arrive
 * at click, which reads the login info held by MyApp, URI-encodes the ak and sn values and
 * dispatches on the tapped view's id.
 */
package com.evdelin.pysy.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.MyApp;
import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.LazyFragment;
import com.evdelin.pysy.ui.business.brand.BrandManageActivity;
import com.evdelin.pysy.ui.business.client.ClientActivity;
import com.evdelin.pysy.ui.business.goods.GoodsActivity;
import com.evdelin.pysy.ui.business.promotion.PromotionManageActivity;
import com.evdelin.pysy.ui.business.promotion.TodayReportActivity;
import com.evdelin.pysy.ui.business.store.GoodsInventoryActivity;
import com.evdelin.pysy.ui.business.task.TaskActivity;
import com.evdelin.pysy.ui.web.InfoWebActivity;
import com.evdelin.pysy.ui.web.InfoWebFragment;
import com.evdelin.pysy.weight.EncodingUtil;

public class BusinessFragment extends LazyFragment {
    /**
     * Panel shown only when duty equals "100"; ll_worker is its counterpart, and setButtonShow
     * always leaves exactly one of the two visible.
     */
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    @BindView(R.id.ll_worker)
    LinearLayout ll_worker;
    @Override
    public int layoutResId() {
        return R.layout.fragment_business;
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments back.
     */
    public static BusinessFragment newInstance() {
        Bundle args = new Bundle();
        BusinessFragment fragment = new BusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.tv_report_form, R.id.tv_report_form2, R.id.tv_money_bus, R.id.tv_go_ingoods, R.id.tv_store,
            R.id.tv_store2, R.id.tv_brand_manage, R.id.tv_go_goods, R.id.iv_bg, R.id.tv_task_center,
            R.id.tv_task_center2, R.id.tv_promotion_manage, R.id.tv_go_customer})
    void click(View view) {
        // Both values are read and encoded on every tap, even for buttons that open native screens
        // and never use them.
        String ak = MyApp.getLoginInfo().getAk();
        String sn = MyApp.getLoginInfo().getSn();

        // Encoding is needed because the two values are concatenated straight into the query
        // strings of the web URLs below; an unencoded & or = inside them would split or corrupt
        // the parameters.
        ak = EncodingUtil.encodeURIComponent(ak);
        sn = EncodingUtil.encodeURIComponent(sn);

        switch (view.getId()) {
            // Stacked case labels send duplicate buttons to one destination; iv_bg behaves exactly
            // like the two task-center buttons.
            case R.id.tv_report_form:
            case R.id.tv_report_form2:
                startActivity(new Intent(getActivity(), TodayReportActivity.class));
                break;
            case R.id.tv_money_bus:
                // Web destinations go through InfoWebActivity, which receives the page description
                // as a Content extra under the key "content"; the URL carries ak and sn as query
                // parameters.
                Intent intent = new Intent(getContext(), InfoWebActivity.class);
                String urlFinance = "https://www.shop.example/bapp/funds-mgt/#/?ak=" + ak + "&sn=" + sn;
                intent.putExtra("content",
                        new InfoWebFragment.Content(false, "资金管理", "资金管理", "", urlFinance, ""));
                startActivity(intent);
                break;
            case R.id.tv_go_ingoods:
                Intent intentPurchase = new Intent(getContext(), InfoWebActivity.class);
                String confirmPurchaseUrl = "https://www.shop.example/bapp/purchase/?ak=" + ak + "&sn=" + sn;
                intentPurchase.putExtra("content",
                        new InfoWebFragment.Content(false, "进货管理", "进货管理", "", confirmPurchaseUrl, ""));
                startActivity(intentPurchase);
                break;
            case R.id.tv_store:
            case R.id.tv_store2:
                startActivity(new Intent(getActivity(), GoodsInventoryActivity.class));
                break;
            case R.id.tv_brand_manage:
                startActivity(new Intent(getActivity(), BrandManageActivity.class));
                break;
            case R.id.tv_go_goods:
                startActivity(new Intent(getActivity(), GoodsActivity.class));
                break;
            case R.id.iv_bg:
            case R.id.tv_task_center:
            case R.id.tv_task_center2:
                startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.tv_promotion_manage:
                startActivity(new Intent(getActivity(), PromotionManageActivity.class));
                break;
            case R.id.tv_go_customer:
                startActivity(new Intent(getActivity(), ClientActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void doFirstVisible() {
        setButtonShow();
    }

    @Override
    protected void doVisible() {
        setButtonShow();
    }

    @Override
    protected void doInVisible() {

    }

    /**
     * Compares against the literal "100"; any other duty value, including an empty one, selects
     * the worker panel.
     */
    private void setButtonShow() {
        String duty = MyApp.getLoginInfo().getDuty();
        if (duty.equals("100")) {
            ll_manager.setVisibility(View.VISIBLE);
            ll_worker.setVisibility(View.GONE);
        } else {
            ll_manager.setVisibility(View.GONE);
            ll_worker.setVisibility(View.VISIBLE);
        }
    }

}
