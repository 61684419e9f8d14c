/*
 * Groups separate RadioButtons so that only one stays checked. Each button gets an
 * MBRadioGroupCheckListener that holds its index. That listener unchecks the previous button,
 * updates checkedIndex and notifies checked_listener, while this class holds the shared state and
 * can clear all buttons.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.widget.RadioButton;

import com.lorderel.mbapp.R;

public class MBRadioGroup {

    /**
     * A value of -1 means that no button is checked.
     */
    int checkedIndex = -1;
    public Context context;
    RadioButton[] buttons;
    OnMBRadioGroupCheckedChangeListener checked_listener;

    public MBRadioGroup(RadioButton[] avtivOrSupplyBtnArray, Context context) {

        this.buttons = avtivOrSupplyBtnArray;
        this.context = context;

        // Every button starts with the gray text color, whatever its checked state.
        for (int i = 0; i < avtivOrSupplyBtnArray.length; i++) {
            avtivOrSupplyBtnArray[i].setTextColor(context.getResources().getColor(R.color.little_gray));
            avtivOrSupplyBtnArray[i].setOnCheckedChangeListener(new MBRadioGroupCheckListener(this,i));
        }
    }

    public void clearAllChecked() {
        // Unchecking a button fires its listener, which only turns the button's text gray.
        checkedIndex = -1;
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isChecked()) {
                buttons[i].setChecked(false);
            }
        }
    }

    public int getCheckIndex() {
        return checkedIndex;
    }

    public void setOnMBRadioGroupCheckedChangeListener(
            OnMBRadioGroupCheckedChangeListener mbRadioGroupCheckedChangeListener) {
        this.checked_listener = mbRadioGroupCheckedChangeListener;
    }

    public interface OnMBRadioGroupCheckedChangeListener {
        public void onCheckedChanged(RadioButton[] buttons,int checkedId);
    }
}
