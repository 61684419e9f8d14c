/*
 * ScrollView that intercepts touches only for mostly vertical drags, leaving horizontal ones to
 * its children. YScrollDetector stores the direction in canScroll, which is reset on finger lift.
 */
package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MolScrollView extends ScrollView {

    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector(this));
    boolean canScroll = true;

    public MolScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Because && short-circuits, the detector sees an event only when the ScrollView itself
        // would intercept it.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }
}
