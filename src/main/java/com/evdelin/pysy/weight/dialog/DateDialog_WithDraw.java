/*
 * A DateDialog whose argument bundle sets title1 and title2 to the start-date and end-date labels;
 * everything else comes from the parent.
 */
package com.evdelin.pysy.weight.dialog;

import android.os.Bundle;

/**
 * 提现明细选择起止日期
 */
public class DateDialog_WithDraw extends DateDialog {

    public interface OnDateSelectListener extends DateDialog.OnDateSelectListener {
    }

    public DateDialog_WithDraw() {
        Bundle bundle = new Bundle();
        bundle.putString("title1", "开始日期");
        bundle.putString("title2", "结束日期");
        setArguments(bundle);
    }
}
