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

	public void setPages(String pages) {
		this.pages = pages;
	}

	public List<ProductsEntity> getProducts() {
		return products;
	}

	public void setProducts(List<ProductsEntity> products) {
		this.products = products;
	}

	public static class ProductsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String title;
		private String picurl;
		private String price;
		private String unit;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

	}
}
