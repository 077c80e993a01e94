package com.evdelin.pysy.utils;

import com.evdelin.pysy.MyApp;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 在应用的外部文件目录下创建（或取得）名为 name 的文件夹
     *
     * @return 文件夹，外部存储不可用时为 null
     */
    public static File createFileDir(String name) {
        // getExternalFilesDir creates the folder itself and returns null when storage is not mounted.
        return MyApp.getInstance().getExternalFilesDir(name);
    }
}
