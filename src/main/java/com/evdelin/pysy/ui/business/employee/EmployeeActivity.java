/*
 * Shows the station's employee list and lets the user add, edit, set as resigned or restore
 * employees. onCreate wires the toolbar and the adapter's callbacks, then calls loadData, which
 * fetches the list, moves duty-id-100 employees to the front and hands the result to the adapter.
 * Edit and add open EmployeeAddFragment in R.id.content. Resign and restore go through a
 * confirmation dialog to action, which sends the new state and, once its success dialog is
 * cancelled, posts a RefreshMessage and reloads. Every dialog is kept in the single shared mDialog
 * field, so each new dialog replaces the previous reference.
 */
package com.evdelin.pysy.ui.business.employee;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.base.actiivity.RxActivity;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.data.bean.SuccessId;
import com.evdelin.pysy.data.http.retrofit.ComConsumer;
import com.evdelin.pysy.error.ComException;
import com.evdelin.pysy.event.RefreshMessage;
import com.evdelin.pysy.ui.business.employee.adapter.EmployeeAdapter;
import com.evdelin.pysy.utils.rx.RxUtils;
import com.evdelin.pysy.weight.dialog.AlertDialog;
import com.evdelin.pysy.weight.dialog.BaseDialogFragment;
import com.evdelin.pysy.weight.recyadapter.RecycleDivider;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmployeeActivity extends RxActivity {

    /**
     * Bound by ButterKnife. onCreate uses these views straight after super.onCreate, so the
     * binding must already be done by then.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tb)
    Toolbar      tb;

    /**
     * Created once in onCreate. loadData, onDialogShow and onHandleError all use it, so it must
     * exist before any request can finish.
     */
    private EmployeeAdapter mAdapter;
    /**
     * Holds the most recently built dialog. Listeners read this field when they run, not when they
     * are created.
     */
    private AlertDialog     mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Without it, refresh would never
        // receive RefreshMessage posts.
        EventBus.getDefault().register(this);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tb.inflateMenu(R.menu.menu_employee);
        tb.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the add form by passing null where edit passes the employee's id. Putting
                // it on the back stack lets back remove the fragment instead of closing the
                // activity.
                getSupportFragmentManager().beginTransaction().add(R.id.content,
                        EmployeeAddFragment.newInstance(null))
                                            .addToBackStack(
                                                    EmployeeAddFragment.class.getSimpleName())
                                            .commit();
                return false;
            }
        });

        // The adapter starts with an empty list, and loadData later fills it through refreshAll.
        List<Employee> list = new ArrayList<>();
        mAdapter = new EmployeeAdapter(list);
        rv.setAdapter(mAdapter);
        mAdapter.setClickListener(new EmployeeAdapter.EmployeeClickListener() {
            @Override
            public void itemClick(int position, Employee employee) {

            }

            @Override
            public void bottomClick() {

            }

            @Override
            public void loadClick() {

            }

            @Override
            public void edit(int position, Employee employee) {
                // Position 0 is treated as the protected manager row. After the reordering in
                // loadData, that row holds the last duty-id-100 employee in the server list, if
                // there is one. Any other employee lands there only when no such employee exists.
                if (position != 0) {
                    getSupportFragmentManager().beginTransaction().add(R.id.content,
                            EmployeeAddFragment.newInstance(employee.getId()))
                                               .addToBackStack(
                                                       EmployeeAddFragment.class.getSimpleName())
                                               .commit();
                } else {
                    // For the protected row, a single-button dialog explains that it cannot be
                    // edited. The button has no listener beyond closing the dialog.
                    mDialog = new AlertDialog.Builder().setTypeColor(R.color.red)
                                                       .setTitle(getString(R.string.tip))
                                                       .setMessage("水站经理不可以修改")
                                                       .setNeutral(getString(R.string.i_know), null)
                                                       .build();
                    mDialog.show(getSupportFragmentManager(), null);
                }
            }

            @Override
            public void delete(final int position, final Employee employee) {
                if (position != 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("确定将");
                    builder.append(employee.getName()).append("设为离职");
                    // Start index 3 is the length of the three-character prefix. The end is the
                    // prefix plus the name, so only the name is coloured. For a two-character
                    // name, the span covers indexes 3 to 5. The suffix was appended before the
                    // span was set, so the inclusive end does not stretch over it.
                    builder.setSpan(new ForegroundColorSpan(
                                            ContextCompat
                                                    .getColor(EmployeeActivity.this, R.color.red)),
                            3,
                            ("确定将" + employee.getName()).length(), Spannable
                                                                             .SPAN_EXCLUSIVE_INCLUSIVE);
                    mDialog = new AlertDialog.Builder().setTypeColor(R.color.red).setTitle("设为离职")
                                                       .setMessage(builder)
                                                       .setPositive("确定", new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               // State "0" is the value sent for setting an
                                                               // employee as resigned. The dismiss reads mDialog at
                                                               // click time, which is still this confirmation
                                                               // dialog because nothing else was assigned in
                                                               // between.
                                                               action(position, employee, "0");
                                                               mDialog.dismiss();
                                                           }
                                                       })
                                                       .setNegative("取消", null).build();
                } else {
                    mDialog = new AlertDialog.Builder().setTypeColor(R.color.red)
                                                       .setTitle(getString(R.string.tip))
                                                       .setMessage("水站经理不可以设为离职")
                                                       .setNeutral(getString(R.string.i_know), null)
                                                       .build();
                }

                // Both branches assign mDialog, so this call always shows either the confirmation
                // or the refusal dialog.
                mDialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void recover(final int position, final Employee employee) {
                if (position != 0) {
                    // Builds the same coloured-name message as delete, with a different suffix and
                    // title.
                    SpannableStringBuilder builder = new SpannableStringBuilder("确定将");
                    builder.append(employee.getName()).append("设为恢复职位");
                    builder.setSpan(new ForegroundColorSpan(
                                            ContextCompat
                                                    .getColor(EmployeeActivity.this, R.color.red)),
                            3,
                            ("确定将" + employee.getName()).length(), Spannable
                                                                             .SPAN_EXCLUSIVE_INCLUSIVE);
                    mDialog = new AlertDialog.Builder().setTypeColor(R.color.red).setTitle("恢复职位")
                                                       .setMessage(builder)
                                                       .setPositive("确定", new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               // State "1" is the value sent when restoring an
                                                               // employee, the counterpart of "0" in delete.
                                                               action(position, employee, "1");
                                                               mDialog.dismiss();
                                                           }
                                                       })
                                                       .setNegative("取消", null).build();
                } else {
                    mDialog = new AlertDialog.Builder().setTypeColor(R.color.red)
                                                       .setTitle(getString(R.string.tip))
                                                       .setMessage("水站经理不可以设为离职")
                                                       .setNeutral(getString(R.string.i_know), null)
                                                       .build();
                }

                mDialog.show(getSupportFragmentManager(), null);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));

        // Draws a 1dp divider between rows, converted with getUtil().dp2px so it looks the same on
        // every screen density.
        rv.addItemDecoration(new RecycleDivider(this, LinearLayoutManager.VERTICAL, getUtil()
                .dp2px(1.0F), ContextCompat.getColor(this, R.color.white_bg)));
        loadData();

    }

    private void loadData() {
        // Each call replaces the whole adapter content. The subscription is registered through
        // addDisposable so RxActivity can dispose it with the activity.
        addDisposable(mDataManager.getEmployeeList("-1", "", "")
                                  .compose(RxUtils.<List<Employee>>ioToMain(this))
                                  .map(new Function<List<Employee>, List<Employee>>() {
                                      @Override
                                      public List<Employee> apply(@NonNull List<Employee> employees)
                                              throws
                                              Exception {
                                          // Employees with duty id 100 are moved to the front
                                          List<Employee> list = new ArrayList<>();
                                          // Each duty-id-100 employee is inserted at index 0 and
                                          // the rest are appended. For input [A, M1, B, M2], where
                                          // M1 and M2 have duty 100, the result is [M2, M1, A, B].
                                          // Integer.parseInt throws on a null or non-numeric duty
                                          // id, and that error goes to the ComConsumer rather than
                                          // to the adapter.
                                          for (int i = 0; i < employees.size(); i++) {
                                              if (Integer.parseInt(employees.get(i).getDutyId()) ==
                                                          100) {
                                                  list.add(0, employees.get(i));
                                              } else {
                                                  list.add(employees.get(i));
                                              }
                                          }

                                          return list;
                                      }
                                  })
                                  .subscribe(new Consumer<List<Employee>>() {
                                      @Override
                                      public void accept(@NonNull List<Employee> list)
                                              throws Exception {

                                          // An empty server list simply clears the adapter. The
                                          // load state is set after the items, so the adapter
                                          // shows its state over the new content.
                                          mAdapter.refreshAll(list);
                                          mAdapter.setLoadState(0);

                                      }
                                  }, new ComConsumer(this)));
    }

    private void action(int position, Employee employee, String state) {
        // Only the state argument is filled, together with the employee id. The other fields are
        // passed as null or empty. The second ioToMain argument and ComConsumer(this, true) are
        // the dialog-mode variants, unlike the ones used in loadData.
        addDisposable(mDataManager.editEmployee(employee.getId(), null, null, null, null, null,
                null, null, state, "", "")
                                  .compose(RxUtils.<SuccessId>ioToMain(this, true))
                                  .subscribe(new Consumer<SuccessId>() {
                                      @Override
                                      public void accept(@NonNull SuccessId successId) throws
                                              Exception {
                                          // The success dialog is stored in mDialog and so
                                          // replaces the confirmation dialog's reference, which
                                          // the confirm listener has already dismissed.
                                          mDialog = new AlertDialog.Builder().setTitle(
                                                  getString(R.string.tip))
                                                                             .setMessage("操作成功")
                                                                             .setNeutral("我知道了",
                                                                                     null)
                                                                             .build();
                                          // The refresh runs only when this dialog is cancelled,
                                          // so the list stays as it was until the user closes the
                                          // success message.
                                          mDialog.setOnCancelListener(new BaseDialogFragment.OnCancelListener() {
                                              @Override
                                              public void onCancel(DialogInterface dialogInterface) {

                                                  // This activity is subscribed to RefreshMessage as
                                                  // well. EventBus delivers the post to refresh, which
                                                  // calls loadData, and the next line calls it again,
                                                  // so two loads are started.
                                                  EventBus.getDefault().post(new RefreshMessage());
                                                  loadData();
                                              }
                                          });
                                          mDialog.show(getSupportFragmentManager(), null);

                                      }
                                  }, new ComConsumer(this, true)));
    }

    @Override
    public void onDialogShow() {
        // Called by the base class when it shows a dialog. The adapter switches to load state 2.
        mAdapter.setLoadState(2);
    }

    @Override
    protected void onHandleError(ComException comExc) {
        super.onHandleError(comExc);
        // After the base class has handled the error, the adapter receives the exception so its
        // footer can show the failure.
        mAdapter.setLoadState(comExc);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so a RefreshMessage posted from another screen no
        // longer reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refresh(RefreshMessage message) {
        loadData();
    }

    @Override
    public int layoutResID() {
        // Supplies the layout to the base activity, which must inflate it before the @BindView
        // fields can be bound.
        return R.layout.activity_employee;
    }

}
