/*
 * Wiki screen callbacks: show the wiki and hot-case lists together, or a message.
 */
package com.lorderel.mbapp.module.main.view;

import com.lorderel.mbapp.entity.HotCasInfo;
import com.lorderel.mbapp.entity.WikiInfo;

import java.util.List;

public interface WikiView {
    void setItems(List<WikiInfo> wikiInfos, List<HotCasInfo> hotCasInfo);

    void showMessage(String msg);
}
