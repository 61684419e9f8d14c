/*
 * Extends GroupMembersCommand with a list of usernames: the group id, member ids and timing go to
 * the parent, while the usernames list is kept as passed, not copied.
 */
package cn.jpush.im.android.request;

import cn.jpush.proto.common.imcommands.GroupMembersCommand;

import java.util.List;

public final class UserListRequest extends GroupMembersCommand {
	private List<String> usernames;

	public UserListRequest(long groupId, List<String> usernames,
			List<Long> memberIds, long sendTime, long timeOut) {
		super(groupId, memberIds, sendTime, timeOut);
		this.usernames = usernames;
	}

	public final List<String> getUsernames() {
		return usernames;
	}
}
