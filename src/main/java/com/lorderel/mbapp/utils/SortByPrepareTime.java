/*
 * Compares two suppliers by delivery time parsed from strings as integers. It returns 1, 0 or -1,
 * and the sign is flipped when isDesc is set.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.SupplierModel;

class SortByPrepareTime {
	private SupplierModel arg0;
	private SupplierModel arg1;
	private boolean isDesc;
	
	public SortByPrepareTime(SupplierModel arg0, SupplierModel arg1,
			boolean isDesc) {
		super();
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.isDesc = isDesc;
	}

	public int sort() {
		int mResutl = 0;
		if(Integer.valueOf(arg0.getDelivery_time())
                > Integer.valueOf(arg1.getDelivery_time())){
            mResutl = 1;
        }else if(Integer.valueOf(arg0.getDelivery_time()).intValue()
                == Integer.valueOf(arg1.getDelivery_time()).intValue()){
			mResutl = 0;
		}else{
			mResutl = -1;
		}
		return isDesc?0-mResutl:mResutl;
	}

}
