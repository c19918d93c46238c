/*
 * Holds one page of a company's products in a category: the total page count as a string and a
 * list of ProductsEntity items. Each item has an id, title, picture URL and price, all read-only
 * strings.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 公司分类下的商品
 */
public class CompnayClassProListEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pages;  // 总页数
	private List<ProductsEntity> products;

	public String getPages() {
		return pages;
	}

	public List<ProductsEntity> getProducts() {
		return products;
	}

	public static class ProductsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String title;
		private String picurl;
		private String price;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getPrice() {
			return price;
		}

	}
}
