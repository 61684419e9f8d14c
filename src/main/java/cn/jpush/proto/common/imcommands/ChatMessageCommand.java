/*
 * Holds a chat message's id, content and extra text, each marked @Expose for Gson. toPacket turns
 * them into an ImPacket of type 12 through the builder returned by b$e.j(). The constructor sets
 * that same type number, along with the sequence and send time kept in ImCommand.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.b$e;
import cn.jpush.im.proto.b$e$a;
import com.google.gson.jpush.annotations.Expose;
import com.google.protobuf.jpush.ByteString;

public class ChatMessageCommand extends ImCommand {
	 
	@Expose
    long msgId;
	@Expose
    String content;
	@Expose
    String extra;
     
    public final long getMsgId() {
       return this.msgId;
    }

     
    public final String getContent() {
       return this.content;
    }

     
    public final String getExtra() {
       return this.extra;
    }
	 
	@Override
	final ImPacket toPacket(long appId, String token){
		b$e$a builder = b$e.j().a(msgId);
		// Null content or extra is left unset on the builder; non-null text is encoded as UTF-8.
		if(this.content != null)
			builder.a(ByteString.copyFromUtf8(this.content));
		if(this.extra != null)
			builder.b(ByteString.copyFromUtf8(this.extra));
		// The 12 here must match the type set in the constructor.
		return new ImPacket(12,appId,token, builder.a());
	} 
	
	
	public ChatMessageCommand(long msgId,String content,String extra,long sequence,long sendTime){
		super();
		this.type = 12;
		this.sequence = sequence;
		this.sendTime = sendTime;
		this.msgId = msgId;
		this.content = content;		
		this.extra = extra;
	}
	
}
