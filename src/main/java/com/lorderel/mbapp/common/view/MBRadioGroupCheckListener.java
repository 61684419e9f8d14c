/*
 * Per-button listener for MBRadioGroup that keeps a single selection and sets the text color. When
 * its button is checked, it unchecks the earlier button, records its own index, notifies the group
 * listener and turns the text white. When its button is unchecked, it turns the text gray.
 */
package com.lorderel.mbapp.common.view;

import android.util.Log;
import android.widget.CompoundButton;

import com.lorderel.mbapp.R;

class MBRadioGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final int index;
    final MBRadioGroup group;
    
    MBRadioGroupCheckListener(MBRadioGroup g,int i) {
        group = g;
        index = i;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (group.checkedIndex != -1) {
                // This fires the old button's listener with isChecked false, which only recolors
                // that button. checkedIndex is set afterwards.
                group.buttons[group.checkedIndex].setChecked(false); //将原来的选中的去取消
                group.checkedIndex = index;
            } else {
                group.checkedIndex = index;
            }

            if (group.checked_listener != null) {
                group.checked_listener.onCheckedChanged(group.buttons,group.checkedIndex);
            } else {
                Log.w("MBRadioGroup", "MBRadioGroup未设置监听");
            }
            buttonView.setTextColor(group.context.getResources().getColor(
                    R.color.white));
        } else {
            buttonView.setTextColor(group.context.getResources().getColor(R.color.little_gray));
        }
    }
}
