/*
 * Base for the app's dialog fragments. It fixes a no-title transparent dialog style, keeps the
 * instance across configuration changes and wraps view creation. Its final onCreateView gets the
 * view from the subclass's onMyCreateView and binds the @BindView fields with ButterKnife. It then
 * calls the onSetWindow hook, so the subclass can place the window before onViewCreated. The
 * binding is released in onDestroyView, and one OnCancelListener is forwarded from both onCancel
 * and onDismiss.
 */
package com.evdelin.pysy.weight.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdelin.pysy.R;

/**
 * Fragment版的Dialog封装
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Called on dismiss as well as cancel, so it also fires when a button calls dismiss().
     */
    private OnCancelListener mOnCancelListener;

    public void setOnCancelListener(OnCancelListener onCancelListener){ mOnCancelListener = onCancelListener; }


    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_Transparent);
        // A retained instance keeps its fields, such as AlertDialog's copied options, across
        // configuration changes without onCreate running again.
        setRetainInstance(true);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(mOnCancelListener != null){
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mOnCancelListener != null){
            mOnCancelListener.onCancel(dialog);
        }
    }


    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view;
        Window window = getDialog().getWindow();
        // The decor view is passed only as a parent for layout params; the subclasses shown
        // inflate with attachToRoot false.
        if(window != null) view = onMyCreateView(inflater, (ViewGroup) window.getDecorView(), savedInstanceState);
        else view = onMyCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onSetWindow(window);
        return view;
    }

    public abstract View onMyCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    /**
     * Empty by default; subclasses override it to set gravity, size and animations.
     */
    public void onSetWindow(Window window){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so views are not used again after the view is destroyed.
        unbinder.unbind();
    }

    public interface OnCancelListener{
        void onCancel(DialogInterface dialog);
    }

}
