package com.evdelin.pysy.data.db.table;

import android.provider.BaseColumns;

/**
 * 服务商表结构
 */

public class ServiceTable implements BaseColumns {

    /**
     * 表名   service_info
     */
    public static final String TABLE_NAME = "service_info";

    /**
     * 名称
     */
    public static final String NAME = "service_info";

    /**
     * 地址
     */
    public static final String ADDRESS = "address";

    /**
     * 电话号码
     */
    public static final String PHONE = "phone";

    /**
     * 联系人
     */
    public static final String CONTACTER = "contacter";

    /**
     * 街道
     */
    public static final String STREET = "street";

    /**
     * 营业执照号
     */
    public static final String LIM = "lim";

    /**
     * 起始日期
     */
    public static final String SDATE = "sdate";

    /**
     * 截止日期
     */
    public static final String EDATE = "edate";

    /**
     * 证件号码
     */
    public static final String PASSPORT_ID = "passport_id";

    /**
     * 营业执照图片路径
     */
    public static final String SHOP_SD_PATH = "shop_sd_path";

    /**
     * 营业执照图片名称
     */
    public static final String SHOP_TMP_NAME = "shop_tmp_name";

    /**
     * 证件图片路径
     */
    public static final String PASSPORT_SD_PATH = "passport_sd_path";

    /**
     * 证件图片名称
     */
    public static final String PASSPORT_TMP_NAME = "passport_tmp_name";

    /**
     * 纬度
     */
    public static final String LAT = "lat";

    /**
     * 经度
     */
    public static final String LNG = "lng";
}
