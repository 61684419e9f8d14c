/*
 * Compares two suppliers by price strings parsed as floats and returns 1, 0 or -1, negated for
 * descending order. Unparsable text throws NumberFormatException.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.SupplierModel;

class SortByPrice {
	private boolean isDesc;
	private SupplierModel arg0;
	private SupplierModel arg1;
	
	public SortByPrice(SupplierModel arg0, SupplierModel arg1,
			boolean isDesc) {
		super();
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.isDesc = isDesc;
	}

	public int sort() {
		int mResutl = 0;
		if(Float.valueOf(arg0.getPrice()) 
                > Float.valueOf(arg1.getPrice())){
            mResutl = 1;
        }else if(Float.valueOf(arg0.getPrice()).floatValue()
                == Float.valueOf(arg1.getPrice()).floatValue()){
			mResutl = 0;
		}else{
			mResutl = -1;
		}
		// For example, prices "9.5" and "12" give -1 ascending and 1 when isDesc is true.
		return isDesc?0-mResutl:mResutl;
	}

}
