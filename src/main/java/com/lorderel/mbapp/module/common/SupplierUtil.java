package com.lorderel.mbapp.module.common;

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
                return 2130837686;
            case 2:
                return 2130837682;
            case 3:
                return 2130837707;
            case 4:
                return 2130837694;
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
                return 2130837706;
            case 2:
                return 2130837712;
            case 3:
                return 2130837713;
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
