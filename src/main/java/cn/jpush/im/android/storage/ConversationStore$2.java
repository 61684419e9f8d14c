/*
 * Handles a group info result: on status 0 it reads the group conversation keyed by the decimal
 * text of the group id from ConversationStore and posts a ConversationRefreshEvent with it on the
 * default EventBus; other statuses do nothing.
 */
package cn.jpush.im.android.storage;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.internalmodel.ConversationEntity;

final class ConversationStore$2 extends GetGroupInfoCallback {
	@Override
	public final void gotResult(int status, String desc, GroupInfo groupInfo) {
		if (status == 0) {
			ConversationEntity conv = ConversationStore.fetchConversation(
					ConversationType.group,
					String.valueOf(groupInfo.getGroupID()));
			// Post a event to refresh conversation list
			ConversationRefreshEvent event = new ConversationRefreshEvent(conv);
			EventBus.getDefault().post(event);
		}
	}
}
