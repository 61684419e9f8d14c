/*
 * Reorders a caller-owned supplier list in place by one of several sort modes, keeping a copy of
 * its original order so SORT_AUTO can restore it. Every other mode hands each pair to the matching
 * purity, delivery-time or price helper, and the helper's sign decides the order in
 * Collections.sort.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.SupplierModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SupplierSortManager {

    /**
     * Mode codes passed to sort. Any other value leaves the comparator returning 0 for every pair,
     * and because Collections.sort is stable the list order stays as it was.
     */
    public static final int SORT_AUTO = 1;
    public static final int SORT_PREPARETIME_ASC = 5;
    public static final int SORT_PREPARETIME_DESC = 4;
    public static final int SORT_PRICE_ASC = 3;
    public static final int SORT_PRICE_DESC = 2;
    public static final int SORT_PURITY_DESC = 6;
    public static final int SORT_PURITY_ASC = 7;

    private ArrayList<SupplierModel> list;
    private ArrayList<SupplierModel> auto_list;

    public SupplierSortManager(ArrayList<SupplierModel> l) {
        list = l;
        // Shallow copy taken once, so items added to the list later are absent from it and
        // SORT_AUTO would drop them.
        auto_list = (ArrayList<SupplierModel>) l.clone();
    }

    public void sort(final int sortType) {
        if (sortType == SORT_AUTO) {
            // Cleared and refilled rather than reassigned, so anyone holding the same list object
            // sees the restored order.
            list.clear();
            list.addAll(auto_list);
        } else {
            //自定义排序比较方式
            Collections.sort(list, new Comparator<SupplierModel>() {

                @Override
                public int compare(SupplierModel model1, SupplierModel model2) {
                    int result = 0;
                    switch (sortType) {
                        case SORT_PURITY_DESC:
                            result = new SortByPurity(model1, model2, true).sort();
                            break;
                        case SORT_PURITY_ASC:
                            result = new SortByPurity(model1, model2, false).sort();
                            break;
                        case SORT_PREPARETIME_ASC:
                            result = new SortByPrepareTime(model1, model2, false).sort();
                            break;
                        case SORT_PREPARETIME_DESC:
                            result = new SortByPrepareTime(model1, model2, true).sort();
                            break;
                        case SORT_PRICE_ASC:
                            result = new SortByPrice(model1, model2, false).sort();
                            break;
                        case SORT_PRICE_DESC:
                            result = new SortByPrice(model1, model2, true).sort();
                            break;
                    }
                    return result;
                }
            });
        }

    }

}
