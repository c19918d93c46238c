/*
 * Groups two public lists of category records, items and crumbs; Crumbs has the Items fields plus
 * webname. Both are non-static inner classes, so creating one outside this class needs an
 * enclosing instance.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IndustryClassifySubEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<Items> items;
	public ArrayList<Crumbs> crumbs;

	public class Items {

		public String id;
		public String catid;
		public String sortvalue;
		public String supcatid;
		public String supcatname;
	}

	public class Crumbs {
		public String id;
		public String catid;
		public String sortvalue;
		public String supcatid;
		public String supcatname;
		public String webname;
	}
}
