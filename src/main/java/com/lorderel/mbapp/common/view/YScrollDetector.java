/*
 * Gesture listener for MolScrollView that clears canScroll once a scroll step moves more
 * horizontally than vertically.
 */
package com.lorderel.mbapp.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
    final MolScrollView scrollView;
    
    YScrollDetector(MolScrollView sv){
        scrollView = sv;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Once false, canScroll stays false until MolScrollView resets it on ACTION_UP; an equal
        // distance counts as vertical.
        if (scrollView.canScroll) {
            scrollView.canScroll = (Math.abs(distanceY) >= Math.abs(distanceX)) ? true : false;
        }
        return scrollView.canScroll;
    }
}
