package com.evdelin.pysy.data.bean;

/**
 * 注册结果
 */
public class RegInfo {
}
