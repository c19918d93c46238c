/*
 * Groups filter options under headings: each Property pairs a bigname with its own list of
 * SearchTypeSubItemEntity options.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTypeMainEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public ArrayList<Property> propertyInfo;
	
	public class Property
	{
		public ArrayList<SearchTypeSubItemEntity> content;
		public String bigname;
	}
}
