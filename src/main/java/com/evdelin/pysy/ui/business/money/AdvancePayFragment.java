/*
 * Shows an account's advance-payment details for a date range, a page at a time, in a list that
 * can load more. The range is set first by a default of the last 30 days and later by the date
 * dialog, and each change goes through dateSelect. dateSelect resets the page counter and the
 * list, then calls loadDate. loadDate fills or extends the adapter and, when a full page comes
 * back, moves page forward and turns on load-more. The fields sDate, eDate and page are shared
 * between the dialog callback, the load-more listener and the response handler.
 */
package com.evdelin.pysy.ui.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.MoneyAccount;
import com.evdelin.pysy.data.bean.MoneyDetailAdvance;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.money.adapter.AdvancePayAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.DateDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdvancePayFragment extends RxFragment implements DateDialog.OnDateSelectListener {

	@BindView(R.id.tb)
	Toolbar                    tb;
	@BindView(R.id.tv_sDate)
	TextView                   tvSDate;
	@BindView(R.id.tv_eDate)
	TextView                   tvEDate;
	@BindView(R.id.rv_detail)
	LoadRecycleView            rvDetail;
	private DateDialog         mDateDialog;
	private AdvancePayAdapter  mAdapter;
	private MoneyAccount.AccountBean account;
	private SimpleDateFormat   sdf;
	private SimpleDateFormat   sdfApi;
	/**
	 * Start and end of the current range in epoch milliseconds; the load-more listener reads these
	 * fields, so later pages use the same range as page 0.
	 */
	private long               sDate;
	private long               eDate;
	/**
	 * Zero-based index of the next page to request; reset to 0 on every new range and raised only
	 * after a full page arrives.
	 */
	private int                page;

	public static AdvancePayFragment newInstance(MoneyAccount.AccountBean account) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("account", account);
		AdvancePayFragment fragment = new AdvancePayFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int layoutResId() {
		return R.layout.fragment_advance_pay;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account comes only from the arguments set by newInstance, so creating this fragment
		// any other way leaves getArguments() null here.
		account = getArguments().getParcelable("account");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tb.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		List<MoneyDetailAdvance> list = new ArrayList<>();
		mAdapter = new AdvancePayAdapter(list);
		rvDetail.setAdapter(mAdapter);
		rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
		rvDetail.addItemDecoration(new RecycleDivider(getContext(), LinearLayoutManager.VERTICAL, getUtil()
			.dp2px(1), getColor(R.color.white_bg)));
		rvDetail.setOnLoadMoreListener(new LoadRecycleView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadDate(sDate, eDate);
			}
		});

		// Both formatters must exist before onActivityCreated calls dateSelect, which relies on
		// onViewCreated running first in the fragment lifecycle.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		sdfApi = new SimpleDateFormat("yyyyMMddHHmmss");
		mDateDialog = DateDialog.newInstance("开始日期", "结束日期");
		mDateDialog.setOnDateSelectListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Builds a default range of the last 30 days: the calendar first moves back 30 days for
		// the start, then forward 30 days, returning to about the current time for the end.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -30);
		long sDate = calendar.getTimeInMillis();
		calendar.add(Calendar.DAY_OF_MONTH, 30);
		long eDate = calendar.getTimeInMillis();
		dateSelect(sDate, eDate);
	}

	/**
	 * Order matters: the adapter is cleared and page set to 0 before loadDate, so the response
	 * handler takes the page == 0 branch and replaces the list rather than appending to it.
	 */
	@Override
	public void dateSelect(long sDate, long eDate) {
		this.sDate = sDate;
		this.eDate = eDate;
		tvSDate.setText(sdf.format(sDate));
		tvEDate.setText(sdf.format(eDate));
		mAdapter.removeAll();
		rvDetail.scrollToPosition(0);
		page = 0;
		loadDate(sDate, eDate);
	}

	private void loadDate(long sDate, long eDate) {
		addDisposable(
			mDataManager.getAdvanceMoneyDetail(account.getBa_id(), page, sdfApi.format(sDate), sdfApi.format(eDate))
				.compose(RxUtils.<List<MoneyDetailAdvance>>ioToMain(this))
				.subscribe(new Consumer<List<MoneyDetailAdvance>>() {
					@Override
					public void accept(@NonNull List<MoneyDetailAdvance> list) throws Exception {
						// Page 0 replaces the list contents and later pages append to them, so the
						// first response for a new range never mixes with rows from the old range.
						if (page == 0) {
							mAdapter.refreshAll(list);
						} else {
							mAdapter.insertRange(list);
						}
						// a full page means more data may follow
						if (list.size() >= Config.PAGE_SIZE) {
							page++;
							rvDetail.setLoadMoreAble(true);
						}
						// Load state 0 is set after every successful response, including an empty
						// one; onDialogShow sets state 2 while a request is shown as loading.
						mAdapter.setLoadState(0);
					}
				}, new ComConsumer(this))
		);
	}

	@Override
	public void onDialogShow() {
		mAdapter.setLoadState(2);
	}

	/**
	 * Errors that carry display info are shown inside the list through the adapter; all others go
	 * to the base handler.
	 */
	@Override
	protected void onHandleError(@android.support.annotation.NonNull ComException ce) {
		if (ce.getErrorShowInfo() != null) {
			mAdapter.setLoadState(ce);
		} else {
			super.onHandleError(ce);
		}
	}

	/**
	 * Either date label opens the same dialog, which reports both dates back through dateSelect.
	 */
	@OnClick({R.id.tv_eDate, R.id.tv_sDate})
	void click(View v) {
		switch (v.getId()) {
			case R.id.tv_eDate:
			case R.id.tv_sDate:
				mDateDialog.show(getFragmentManager(), null);
		}
	}

}
