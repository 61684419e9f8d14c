/*
 * Handles the confirm button of LorderelCustomDialog: it reports an empty string to the dialog's
 * listener, then closes the dialog.
 */
package com.lorderel.mbapp.common.view;

import android.view.View;

class CustomDialogClickListener implements View.OnClickListener {

    final LorderelCustomDialog dialog;
    
    CustomDialogClickListener(LorderelCustomDialog d){
        dialog = d;
    }
    
    @Override
    public void onClick(View v) {
        dialog.customDialogListener.back("");
        dialog.dismiss();
    }

}
