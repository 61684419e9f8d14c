/*
 * Orders collect models by their sort letter string. Equal letters tie, "@" goes before any other
 * letter and "#" after, and everything else uses plain string order.
 */
package com.lorderel.mbapp.utils;

import com.lorderel.mbapp.bean.CollectModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CollectModel>{

	public int compare(CollectModel o1, CollectModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
			|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
