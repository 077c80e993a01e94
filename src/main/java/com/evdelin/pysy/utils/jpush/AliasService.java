/*
 * A started service that does no work: each start request is stopped right away by its id, and it
 * asks not to be restarted if its process is killed.
 */
package com.evdelin.pysy.utils.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 登录成功后启动，为当前用户设置推送别名，完成后结束自己
 */
public class AliasService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; a null binder gives clients nothing to connect to.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 推送库（JPushInterface）目前只有stopPush，没有设置别名的方法
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
