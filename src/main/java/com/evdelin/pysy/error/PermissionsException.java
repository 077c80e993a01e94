/*
 * Checked exception whose message is either given directly or built from Android permission names,
 * with one permission group named from the first entry.
 */
package com.evdelin.pysy.error;

import android.Manifest;

/**
 * 权限不足
 */
public class PermissionsException extends Exception {
    public PermissionsException(String message) {
        super(message);
    }

    /**
     * For a single argument Java picks the String constructor, so this one runs only for two or
     * more strings or an explicit array.
     */
    public PermissionsException(String... permissions) {
        this(translatePermissions(permissions));
    }

    private static String translatePermissions(String[] permissions) {
        StringBuilder pmsb = new StringBuilder("缺少");

        // Only the first permission picks the label. An unlisted one adds nothing, giving 缺少相关权限,
        // and an empty array throws ArrayIndexOutOfBoundsException.
        switch (permissions[0]) {
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_PHONE_STATE:
                // 拨号
                pmsb.append("拨号");
                break;

            case Manifest.permission.CAMERA:
                pmsb.append("相机");
                break;

            case Manifest.permission.ACCESS_COARSE_LOCATION:
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // 地理定位
                pmsb.append("地图定位");
                break;

            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                pmsb.append("查看日历");
                break;

            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                pmsb.append("查看联系人");
                break;

            // SMS permissions map to the label "短信".
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.READ_SMS:
                // 短信
                pmsb.append("短信");
                break;

            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                pmsb.append("读取文件");
                break;
        }

        // Example: {CAMERA, CALL_PHONE} gives 缺少相机等相关权限, where 等 marks that more permissions were
        // requested.
        if (permissions.length > 1)
            pmsb.append("等");

        pmsb.append("相关权限");

        return pmsb.toString();
    }
}
