/*
 * Carries a list of user ids as wire type 18. toPacket converts it into a UserIdList protobuf
 * inside an ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Messages.UserIdList;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class UserIdListCommand extends ImCommand {

    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    List<Long> userIds;

    public UserIdListCommand(List<Long> userIds, long msgId, long sendTime) {
        this.type = 18;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.userIds = userIds;
    }

    @Override
    final ImPacket toPacket(long rid, String token) {
        // Every id in userIds is copied in list order. The list must be non-null, and an empty one
        // gives a body with no ids.
        UserIdList body = UserIdList.newBuilder().addAllUserIds(userIds).build();
        return new ImPacket(18, rid, token, body);
    }

    public final List<Long> getUserIds() {
        return userIds;
    }
}
