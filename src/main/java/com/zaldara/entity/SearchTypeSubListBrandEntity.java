/*
 * Wraps a list of SearchTypeSubItemEntity options held in the brandInfo field.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTypeSubListBrandEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public ArrayList<SearchTypeSubItemEntity> brandInfo;
}
