/*
 * Processes an IM response that arrives as a ReceivedCommand. It logs the type and rid and updates
 * the login state for types 1 and 2. For types 13 and 14 it rebuilds the group message or
 * entry-list body and forwards it to an Android Handler. It then stores the raw packet bytes in
 * DataStore. The key argument must be a ReceivedCommand or the cast fails, and a command without
 * an ImPacket only logs an error and saves nothing.
 */
package cn.jpush.proto.common.imcommands;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.Configs;
import cn.jpush.android.helpers.LogoutHelper;
import cn.jpush.android.util.DataStore;
import cn.jpush.android.util.Logger;
import cn.jpush.im.proto.Events.Entry;
import cn.jpush.im.proto.Events.EntryList;
import cn.jpush.im.proto.Events.GroupMsgReceived;
import cn.jpush.im.proto.Packets.Meta;
import cn.jpush.proto.common.commands.Command;
import cn.jpush.proto.common.commands.CommandResult;
import cn.jpush.proto.common.commands.ReceivedCommand;

public final class ImResponseHandler {

    // Strings are kept XOR-encoded and decoded when the class is loaded.
    private static final String[] z = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
    };

    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 72;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * rid comes from the command's head rather than from the ImPacket. It is reused as the
     * CommandResult id for forwarded messages.
     */
    public static void handleResponse(Context context, Handler handler, Command key, byte[] packet) {
        ReceivedCommand cmd = ((ReceivedCommand) key);
        ImPacket pkt = cmd.getImPacket();
        long rid;
        if (pkt != null) {
            int type = pkt.getType();
            rid = cmd.getHead().getRid();
            Logger.debug(z[3], z[0] + type + z[6] + rid);

            switch (type) {
                case 1: {
                    Meta meta = pkt.getMeta();
                    // The logged-in flag is set only when the response carries Meta with code 0.
                    // Any other code, or no Meta, leaves the flag unchanged.
                    if (meta != null && meta.getCode() == 0) {
                        Configs.setImLoggedIn(true);
                    }
                }
                break;
                // A logout response always clears the logged-in flag and runs the logout helper
                // with the given context, whatever its Meta holds.
                case 2: {
                    Logger.debug();

                    Configs.setImLoggedIn(false);
                    LogoutHelper.onLogout(context);
                }
                break;
                case 13: {
                    // ImPacket's parsing table stores a type 13 body as GroupMsgReceived, which
                    // makes this cast hold.
                    GroupMsgReceived body = (GroupMsgReceived) pkt.getBody();
                    new StringBuilder(z[5]).append(rid).append(z[1]).append(body.getGroupId());

                    Logger.debug();
                    // Replaces the body with a copy that keeps only the group id, message id,
                    // sender id and ctime, so other fields of the received message are not passed
                    // on.
                    pkt.body = GroupMsgReceived.newBuilder().setGroupId(body.getGroupId()).setMsgId(body.getMsgId())
                            .setSenderId(body.getSenderId()).setCtime(body.getCtime()).build();

                    // Posts message code 7501 to the handler with a CommandResult made of the head
                    // rid and the trimmed packet. sendToTarget needs a non-null handler.
                    Message.obtain(handler, 7501,
                            new CommandResult(rid, pkt)).sendToTarget();
                }
                break;
                case 14: {
                    updateEntries(handler, rid, pkt);
                }
                break;

                default:
                    break;
            }

            // The raw bytes are saved for every type that had an ImPacket, including types not
            // handled above, and only after any handler message was posted.
            DataStore.save(context, z[2], z[4], packet);
        } else {
            Logger.error();
        }

    }

    /**
     * Rebuilds the entry list keeping only each entry's id, time, type and content, in the
     * original order. It stores the result back on the packet and posts message code 7502. An
     * empty list gives an empty EntryList, which is still posted.
     */
    private static void updateEntries(Handler handler, long rid, ImPacket pkt) {
        Logger.debug();

        EntryList body = (EntryList) pkt.body;

        EntryList.Builder builder = EntryList.newBuilder();

        for (Entry entry : body.getEntriesList()) {
            new StringBuilder(z[7]).append(entry.getId());
            Logger.verbose();

            Entry buf = Entry.newBuilder().setId(entry.getId()).setTime(entry.getTime()).setType(entry.getType())
                    .setContent(entry.getContent()).build();

            builder.addEntries(buf);
        }

        pkt.body = builder.build();

        Message.obtain(handler, 7502,
                new CommandResult(rid, pkt)).sendToTarget();
    }
}
