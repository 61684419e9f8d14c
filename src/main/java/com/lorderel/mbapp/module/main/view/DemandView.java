/*
 * Screen callbacks for publishing a demand: success, or a message to show.
 */
package com.lorderel.mbapp.module.main.view;

public interface DemandView  {
    void onSuccess(String msg);

    void showMessage(String msg);
}
