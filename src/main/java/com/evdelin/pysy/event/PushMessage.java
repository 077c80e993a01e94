package com.evdelin.pysy.event;

/**
 *      推送信息
 */

public class PushMessage {
}
