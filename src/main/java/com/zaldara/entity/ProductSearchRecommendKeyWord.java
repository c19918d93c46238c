/*
 * Public fields hold the keyword and a price range as strings, so the bounds are neither parsed
 * nor validated here.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 推荐关键词：type "1" 按 keyword 搜索，"2" 按价格区间筛选
 */
public class ProductSearchRecommendKeyWord implements Serializable {

	private static final long serialVersionUID = 1L;

	public String keyword;
	public String type;
	public String maxprice;
	public String minprice;

	public String getType() {
		return type;
	}
}
