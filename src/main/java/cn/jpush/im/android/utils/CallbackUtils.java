/*
 * Collects the SDK's shared guard checks and its callback delivery. The checks test whether the
 * client is initialized, connected and logged in, and whether arguments are usable; when one fails
 * it logs the failure and, where a callback is passed, reports a fixed error code through it.
 * Every result goes through dispatchCallbackWithMode, which forces a logout on code 800013 and
 * then runs invokeCallback either directly or on an executor picked by the callback's
 * isRunInUIThread flag. invokeCallback uses the type code to choose the callback interface to cast
 * to, and takes the payload from the first extra argument. Per-message progress and completion
 * callbacks are looked up in MessageCallbackStore.
 */
package cn.jpush.im.android.utils;

import android.text.TextUtils;

import cn.jpush.android.util.r;
import cn.jpush.im.android.SdkEnvironment;
import cn.jpush.im.android.SessionInfo;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetGroupMembersCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.bolts.d_2;
import cn.jpush.im.android.helpers.MessageSendingHelper;
import cn.jpush.im.android.internalmodel.GroupInfoEntity;
import cn.jpush.im.android.internalmodel.UserInfoEntity;
import cn.jpush.im.android.storage.UserInfoStore;
import cn.jpush.im.android.tasks.GetUserInfoListTask$GetUserInfoListCallback;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class CallbackUtils
{
  /**
   * Text table built once when the class loads; the log tags and messages below pick entries by
   * index, so entries must keep their positions.
   */
  private static final String[] strings;

  static
  {
    // decode the obfuscated string table
    String[] arrayOfString = new String[14];
    for (int i = 0; i < arrayOfString.length; i++)
    {
      char[] arrayOfChar = "".toCharArray();
      int j = 0;
      do
      {
        int k;
        switch (j % 5)
        {
        case 0:
          k = 114;
          break;
        case 1:
          k = 13;
          break;
        case 2:
          k = 100;
          break;
        case 3:
          k = 1;
          break;
        default:
          k = 106;
          break;
        }
        arrayOfChar[j] = (char)(k ^ arrayOfChar[j]);
        j++;
      }
      while (j < arrayOfChar.length);
      arrayOfString[i] = new String(arrayOfChar).intern();
    }
    strings = arrayOfString;
  }

  // type is one of the ResultType values and selects the callback interface to invoke
  private static void invokeCallback(BasicCallback callback, int responseCode, String responseMessage, int type, Object... args)
  {
    try
    {
      switch (type)
      {
      case 1:
        new StringBuilder(strings[2]).append(System.currentTimeMillis());
        r.b();
        callback.gotResult(responseCode, responseMessage);
        break;
      case 2:
      {
        // A missing or null first argument gives groupId 0 instead of throwing; the other cases
        // fall back to null, or to 0.0 for progress.
        long groupId = (args != null) && (args.length > 0) && (args[0] != null) ? ((Long)args[0]).longValue() : 0L;
        ((CreateGroupCallback)callback).gotResult(responseCode, responseMessage, groupId);
        break;
      }
      case 3:
      {
        List groupIds = (args != null) && (args.length > 0) && (args[0] != null) ? (List)args[0] : null;
        ((GetGroupIDListCallback)callback).gotResult(responseCode, responseMessage, groupIds);
        break;
      }
      case 4:
      {
        GroupInfoEntity groupInfo = (args != null) && (args.length > 0) && (args[0] != null) ? (GroupInfoEntity)args[0] : null;
        ((GetGroupInfoCallback)callback).gotResult(responseCode, responseMessage, groupInfo);
        break;
      }
      case 5:
      {
        List members = (args != null) && (args.length > 0) && (args[0] != null) ? (List)args[0] : null;
        ((GetGroupMembersCallback)callback).gotResult(responseCode, responseMessage, members);
        break;
      }
      case 6:
      {
        UserInfoEntity userInfo = (args != null) && (args.length > 0) && (args[0] != null) ? (UserInfoEntity)args[0] : null;
        ((GetUserInfoCallback)callback).gotResult(responseCode, responseMessage, userInfo);
        break;
      }
      case 7:
      {
        List userInfos = (args != null) && (args.length > 0) && (args[0] != null) ? (List)args[0] : null;
        ((GetUserInfoListTask$GetUserInfoListCallback)callback).gotResult(responseCode, responseMessage, userInfos);
        break;
      }
      case 8:
      {
        double progress = (args != null) && (args.length > 0) && (args[0] != null) ? ((Double)args[0]).doubleValue() : 0.0D;
        ((ProgressUpdateCallback)callback).onProgressUpdate(progress);
        break;
      }
      case 9:
      {
        File file = (args != null) && (args.length > 0) && (args[0] != null) ? (File)args[0] : null;
        ((DownloadCompletionCallback)callback).onComplete(responseCode, responseMessage, file);
        break;
      }
      case 10:
      {
        File avatar = (args != null) && (args.length > 0) && (args[0] != null) ? (File)args[0] : null;
        ((DownloadAvatarCallback)callback).gotResult(responseCode, responseMessage, avatar);
        break;
      }
      case 11:
      {
        List blacklist = (args != null) && (args.length > 0) && (args[0] != null) ? (List)args[0] : null;
        ((GetBlacklistCallback)callback).gotResult(responseCode, responseMessage, blacklist);
        break;
      }
      case 12:
      {
        ImageContent imageContent = (args != null) && (args.length > 0) && (args[0] != null) ? (ImageContent)args[0] : null;
        ((ImageContent.CreateImageContentCallback)callback).gotResult(responseCode, responseMessage, imageContent);
        break;
      }
      default:
        r.d(strings[3], strings[0]);
        break;
      }
    }
    catch (Exception exception)
    {
      r.e(strings[3], new StringBuilder(strings[1]).append(exception.getMessage()).toString());
      exception.printStackTrace();
    }
  }

  /**
   * Treats a null SdkEnvironment.context as not initialized, and only logs; callers choose which
   * error to report.
   */
  public static boolean checkClientInitialized(String methodName)
  {
    if (SdkEnvironment.context == null)
    {
      r.e(strings[3], methodName + strings[8]);
      return false;
    }
    return true;
  }

  /**
   * Both failure paths pass a null callback, so nothing is delivered to user code;
   * dispatchCallbackWithMode only takes its null branch, plus the logout if the code were 800013.
   */
  public static boolean checkLoggedIn(String methodName)
  {
    if (!checkClientInitialized(methodName))
    {
      dispatchCallback(null, 871308, strings[4], 0, new Object[0]);
      return false;
    }
    if (!checkSessionValid(methodName))
    {
      dispatchCallback(null, 871300, strings[6], 0, new Object[0]);
      return false;
    }
    return true;
  }

  /**
   * Checks each value in order and stops at the first null or empty one; its index goes into the
   * log, so for ("a", "", "b") index 1 is reported.
   */
  public static boolean checkNotEmpty(String methodName, String... values)
  {
    int i = 0;
    while (i <= -1 + values.length)
    {
      if (TextUtils.isEmpty(values[i]))
      {
        r.e(strings[3], methodName + strings[10] + i + strings[9]);
        return false;
      }
      i++;
    }
    return true;
  }

  public static boolean checkNotNull(String methodName, Object... values)
  {
    // only the first argument is checked
    int i = 0;
    while (i <= 0)
    {
      if (values[0] == null)
      {
        r.e(strings[3], methodName + strings[7]);
        return false;
      }
      i++;
    }
    return true;
  }

  /**
   * The order matters: initialization is checked before connection, and connection before the
   * session, so an uninitialized client reports 871308 even when it is also offline.
   */
  public static boolean checkReadyForRequest(String methodName, BasicCallback callback, int type)
  {
    if (!checkClientInitialized(methodName))
    {
      dispatchCallback(callback, 871308, strings[4], type);
      return false;
    }
    if (!SessionInfo.isConnected())
    {
      dispatchCallback(callback, 871310, strings[5], type);
      return false;
    }
    if (!checkSessionValid(methodName))
    {
      dispatchCallback(callback, 871300, strings[6], type);
      return false;
    }
    return true;
  }

  /**
   * A user id of 0 means no logged-in session.
   */
  public static boolean checkSessionValid(String methodName)
  {
    if (0L == SessionInfo.getUserId())
    {
      r.e(strings[3], methodName + strings[13]);
      return false;
    }
    return true;
  }

  public static void dispatchCallback(BasicCallback callback, int responseCode, String responseMessage, int type, Object... args)
  {
    dispatchCallbackWithMode(Boolean.valueOf(false), callback, responseCode, responseMessage, type, args);
  }

  /**
   * When invokeDirectly is true the callback runs synchronously on the caller's thread; otherwise
   * it is queued on d_2.b if the callback wants the UI thread, else on d_2.a.
   */
  public static void dispatchCallbackWithMode(Boolean invokeDirectly, final BasicCallback callback, final int responseCode, final String responseMessage, final int type, final Object... args)
  {
    switch (responseCode)
    {
    // Code 800013 logs the client out before the callback is delivered, so the callback sees the
    // logged-out state.
    case 800013:
      r.d();
      JMessageClient.logout();
      break;
    default:
      break;
    }
    if (callback != null)
    {
      Executor executor = callback.isRunInUIThread() ? d_2.b : d_2.a;
      if (!invokeDirectly.booleanValue())
      {
        d_2.a(new Runnable()
        {
          public void run()
          {
            invokeCallback(callback, responseCode, responseMessage, type, args);
          }
        }, executor);
      }
      else
      {
        invokeCallback(callback, responseCode, responseMessage, type, args);
      }
    }
    else
    {
      r.b();
    }
  }

  /**
   * Progress callbacks are stored per conversation type, target and message id; when none is
   * registered the update is dropped.
   */
  public static void dispatchProgressUpdate(ConversationType conversationType, String target, int messageId, final double progress)
  {
    final ProgressUpdateCallback progressCallback = MessageCallbackStore.getProgressUpdateCallback(conversationType, target, messageId);
    if (progressCallback != null)
    {
      Executor executor = progressCallback.isRunInUIThread() ? d_2.b : d_2.a;
      d_2.a(new Runnable()
      {
        public void run()
        {
          progressCallback.onProgressUpdate(progress);
        }
      }, executor);
    }
  }

  /**
   * Estimates current server time from the last sync pair: server 1,000,000 synced at local
   * 400,000 and read at local 400,500 gives 1,000,500.
   */
  public static long getEstimatedServerTime()
  {
    long serverTime = SessionInfo.getSyncedServerTime();
    long localTime = SessionInfo.getSyncLocalTime();
    new StringBuilder(strings[11]).append(serverTime).append(strings[12]).append(localTime);
    r.b();
    return (serverTime + (System.currentTimeMillis() - localTime));
  }

  /**
   * For each user the store returns, uses the nickname when it is non-empty, else the user name; a
   * null input list gives an empty list.
   */
  public static List<String> getDisplayNames(List<String> userNames)
  {
    ArrayList names = new ArrayList();
    if (userNames != null)
    {
      UserInfoStore.getInstance();
      Iterator iterator = UserInfoStore.queryUserInfoList(userNames, -1).iterator();
      while (iterator.hasNext())
      {
        UserInfo userInfo = (UserInfo)iterator.next();
        if (!TextUtils.isEmpty(userInfo.getNickname()))
          names.add(userInfo.getNickname());
        else
          names.add(userInfo.getUserName());
      }
    }
    return names;
  }

  public static synchronized long getServerTime()
  {
    long time = SessionInfo.getServerTime();
    r.b();
    return time;
  }

  /**
   * The completion callback is fetched before removeCallbacks runs, since removing first would
   * lose it; sending-finished bookkeeping comes last.
   */
  public static void handleConversationEvent(ConversationType conversationType, String target, int messageId, int responseCode, String responseMessage)
  {
    dispatchCallback(MessageCallbackStore.getCompletionCallback(conversationType, target, messageId), responseCode, responseMessage, ResultType.BASIC);
    MessageCallbackStore.removeCallbacks(conversationType, target, messageId);
    MessageSendingHelper.onSendingFinished(conversationType, target, messageId);
  }
}
