/*
 * Keeps one checked count for an array of check boxes and, after each toggle, tells a single
 * listener whether that count is above zero. The constructor wires a change listener onto every
 * box through init.
 */
package com.lorderel.mbapp.utils;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class MbCheckBoxStateManager {
    private CheckBox[] mCheckBoxs;
    OnAllCheckBoxHaveOneOrMoreCheckedListener listener;
    int mCheckedCount;

    public MbCheckBoxStateManager(CheckBox[] checkBoxs) {
        mCheckBoxs = checkBoxs;
        // Starts at the array length, and each toggle moves it by one. With two boxes, two
        // unchecks bring it to 0 and report false.
        mCheckedCount = checkBoxs.length;
        init();
    }

    public void init() {
        for (int i = 0;i<mCheckBoxs.length;i++){
            mCheckBoxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        mCheckedCount++;
                    }else {
                        mCheckedCount--;
                    }
                    boolean result;
                    if (mCheckedCount>0){
                        result = true;
                    }else{
                        result = false;
                    }
                    // Called on every toggle without a null check, so setListener must run before
                    // the user can toggle any box.
                    listener.onCheckChanged(result);
                }
            });
        }
    }

    public void setListener(OnAllCheckBoxHaveOneOrMoreCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnAllCheckBoxHaveOneOrMoreCheckedListener {
        void onCheckChanged(boolean enable);
    }
}
