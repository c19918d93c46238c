/*
 * The reservations response: a result list of reservation items. Each item holds a product id, the
 * company it is booked with, begin and end times, the person and the phone number, a status
 * string, and product details with a title, image, price, company name and level. Every value is a
 * string and is read only through getters.
 */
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
		/**
		 * This is a list even though the item has a single productid, and it may be null or empty,
		 * so check it before indexing.
		 */
		private List<ProructinfoItem> proructinfo;

		public String getId() {
			return id;
		}

		public String getProductid() {
			return productid;
		}

		public String getOrderto() {
			return orderto;
		}

		public String getOrderbegintime() {
			return orderbegintime;
		}

		public String getOrderendtime() {
			return orderendtime;
		}

		public String getOrderpeople() {
			return orderpeople;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public String getStatus() {
			return status;
		}

		public List<ProructinfoItem> getProructinfo() {
			return proructinfo;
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

			public String getProductImg() {
				return productImg;
			}

			public String getPrice() {
				return price;
			}

			public String getCompanyName() {
				return companyName;
			}

			public String getMmtLevel() {
				return mmtLevel;
			}

		}
	}
}
