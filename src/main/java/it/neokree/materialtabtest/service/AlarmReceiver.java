/*
 * On each broadcast it receives, checks a boolean preference and, when that is on, shows a
 * heads-up notification that targets TabActivity.
 */
package it.neokree.materialtabtest.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import it.neokree.materialtabtest.R;
import it.neokree.materialtabtest.ui.TabActivity;
import it.neokree.materialtabtest.util.HeadsUpUtils;
import it.neokree.materialtabtest.util.PreferencesLoader;

/**
 * 定时提醒,当把子线程的intent放入执行时
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //接收到广播，开启消息推送
        PreferencesLoader preferencesLoader = new PreferencesLoader(context);
        // A missing preference reads as true, so the reminder keeps showing until the setting is
        // stored as false.
        Boolean aSwitch = preferencesLoader.getBoolean("每日中午提醒", true);
        if (aSwitch) {
            //开启允许中午提醒
            HeadsUpUtils.show(context, TabActivity.class, "标题", "内容", R.drawable.ic_launcher, R.drawable.ic_launcher, 123123);
        }
    }
}
