/*
 * Nests a list of named groups as public fields, each with keyword strings and an array of name
 * and searchKey pairs.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

public class IndustryEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<Items> list;

	public class Items {
		public String name;
		public String[] keyword;
		public Industry[] industry;

		public class Industry {
			public String name;
			public String searchKey;
		}
	}
}
