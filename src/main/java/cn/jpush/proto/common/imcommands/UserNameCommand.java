/*
 * Carries a user id and a name as wire type 4. toPacket builds a UserName protobuf in which the
 * name is nested inside a Name message.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Events.Name;
import cn.jpush.im.proto.Events.UserName;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class UserNameCommand extends ImCommand {
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    long userId;
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    String name;

    public UserNameCommand(long userId, String name, long msgId, long sendTime) {
        this.type = 4;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.userId = userId;
        this.name = name;
    }


    @Override
    final ImPacket toPacket(long rid, String token) {
        UserName.Builder body = UserName.newBuilder().setUserId(userId);

        // A null name leaves the Name submessage unset entirely. A non-null name, even an empty
        // one, is wrapped in Name as a UTF-8 ByteString.
        if (name != null) {
            body.setName(Name.newBuilder().setValue(ByteString.copyFromUtf8(name)).build());
        }

        return new ImPacket(4, rid, token, body.build());
    }
}
