/*
 * Event reporting whether the supplier filter fragment's animation has finished; its eventId stays
 * 0.
 */
package com.lorderel.mbapp.module.Event.supplier;

import com.lorderel.mbapp.module.Event.Event;

/**
 * 动画状态
 */
public class SupplierFilterFragmentAnimalStateEvent extends Event {
    public boolean isAnimalFinished;
    public SupplierFilterFragmentAnimalStateEvent(boolean state){
        super();
        isAnimalFinished=state;
    }

}
