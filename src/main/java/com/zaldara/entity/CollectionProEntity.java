/*
 * Holds one page of favourite products: write-only paging strings count, startNo and endNo, and a
 * list of lstResultItemEntity entries. Each entry has a product title, picture URL, price, unit,
 * city name, online flag and two type ids, all kept as strings.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的商品
 */
public class CollectionProEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String startNo;
	private String endNo;
	private List<lstResultItemEntity> lstResult;

	public void setCount(String count) {
		this.count = count;
	}

	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}

	public void setEndNo(String endNo) {
		this.endNo = endNo;
	}

	public List<lstResultItemEntity> getLstResult() {
		return lstResult;
	}

	public void setLstResult(List<lstResultItemEntity> lstResult) {
		this.lstResult = lstResult;
	}

	/**
	 * lstResultItemEntity is an inner, not static, class, so each instance keeps a reference to a
	 * CollectionProEntity and must be created through one. Serializing an item also writes that
	 * outer object.
	 */
	public class lstResultItemEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String bcid;
		private String memtypeid;
		private String cityname;
		private String isonline;
		private String title;
		private String picurl;
		private String unit;
		private String price;

		public void setId(String id) {
			this.id = id;
		}

		public String getBcid() {
			return bcid;
		}

		public void setBcid(String bcid) {
			this.bcid = bcid;
		}

		public String getMemtypeid() {
			return memtypeid;
		}

		public void setMemtypeid(String memtypeid) {
			this.memtypeid = memtypeid;
		}

		public String getCityname() {
			return cityname;
		}

		public void setCityname(String cityname) {
			this.cityname = cityname;
		}

		public String getIsonline() {
			return isonline;
		}

		public void setIsonline(String isonline) {
			this.isonline = isonline;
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

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

	}
}
