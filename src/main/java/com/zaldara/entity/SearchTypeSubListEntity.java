/*
 * Wraps a list of SearchTypeSubItemEntity options held in the classInfo field.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchTypeSubListEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public ArrayList<SearchTypeSubItemEntity> classInfo;
}
