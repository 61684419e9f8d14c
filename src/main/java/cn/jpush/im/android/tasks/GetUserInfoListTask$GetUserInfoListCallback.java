/*
 * Base callback for user-info-list requests. The two-argument gotResult inherited from
 * BasicCallback is redirected: it logs a warning, then calls the three-argument abstract form with
 * code -1 and a null list. Subclasses implement only the three-argument method, which also
 * receives real results.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.List;

public abstract class GetUserInfoListTask$GetUserInfoListCallback
  extends BasicCallback
{
  private static final String MESSAGE;
  private static final String TAG;
  
  /**
   * Both constants are set once at class load, so they are ready before any callback can log.
   */
  static
  {
    MESSAGE = decode("");
    TAG = decode("");
  }
  
  // XOR-decodes an obfuscated string literal.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 6;
        break;
      case 1: 
        key = 30;
        break;
      case 2: 
        key = 20;
        break;
      case 3: 
        key = 126;
        break;
      default: 
        key = 112;
        break;
      }
      chars[i] = ((char)(key ^ chars[i]));
    }
    return new String(chars).intern();
  }
  
  protected GetUserInfoListTask$GetUserInfoListCallback() {}
  
  /**
   * The flag goes unchanged to BasicCallback, which defines its meaning.
   */
  protected GetUserInfoListTask$GetUserInfoListCallback(boolean flag)
  {
    super(flag);
  }
  
  @Override
  public void gotResult(int responseCode, String responseMessage)
  {
    Logger.warn(TAG, MESSAGE);
    // The incoming code and message are dropped, so this path never carries a user list.
    gotResult(-1, "", null);
  }
  
  public abstract void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList);
}
