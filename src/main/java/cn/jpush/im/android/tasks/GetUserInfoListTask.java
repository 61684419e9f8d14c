/*
 * Fetches user info for a list of ids with an authorized HTTP GET, saves each returned user
 * locally, and reports a status, a description and the parsed list to the callback. doExecute
 * builds the URL from the id list and the id type, then signs the request with the session's user
 * id and token. It turns a server error into that error's response and a network failure into
 * null. doPostExecute maps the response code to a status, or retries through doRetry while
 * retryTime is below 3 when no response arrived. It then dispatches in wait mode or plainly,
 * depending on waitForCompletion.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.SessionInfo;
import cn.jpush.im.android.SdkEnvironment;
import cn.jpush.im.android.common.resp.NetworkException;
import cn.jpush.im.android.common.resp.ResponseWrapper;
import cn.jpush.im.android.common.resp.ServerErrorException;
import cn.jpush.im.android.internalmodel.UserInfoEntity;
import cn.jpush.im.android.storage.UserInfoStore;
import cn.jpush.im.android.utils.CallbackUtils;
import cn.jpush.im.android.utils.JsonParser;
import cn.jpush.im.android.utils.ResultType;
import cn.jpush.im.android.utils.SignUtil;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.List;

public class GetUserInfoListTask extends AbstractTask {
	private static final String TAG;
	private static final String[] STRINGS;
	/**
	 * Ids are joined into the URL in list order. If this field or type is null, createUrl returns
	 * null and no request is sent.
	 */
	private List<Object> userList;
	private GetUserInfoListTask$IDType type;

	static {
		TAG = decode("");
		STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
	}

	// XOR-decodes an obfuscated string literal.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 77;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 51;
				break;
			default:
				key = 22;
				break;
			}
			chars[i] = (char) (key ^ chars[i]);
		}
		return new String(chars).intern();
	}

	public GetUserInfoListTask(List<Object> idList, GetUserInfoListTask$IDType type, GetUserInfoListTask$GetUserInfoListCallback callback, boolean waitForCompletion) {
		super(callback, waitForCompletion);
		this.userList = idList;
		this.type = type;
	}

	/**
	 * Concatenates each id's string form in list order, then builds apiBaseUrl + STRINGS[7] + ids
	 * + STRINGS[6] + the type's text. An empty list still yields a URL with an empty id segment,
	 * not null.
	 */
	private String createUrl() {
		String url = null;
		if ((userList != null) && (type != null)) {
			String userIdList = "";
			int size = userList.size();
			for (int i = 0; i < size; i++) {
				if (i == 0) {
					userIdList = userIdList + userList.get(i);
				} else {
					userIdList = userIdList + "" + userList.get(i);
				}
			}
			url = SdkEnvironment.apiBaseUrl + STRINGS[7] + userIdList + STRINGS[6] + type.toString();
		}
		return url;
	}

	@Override
	protected ResponseWrapper doExecute() {
		ResponseWrapper result = null;
		String url = createUrl();
		if (url != null) {
			// The signature uses the session values current at execute time, not at construction.
			String auth = SignUtil.getAuthorization(String.valueOf(SessionInfo.getUserId()), SessionInfo.getToken());
			try {
				result = mHttpClient.sendGetRequest(url, auth, cn.jpush.android.SdkConfig.userAgent);
			} catch (ServerErrorException e) {
				result = e.getResponseWrapper();
			} catch (NetworkException e) {
				result = null;
			}
		} else {
			Logger.logInvalidParameters();
		}
		return result;
	}

	@Override
	protected void doPostExecute(ResponseWrapper result) {
		if (result != null) {
			Logger.debug(TAG, new StringBuilder(STRINGS[0]).append(result.responseCode).append(STRINGS[3]).append(result.responseContent).toString());
			// When handleErrorCode has handled the response, nothing is dispatched here.
			if (!handleErrorCode(result)) {
				int status = 0;
				String desc = null;
				List<UserInfoEntity> parseUserList = null;
				// For a 2xx response the status stays 0, and every parsed user is saved to
				// UserInfoStore before the callback sees the list.
				if ((result.responseCode >= 200) && (result.responseCode < 300)) {
					desc = STRINGS[2];
					parseUserList = JsonParser.parseList(result.responseContent, new TypeToken<List<UserInfoEntity>>() {
					});
					int count = parseUserList.size();
					for (int i = 0; i < count; i++) {
						UserInfoStore.getInstance().saveUser((UserInfoEntity) parseUserList.get(i));
					}
				} else if ((result.responseCode >= 300) && (result.responseCode < 400)) {
					status = 871103;
					desc = STRINGS[1];
				} else if ((result.errorEntity == null) || (result.errorEntity.error == null)) {
					status = 871104;
					desc = STRINGS[4];
				} else {
					status = result.errorEntity.error.code;
					desc = result.errorEntity.error.message;
				}
				// The status, description and list are the same on both branches; only the
				// dispatch mode differs.
				if (waitForCompletion) {
					CallbackUtils.dispatchCallbackWithMode(Boolean.valueOf(true), mCallback, status, desc, ResultType.USER_INFO_LIST, parseUserList);
				} else {
					CallbackUtils.dispatchCallback(mCallback, status, desc, ResultType.USER_INFO_LIST, parseUserList);
				}
			}
		} else if (retryTime < 3) {
			doRetry(this, false, 0, false);
		} else {
			if (waitForCompletion) {
				CallbackUtils.dispatchCallbackWithMode(Boolean.valueOf(true), mCallback, 871102, STRINGS[5], ResultType.USER_INFO_LIST);
			} else {
				CallbackUtils.dispatchCallback(mCallback, 871102, STRINGS[5], ResultType.USER_INFO_LIST);
			}
		}
	}
}
