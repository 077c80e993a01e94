package com.evdelin.pysy.data.bean;

/**
 * 返回数据为列表时的格式，字段同 BaseEntity
 */
public class BaseListEntity<T> extends BaseEntity<T> {
}
