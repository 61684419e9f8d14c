/*
 * Declares loading and saving of message settings. Both deliver their results through one listener
 * type.
 */
package com.lorderel.mbapp.module.personal.biz;

import com.lorderel.mbapp.entity.MsgSetInfo;
import com.lorderel.mbapp.module.personal.listener.OnSaveMsgSetFinishedListener;

public interface IMsgSetBiz {
  public void getMsgSet(OnSaveMsgSetFinishedListener listener);
  public void saveMsgSet(MsgSetInfo set,OnSaveMsgSetFinishedListener listener);
}
