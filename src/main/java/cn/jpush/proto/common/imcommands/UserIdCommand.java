/*
 * Carries a single user id as wire type 9. The id is exposed to Gson and wrapped in a UserId
 * protobuf by toPacket, with rid and token passed straight through to the ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Requests.UserId;

import com.google.gson.jpush.annotations.Expose;

public class UserIdCommand extends ImCommand {
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    long userId;

    public UserIdCommand(long userId, long msgId, long sendTime) {
        this.type = 9;
        this.sequence = msgId;
        this.sendTime = sendTime;

        this.userId = userId;
    }

    public final long getUserId() {
        return userId;
    }

    @Override
    final ImPacket toPacket(long rid, String token) {
        UserId body = UserId.newBuilder().setUserId(userId).build();
        return new ImPacket(9, rid, token, body);
    }
}
