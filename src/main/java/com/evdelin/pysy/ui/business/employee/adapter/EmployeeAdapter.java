/*
 * Fills RecyclerView rows from a shared list of Employee beans, grouping them under header labels
 * and offering edit and delete-or-recover actions through a SlideMenu. Each bind reads the item at
 * its position. When a click listener is set, the bind wires item, edit and action clicks to that
 * listener, and the two action clicks close the slide menu after their callback. The listener must
 * be set before rows are bound, because rows bound while it is null get no handlers.
 */
package com.evdelin.pysy.ui.business.employee.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;
import com.evdelin.pysy.data.bean.Employee;
import com.evdelin.pysy.weight.SlideMenu;
import com.evdelin.pysy.weight.recyadapter.BaseViewHolder;
import com.evdelin.pysy.weight.recyadapter.adapter.ExpectAdapter;
import com.evdelin.pysy.weight.recyadapter.adapter.SimpleAdapter;

import java.util.List;

public class EmployeeAdapter extends SimpleAdapter<Employee, EmployeeAdapter.ViewHolder> {

    public static final int TIP = -1001;

    private EmployeeClickListener clickListener;

    public void setClickListener(EmployeeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public EmployeeAdapter(List<Employee> list) {
        super(list);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so the row gets its layout params, but does not attach the row
        // to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_employee_list, parent, false));
    }

    @Override
    protected void onBind(final ViewHolder holder, final int position) {
        holder.slide.init();
        // Section header is shown on the first two rows and wherever the status changes
        if (position == 0 || position == 1) {
            holder.tv.setVisibility(View.VISIBLE);
            holder.space.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setVisibility(View.GONE);
            holder.space.setVisibility(View.GONE);
            // Example: statuses "1","1","1","0" show the header on rows 0 and 1, hide it on row 2,
            // and show it again on row 3 because "0" differs from "1".
            if (position > 1) {
                if (!list.get(position).getStatus().equals(list.get(position - 1).getStatus())) {
                    holder.tv.setVisibility(View.VISIBLE);
                    holder.space.setVisibility(View.VISIBLE);
                } else {
                    holder.tv.setVisibility(View.GONE);
                    holder.space.setVisibility(View.GONE);
                }
            }
        }
        // Header text: dutyId 100 gives station_boss in dark text. Otherwise status 1 gives
        // station_worker in dark text, and any other status gives station_leave_worker in red.
        // Both fields must parse as integers, or parseInt throws NumberFormatException.
        if (Integer.parseInt(list.get(position).getDutyId()) == 100) {
            holder.tv.setTextColor(getUtil().getColor(R.color.text_dark));
            holder.tv.setText(R.string.station_boss);
        } else {
            if (Integer.parseInt(list.get(position).getStatus()) == 1) {
                holder.tv.setTextColor(getUtil().getColor(R.color.text_dark));
                holder.tv.setText(R.string.station_worker);
            } else {
                holder.tv.setTextColor(getUtil().getColor(R.color.red));
                holder.tv.setText(R.string.station_leave_worker);
            }
        }
        holder.tvName.setText(list.get(position).getName());
        if (Integer.parseInt(list.get(position).getDutyId()) == 100) {
            holder.tvF.setBackgroundResource(R.drawable.bg_circle);
        } else {
            holder.tvF.setBackgroundResource(R.drawable.bg_circle_other);
        }
        // The avatar circle shows the first character of the name, so the name must be non-empty.
        holder.tvF.setText(list.get(position).getName().substring(0, 1));
        holder.tvPhone.setText(list.get(position).getPhone());
        // Status "1" gives a red action button that calls delete. Any other status gives a green
        // one that calls recover.
        if (list.get(position).getStatus().equals("1")) {
            holder.tvAction.setText("离职");
            holder.tvAction.setBackgroundResource(R.color.red);
        } else {
            holder.tvAction.setText("恢复");
            holder.tvAction.setBackgroundResource(R.color.green);
        }
        if (clickListener != null) {
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time, but the item is read from the
                    // list when the click happens.
                    clickListener.itemClick(position, list.get(position));
                }
            });
            holder.tvEd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.edit(position, list.get(position));
                    // Sets the slide menu to state 273 after the callback. The action button does
                    // the same.
                    holder.slide.setState(273);
                }
            });
            holder.tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch checks status again at click time instead of relying on the label
                    // set during binding.
                    if (list.get(position).getStatus().equals("1")) {
                        clickListener.delete(position, list.get(position));
                    } else {
                        clickListener.recover(position, list.get(position));
                    }
                    holder.slide.setState(273);
                }
            });
        }
    }

    class ViewHolder extends BaseViewHolder {


        @BindView(R.id.space)
        View space;
        @BindView(R.id.slide)
        SlideMenu slide;
        @BindView(R.id.item)
        RelativeLayout item;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.tv_f)
        TextView tvF;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_sex)
        TextView tvSex;
        @BindView(R.id.tv_edit)
        TextView tvEd;
        @BindView(R.id.tv_action)
        TextView tvAction;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * itemClick comes from the inherited TailClickListener. The three methods added here serve the
     * edit and action buttons.
     */
    public interface EmployeeClickListener extends ExpectAdapter.TailClickListener<Employee> {

        void edit(int pos, Employee employee);

        void delete(int pos, Employee employee);

        void recover(int pos, Employee employee);

    }
}
