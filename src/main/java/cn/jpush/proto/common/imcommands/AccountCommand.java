/*
 * Carries an account request as wire type 1. The username and password are held in Gson-exposed
 * fields, along with a kind that is fixed to 1, so the command can be rebuilt from JSON. toPacket
 * copies these fields into an Account protobuf and wraps it in an ImPacket.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Accounts.Account;

import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class AccountCommand extends ImCommand {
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

    /**
     * Sets both type and kind to 1 and uses msgId as the sequence. sendTime keeps its inherited
     * default of 0.
     */
    public AccountCommand(String username, String password, long msgId) {
        this.type = 1;
        this.sequence = msgId;

        this.username = username;
        this.password = password;
        this.kind = 1;
    }

    @Override
    final ImPacket toPacket(long rid, String token) {
        Account.Builder account = Account.newBuilder().setKind(kind);

        // A null string is skipped, so its protobuf field stays unset. An empty string is still
        // encoded and sent.
        if (username != null) {
            account.setUsername(ByteString.copyFromUtf8(username));
        }
        if (password != null) {
            account.setPassword(ByteString.copyFromUtf8(password));
        }

        ImPacket pkt = new ImPacket(1, rid, token, account.build());
        return pkt;
    }

    public final String getUsername() {
        return username;
    }

    public final String getPassword() {
        return password;
    }
}
