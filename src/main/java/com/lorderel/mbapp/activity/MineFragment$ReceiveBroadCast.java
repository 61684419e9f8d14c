package com.lorderel.mbapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.utils.PreferencesUtils;

/**
 * Acts directly on the given fragment. MINE_BROADCAST refreshes cached data and message counts
 * only. The logout action sends the stored user id, with replies going to the fragment's handler.
 */
class MineFragment$ReceiveBroadCast extends BroadcastReceiver {
    final MineFragment fragment;

    MineFragment$ReceiveBroadCast(MineFragment minefragment) {
        super();
        fragment = minefragment;
    }

    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        System.out.println((new StringBuilder("action====")).append(s).toString());
        if ("com.lorderel.mbapp.intent.action.MINE_BROADCAST".equals(s)) {
            fragment.initData();
            ProtocolUtils.getMsgCount(fragment.getActivity(), fragment.mHandler);
        }
        if ("com.lorderel.mbapp.intent.action.ACTION_LOGOUT_BROADCAST".equals(s))
            ProtocolUtils.logout(fragment.getActivity(), fragment.mHandler, PreferencesUtils.getUserId(fragment.mContext));
        // The checks are independent ifs, but an intent has one action, so at most one branch
        // runs.
        if ("com.lorderel.mbapp.intent.action.ACTION_COUNT_BROADCAST".equals(s))
            ProtocolUtils.getMsgCount(fragment.getActivity(), fragment.mHandler);
    }
}
