/*
 * Wraps a single list of SearchTypeSubItemEntity options in the field list.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTypeSubEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public ArrayList<SearchTypeSubItemEntity> list;
}
