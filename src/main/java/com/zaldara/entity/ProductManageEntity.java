package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品管理列表
 */
public class ProductManageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private List<ProductInfoEntity> lstResult;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<ProductInfoEntity> getLstResult() {
		return lstResult;
	}

	public void setLstResult(List<ProductInfoEntity> lstResult) {
		this.lstResult = lstResult;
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

		public void setChanceid(String chanceid) {
			this.chanceid = chanceid;
		}

		public String getBcid() {
			return bcid;
		}

		public void setBcid(String bcid) {
			this.bcid = bcid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPicpath() {
			return picpath;
		}

		public void setPicpath(String picpath) {
			this.picpath = picpath;
		}

		public String getPricerange() {
			return pricerange;
		}

		public void setPricerange(String pricerange) {
			this.pricerange = pricerange;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getPubdate() {
			return pubdate;
		}

		public void setPubdate(String pubdate) {
			this.pubdate = pubdate;
		}

		public String getShareNum() {
			return shareNum;
		}

		public void setShareNum(String shareNum) {
			this.shareNum = shareNum;
		}

		public String getCountVist() {
			return countVist;
		}

		public void setCountVist(String countVist) {
			this.countVist = countVist;
		}

		public String getFlag() {
			return flag;
		}

		public void setFlag(String flag) {
			this.flag = flag;
		}

	}
}
