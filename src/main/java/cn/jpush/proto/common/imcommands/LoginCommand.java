/*
 * Carries a login request as wire type 8. The username and password, plus a kind fixed to 1 and a
 * mode fixed to 3, are held in Gson-exposed fields. toPacket copies them into a Login protobuf
 * inside an ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Requests.Login;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class LoginCommand extends ImCommand {
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    String username;
    /**
     * NOTE: this field is used by GSON
     */
    @Expose
    String password;
    @Expose
    int kind;
    @Expose
    int mode;

    /**
     * Commands built here always have kind 1 and mode 3. Commands parsed from JSON take whatever
     * kind and mode the JSON holds.
     */
    public LoginCommand(String username, String password, long msgId, long sendTime) {
        this.type = 8;
        this.sequence = msgId;
        this.sendTime = sendTime;
        this.username = username;
        this.password = password;
        this.kind = 1;
        this.mode = 3;
    }

    @Override
    protected final ImPacket toPacket(long rid, String token) {
        Login.Builder body = Login.newBuilder().setKind(this.kind).setMode(mode);

        // A null credential is left unset in the protobuf rather than sent as an empty byte
        // string. A non-null one is encoded as UTF-8.
        if (username != null) {
            body.setUsername(ByteString.copyFromUtf8(username));
        }
        if (password != null) {
            body.setPassword(ByteString.copyFromUtf8(password));
        }

        return new ImPacket(8, rid, token, body.build());
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }

    public final int getKind() {
        return kind;
    }

    public final int getMode() {
        return mode;
    }
}
