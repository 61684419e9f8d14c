/*
 * Clickable span that MxgsaTagHandler places over text inside mxgsa tags; its click handler does
 * nothing.
 */
package com.lorderel.mbapp.common.view;

import android.text.style.ClickableSpan;
import android.view.View;

class MxgsaSpan extends ClickableSpan implements View.OnClickListener {

    private final MxgsaTagHandler handler;
    
    MxgsaSpan(MxgsaTagHandler h) {
        handler = h;
    }

    @Override
    public void onClick(View paramView) {
    }

}
