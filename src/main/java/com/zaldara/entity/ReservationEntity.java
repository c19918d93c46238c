package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的预约
 */
public class ReservationEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ReservationItem> result;

	public List<ReservationItem> getResult() {
		return result;
	}

	public void setResult(List<ReservationItem> result) {
		this.result = result;
	}

	public static class ReservationItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String productid;
		private String orderto;  // 公司
		private String orderbegintime;
		private String orderendtime;
		private String orderpeople;
		private String phonenum;
		private String status;  // 1 预约中，2 已预约
		private List<ProructinfoItem> proructinfo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getProductid() {
			return productid;
		}

		public void setProductid(String productid) {
			this.productid = productid;
		}

		public String getOrderto() {
			return orderto;
		}

		public void setOrderto(String orderto) {
			this.orderto = orderto;
		}

		public String getOrderbegintime() {
			return orderbegintime;
		}

		public void setOrderbegintime(String orderbegintime) {
			this.orderbegintime = orderbegintime;
		}

		public String getOrderendtime() {
			return orderendtime;
		}

		public void setOrderendtime(String orderendtime) {
			this.orderendtime = orderendtime;
		}

		public String getOrderpeople() {
			return orderpeople;
		}

		public void setOrderpeople(String orderpeople) {
			this.orderpeople = orderpeople;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public void setPhonenum(String phonenum) {
			this.phonenum = phonenum;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public List<ProructinfoItem> getProructinfo() {
			return proructinfo;
		}

		public void setProructinfo(List<ProructinfoItem> proructinfo) {
			this.proructinfo = proructinfo;
		}

		public static class ProructinfoItem implements Serializable {

			private static final long serialVersionUID = 1L;

			private String title;
			private String productImg;
			private String price;
			private String companyName;
			private String mmtLevel;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getProductImg() {
				return productImg;
			}

			public void setProductImg(String productImg) {
				this.productImg = productImg;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getCompanyName() {
				return companyName;
			}

			public void setCompanyName(String companyName) {
				this.companyName = companyName;
			}

			public String getMmtLevel() {
				return mmtLevel;
			}

			public void setMmtLevel(String mmtLevel) {
				this.mmtLevel = mmtLevel;
			}

		}
	}
}
