package com.zaldara.entity;

import java.io.Serializable;
import java.util.HashMap;

public class SearchTypeInfoEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Query conditions are built into this map. Lookups use the key mallAttr together with " ".
	 */
	public HashMap<String, String> map;//组装的查询条件   查询的时候key 是  mallAttr 跟" "查询
}
