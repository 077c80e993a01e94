package com.evdelin.pysy.data.bean;

/**
 * 投诉详情，字段同投诉；status 1 待处理，2 处理中，其他 已完成，process 为处罚结果
 */
public class ComplainDetail extends Complain {
}
