/*
 * Loads the message settings, or saves an edited MsgSetInfo.
 */
package com.lorderel.mbapp.module.personal.presenter;

import com.lorderel.mbapp.entity.MsgSetInfo;

public interface IMsgSetPresenter {
    void getMsgSet();

    void saveMsgSet(MsgSetInfo msgSet);
}
