/*
 * Carries one recommendation entry: image and link URLs, name, title, type and value as Strings,
 * plus a list l of keyword items.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductSearchRecommend implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public ArrayList<ProductSearchRecommendKeyWord> l;

	public String imgurl;
	public String linkurl;
	public String name;
	public String title;
	public String type;
	public String value;
}
