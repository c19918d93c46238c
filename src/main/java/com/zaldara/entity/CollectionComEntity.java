/*
 * Holds one page of favourite companies: the paging strings count, startNo and endNo, and a list
 * of lstResultItem entries. Each entry has ids, a username, company name, address and main
 * product. The paging fields have setters only, so this class lets them be written but not read.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的公司
 */
public class CollectionComEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String count;
	private String startNo;
	private String endNo;
	private List<lstResultItem> lstResult;

	public void setCount(String count) {
		this.count = count;
	}

	public void setStartNo(String startNo) {
		this.startNo = startNo;
	}

	public void setEndNo(String endNo) {
		this.endNo = endNo;
	}

	public List<lstResultItem> getLstResult() {
		return lstResult;
	}

	public void setLstResult(List<lstResultItem> lstResult) {
		this.lstResult = lstResult;
	}

	/**
	 * lstResultItem is an inner, not static, class, so each instance keeps a reference to a
	 * CollectionComEntity and must be created through one. Java serialization of an item therefore
	 * also writes that outer object.
	 */
	public class lstResultItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String providerid;
		private String username;
		private String corname;
		private String address;
		private String mainproduct;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getProviderid() {
			return providerid;
		}

		public void setProviderid(String providerid) {
			this.providerid = providerid;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getCorname() {
			return corname;
		}

		public void setCorname(String corname) {
			this.corname = corname;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getMainproduct() {
			return mainproduct;
		}

		public void setMainproduct(String mainproduct) {
			this.mainproduct = mainproduct;
		}

	}
}
