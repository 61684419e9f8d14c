/*
 * Base class for outgoing IM commands. Each subclass sets a numeric type and a sequence, keeps its
 * payload in Gson-exposed fields, and implements toPacket to build the protobuf-backed ImPacket.
 * parseCommand rebuilds a command from JSON by choosing the subclass from a type number, and
 * toJson goes the other way. toResult pairs the packet with the sequence in a CommandResult, and a
 * callback can be attached to a command and read back later.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.api.BasicCallback;
import cn.jpush.proto.common.commands.CommandResult;

import com.google.gson.jpush.Gson;
import com.google.gson.jpush.annotations.Expose;

public abstract class ImCommand {

    // Kept XOR-encoded and decoded when the class is loaded.
    private static final String z = decode("");

    /**
     * Each subclass shown sets this in its constructor to the same number that its toPacket passes
     * to ImPacket.
     */
    protected int type;
    protected BasicCallback callback;
    @Expose
    protected long sequence = 0;
    @Expose
    protected long sendTime = 0;

    protected static Gson gson = new Gson();

    /**
     * XORs each character with one of five fixed keys, chosen by the index mod 5, and interns the
     * result. Applying the same keys again restores the input.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Subclasses build the wire packet here. toResult passes the command's own sequence as the
     * rid.
     */
    abstract ImPacket toPacket(long sequence, String token);

    /**
     * Parses a command from its JSON form.
     */
    public static ImCommand parseCommand(String json, int type) {
        // Type numbers map to subclasses as follows: 1 account, 2 logout, 3 user info, 4 user
        // name, 8 login, 9 user id, 10 member update, 11 group members, 12 chat message, 18 user
        // id list, 19 contact id list. Any other number prints a message with the type and returns
        // null, so callers must handle null.
        switch (type) {
            case 1: {
                return gson.fromJson(json, AccountCommand.class);
            }
            case 2: {
                return gson.fromJson(json, LogoutCommand.class);
            }
            case 3: {
                return gson.fromJson(json, UserInfoCommand.class);
            }
            case 4: {
                return gson.fromJson(json, UserNameCommand.class);
            }
            case 8: {
                return gson.fromJson(json, LoginCommand.class);
            }
            case 9: {
                return gson.fromJson(json, UserIdCommand.class);
            }
            case 10: {
                return gson.fromJson(json, GroupMembersUpdateCommand.class);
            }
            case 11: {
                return gson.fromJson(json, GroupMembersCommand.class);
            }
            case 12: {
                return gson.fromJson(json, ChatMessageCommand.class);
            }
            case 18: {
                return gson.fromJson(json, UserIdListCommand.class);
            }
            case 19: {
                return gson.fromJson(json, ContactIdListCommand.class);
            }
        }
        System.out.println(z + type);
        return null;
    }

    public final CommandResult toResult(String token) {
        // The sequence doubles as the packet rid. A command with sequence 42 gives a CommandResult
        // and a packet head that are both keyed by 42.
        ImPacket pkt = toPacket(this.sequence, token);
        return new CommandResult(sequence, pkt);
    }

    public final void setCallback(BasicCallback callback) {
        this.callback = callback;
    }

    public final String toJson() {
        return gson.a(this).toString();
    }

    public final int getType() {
        return type;
    }

    public final BasicCallback getCallback() {
        return callback;
    }
}
