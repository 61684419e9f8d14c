/*
 * Wraps a UserInfoCommand together with the Message it concerns: the constructor passes its other
 * arguments unchanged to the parent and keeps the message reference for getMessage.
 */
package cn.jpush.im.android.request;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.proto.common.imcommands.UserInfoCommand;

public final class MessageNoticeRequest extends UserInfoCommand
{
    private Message message;

    public MessageNoticeRequest(long messageId, Message message, String targetName, long sendTime, long timeOut)
    {
    	super(messageId, targetName, sendTime, timeOut);
        this.message = message;
    }

    public final Message getMessage()
    {
        return this.message;
    }
}
