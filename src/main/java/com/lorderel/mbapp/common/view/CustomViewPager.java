package com.lorderel.mbapp.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change by swiping only after setEnableSlide(true); by default pages change
 * only through setCurrentItem (e.g. from tabs).
 */
public class CustomViewPager extends ViewPager {

    private boolean mEnableSlide = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSlide(boolean enableSlide) {
        mEnableSlide = enableSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnableSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnableSlide && super.onTouchEvent(ev);
    }
}
