package com.evdelin.pysy.event;

/**
 *      AddAgreementEvent 添加协议
 */

public class AddAgreementEvent {
}
