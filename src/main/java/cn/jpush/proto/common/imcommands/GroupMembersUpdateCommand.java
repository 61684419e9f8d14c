/*
 * Carries a group member update as wire type 10 with an UpdateMembers body. The group id and
 * member ids are exposed to Gson and copied into the protobuf in toPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Requests.UpdateMembers;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class GroupMembersUpdateCommand extends ImCommand {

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

    public GroupMembersUpdateCommand(long groupId, List<Long> memberIds, long msgId, long sendTime) {
        this.type = 10;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    @Override
    protected final ImPacket toPacket(long rid, String token) {
        // The count comes from memberIds.size(), so ids [7, 8] give memberCount 2. A null list
        // fails here.
        UpdateMembers body = UpdateMembers.newBuilder().setGroupId(groupId).addAllMemberIds(memberIds)
                .setMemberCount(memberIds.size()).build();
        return new ImPacket(10, rid, token, body);
    }

    public final long getGroupId() {
        return groupId;
    }
}
