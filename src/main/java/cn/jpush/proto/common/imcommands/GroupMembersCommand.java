/*
 * Carries a group id and a list of member ids as wire type 11. Both are held in Gson-exposed
 * fields, and toPacket turns them into a GroupMembers protobuf that also records the member count.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Requests.GroupMembers;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class GroupMembersCommand extends ImCommand {

    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    long groupId;
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    List<Long> memberIds;

    public GroupMembersCommand(long groupId, List<Long> memberIds, long msgId, long sendTime) {
        this.type = 11;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    @Override
    final ImPacket toPacket(long rid, String token) {
        // memberCount is taken from the list size at packet time, so a list of three ids gives a
        // count of 3. memberIds must not be null, because size() is called on it.
        GroupMembers body = GroupMembers.newBuilder().setGroupId(groupId).setMemberCount(memberIds.size())
                .addAllMemberIds(memberIds).build();
        return new ImPacket(11, rid, token, body);
    }

    public final long getGroupId() {
        return groupId;
    }
}
