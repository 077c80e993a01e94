/*
 * Shows one paged list of complaints, filtered by a state fixed when the fragment is created, with
 * pull-to-refresh and load-more. onActivityCreated builds the adapter and starts the first load.
 * onLoadMore asks the data manager for page `page`, receives the result on the main thread, and
 * then either appends it or replaces the adapter's content. onRefresh resets `page` and runs the
 * same path. The page counter and the spinner's refreshing flag together decide which of the two
 * happens. Failures go to a ComConsumer bound to this fragment. In states 2 and 3, tapping an item
 * opens a dialog that leads to the complaint's detail screen.
 */
package com.evdelin.pysy.ui.business.complain;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.fragment.RxFragment;
import com.evdelin.pysy.data.Config;
import com.evdelin.pysy.data.bean.Complain;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.ui.business.complain.adapter.ComplainListAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.MySwipeRefreshLayout;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.SingleDialog;
import com.evdelin.pysy.weight.recyadapter.LoadRecycleView;
import com.evdelin.pysy.weight.recyadapter.ShowInfo;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComplainListFragment extends RxFragment
        implements LoadRecycleView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @BindView(R.id.rv)
    LoadRecycleView rv;
    private ComplainListAdapter mAdapter;
    /**
     * Filter value sent with every list request and used to pick the empty-list message. The shown
     * code treats 1 and 2 specially and everything else as completed.
     */
    private int state;
    /**
     * Next page to request. It starts at 0, goes up only when a full page arrives, and is reset to
     * 0 on refresh.
     */
    private int              page;
    /**
     * Options for the item dialog. It holds a single entry, so index 0 is the only position the
     * click handler acts on.
     */
    private List<SingleDialog.Single> singles;
    private SingleDialog     mDialog;
    private AlertDialog      alertDialog;

    public static ComplainListFragment newInstance(int state) {

        Bundle args = new Bundle();
        // Kept in the arguments Bundle, which Android restores when it recreates the fragment, so
        // the state is not lost.
        args.putInt("state", state);
        ComplainListFragment fragment = new ComplainListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment being built through newInstance. Without arguments, getArguments
        // returns null and this line throws.
        state = getArguments().getInt("state");
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Swipe gestures now call onRefresh.
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<Complain> list = new ArrayList<>();
        // The adapter starts with an empty list. The anonymous subclass only changes the message
        // shown under key 1, based on the state.
        mAdapter = new ComplainListAdapter(list) {
            @Override
            protected void setUpdateLoadShow(Map<Integer, ShowInfo> showInfoMap) {
                // state: 1 = pending, 2 = in progress, anything else = completed
                switch (state) {
                    case 2:
                        showInfoMap.put(1, new ShowInfo(1, "暂无处理中投诉",
                                                                         R.drawable.ic_vec_complain_null));
                        break;
                    case 1:
                        showInfoMap.put(1, new ShowInfo(1, "暂无待处理投诉",
                                                                         R.drawable.ic_vec_complain_null));
                        break;
                    // Also covers state 3 and any value the cases above don't name.
                    default:
                        showInfoMap.put(1, new ShowInfo(1, "暂无已完成投诉",
                                                                         R.drawable.ic_vec_complain_null));

                }
            }
        };
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recycler calls onLoadMore when more data is wanted.
        rv.setOnLoadMoreListener(this);


        singles = new ArrayList<>();
        singles.add(new SingleDialog.Single(R.drawable.ic_vec_complain_detail_d, "处理详情"));

        mAdapter.setOnItemClickListener(new ExpectAdapter.TailClickListener<Complain>() {
            @Override
            public void itemClick(int pos, final Complain complain) {
                // Taps in state 1 do nothing. States 2 and 3 open the option dialog.
                if (state == 2 || state == 3) {
                    // A new dialog is built on each tap and replaces the one held before.
                    mDialog = SingleDialog.newInstance(singles);
                    mDialog.setSingleClickListener(new SingleDialog.SingleClickListener() {
                        @Override
                        public void click(int pos) {
                            switch (pos) {
                                case 0:
                                    // Adds the detail fragment on top of the list (it does not
                                    // replace it) and puts it on the back stack, so Back returns
                                    // to the list as it was.
                                    getFragmentManager().beginTransaction()
                                                        .add(R.id.content,
                                                                ComplainDetailFragment
                                                                        .newInstance(complain.getId()))
                                                        .addToBackStack(ComplainDetailFragment.class.getSimpleName())
                                                        .commit();
                                    break;
                            }
                        }
                    });
                    mDialog.show(getFragmentManager(), null);
                }
            }

            @Override
            public void loadClick() {
            }

            @Override
            public void bottomClick() {

            }
        });

        // First load, with page 0. A short first page keeps page at 0 and goes through refreshAll.
        // A full one raises page to 1 and goes through insertRange into the still-empty list.
        onLoadMore();
    }

    /**
     * Builds an appeal dialog around an input field. The cast expects the field's background to be
     * a GradientDrawable; setStroke then draws a 3-pixel grey border on it.
     */
    private void writeInfo() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_write_appeals, null, false);
        EditText ed = (EditText) root.findViewById(R.id.ed_write);
        GradientDrawable drawable = (GradientDrawable) ed.getBackground();
        drawable.setStroke(3, ContextCompat.getColor(getContext(), R.color.grey));

        alertDialog = new AlertDialog.Builder()
                              .setTitle("申诉投诉")
                              .setView(root)
                              .setPositive("申诉", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {

                                  }
                              })
                              .setNegative(getString(R.string.cancel), null)
                              .build();
        alertDialog.show(getFragmentManager(), null);
    }

    @Override
    public int layoutResId() {
        return R.layout.fragment_complain_list;
    }

    @Override
    public void onLoadMore() {
        // Runs off the main thread and comes back to it through RxUtils.ioToMain. The disposable
        // is registered with the fragment.
        addDisposable(mDataManager.getComplainList(state, page)
                              .compose(RxUtils.ioToMain(this))
                              .subscribe(new Consumer<List<Complain>>() {
                                  @Override
                                  public void accept(@NonNull List<Complain> complains) throws Exception {
                                      // a full page means more data may follow
                                      if (complains.size() >= Config.PAGE_SIZE) {
                                          // Example: if Config.PAGE_SIZE items come back while
                                          // page is 0, page becomes 1 and the next request asks
                                          // for page 1. A shorter page leaves page unchanged.
                                          page++;
                                          // Load-more is only ever turned on here; this method
                                          // never turns it off.
                                          rv.setLoadMoreAble(true);
                                      }
                                      // Appends only during a plain load-more after at least one
                                      // full page. A refresh (spinner running) or a load still at
                                      // page 0 replaces the whole list instead.
                                      if (!refresh.isRefreshing() && page != 0) {
                                          mAdapter.insertRange(complains);
                                      } else {
                                          refresh.setRefreshing(false);
                                          mAdapter.refreshAll(complains);
                                      }
                                      // Load state 0 is set after any successful result. State 2
                                      // is set in onDialogShow, and errors pass the exception
                                      // itself.
                                      mAdapter.setLoadState(0);
                                  }
                              }, new ComConsumer(ComplainListFragment.this)));
    }


    @Override
    public void onRefresh() {
        // Resetting the page makes the next result count as a refresh. The spinner is stopped on
        // success, and on error by onHandleError.
        page = 0;
        onLoadMore();
    }

    @Override
    public void onDialogShow() {
        // Puts the adapter into load state 2 when a dialog is shown.
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(@android.support.annotation.NonNull ComException e) {
        // Stops the spinner so a failed refresh does not keep spinning. page is left as it was, so
        // the next load asks for the same page again.
        refresh.setRefreshing(false);
        mAdapter.setLoadState(e);
    }
}
