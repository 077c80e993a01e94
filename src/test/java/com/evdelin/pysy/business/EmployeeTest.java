/*
 * Tests EmployeeActivity with the owner logged in. Rows are read by position in R.id.rv: row 0 is
 * the station manager, and row 1 is the seeded employee whose phone ends 0002. Resigning and
 * restoring go through a confirm dialog, then a result dialog closed with R.id.neutral. The add
 * and edit forms open as a fragment in R.id.content. Outcomes are checked both on screen and in
 * the backend's "employees" records, found by phone.
 */
package com.evdelin.pysy.business;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evdelin.pysy.Backend;
import com.evdelin.pysy.R;
import com.evdelin.pysy.Ui;
import com.evdelin.pysy.ui.business.employee.EmployeeActivity;
import com.evdelin.pysy.weight.UpPhotoLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The station's employees, resigned and restored, added and edited. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

    @Before
    public void setUp() {
        Backend.reset();
        Backend.loginOwner();
    }

    /**
     * Waits for the seeded employee, so every test starts on a loaded list.
     */
    private EmployeeActivity openEmployees() {
        EmployeeActivity activity = Robolectric.setupActivity(EmployeeActivity.class);
        Backend.waitFor(() -> Ui.texts(activity.findViewById(R.id.rv)).contains("李师傅"));
        return activity;
    }

    private View row(EmployeeActivity activity, int position) {
        // getChildAt indexes laid-out children, so on the unscrolled list child i is row i.
        return ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(position);
    }

    /** Taps the row's 离职/恢复 button and confirms; gives the text of the answer dialog. */
    private String act(EmployeeActivity activity, int position) {
        Ui.click(row(activity, position).findViewById(R.id.tv_action));
        // R.id.positive confirms the action; the backend's answer then comes as a second dialog.
        Ui.answer(activity, R.id.positive);
        Backend.waitFor(() -> Business.dialog(activity) != null);
        return Ui.texts(Business.dialog(activity));
    }

    private static JsonObject employee(String phone) {
        // Returns the first employee record with that phone, or null if there is none.
        return Ui.record("employees", "phone", phone);
    }

    @Test
    public void employeeResignsAndIsRestored() {
        EmployeeActivity activity = openEmployees();
        // Row 0 is the manager and shows 站长.
        assertTrue(Ui.texts(row(activity, 0)).contains("站长"));
        assertTrue(act(activity, 1).contains("操作成功"));
        // The result dialog is closed with neutral before the row's button text changes.
        Ui.answer(activity, R.id.neutral);
        Backend.waitFor(() -> Ui.texts(row(activity, 1)).contains("恢复"));
        // Status "0" after resigning; after restoring (below) it is "1".
        assertEquals("0", employee("13800000002").get("status").getAsString());

        assertTrue(act(activity, 1).contains("操作成功"));
        Ui.answer(activity, R.id.neutral);
        Backend.waitFor(() -> Ui.texts(row(activity, 1)).contains("离职"));
        assertEquals("1", employee("13800000002").get("status").getAsString());
    }

    @Test
    public void managerRowCannotBeEditedOrResigned() {
        EmployeeActivity activity = openEmployees();
        Ui.click(row(activity, 0).findViewById(R.id.tv_action));
        // For the manager, the action button shows a refusal dialog directly, with no confirm
        // step.
        assertTrue(Ui.texts(Business.dialog(activity)).contains("水站经理不可以设为离职"));
        // The refusal dialog is closed so that the next dialog read is the edit refusal.
        Ui.answer(activity, R.id.neutral);
        Ui.click(row(activity, 0).findViewById(R.id.tv_edit));
        assertTrue(Ui.texts(Business.dialog(activity)).contains("水站经理不可以修改"));
    }

    /** Opens the add form from the toolbar's menu and fills it. */
    private View addForm(EmployeeActivity activity, String name, String phone, String pwd, String idCard) {
        Toolbar tb = activity.findViewById(R.id.tb);
        // Fires the menu item by id, without opening the toolbar's overflow.
        tb.getMenu().performIdentifierAction(R.id.menu_add_employee, 0);
        View form = Business.fragmentView(activity, R.id.content);
        fill(form, name, phone, pwd, idCard);
        return form;
    }

    private static void fill(View form, String name, String phone, String pwd, String idCard) {
        ((TextView) form.findViewById(R.id.ed_name)).setText(name);
        ((TextView) form.findViewById(R.id.ed_phone)).setText(phone);
        ((TextView) form.findViewById(R.id.ed_pwd)).setText(pwd);
        ((TextView) form.findViewById(R.id.ed_id)).setText(idCard);
    }

    @Test
    public void employeeIsAddedWithPhotos() throws Exception {
        EmployeeActivity activity = openEmployees();
        View form = addForm(activity, "赵阿姨", "13800000003", "abc123", "330106199003030033");
        Ui.click(form.findViewById(R.id.tv_sex));
        // Entry 1 of the sex chooser, which the record later stores as 女.
        Ui.pick(activity, 1);
        UpPhotoLayout id = form.findViewById(R.id.up_id), health = form.findViewById(R.id.up_healthy);
        // Ui.photo clears the recorded starts and expects its own album and crop intents. Each
        // upload is awaited through getUpInfo before the next photo begins.
        Ui.photo(activity, id);
        Backend.waitFor(() -> id.getUpInfo() != null);
        Ui.photo(activity, health);
        Backend.waitFor(() -> health.getUpInfo() != null);

        Ui.click(form.findViewById(R.id.bt));
        Backend.waitFor(() -> Ui.texts(activity.findViewById(R.id.rv)).contains("赵阿姨"));
        JsonObject added = employee("13800000003");
        assertEquals("女", added.get("gender").getAsString());
        // Both photo fields hold the uploaded file's path, which contains /files/.
        assertTrue(added.get("idcard_photo").getAsString().contains("/files/"));
        assertTrue(added.get("health_photo").getAsString().contains("/files/"));
    }

    @Test
    public void employeeIsEdited() {
        EmployeeActivity activity = openEmployees();
        Ui.click(row(activity, 1).findViewById(R.id.tv_edit));
        View form = Business.fragmentView(activity, R.id.content);
        // The edit form loads the employee asynchronously, so the test waits for the name before
        // reading the other fields.
        Backend.waitFor(() -> "李师傅".equals(((TextView) form.findViewById(R.id.ed_name)).getText().toString()));
        assertEquals("先生", ((TextView) form.findViewById(R.id.tv_sex)).getText().toString());
        // On the edit form, the toolbar's first item resigns the employee.
        assertEquals("设为离职", ((Toolbar) form.findViewById(R.id.tb)).getMenu().getItem(0).getTitle());

        // The form is refilled with the record's own phone, so only the name changes after the
        // next line.
        fill(form, "李师傅", "13800000002", "654321", "330106199002020022");
        ((TextView) form.findViewById(R.id.ed_name)).setText("李大师傅");
        Ui.click(form.findViewById(R.id.bt));
        Backend.waitFor(() -> Ui.texts(activity.findViewById(R.id.rv)).contains("李大师傅"));
        // The backend record, found by the unchanged phone, now holds the new name.
        assertEquals("李大师傅", employee("13800000002").get("name").getAsString());
    }

    @Test
    public void editFormResignsTheEmployee() {
        EmployeeActivity activity = openEmployees();
        Ui.click(row(activity, 1).findViewById(R.id.tv_edit));
        Toolbar tb = Business.fragmentView(activity, R.id.content).findViewById(R.id.tb);
        // The edit form's menu fills in asynchronously and is empty until then.
        Backend.waitFor(() -> tb.getMenu().size() > 0);
        tb.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        Ui.answer(activity, R.id.positive);
        Backend.waitFor(() -> Business.dialog(activity) != null
                && Ui.texts(Business.dialog(activity)).contains("操作成功"));
        Ui.answer(activity, R.id.neutral);
        Backend.waitFor(() -> Ui.texts(row(activity, 1)).contains("恢复"));
        // After resigning from the form, the form is gone and R.id.content holds no fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    @Test
    public void employeeFormRejectsWrongFieldsAndATakenPhone() {
        EmployeeActivity activity = openEmployees();
        View form = addForm(activity, "", "13800000003", "abc123", "330106199003030033");
        // Each case fixes the field broken before and breaks the next one: a 10-digit phone, a
        // 5-character password, a 17-character ID number. The last uses an existing employee's
        // phone, which the backend rejects.
        String[][] cases = {
                {"赵阿姨", "1380000000", "abc123", "330106199003030033", "请正确填写员工手机号码"},
                {"赵阿姨", "13800000003", "abc12", "330106199003030033", "请正确填写登录密码(不小于6位)"},
                {"赵阿姨", "13800000003", "abc123", "33010619900303003", "请正确填写员工身份证号码"},
                {"赵阿姨", "13800000002", "abc123", "330106199003030033", "该手机号已被使用"}};
        Ui.click(form.findViewById(R.id.bt));
        // Ui.toast resets the toasts after a match, so each case's wait needs a new toast.
        Ui.toast("请正确填写员工姓名");
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            Ui.click(form.findViewById(R.id.bt));
            Ui.toast(c[4]);
        }
        ((TextView) form.findViewById(R.id.ed_pwd)).setText("密码123456");
        // Text with Chinese characters is not kept: the password field ends up empty.
        assertEquals("", ((TextView) form.findViewById(R.id.ed_pwd)).getText().toString());
    }
}
