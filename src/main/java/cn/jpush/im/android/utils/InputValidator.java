/*
 * Holds static checks on user input: an app key compared in signed form, byte-length limits for
 * message content, descriptions and generic fields, the shape of media paths, and two regex
 * checks. Byte lengths come from getBytes with the platform default charset, so multibyte
 * characters count more than once. The two regex methods compile their pattern on every call and
 * keep the Pattern and Matcher in static fields shared by both.
 */
package cn.jpush.im.android.utils;

import android.text.TextUtils;

import cn.jpush.android.util.r;
import cn.jpush.im.android.SessionInfo;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputValidator
{
  private static final String[] strings;
  /**
   * Overwritten by every call to isValidUsername or matchesPattern.
   */
  private static Matcher matcher;
  private static Pattern pattern;

  static
  {
    // decode the obfuscated string table
    String[] arrayOfString = new String[4];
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
          k = 95;
          break;
        case 1:
          k = 66;
          break;
        case 2:
          k = 55;
          break;
        case 3:
          k = 55;
          break;
        default:
          k = 71;
          break;
        }
        arrayOfChar[j] = (char)(k ^ arrayOfChar[j]);
        j++;
      }
      while (j < arrayOfChar.length);
      arrayOfString[i] = new String(arrayOfChar).intern();
    }
    strings = arrayOfString;
    pattern = null;
    matcher = null;
  }

  /**
   * Signs the trimmed input and compares it with the stored signed app key; when no signed key is
   * stored the result is false.
   */
  public static boolean isMatchingAppKey(String value)
  {
    String signed = SignUtil.sign(value.trim());
    String expected = SessionInfo.getSignedAppKey();
    if ((expected == null) || (!expected.equals(signed)))
      return false;
    return true;
  }

  /**
   * Measures the content's JSON form, not the whole message; a null message is invalid, and 4096
   * bytes is the inclusive limit.
   */
  public static boolean isMessageSizeValid(Message message)
  {
    if (message != null)
    {
      String json = message.getContent().toJson();
      r.b();
      if (json.getBytes().length <= 4096)
        return true;
    }
    return false;
  }

  /**
   * A null value is rejected, an empty string passes, and 250 bytes is the inclusive upper bound.
   */
  public static boolean isValidDescriptionLength(String value)
  {
    return (value != null) && (value.getBytes().length >= 0) && (value.getBytes().length <= 250);
  }

  /**
   * Requires 4 to 128 bytes inclusive: "abc" is 3 bytes and fails, "abcd" passes.
   */
  public static boolean isValidLength(String value)
  {
    return (!TextUtils.isEmpty(value)) && (value != null) && (value.getBytes().length >= 4) && (value.getBytes().length <= 128);
  }

  /**
   * Needs one of two prefixes and exactly three parts after splitting on the file separator, for
   * example a path with a leading separator and two segments such as /dir/file.
   */
  public static boolean isValidMediaPath(String path)
  {
    return (!TextUtils.isEmpty(path)) && (((path.startsWith(strings[3])) || (path.startsWith(strings[2]))) && (path.split(File.separator).length == 3));
  }

  /**
   * A username is valid when it is at most 64 bytes and the pattern finds no match anywhere in it,
   * so the pattern lists what is forbidden.
   */
  public static boolean isValidUsername(String value)
  {
    if (value != null)
    {
      boolean tooLong = value.getBytes().length > 64;
      pattern = Pattern.compile(strings[1]);
      matcher = pattern.matcher(value);
      boolean found = matcher.find();
      return !tooLong && !found;
    }
    return false;
  }

  /**
   * Returns true when the pattern matches any part of the value; null or empty input gives false.
   */
  public static boolean matchesPattern(String value)
  {
    if (!TextUtils.isEmpty(value))
    {
      pattern = Pattern.compile(strings[0]);
      matcher = pattern.matcher(value);
      return matcher.find();
    }
    return false;
  }
}
