/*
 * Compares two suppliers by fixed purity parsed as integers, yielding 1, 0 or -1 and flipping the
 * sign when isDesc is true.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.SupplierModel;

class SortByPurity {

	private SupplierModel arg0;
	private SupplierModel arg1;
	private boolean isDesc;
	
	public SortByPurity(SupplierModel arg0, SupplierModel arg1,
			boolean isDesc) {
		super();
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.isDesc = isDesc;
	}

	public int sort() {
		int mResutl = 0;
		// Non-numeric or null purity text makes Integer.valueOf throw, which aborts the whole sort
		// that called this.
		if(Integer.valueOf(arg0.getFix_purity()) 
                > Integer.valueOf(arg1.getFix_purity())){
            mResutl = 1;
        }else if(Integer.valueOf(arg0.getFix_purity()).intValue()
                == Integer.valueOf(arg1.getFix_purity()).intValue()){
			mResutl = 0;
		}else{
			mResutl = -1;
		}
		return isDesc?0-mResutl:mResutl;
	}

}
