/*
 * Shows a bottom-anchored list dialog with a title and one row per item, where tapping an enabled
 * row reports its position and closes the dialog. Items travel as a Parcelable list in the
 * fragment arguments, are read back in onCreate, and become rows in onViewCreated once the bound
 * views exist. The click callback is read while the rows are built, so it must be set before the
 * view is created. When a title is given, rows switch to a centered, title-only style; without a
 * title, icons and messages are shown.
 */
package com.evdelin.pysy.weight.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evdelin.pysy.R;

import java.util.ArrayList;
import java.util.List;

public class SingleDialog extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.single)
    LinearLayout single;

    /**
     * Found by hand in onViewCreated rather than bound; any touch on it closes the dialog.
     */
    private LinearLayout content;
    private SingleClickListener mSingleClickListener; // 监听
    private String title;
    private List<Single> mSingles; // 数据源
    private View rootView;

    public interface SingleClickListener {
        public void click(int position);
    }


    public void setSingleClickListener(SingleClickListener mSingleClickListener) {
        this.mSingleClickListener = mSingleClickListener;
    }

    /**
     * Packs the title and items into the arguments so they survive fragment re-creation. singles
     * must be an ArrayList because it is cast to one for the Bundle, and a null title selects the
     * title-less row style.
     */
    public static SingleDialog newInstance(String title,List<Single> singles){
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putParcelableArrayList("single", (ArrayList<? extends Parcelable>) singles);
        SingleDialog singleDialog = new SingleDialog();
        singleDialog.setArguments(args);
        return singleDialog;
    }

    public static SingleDialog newInstance(List<Single> singles){
        return newInstance(null,singles);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present, so only instances made through newInstance work here.
        title = getArguments().getString("title",null);
        mSingles = getArguments().getParcelableArrayList("single");
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single,container,false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // INVISIBLE rather than GONE keeps the title's space in the layout.
        if (title==null)
            tvTitle.setVisibility(View.INVISIBLE);
        else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        content = (LinearLayout) rootView.findViewById(R.id.content);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so other handlers still receive it
                // after the dismiss.
                dismissAllowingStateLoss();
                return false;
            }
        });

        showItem();
    }

    private void showItem() {

        for (int i = 0; i < mSingles.size(); i++) {
            final ViewHolder holder = new ViewHolder(mSingles.get(i));

            // With a title, rows show only their title text, centered; the cast assumes the
            // title's parent in the row layout is a RelativeLayout.
            if (title!=null){
                holder.icon.setVisibility(View.GONE);
                holder.message.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.title.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
            else{
                holder.icon.setVisibility(View.VISIBLE);
                holder.message.setVisibility(View.VISIBLE);
            }

            // A row gets a click handler only if a listener was set and its item is clickable;
            // other rows are still added but do nothing when tapped.
            if (mSingleClickListener != null && mSingles.get(i).clickable) {
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here single is the dialog's container, not the item. The position is
                        // looked up at click time as the row's index among the container's
                        // children, which matches the list index while those rows are its only
                        // children.
                        mSingleClickListener.click(single.indexOfChild(holder.view));
                        dismissAllowingStateLoss();
                    }
                });
            }

            single.addView(holder.view);
        }

    }

    /**
     * Inflates one row and fills it from an item: the icon shows only when res is non-zero, and
     * text colors set clickable items apart from disabled ones.
     */
    public class ViewHolder {
        Single single;
        View view;
        ImageView icon;
        TextView title;
        TextView message;

        public ViewHolder(Single single) {

            this.single = single;
            // Inflated without a parent; showItem attaches the row to the container afterwards.
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_single, null, false);
            icon = (ImageView) view.findViewById(R.id.icon);
            if (single.res!=0) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(single.res);
            }
            else{
                icon.setVisibility(View.GONE);
            }
            title = (TextView) view.findViewById(R.id.title);
            // Clickable items get a black title and an accent-colored message, while disabled
            // items use the muted text color for both.
            title.setTextColor(single.clickable ? ContextCompat.getColor(view.getContext(),R.color.black):ContextCompat.getColor(view.getContext(),R.color.text_dark_light));
            title.setText(single.title);
            message = (TextView) view.findViewById(R.id.message);
            message.setTextColor(single.clickable ? ContextCompat.getColor(view.getContext(),R.color.colorAccent):ContextCompat.getColor(view.getContext(),R.color.text_dark_light));
            message.setText(single.message);

            if (message!=null){
                message.setVisibility(View.VISIBLE);
                message.setText(single.message);
            }
            else {
                message.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Data for one row, Parcelable so that a list of items fits in the fragment arguments.
     */
    public static class Single implements Parcelable {
        int res;
        String title;
        String message;
        boolean clickable;

        /**
         * Defaults are res 0 (no icon), message null and clickable true.
         */
        public Single(String title) {
            this(0, title, null);
        }

        public Single(int res, String title) {
            this(res, title, null);
        }

        public Single(int res, String title, String message) {
            this(res,title,message,true);
        }

        public Single(int res, String title, String message, boolean clickable) {
            this.res = res;
            this.title = title;
            this.message = message;
            this.clickable = clickable;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match the Parcel constructor below exactly; clickable is
            // stored as a single byte, 1 or 0.
            dest.writeInt(this.res);
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
        }

        protected Single(Parcel in) {
            this.res = in.readInt();
            this.title = in.readString();
            this.message = in.readString();
            this.clickable = in.readByte() != 0;
        }

        public static final Creator<Single> CREATOR = new Creator<Single>() {
            @Override
            public Single createFromParcel(Parcel source) {
                return new Single(source);
            }

            @Override
            public Single[] newArray(int size) {
                return new Single[size];
            }
        };
    }

    @Override
    public void onSetWindow(Window window) {
        super.onSetWindow(window);

        // Makes the window full width, as tall as its content and pinned to the bottom, using the
        // bottom dialog animation style.
        window.setWindowAnimations(R.style.AppTheme_Animation_Dialog_Bottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }


}
