/*
 * Carries a user id and an optional remark and converts them into an ImPacket of type 3 built from
 * d$h.j(). The constructor sets the same type number with the sequence and send time.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.d$g;
import cn.jpush.im.proto.d$h;
import cn.jpush.im.proto.d$h$a;
import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class UserInfoCommand extends ImCommand {

	public static final String TAG = UserInfoCommand.class.getName();

	@Expose
	long userId;
	@Expose
	String remark;

	@Override
	final ImPacket toPacket(long appId, String token) {
		d$h$a builder = d$h.j().a(userId);
		// A non-null remark is encoded as UTF-8 and wrapped in its own message from d$g.j() before
		// it is attached; a null remark leaves that field unset.
		if (remark != null)
			builder.a(
					d$g.j().a(ByteString.copyFromUtf8(remark)).a());
		return new ImPacket(3, appId, token, builder.a());
	}
	
	public UserInfoCommand(long userId, String remark, long sequence, long sendTime){
		super();
		this.type = 3;
		this.sequence = sequence;
		this.sendTime = sendTime;
		this.userId = userId;
		this.remark = remark;
	}
}
