/*
 * On pull-to-refresh, records the scroll position and requests the page after pageIndex. When that
 * page arrives, ReplyHandler restores the position and advances pageIndex.
 */
package com.lorderel.mbapp.activity;

import com.lorderel.mbapp.protocol.ProtocolUtils;
import com.lorderel.mbapp.view.PullToRefreshListView.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final ChatActivity activity;

    RefreshListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onRefresh() {

        // 设置当前位置
        activity.index = activity.listView.getFirstVisiblePosition();
        activity.topView = activity.listView.getChildAt(0);
        // With no visible child, the offset falls back to 0.
        activity.top = (activity.topView == null) ? 0 : activity.topView.getTop();

        // 获取List<ReplayDetail>
        ProtocolUtils.getReplyDetailList(activity, activity.mHandler, activity.pageIndex + 1,
                activity.inquiry_id, activity.from_user);
    }
}
