/*
 * Holds one IM protocol packet as plain fields: a numeric type, flags, a request id, a target
 * string, an optional Meta, and a body object whose protobuf class depends on the type. One
 * constructor wraps a body built by a command; the other parses wire bytes and picks the matching
 * Body field by type. toProto reverses this, writing a Head and a Body whose set field is again
 * chosen by type. Both directions use the same type table (1 to 16, 18 and 19), so a body survives
 * a parse and rebuild only when its type is one of those numbers.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.Accounts.Account;
import cn.jpush.im.proto.Accounts.Logout;
import cn.jpush.im.proto.Events.Conversations;
import cn.jpush.im.proto.Events.EntryList;
import cn.jpush.im.proto.Events.GroupMembersUpdated;
import cn.jpush.im.proto.Events.GroupMsgReceived;
import cn.jpush.im.proto.Events.UserInfo;
import cn.jpush.im.proto.Events.UserName;
import cn.jpush.im.proto.Messages.ChatMessage;
import cn.jpush.im.proto.Messages.ContactIdList;
import cn.jpush.im.proto.Messages.MsgReceived;
import cn.jpush.im.proto.Messages.MsgSent;
import cn.jpush.im.proto.Messages.UserIdList;
import cn.jpush.im.proto.Packets.Body;
import cn.jpush.im.proto.Packets.Head;
import cn.jpush.im.proto.Packets.Meta;
import cn.jpush.im.proto.Packets.Packet;
import cn.jpush.im.proto.Requests.GroupInfo;
import cn.jpush.im.proto.Requests.GroupMembers;
import cn.jpush.im.proto.Requests.Login;
import cn.jpush.im.proto.Requests.UpdateMembers;
import cn.jpush.im.proto.Requests.UserId;
import cn.jpush.proto.common.utils.ProtoLogger;

import com.google.protobuf.jpush.ByteString;
import com.google.protobuf.jpush.InvalidProtocolBufferException;

public final class ImPacket {

    // Strings are kept XOR-encoded and decoded when the class is loaded.
    private static final String[] z = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Numeric packet type. It selects which Body field holds the payload, both when parsing and in
     * toBody.
     */
    int type;
    /**
     * Set to 1 for packets built locally and copied from the head for parsed ones.
     */
    int flags;
    long rid;
    String target;
    /**
     * index and label only affect toString. An index of -1 means no index, and toString then
     * leaves out both index and label.
     */
    int index = -1;
    String label;
    /**
     * meta data for this packet
     */
    Meta meta;
    /**
     * body data for this packet
     */
    Object body;

    /**
     * XORs each character with one of five fixed keys, chosen by the index mod 5, and interns the
     * result.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 74;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Used for outgoing packets. flags is fixed to 1 and meta is left null, so toBody writes no
     * Meta. body must be the protobuf class that toBody expects for this type.
     */
    public ImPacket(int type, long rid, String target, Object body) {
        this.type = type;
        this.flags = 1;
        this.rid = rid;
        this.target = target;
        this.body = body;
    }

    /**
     * Invalid data surfaces as InvalidProtocolBufferException from parseFrom, before any field is
     * set.
     */
    public ImPacket(byte[] bytes) throws InvalidProtocolBufferException {
        Packet packet = Packet.parseFrom(bytes);
        Head header = packet.getHead();
        Body body = packet.getBody();

        this.type = header.getType();
        this.flags = header.getFlags();
        this.rid = header.getRid();

        if (header.getTarget() != null) {
            this.target = header.getTarget().toStringUtf8();
        }

        // Meta is kept exactly as parsed, so toProto sends it out unchanged.
        this.meta = body.getMeta();

        // Stores the body field that matches the head type. For example, a head type of 14 stores
        // body.getEntryList() as an EntryList.
        switch (type) {
            case 1: {
                this.body = body.getAccount();
                break;
            }
            case 2: {
                this.body = body.getLogout();
                break;
            }
            case 3: {
                this.body = body.getUserInfo();
                break;
            }
            case 4: {
                this.body = body.getUserName();
                break;
            }
            case 5: {
                this.body = body.getMsgSent();
                break;
            }
            case 6: {
                this.body = body.getMsgReceived();
                break;
            }
            case 7: {
                this.body = body.getChatMessage();
                break;
            }
            case 8: {
                this.body = body.getLogin();
                break;
            }
            case 9: {
                this.body = body.getUserId();
                break;
            }
            case 10: {
                this.body = body.getUpdateMembers();
                break;
            }
            case 11: {
                this.body = body.getGroupMembers();
                break;
            }
            case 12: {
                this.body = body.getGroupInfo();
                break;
            }
            case 13: {
                this.body = body.getGroupMsgReceived();
                break;
            }
            case 14: {
                this.body = body.getEntryList();
                break;
            }
            case 15: {
                this.body = body.getGroupMembersUpdated();
                break;
            }
            case 16: {
                this.body = body.getConversations();
                break;
            }
            case 18: {
                this.body = body.getUserIdList();
                break;
            }
            case 19: {
                this.body = body.getContactIdList();
                break;
            }

            // Unknown types, including 17, leave body null and print a message with the type
            // instead of failing.
            default: {
                String message = z[2] + type;
                System.out.println(z[1] + message);
                this.body = null;
                break;
            }
        }
    }

    /**
     * Attaches the target only when it is non-null and not blank after trimming. A target of "  "
     * is left out, while " abc " is sent untrimmed.
     */
    public final Packet toProto() {
        Head.Builder header = Head.newBuilder().setType(this.type).setFlags(this.flags).setRid(this.rid);
        if (this.target != null && !"".equalsIgnoreCase(this.target.trim())) {
            header.setTarget(ByteString.copyFromUtf8(this.target));
        }

        Packet.Builder packet = Packet.newBuilder().setHead(header.build());

        return packet.setBody(toBody()).build();
    }

    /**
     * Attaches meta when present and returns early if body is null. A packet parsed with an
     * unknown type therefore round-trips with only its Meta.
     */
    private Body toBody() {
        int type = this.type;
        Object body = this.body;
        Meta meta = this.meta;

        Body.Builder protoBody = Body.newBuilder();
        if (meta != null) {
            protoBody.setMeta(meta);
        }

        if (body == null) {
            return protoBody.build();
        }

        // Each case casts body to the class that matches the type, so a body whose class does not
        // fit its type throws ClassCastException here.
        switch (type) {
            case 1: {
                protoBody.setAccount((Account) body);
                break;
            }
            case 2: {
                protoBody.setLogout((Logout) body);
                break;
            }
            case 3: {
                protoBody.setUserInfo((UserInfo) body);
                break;
            }
            case 4: {
                protoBody.setUserName((UserName) body);
                break;
            }
            case 5: {
                protoBody.setMsgSent((MsgSent) body);
                break;
            }
            case 6: {
                protoBody.setMsgReceived((MsgReceived) body);
                break;
            }
            case 7: {
                protoBody.setChatMessage((ChatMessage) body);
                break;
            }
            case 8: {
                protoBody.setLogin((Login) body);
                break;
            }
            case 9: {
                protoBody.setUserId((UserId) body);
                break;
            }
            case 10: {
                protoBody.setUpdateMembers((UpdateMembers) body);
                break;
            }
            case 11: {
                protoBody.setGroupMembers((GroupMembers) body);
                break;
            }
            case 12: {
                protoBody.setGroupInfo((GroupInfo) body);
                break;
            }
            case 13: {
                protoBody.setGroupMsgReceived((GroupMsgReceived) body);
                break;
            }
            case 14: {
                protoBody.setEntryList((EntryList) body);
                break;
            }
            case 15: {
                protoBody.setGroupMembersUpdated((GroupMembersUpdated) body);
                break;
            }
            case 16: {
                protoBody.setConversations((Conversations) body);
                break;
            }
            case 18: {
                protoBody.setUserIdList((UserIdList) body);
                break;
            }
            case 19: {
                protoBody.setContactIdList((ContactIdList) body);
                break;
            }
            // Types with no body field are logged, and the Body is built holding only the Meta.
            default: {
                ProtoLogger.printLine(z[0] + type);
                break;
            }
        }

        return protoBody.build();
    }

    public final int getType() {
        return type;
    }

    public final long getRid() {
        return rid;
    }

    public final Meta getMeta() {
        return meta;
    }

    public final Object getBody() {
        return body;
    }

    /**
     * Joins type, flags, rid and target. index follows only when it is non-negative, and label
     * only when index is non-negative and label is non-null. The body's own toString comes last
     * when a body is present.
     */
    @Override
    public final String toString() {
        return z[7] + type +
                z[8] + flags +
                z[4] + rid +
                z[3] + target +
                (index >= 0 ? z[6] + index : "") +
                (index >= 0 && label != null ? z[5] + label : "") +
                (body == null ? "" : z[9] + body.toString());
    }
}
