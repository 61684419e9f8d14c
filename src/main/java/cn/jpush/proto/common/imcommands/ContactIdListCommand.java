/*
 * Carries a list of user ids as wire type 19. The list is kept for JSON and is copied into a
 * ContactIdList protobuf when toPacket builds the ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Messages.ContactIdList;

import com.google.gson.jpush.annotations.Expose;

import java.util.List;

public class ContactIdListCommand extends ImCommand {

    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    List<Long> userIds;

    public ContactIdListCommand(List<Long> userIds, long msgId, long sendTime) {
        this.type = 19;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.userIds = userIds;
    }

    @Override
    final ImPacket toPacket(long rid, String token) {
        // addAllUserIds copies every element of userIds in list order, so userIds must not be null
        // here. An empty list gives a body with no ids.
        ContactIdList body = ContactIdList.newBuilder().addAllUserIds(userIds).build();
        return new ImPacket(19, rid, token, body);
    }

    public final List<Long> getUserIds() {
        return userIds;
    }
}
