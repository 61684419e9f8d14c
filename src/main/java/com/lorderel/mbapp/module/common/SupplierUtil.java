package com.lorderel.mbapp.module.common;

import com.lorderel.mbapp.R;

/**
 * Describe: 添加供应商类型标志
 */

public class SupplierUtil {

    /**
     * Returns the drawable resource id for a supplier type, or 0 if unknown.
     */
    public static int getDrawIdBySupplierType(int supplierType) {
        // Types 1 to 4 each map to a drawable. Any other value returns 0, which is not a valid
        // resource id.
        switch (supplierType) {
            case 1:
                return R.drawable.supplier_type_producer;
            case 2:
                return R.drawable.supplier_type_trader;
            case 3:
                return R.drawable.supplier_type_agent;
            case 4:
                return R.drawable.supplier_type_lab;
        }
        return 0;
    }

    /**
     * Integer.valueOf throws NumberFormatException on null, empty or non-numeric text.
     */
    public static int getDrawIdBySupplierType(String supplierTypeStr) {
        int supplierType = Integer.valueOf(supplierTypeStr);
        return getDrawIdBySupplierType(supplierType);
    }

    /**
     * Returns the drawable resource id for a supplier VIP level, or 0 if unknown.
     */
    public static int getDrawIdBySupplierVIP(int supplierVIP) {
        switch (supplierVIP) {
            case 1:
                return R.drawable.supplier_vip_1;
            case 2:
                return R.drawable.supplier_vip_2;
            case 3:
                return R.drawable.supplier_vip_3;
        }
        return 0;
    }

    /**
     * Same parsing rule as the type overload. Parsed levels outside 1 to 3 yield 0.
     */
    public static int getDrawIdBySupplierVIP(String supplierVIPStr) {
        int supplierVIP = Integer.valueOf(supplierVIPStr);
        return getDrawIdBySupplierVIP(supplierVIP);
    }

}
