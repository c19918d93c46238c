/*
 * Orders SortModel items by sort letter: equal letters tie, "@" comes before every other letter
 * and "#" after every other letter, and all other letters compare as strings.
 */
package com.zaldara.utils;

import com.zaldara.entity.SortModel;

import java.util.Comparator;

/** 
 * 拼音比较
 *
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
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
