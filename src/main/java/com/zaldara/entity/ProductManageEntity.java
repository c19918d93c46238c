/*
 * One page of the product management list: a total count and the products returned. Each product
 * carries ids, a title, a picture path, a price range, a unit, a publish date, and share and visit
 * counts, all as strings.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品管理列表
 */
public class ProductManageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The total is a string, so parse it before doing any arithmetic or comparison.
	 */
	private String count;
	private List<ProductInfoEntity> lstResult;

	public String getCount() {
		return count;
	}

	public List<ProductInfoEntity> getLstResult() {
		return lstResult;
	}

	public static class ProductInfoEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String chanceid;
		private String bcid;
		private String title;
		private String picpath;
		private String pricerange;
		private String unit;
		private String pubdate;
		private String shareNum;
		private String countVist;
		private String flag;  // "1" 选中

		public String getChanceid() {
			return chanceid;
		}

		public String getBcid() {
			return bcid;
		}

		public String getTitle() {
			return title;
		}

		public String getPicpath() {
			return picpath;
		}

		public String getPricerange() {
			return pricerange;
		}

		public String getUnit() {
			return unit;
		}

		public String getPubdate() {
			return pubdate;
		}

		public String getShareNum() {
			return shareNum;
		}

		public String getCountVist() {
			return countVist;
		}

		public String getFlag() {
			return flag;
		}

		/**
		 * flag is the only product field with a setter, so it is the one value the client changes
		 * after loading.
		 */
		public void setFlag(String flag) {
			this.flag = flag;
		}

	}
}
