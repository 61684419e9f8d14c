/*
 * Carries a logout request as wire type 2. It holds a token that toPacket writes into a Logout
 * protobuf.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Accounts.Logout;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class LogoutCommand extends ImCommand {
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    String token;

    public LogoutCommand(String token, long msgId, long sendTime) {
        this.type = 2;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.token = token;
    }


    @Override
    final ImPacket toPacket(long rid, String token) {
        Logout.Builder logout = Logout.newBuilder();

        // this.token is the logout payload, separate from the token parameter, which becomes the
        // packet target. A null payload token leaves the Logout field unset.
        if (this.token != null) {
            logout.setToken(ByteString.copyFromUtf8(this.token));
        }

        ImPacket pkt = new ImPacket(2, rid, token, logout.build());

        return pkt;
    }
}
