/*
 * Submits a filled RegisterInfo to start registration on the server.
 */
package com.lorderel.mbapp.module.personal.presenter;

import com.lorderel.mbapp.entity.RegisterInfo;

public interface IRegisterPresenter {
    void register(RegisterInfo registerInfo);
}
