/*
 * Handles a user info result: the trace log runs for every status, and on status 0 it reads the
 * single conversation for the returned user name straight from ConversationStore, not the cache,
 * and posts a ConversationRefreshEvent carrying it on the default EventBus.
 */
package cn.jpush.im.android.storage;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.internalmodel.ConversationEntity;

final class ConversationStore$1 extends GetUserInfoCallback {
	@Override
	public final void gotResult(int status, String desc, UserInfo userInfo) {
		Logger.trace();
		if (status == 0) {
			ConversationEntity conv = ConversationStore.fetchConversation(
					ConversationType.single, userInfo.getUserName());
			// Post a event to refresh conversation list
			ConversationRefreshEvent event = new ConversationRefreshEvent(conv);
			EventBus.getDefault().post(event);
		}
	}
}
