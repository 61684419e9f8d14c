/*
 * Shows collect outcomes: a server error, an add or cancel confirmation, or a list of entries.
 */
package com.lorderel.mbapp.module.personal.view;

import com.lorderel.mbapp.entity.CollectInfo;

import java.util.List;

public interface CollectView {
    void setServerError(String error);

    void setAddSuccess();

    void setListSuccess(List<CollectInfo> collects);

    void setCancelSuccess();
}
