/*
 * receives broadcasts and turns them into IM client work: after initializing JMessageClient it
 * branches on the intent action, and for one action it either fails a pending request looked up by
 * serial ID, stores an ID pair or a feature flag in SessionInfo, or parses a byte packet into a
 * Command and routes its ImPacket by command type. Response packets are matched against
 * PendingRequests.requests by the header's serial ID and handled by a Callable on Task, chained to
 * a continuation that reports to the request's callback on the UI or background executor. Pushed
 * chat messages go through dispatchTask instead. The static group helpers write a JSON member list
 * to GroupStorage first, update ConversationCache only when that write succeeds, and then post a
 * MessageEvent on EventBus or, for additions, save the event to OfflineEventStorage. STRINGS and
 * handledUserIds are static and set up once when the class loads.
 */
package cn.jpush.im.android.helpers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StringUtils;
import cn.jpush.im.android.CleanupType;
import cn.jpush.im.android.SessionInfo;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.UserDeletedEvent;
import cn.jpush.im.android.api.event.UserLogoutEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.bolts.Task;
import cn.jpush.im.android.common.NotificationHelper;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.internalmodel.EventNotificationModel;
import cn.jpush.im.android.internalmodel.InternalConversation;
import cn.jpush.im.android.request.MessageNoticeRequest;
import cn.jpush.im.android.request.MessageRequest;
import cn.jpush.im.android.request.UserListRequest;
import cn.jpush.im.android.request.UsernameListRequest;
import cn.jpush.im.android.storage.ConversationCache;
import cn.jpush.im.android.storage.GroupStorage;
import cn.jpush.im.android.storage.OfflineEventStorage;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.utils.CallbackUtils;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.MediaDownloader;
import cn.jpush.im.android.utils.ResultType;
import cn.jpush.im.android.utils.UserNameUtils;
import cn.jpush.im.proto.ImProto;
import cn.jpush.proto.common.commands.Command;
import cn.jpush.proto.common.commands.CommandParser;
import cn.jpush.proto.common.commands.ReceivedCommand;
import cn.jpush.proto.common.imcommands.AccountCommand;
import cn.jpush.proto.common.imcommands.ChatMessageCommand;
import cn.jpush.proto.common.imcommands.ContactIdListCommand;
import cn.jpush.proto.common.imcommands.IdResultCommand;
import cn.jpush.proto.common.imcommands.ImCommand;
import cn.jpush.proto.common.imcommands.ImPacket;
import cn.jpush.proto.common.imcommands.UserIdCommand;
import cn.jpush.proto.common.imcommands.UserIdListCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class IMReceiver extends BroadcastReceiver {

    /**
     * table of log tags, messages and intent keys filled once by the static initializer; every use
     * below reads it by fixed index, so entries must keep their positions.
     */
    static final String[] STRINGS;
    public static List<Long> pendingIds;
    /**
     * user IDs whose event notification has already been handled; onReceive checks it before
     * acting, and nothing in this class removes entries, so each user ID is acted on at most once
     * while the process lives.
     */
    public static List<Long> handledUserIds;

    // decodes the obfuscated string table
    static {
        // the 37 entries here give indices 0 to 36, which covers the highest index read below;
        // adding or reordering entries shifts every STRINGS lookup.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // decodes each entry into the same index so positions in STRINGS match positions here.
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
        // the lists are created in the same initializer, so they are non-null before onReceive can
        // run.
        pendingIds = new ArrayList<>();
        handledUserIds = new ArrayList<>();
    }

    // XORs each character with a repeating five-value key
    private static String decode(String value) {
        // XORs each char with one of five keys picked by its position; XOR is its own inverse, so
        // running the result through this method again gives back the input.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // the key cycles every five characters, e.g. index 7 gives 7 % 5 = 2 and uses the
            // third key, as does index 2.
            switch (index % 5) {
                case 0:
                    key = 126;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        // interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * runs the receive Callable on Task and chains a continuation that gets the packet and serial
     * ID; unlike the response paths in onReceive, the continuation is chained without an executor
     * argument.
     */
    private static void dispatchTask(long serialID, ConversationType convType, ImCommand command,
                                     ImPacket imPacket) {
        Task.a(new ReceiveMessageCallable(convType, command, imPacket))
                .a(new ReceiveMessageContinuation(imPacket, serialID));
    }

    /**
     * a null intent is logged instead of started, and ActivityNotFoundException is caught and
     * logged so a missing target activity does not escape the receiver.
     */
    static void launchActivity(Context context, Intent intent) {
        try {
            if (intent != null) {
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(335544320);
                context.startActivity(intent);
            } else {
                Logger.error(STRINGS[1], STRINGS[8]);
            }
        } catch (ActivityNotFoundException e) {
            Logger.error(STRINGS[1], STRINGS[9]);
        }
    }

    /**
     * only image and voice content start a download; a null message and every other content type
     * do nothing; each download gets its own completion callback holding the context and message.
     */
    static void downloadMedia(Context context, Message message) {
        if (message != null) {
            MediaDownloader downloader = new MediaDownloader();
            switch (message.getContentType()) {
                case image:
                    downloader.downloadImage(message, new DownloadCompletionCallback(context, message));
                    break;
                case voice:
                    downloader.downloadVoice(message, new DownloadCompletionCallback(context, message));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * schedules the handling and returns at once; no continuation is chained, so the Callable's
     * result is not observed here.
     */
    static void processReceivedMessage(Context context, InternalConversation conversation, Message message) {
        Task.a(new MessageReceivedCallable(message, conversation, context));
    }

    static void postMessageEvent(Message message) {
        MessageEvent event = new MessageEvent(message);
        EventBus.getDefault().post(event);
    }

    /**
     * no notification is shown when the message's target ID equals JMessageClient.sChattingTarget;
     * getTargetID must not be null, since equals is called on it.
     */
    static void showNotificationIfNeeded(Context context, Message message) {
        if (!message.getTargetID().equals(JMessageClient.sChattingTarget)) {
            // the flag is read at show time, so a change in SessionInfo applies to the next
            // message.
            int notificationFlag = SessionInfo.getNotificationFlag();
            NotificationHelper.getInstance(context).show(notificationFlag, message);
        }
    }

    /**
     * synchronized on the class together with handleMembersRemoved and handleMemberJoin, so their
     * read-modify-write of the stored member list does not interleave.
     */
    static synchronized void removeGroupMembers(long groupID, List<String> members) {
        // the owner is read before the update, so it is still known even when it is being removed.
        String groupOwner = GroupStorage.getOwner(groupID);
        List<String> groupMembers = GroupStorage.getMembers(groupID);
        // an unknown group (null member list) is left untouched and no request is sent.
        if (groupMembers != null) {
            // removeAll drops every occurrence, e.g. stored [a, b, c] minus [b] is written back as
            // ["a","c"].
            groupMembers.removeAll(members);
            ContentValues groupValues = new ContentValues();
            String userNameString = JsonParser.toJson(groupMembers);
            groupValues.put(STRINGS[4], userNameString);
            // the cache is changed only after storage accepts the new JSON, so a failed write
            // leaves both unchanged apart from the warning.
            if (GroupStorage.updateGroup(groupID, groupValues)) {
                ConversationCache.getInstance().removeGroupMembers(groupID, members);
                if (!TextUtils.isEmpty(groupOwner) && members.contains(groupOwner)) {
                    // the owner is among the removed members, so the member list is fetched again
                    Logger.debug(STRINGS[1], STRINGS[6]);
                    (new GetGroupMembersTask(groupID, new GetGroupMemberHttpCallback(groupMembers, groupID), false)).execute();
                }
            } else {
                Logger.warn(STRINGS[1], STRINGS[5]);
            }
        }
    }

    /**
     * same storage-then-cache order as removeGroupMembers, but a failed write is not logged and no
     * event is posted.
     */
    static synchronized void handleMembersRemoved(long fromAppKey,
                                                  long groupID,
                                                  List<String> membersRemoved,
                                                  int createTime) {
        List<String> memberList = GroupStorage.getMembers(groupID);
        if (memberList != null) {
            memberList.removeAll(membersRemoved);
            ContentValues groupValues = new ContentValues();
            String userNameString = JsonParser.toJson(memberList);
            groupValues.put(STRINGS[4], userNameString);
            if (GroupStorage.updateGroup(groupID, groupValues)) {
                ConversationCache.getInstance().removeGroupMembers(groupID, membersRemoved);
                // the conversation is looked up after the cache update, keyed by the group ID as a
                // string.
                InternalConversation conv = ConversationCache.getInstance().getConversation(ConversationType.group, String.valueOf(groupID));
                String username = SessionInfo.getMyUsername();
                long appKey = SessionInfo.getMyUid();

                if (conv != null && (!membersRemoved.contains(username) || fromAppKey == appKey)) {  //本地群会话没有被移除或主动退群
                    // createTime is in seconds; boxing to Long before multiplying keeps the
                    // product out of int range, e.g. 2000 becomes 2000000 ms.
                    Message msg = conv.createEventMessage(buildNotificationContent(groupID, fromAppKey,
                            EventNotificationContent.EventNotificationType.group_member_removed, membersRemoved, null),
                            "", STRINGS[3], Long.valueOf(createTime) * 1000);
                    MessageEvent msgRemovedEvent = new MessageEvent(msg);
                    EventBus.getDefault().post(msgRemovedEvent);
                } else {
                    Logger.warn(STRINGS[1], STRINGS[7]);
                }
            }
        }
    }

    /**
     * passes true so the cache gets the full memberList in place of its old list instead of having
     * only membersAdded appended.
     */
    static void handleMembersAddedInBulk(long fromAppKey,
                                         long groupID,
                                         int createTime,
                                         List<String> membersAdded,
                                         List<String> memberList) {
        handleMembersAdded(fromAppKey, groupID, createTime, membersAdded, memberList, true);
    }

    /**
     * memberList is the complete list after the addition and is what gets stored; membersAdded is
     * used only for the notification and the incremental cache update. A null memberList makes the
     * call a no-op.
     */
    static void handleMembersAdded(long fromAppKey,
                                   long groupID,
                                   int createTime,
                                   List<String> membersAdded,
                                   List<String> memberList,
                                   boolean isBulkUpdate) {
        if (memberList != null) {
            ContentValues groupValues = new ContentValues();
            String userNameString = JsonParser.toJson(memberList);
            groupValues.put(STRINGS[4], userNameString);
            // the model is built before the write so it can be saved offline on either failure
            // path below.
            EventNotificationModel addNotification = buildNotificationContent(groupID, fromAppKey,
                    EventNotificationContent.EventNotificationType.group_member_added, membersAdded, memberList);
            // on success the cache is updated and an event posted if the group conversation is
            // cached; if it is not cached, or the write fails, the event is kept in
            // OfflineEventStorage under the group ID and createTime.
            if (GroupStorage.updateGroup(groupID, groupValues)) {
                if (isBulkUpdate) {
                    ConversationCache.getInstance().replaceGroupMembers(groupID, memberList);
                } else {
                    ConversationCache.getInstance().addGroupMembers(groupID, membersAdded);
                }

                InternalConversation imConversation = ConversationCache.getInstance().getConversation(ConversationType.group, String.valueOf
                        (groupID));
                if (imConversation != null) {
                    // the seconds-to-milliseconds conversion matches handleMembersRemoved.
                    Message msg = imConversation.createEventMessage(addNotification, "", STRINGS[3], Long.valueOf(createTime) * 1000);

                    MessageEvent msgEvent = new MessageEvent(msg);

                    EventBus.getDefault().post(msgEvent);
                } else {
                    Logger.warn(STRINGS[1], STRINGS[0]);
                    OfflineEventStorage.save(groupID, createTime, addNotification);
                }
            } else {
                Logger.warn(STRINGS[1], STRINGS[2]);
                OfflineEventStorage.save(groupID, createTime, addNotification);
            }
        }
    }

    /**
     * when the current user is among those added, the stored list cannot be extended locally, so
     * the full list is fetched and AddNewMembersHttpCallback gets the event's app key, group, time
     * and added names.
     */
    static synchronized void handleMemberJoin(long appKey, long groupID, List<String> membersAdded, int createTime) {
        String uname = SessionInfo.getMyUsername();
        if (uname != null && membersAdded.contains(uname)) {  //如果当前用户被加人群中
            Logger.verbose();
            (new GetGroupMembersTask(groupID, new AddNewMembersHttpCallback(appKey, groupID, createTime, membersAdded), false)).execute();
        } else {
            // otherwise the added names are appended to the stored list; addAll does not check for
            // names already present. A null stored list is passed on unchanged, which makes
            // handleMembersAdded do nothing.
            List<String> memberList = GroupStorage.getMembers(groupID);
            if (memberList != null) {
                memberList.addAll(membersAdded);
            }
            handleMembersAdded(appKey, groupID, createTime, membersAdded, memberList, false);
        }
    }

    /**
     * builds the event model with display names of the affected users and, when memberList is
     * given, of the other members.
     */
    private static EventNotificationModel buildNotificationContent(long groupID, long fromAppKey,
                                                                   EventNotificationContent.EventNotificationType type,
                                                                   List<String> userNames, List<String> memberList) {
        List<String> displayNames = CallbackUtils.getDisplayNames(userNames);
        List<String> memberListDisplay = null;
        String fromUsername = UserNameUtils.getUserName(fromAppKey);
        if (memberList != null) {
            // works on a copy, so the caller's memberList is not changed.
            List<String> tempMemberList = new ArrayList<>();
            tempMemberList.addAll(memberList);
            String ownUname = SessionInfo.getMyUsername();
            // the operator and the current user are taken out of the member display list, e.g.
            // [me, op, x] yields display names for [x] only; remove drops only the first
            // occurrence of each.
            tempMemberList.remove(fromUsername);
            tempMemberList.remove(ownUname);
            memberListDisplay = CallbackUtils.getDisplayNames(tempMemberList);
        }
        return new EventNotificationModel(groupID, fromAppKey, type, userNames, displayNames, memberListDisplay);
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // initialization comes first on every broadcast, before any SessionInfo, cache or
        // PendingRequests access below.
        JMessageClient.init(context);

        final String action = intent.getAction();


        // a broadcast without an action is ignored.
        if (action == null) {
            Logger.verbose();
            return;
        }
        Logger.verbose();
        // broadcasts with this action carry one of three payloads, checked in order: a failure
        // flag, an ID JSON string or a raw packet.
        if (action.equals(STRINGS[18])) {
            boolean isRegisterFail = intent.getBooleanExtra(STRINGS[12], false);

            if (isRegisterFail) {
                int errCode = intent.getIntExtra(STRINGS[15], 0);
                // a missing serial ID reads as 0 and is looked up like any other key.
                long serialID = intent.getLongExtra(STRINGS[20], 0);
                ImCommand cmd = PendingRequests.requests.get(serialID);
                // an unknown serial ID is only logged, and nothing is removed from
                // PendingRequests.
                if (cmd == null) {
                    Logger.verbose();
                } else {
                    // codes 1, 2, 9, 10, 11, 12, 18 and 19 give a no-data error callback, 8 gives
                    // an error with 0L as data, 4 and 3 also mark the sent message as failed, and
                    // any other code skips the callback but still drops the request.
                    switch (errCode) {
                        case 1:
                        case 2:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 18:
                        case 19:
                            CallbackUtils.doCallback(cmd.getCallback(),
                                    871201, STRINGS[26], ResultType.NO_DATA);
                            break;
                        case 8:
                            // this code path reports through the with-data callback, passing 0L as
                            // the data value.
                            CallbackUtils.doCallbackWithData(cmd.getCallback(),
                                    871201, STRINGS[26], ResultType.WITH_DATA, 0L);
                            break;
                        case 4:
                            // 如果是消息发送失败,需要找到消息对象,传给应用层
                            MessageRequest msgReq = (MessageRequest) cmd;
                            // the pending command for code 4 must be a MessageRequest, or the cast
                            // above throws.
                            Message msg = msgReq.getMessage();
                            if (msg == null) {
                                Logger.warn(STRINGS[1], STRINGS[17]);
                                // returning here skips the removal at the end of this branch, so
                                // the request stays in PendingRequests.
                                return;
                            } else {
                                // the failed message's conversation is looked up as a group
                                // conversation by its target ID; a missing conversation is only
                                // logged, and the message callback still runs.
                                InternalConversation imConversation = ConversationCache.getInstance().getConversation(ConversationType
                                        .group, msg.getTargetID());
                                if (imConversation != null) {
                                    imConversation.updateMessageStatus(msg, MessageStatus.send_fail);
                                } else {
                                    Logger.warn(STRINGS[1], STRINGS[14]);
                                }
                                CallbackUtils.doMessageCallback(msg.getTargetType(),
                                        msg.getTargetID(), msg.getId(), 871201, STRINGS[26]);
                            }
                            break;

                        case 3:

                            // the pending command for code 3 must be a MessageNoticeRequest; its
                            // message is looked up in a single conversation.
                            MessageNoticeRequest msgNoticReq = (MessageNoticeRequest) cmd;
                            Message msgNoticMsg = msgNoticReq.getMessage();
                            if (msgNoticMsg == null) {
                                Logger.warn(STRINGS[1], STRINGS[11]);
                                return;
                            } else {
                                InternalConversation imConversation = ConversationCache.getInstance().getConversation(ConversationType
                                        .single, msgNoticMsg.getTargetID());
                                if (imConversation != null) {
                                    imConversation.updateMessageStatus(msgNoticMsg, MessageStatus.send_fail);
                                } else {
                                    Logger.warn(STRINGS[1], STRINGS[29]);
                                }
                                // the per-message callback is keyed by target type, target ID and
                                // message ID rather than by the command's callback.
                                CallbackUtils.doMessageCallback(msgNoticMsg.getTargetType(),
                                        msgNoticMsg.getTargetID(), msgNoticMsg.getId(), 871201, STRINGS[26]);
                            }

                            break;
                        default:
                            break;
                    }

                    // removal comes after the callback, so a repeated broadcast with the same
                    // serial ID finds nothing and is only logged.
                    PendingRequests.requests.remove(serialID);
                }
            } else {
                String registerId = intent.getStringExtra(STRINGS[30]);
                if (!StringUtils.isEmpty(registerId)) {
                    Logger.verbose();
                    // both IDs must be non-zero to be stored; e.g. {"a":5,"b":0} falls to the map
                    // path instead.
                    IdPair pair = JsonParser.fromJson(registerId, new TypeToken<IdPair>() {
                    });
                    if ((long) 0 == pair.a || (long) 0 == pair.b) {
                        Map<String, Object> result = JsonParser.toMap(registerId);
                        // the value under this key must be present and boolean, since the cast
                        // unboxes it.
                        SessionInfo.setFeatureEnabled((boolean) result.get(STRINGS[32]));
                    } else {
                        SessionInfo.setFirstId(pair.a);
                        SessionInfo.setSecondId(pair.b);
                    }
                } else {
                    byte[] packet = intent.getByteArrayExtra(STRINGS[10]);
                    new StringBuilder(STRINGS[28]).append(packet);
                    Logger.verbose();
                    // a non-zero command code below stops processing after logging; only code 0 is
                    // treated as a received packet.
                    Command command = CommandParser.parse(packet);
                    new StringBuilder(STRINGS[24]).append(command.toString());
                    Logger.verbose();
                    if (command.code != 0) {
                        new StringBuilder(STRINGS[19]).append(command.code);
                        Logger.verbose();
                    } else {
                        // the header's serial ID links this packet to the request that was sent
                        // with it.
                        long ackSerialId = command.getHeader().getSerialId();
                        ImPacket imPacket = ((ReceivedCommand) command).getImPacket();
                        new StringBuilder(STRINGS[21]).append(imPacket.toString());
                        Logger.verbose();
                        int type = imPacket.getCommand();
                        Logger.verbose();
                        // null is expected for packets the server pushes without a request.
                        ImCommand pendingCmd = PendingRequests.requests.get(ackSerialId);
                        new StringBuilder(STRINGS[27]).append(pendingCmd);
                        Logger.verbose();

                        // type 14 and type 13 are handled here only while this CallbackUtils check
                        // passes; with the check failing they fall through to the final logging
                        // branch.
                        if (type == 14 && CallbackUtils.isEnabled(STRINGS[33])) {
                            Task.a(new DisconnectCallable(imPacket, context));
                        } else if (type == 13 && CallbackUtils.isEnabled(STRINGS[33])) {
                            ImProto.EventNotification event = (ImProto.EventNotification) imPacket.getBody();
                            Logger.info(STRINGS[1], new StringBuilder(STRINGS[25]).append(event.getUserId()).toString());
                            // a user ID seen before is only logged, so a repeated notification for
                            // the same user is not acted on twice.
                            if (handledUserIds.contains(event.getUserId())) {
                                Logger.debug(STRINGS[1], new StringBuilder(STRINGS[35]).append(event.getUserId()).toString());
                            } else {
                                handledUserIds.add(event.getUserId());
                                // for event type 1, a non-zero operator UID leads to a logout
                                // event and logout, and a zero operator UID to a deleted event and
                                // clearing of all pending requests.
                                if (event.getEventType() == 1) {
                                    // the user info is read before logout so the posted event
                                    // still carries it.
                                    UserInfo user = JMessageClient.getMyInfo();
                                    if ((long) 0 != event.getOperatorUid()) {
                                        Logger.debug(STRINGS[1], STRINGS[23]);
                                        EventBus.getDefault().post(new UserLogoutEvent(user));
                                        JMessageClient.logout();
                                    } else {
                                        Logger.debug(STRINGS[1], STRINGS[31]);
                                        EventBus.getDefault().post(new UserDeletedEvent(user));
                                        PendingRequests.clearAll(CleanupType.DEFAULT);
                                    }
                                } else if (SessionInfo.getMyUid() == event.getOperatorUid()) {
                                    Logger.verbose();
                                } else {
                                    Task.a(new UserEventCallable(event));
                                }
                            }
                        } else if (14 != type && 13 != type || CallbackUtils.isEnabled(STRINGS[33])) {
                            // reached for every type other than 13 and 14, and for those two only
                            // when the check passes, which the branches above already catch;
                            // without a pending command only types 2, 3 and 4 go on.
                            if (pendingCmd == null && type != 2 && type != 3 && type != 4) {
                                Logger.verbose();
                            } else {
                                Executor executor;

                                // the continuation runs on the thread the request's callback asks
                                // for; without a callback it runs on the UI thread.
                                if (pendingCmd != null && pendingCmd.getCallback() != null) {
                                    boolean isRunOnUIThread = pendingCmd.getCallback().isRunInUIThread();
                                    executor = isRunOnUIThread ? Task.UI_THREAD_EXECUTOR : Task.BACKGROUND_EXECUTOR;
                                } else {
                                    executor = Task.UI_THREAD_EXECUTOR;
                                }

                                // response types cast pendingCmd to their request type, which is
                                // non-null here because the check above lets a null command
                                // through only for types 2, 3 and 4; a mismatched type makes the
                                // cast throw.
                                switch (type) {
                                    case 1:
                                        final AccountCommand cmd_login = (AccountCommand) pendingCmd;
                                        Logger.verbose();
                                        // the continuation is given the serial ID, the callback
                                        // and the response header's code and text, read from the
                                        // packet before the Callable runs.
                                        Task.a(new AccountCommandCallable(imPacket, cmd_login))
                                                .a(new ResponseContinuation(ackSerialId, cmd_login.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);

                                        break;
                                    case 8:
                                        final IdResultCommand cmd_idResult = (IdResultCommand) pendingCmd;
                                        // type 8 uses its own continuation, which gets the whole
                                        // packet instead of the header code and text.
                                        Task.a(new IdResultCommandCallable(imPacket, cmd_idResult))
                                                .a(new IdResultContinuation(ackSerialId, imPacket), executor);
                                        break;
                                    case 2:
                                        // type 2 needs no pending command and chains no
                                        // continuation.
                                        Task.a(new PushPacketCallable(imPacket));
                                        break;
                                    case 9:
                                        final UserIdCommand cmd_modifyNickname = (UserIdCommand) pendingCmd;
                                        Task.a(new UserIdCommandCallable(imPacket, cmd_modifyNickname))
                                                .a(new ResponseContinuation(ackSerialId, cmd_modifyNickname.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;
                                    case 10:
                                        final UsernameListRequest cmd_getUserInfoList = (UsernameListRequest) pendingCmd;
                                        Task.a(new UsernameListRequestCallable(imPacket, cmd_getUserInfoList))
                                                .a(new ResponseContinuation(ackSerialId, cmd_getUserInfoList.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;
                                    case 11:
                                        final UserListRequest cmd_getGroupInfo = (UserListRequest) pendingCmd;
                                        Task.a(new UserListRequestCallable(imPacket, cmd_getGroupInfo))
                                                .a(new ResponseContinuation(ackSerialId, cmd_getGroupInfo.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;
                                    case 12:
                                        final ChatMessageCommand cmd_sendChatMsgReq = (ChatMessageCommand) pendingCmd;
                                        Task.a(new ChatMessageCommandCallable(imPacket, cmd_sendChatMsgReq))
                                                .a(new ResponseContinuation(ackSerialId, cmd_sendChatMsgReq.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;
                                    case 3:
                                        //=============================单聊消息的接收==============================
                                        new StringBuilder(STRINGS[36]).append(ackSerialId).append(STRINGS[13])
                                                .append(System.currentTimeMillis());
                                        Logger.verbose();
                                        ImProto.MessageContent msgTrans = ((ImProto.SingleMessage) imPacket.getBody()).getContent();
                                        new StringBuilder(STRINGS[16]).append(msgTrans.getMsgId());
                                        Logger.verbose();

                                        // pendingCmd may be null here, since type 3 is allowed
                                        // through without a matching request.
                                        dispatchTask(ackSerialId, ConversationType.single, pendingCmd, imPacket);
                                        break;

                                    case 4:
                                        //=============================群聊消息的接收==============================
                                        ImProto.MessageContent msgGroupTrans = ((ImProto.GroupMessage) imPacket.getBody()).getContent();
                                        new StringBuilder(STRINGS[22]).append(msgGroupTrans.getMsgId());
                                        Logger.verbose();

                                        // group messages take the same path as single ones, with
                                        // the group conversation type.
                                        dispatchTask(ackSerialId, ConversationType.group, pendingCmd, imPacket);

                                        break;

                                    case 18:
                                        final UserIdListCommand cmd_addUser = (UserIdListCommand) pendingCmd;
                                        // the Callable gets only the command, while the
                                        // continuation still reads the response header from the
                                        // packet.
                                        Task.a(new UserIdListCommandCallable(cmd_addUser))
                                                .a(new ResponseContinuation(ackSerialId, cmd_addUser.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;

                                    case 19:
                                        final ContactIdListCommand cmd_removeUser = (ContactIdListCommand) pendingCmd;
                                        Task.a(new ContactIdListCommandCallable(cmd_removeUser))
                                                .a(new ResponseContinuation(ackSerialId, cmd_removeUser.getCallback(),
                                                        imPacket.getResponseHeader().getCode(),
                                                        imPacket.getResponseHeader().getMessage().getText()), executor);
                                        break;
                                    // any other type is ignored, and its pending command stays in
                                    // PendingRequests.
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // only type 13 or 14 with the CallbackUtils check failing ends here.
                            Logger.verbose();
                        }
                    }
                }

            }
        }  else if (action.equals(STRINGS[34])) {
            // the second action is handled entirely by NotificationOpenedCallable, which is given
            // this receiver, the intent and the context.
            Task.a(new NotificationOpenedCallable(this, intent, context));
        }
    }

    /**
     * holder for the two IDs parsed from the ID JSON; onReceive treats a 0 in either field as the
     * cue to read the JSON as a map instead.
     */
    private static class IdPair {
        // field names are matched by the JSON parser
        private long a;
        private long b;


        /**
         * the no-argument constructor gives the JSON parser a way to create the object before
         * filling its fields.
         */
        public IdPair() {
        }
    }
}
