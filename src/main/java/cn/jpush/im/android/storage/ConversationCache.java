/*
 * Keeps conversation entities in memory in front of ConversationStore, keyed by SignUtil.buildKey
 * of type and target id. Lookups try the map first and fall back to the store, caching what it
 * returns. Store-backed updates write to the store first and patch the cached entity only when
 * that write succeeds. User info and group member changes edit only the cached entity's target
 * info, so they succeed only for a cached conversation. Callers share the instance from
 * getInstance, and log arguments and ContentValues keys are read from STRINGS by index.
 */
package cn.jpush.im.android.storage;

import android.content.ContentValues;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.internalmodel.ConversationEntity;
import cn.jpush.im.android.internalmodel.GroupEntity;
import cn.jpush.im.android.internalmodel.UserInfoEntity;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.SignUtil;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConversationCache {
	
	/**
	 * Fields
	 */
	
	private static ConversationCache instance;

	/**
	 * Filled once by the static block; index 0 is the first argument of every Logger.d call here,
	 * and other indexes serve as log messages or ContentValues keys.
	 */
	private static final String[] STRINGS;

	/**
	 * ConcurrentHashMap lets threads read and change entries without locking the whole cache; it
	 * rejects null values, which putConversation checks for before calling put.
	 */
	private Map<String, ConversationEntity> conversations = new ConcurrentHashMap<String, ConversationEntity>();

	// Encoded literals, decoded once when the class is loaded
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		STRINGS = decoded;
	}

	// XORs each character with a key chosen by its position
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters: index 7 gives 7 % 5 = 2 and so key 32, the
			// same as indexes 2 and 12. Applying XOR with the same key twice gives back the
			// original character.
			switch (index % 5) {
				case 0:
					key = 104;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 125;
					break;
			}
			chars[index] = (char) (key ^ chars[index]);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Construction
	 */
	private ConversationCache() {
	}

	/**
	 * Class-level synchronization stops two threads from both seeing null and building separate
	 * instances.
	 */
	public synchronized static ConversationCache getInstance() {
		if (instance == null) {
			instance = new ConversationCache();
		}
		return instance;
	}
	
	/**
	 * A second entity with the same type and target id replaces the first, so the map holds at
	 * most one entity per conversation; a null entity is logged and reported as false.
	 */
	private boolean putConversation(ConversationEntity conv) {
		if (conv != null) {
			String key = SignUtil.buildKey(conv.getType(), conv.getTargetId());
			conversations.put(key, conv);
			return true;
		} else {
			Logger.d(STRINGS[0], STRINGS[1]);
			return false;
		}
	}
	
	public final List<ConversationEntity> getAllConversations() {
		List<ConversationEntity> convs = new ArrayList<ConversationEntity>();
		Collection<ConversationEntity> cachedConvs = conversations.values();
		List<ConversationEntity> dbConvs = new ArrayList<ConversationEntity>();
		// With a non-empty cache the store is asked only with the cached keys, and whatever it
		// returns replaces or joins map entries; an empty cache asks the store for all
		// conversations instead.
		if (!cachedConvs.isEmpty()) {
			List<String> cachedKeys = new ArrayList<String>();
			for (ConversationEntity conv : cachedConvs) {
				cachedKeys.add(SignUtil.buildKey(conv.getType(), conv.getTargetId()));
			}
			dbConvs.addAll(ConversationStore.loadConversations(cachedKeys));
		} else {
			// Load all conversations
			ConversationStore.loadAllConversations(dbConvs);
		}
		for (ConversationEntity conv : dbConvs) {
			putConversation(conv);
		}
		// values() is a live view of the map, so it already includes the entities put in the loop
		// above; the returned list is new, but its entities are the cached objects.
		convs.addAll(cachedConvs);
		return convs;
	}
	
	/**
	 * Static and uncached: each call asks the store, so the count can differ from the cached
	 * entity's unread count.
	 */
	public static int getUnreadCount(ConversationType type, String targetId) {
		return ConversationStore.queryUnreadCount(type, targetId);
	}
	
	/**
	 * Memory only, never the store; a null type, target id or key is logged with STRINGS[11] and
	 * gives null, as does a conversation that is not cached.
	 */
	private ConversationEntity getCachedConversation(ConversationType type, String targetId) {
		ConversationEntity conv = null;
		if (type == null || targetId == null) {
			Logger.d(STRINGS[0], STRINGS[11]);
		} else {
			String key = SignUtil.buildKey(type, targetId);
			if (key == null) {
				Logger.d(STRINGS[0], STRINGS[11]);
			} else {				
				conv = conversations.get(key);
			}
		}
		return conv;
	}
	
	/**
	 * Drops only the map entry and returns true for any non-null arguments, whether or not the
	 * conversation was cached.
	 */
	private boolean removeConversation(ConversationType type, String targetId) {
		if (type == null || targetId == null) {
			Logger.d(STRINGS[0], STRINGS[13]);
			return false;
		} else {
			String key = SignUtil.buildKey(type, targetId);
			conversations.remove(key);
			return true;
		}
	}
	
	public final ConversationEntity getOrFetchGroupConversation(String targetId) {
		return getOrFetchConversation(ConversationType.group, targetId);
	}
	
	/**
	 * A store miss is returned as null and not cached, so the next call for that conversation asks
	 * the store again; a store hit is cached and later calls are served from memory.
	 */
	public final ConversationEntity getOrFetchConversation(ConversationType type, String targetId) {
		ConversationEntity conv = getCachedConversation(type, targetId);
		if (conv == null) {
			conv = ConversationStore.fetchConversation(type, targetId);
			if (conv != null) {
				putConversation(conv);
			}
		}
		return conv;
	}
	
	/**
	 * Creates through the store, then caches the returned entity; if the store returns null,
	 * putConversation logs it and the null is still returned.
	 */
	public final ConversationEntity createSingleConversation(String targetId) {
		ConversationEntity conv = ConversationStore.createConversation(ConversationType.single, targetId);
		putConversation(conv);
		return conv;
	}
	
	/**
	 * Same flow as createSingleConversation with the caller's type.
	 */
	public final ConversationEntity createConversation(ConversationType type, String targetId) {
		ConversationEntity conv = ConversationStore.createConversation(type, targetId);
		putConversation(conv);
		return conv;
	}
	
	public final ConversationEntity createGroupConversation(String targetId) {
		ConversationEntity conv = ConversationStore.createConversation(ConversationType.group, targetId);
		putConversation(conv);
		return conv;
	}
	
	/**
	 * The store write comes first and decides the result; a failed write leaves the cached entity
	 * untouched, and a cached entity gets only the fields whose keys are present in updateValue.
	 */
	public final boolean updateConversation(ConversationType type, String targetId, ContentValues updateValue) {
		boolean isSuccess = ConversationStore.updateConversation(type, targetId, updateValue);
		if (isSuccess) {
			ConversationEntity conv = getCachedConversation(type, targetId);
			if (conv != null) {
				if (updateValue.containsKey(STRINGS[10])) {
					conv.setTitle(updateValue.getAsString(STRINGS[10]));
				}
				if (updateValue.containsKey(STRINGS[8])) {
					conv.setDraft(updateValue.getAsString(STRINGS[8]));
				}
				if (updateValue.containsKey(STRINGS[3])) {
					conv.setUnreadCount(updateValue.getAsInteger(STRINGS[3]));
				}
				if (updateValue.containsKey(STRINGS[4])) {
					conv.setLastMessageTime(updateValue.getAsLong(STRINGS[4]));
				}
				if (updateValue.containsKey(STRINGS[5])) {
					conv.setLastMessageText(updateValue.getAsString(STRINGS[5]));
				}
				if (updateValue.containsKey(STRINGS[6])) {
					// valueOf accepts only an exact ContentType constant name and throws
					// IllegalArgumentException for any other string, as ConversationType.valueOf
					// below does.
					conv.setLastMessageContentType(ContentType.valueOf(updateValue.getAsString(STRINGS[6])));
				}
				if (updateValue.containsKey(STRINGS[7])) {
					conv.setExtraTitle(updateValue.getAsString(STRINGS[7]));
				}
				if (updateValue.containsKey(STRINGS[9])) {
					conv.setType(ConversationType.valueOf(updateValue.getAsString(STRINGS[9])));
				}
			} else {
				// The store already holds the change; with nothing cached, a later
				// getOrFetchConversation goes to the store for it.
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	public final boolean resetUnreadCount(ConversationType type, String targetId) {
		boolean isSuccess = ConversationStore.resetUnreadCount(type, targetId);
		if (isSuccess) {
			ConversationEntity conv = getCachedConversation(type, targetId);
			if (conv != null) {
				conv.setUnreadCount(0);
			}
			
		} else {
			// Here the trace marks a failed store write; a cache miss after a successful reset is
			// silent, unlike in the other update methods.
			Logger.trace();
		}
		return isSuccess;
	}
	
	/**
	 * Same store-then-cache order as updateConversation for the draft alone; a cache miss after
	 * success only logs a trace.
	 */
	public final boolean updateDraft(ConversationType type, String targetId, String draft) {
		boolean isSuccess = ConversationStore.updateDraft(type, targetId, draft);
		if (isSuccess) {
			ConversationEntity conv = getCachedConversation(type, targetId);
			if (conv != null) {
				conv.setDraft(draft);
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	public final boolean updateTitle(ConversationType type, String targetId, String title) {
		boolean isSuccess = ConversationStore.updateTitle(type, targetId, title);
		if (isSuccess) {
			ConversationEntity conv = getCachedConversation(type, targetId);
			if (conv != null) {
				conv.setTitle(title);
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	/**
	 * On store success the cached entity takes the message, its content type and create time; the
	 * text changes only for text messages, so a non-text message keeps the earlier text. A null
	 * message clears to empty text of text type and keeps the old last message time.
	 */
	public final boolean updateLastMessage(ConversationType type, String targetId, Message msg) {
		boolean isSuccess = ConversationStore.updateLastMessage(type, targetId, msg);
		if (isSuccess) {
			ConversationEntity conv = getCachedConversation(type, targetId);
			if (conv != null) {
				if (msg != null) {
					conv.setLastMessage(msg);
					conv.setLastMessageContentType(msg.getContentType());
					conv.setLastMessageTime(msg.getCreateTime());
					if (ContentType.text == msg.getContentType()) {
						// The cast assumes a text-type message carries TextContent; any other
						// content object throws ClassCastException.
						TextContent textContent = (TextContent) msg.getContent();
						conv.setLastMessageText(textContent.getText());
					}
				} else {
					conv.setLastMessage((Message) null);
					conv.setLastMessageContentType(ContentType.text);
					conv.setLastMessageText("");
				}
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	/**
	 * The map entry goes first, so the conversation leaves memory even when the store delete
	 * returns false; the result reflects only the store.
	 */
	public final boolean deleteSingleConversation(String targetId) {
		removeConversation(ConversationType.single, targetId);
		return ConversationStore.deleteConversation(ConversationType.single, targetId);
	}
	
	public final boolean deleteGroupConversation(String groupId) {
		removeConversation(ConversationType.group, groupId);
		return ConversationStore.deleteConversation(ConversationType.group, groupId);
	}
	 
	/**
	 * Memory only; the store keeps its conversations, and the next getAllConversations on the
	 * empty cache asks the store for all of them.
	 */
	public final void clearConversations() {
		conversations.clear();
	}
	
	/**
	 * Changes only the cached target info and writes nothing to the store; returns true whenever
	 * the single conversation is cached, even if no key in updateValue matched.
	 */
	public final boolean updateSingleUserInfo(String targetName, ContentValues updateValue) {
		boolean isSuccess = false;
		if (updateValue == null) {
			Logger.d(STRINGS[0], STRINGS[23]);
		} else {
			ConversationEntity conv = getCachedConversation(ConversationType.single, targetName);
			if (conv != null) {
				// Assumes a single conversation's target info is a UserInfoEntity; the key at
				// STRINGS[10] is the one updateConversation maps to the conversation title.
				UserInfoEntity uInfo = (UserInfoEntity) conv.getTargetInfo();
				if (updateValue.containsKey(STRINGS[10])) {
					uInfo.setTitle(updateValue.getAsString(STRINGS[10]));
				}
				if (updateValue.containsKey(STRINGS[27])) {
					uInfo.setAddress(updateValue.getAsString(STRINGS[27]));
				}
				if (updateValue.containsKey(STRINGS[28])) {
					uInfo.setBlacklist(updateValue.getAsInteger(STRINGS[28]));
				}
				if (updateValue.containsKey(STRINGS[26])) {
					uInfo.setAddressCity(updateValue.getAsString(STRINGS[26]));
				}
				if (updateValue.containsKey(STRINGS[20])) {
					uInfo.setNickname(updateValue.getAsString(STRINGS[20]));
				}
				if (updateValue.containsKey(STRINGS[19])) {
					uInfo.setSignature(updateValue.getAsString(STRINGS[19]));
				}
				if (updateValue.containsKey(STRINGS[21])) {
					uInfo.setRegion(updateValue.getAsString(STRINGS[21]));
				}
				if (updateValue.containsKey(STRINGS[25])) {
					uInfo.setStar(updateValue.getAsInteger(STRINGS[25]));
				}
				if (updateValue.containsKey(STRINGS[24])) {
					uInfo.setNotename(updateValue.getAsString(STRINGS[24]));
				}
				if (updateValue.containsKey(STRINGS[22])) {
					uInfo.setNoteText(updateValue.getAsString(STRINGS[22]));
				}
				if (updateValue.containsKey(STRINGS[29])) {
					uInfo.setCreateTime(updateValue.getAsLong(STRINGS[29]));
				}
				isSuccess = true;
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}

	public final boolean updateGroupInfo(long groupId, ContentValues updateValue) {
		boolean isSuccess = false;
		if (updateValue == null) {
			Logger.d(STRINGS[0], STRINGS[18]);
		} else {			
			// The id is looked up as its decimal text, for example 1024 becomes "1024", so only a
			// group conversation cached under that exact string is found.
			String targetId = String.valueOf(groupId);
			ConversationEntity conv = getCachedConversation(ConversationType.group, targetId);
			if (conv != null) {
				GroupEntity gInfo = (GroupEntity) conv.getTargetInfo();
				if (updateValue.containsKey(STRINGS[14])) {
					gInfo.setTitle(updateValue.getAsString(STRINGS[14]));
				}
				if (updateValue.containsKey(STRINGS[17])) {
					gInfo.setExtraTitle(updateValue.getAsString(STRINGS[17]));
				}
				if (updateValue.containsKey(STRINGS[16])) {
					gInfo.setDescription(updateValue.getAsString(STRINGS[16]));
				}
				if (updateValue.containsKey(STRINGS[15])) {
					// The member list arrives as JSON text; the anonymous TypeToken subclass keeps
					// List<String> at runtime so the parser can build the list.
					List<String> usernames = JsonParser.fromJson(updateValue.getAsString(STRINGS[15]), new TypeToken<List<String>>() {});
					gInfo.setMemberUsernames(usernames);
				}
				isSuccess = true;
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	/**
	 * Replaces the member usernames, then resets the member infos; memory only, and a null list is
	 * logged and gives false.
	 */
	public final boolean setGroupMembers(long groupId, List<String> usernames) {
		boolean isSuccess = false;
		if (usernames == null) {
			Logger.d(STRINGS[0], STRINGS[2]);
		} else {			
			String targetId = String.valueOf(groupId);
			ConversationEntity conv = getCachedConversation(ConversationType.group, targetId);
			if (conv != null) {
				GroupEntity gInfo = (GroupEntity) conv.getTargetInfo();
				gInfo.setMemberUsernames(usernames);
				gInfo.resetMemberInfos();
				isSuccess = true;
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
	
	/**
	 * User infos are fetched for all the names before the cache is checked, and a null result from
	 * UserInfoStore stops the method with the same log message as a null list.
	 */
	public final boolean addGroupMembers(long groupId, List<String> usernames) {
		boolean isSuccess = false;
		if (usernames == null) {
			Logger.d(STRINGS[0], STRINGS[12]);
		} else {			
			UserInfoStore.init();
			List<UserInfo> userInfos = UserInfoStore.getUserInfos(usernames, -1);
			if (userInfos == null) {
				Logger.d(STRINGS[0], STRINGS[12]);
			} else {			
				String targetId = String.valueOf(groupId);
				ConversationEntity conv = getCachedConversation(ConversationType.group, targetId);
				if (conv != null) {
					GroupEntity gInfo = (GroupEntity) conv.getTargetInfo();
					gInfo.addMemberUsernames(usernames);
					for (UserInfo userInfo : userInfos) {
						gInfo.addMemberInfo(userInfo);
					}
					isSuccess = true;
				} else {
					Logger.trace();
				}
			}
		}
		return isSuccess;
	}
	
	/**
	 * Removes the usernames, then each name's member info; a null list logs the same STRINGS[2]
	 * message as setGroupMembers.
	 */
	public final boolean removeGroupMembers(long groupId, List<String> usernames) {
		boolean isSuccess = false;
		if (usernames == null) {
			Logger.d(STRINGS[0], STRINGS[2]);
		} else {			
			String targetId = String.valueOf(groupId);
			ConversationEntity conv = getCachedConversation(ConversationType.group, targetId);
			if (conv != null) {
				GroupEntity gInfo = (GroupEntity) conv.getTargetInfo();
				gInfo.removeMemberUsernames(usernames);
				for (String username : usernames) {
					gInfo.removeMemberInfo(username);
				}
				isSuccess = true;
			} else {
				Logger.trace();
			}
		}
		return isSuccess;
	}
}
