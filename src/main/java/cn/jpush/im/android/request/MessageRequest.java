/*
 * Pairs a UserNameCommand with a Message: the id, target name, send time and timeout go to the
 * parent constructor, and the message is kept as given for getMessage.
 */
package cn.jpush.im.android.request;

import cn.jpush.im.android.api.model.Message;
import cn.jpush.proto.common.imcommands.UserNameCommand;

public final class MessageRequest extends UserNameCommand {

	private Message message;

	public MessageRequest(long messageId, Message message, String targetName,
			long sendTime, long timeOut) {
		super(messageId, targetName, sendTime, timeOut);
		this.message = message;
	}

	public final Message getMessage() {
		return message;
	}

}
