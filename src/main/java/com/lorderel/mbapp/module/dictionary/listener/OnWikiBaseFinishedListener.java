/*
 * Callback pair for the wiki base query: the record, or a failure message.
 */
package com.lorderel.mbapp.module.dictionary.listener;

import com.lorderel.mbapp.entity.WikiBaseInfo;

public interface OnWikiBaseFinishedListener {

    void onSuccessWiki(WikiBaseInfo detail);

    void onServerError(String msg);

}
