/*
 * Holds a numeric result code and a list of share records, each giving a bcid, time, userid and
 * sharetimes through private fields with getters and setters.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

public class ShareEntity  implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * An int, not a String, so it reads 0 until setCode is called.
	 */
	private int code;
	/**
	 * Stays null until setShareData runs, so check for null before iterating; the setter keeps the
	 * caller's list itself.
	 */
	private List<ShareInfoEntity> shareData;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public List<ShareInfoEntity> getShareData() {
		return shareData;
	}
	public void setShareData(List<ShareInfoEntity> shareData) {
		this.shareData = shareData;
	}
	/**
	 * A non-static inner class, so each record needs an enclosing ShareEntity.
	 */
	public class ShareInfoEntity
	{
		private String bcid;
		private String time;
		private String userid;
		/**
		 * A count kept as a String; parse it before doing arithmetic.
		 */
		private String sharetimes;
		public String getUserid() {
			return userid;
		}
		public void setUserid(String userid) {
			this.userid = userid;
		}
		public String getSharetimes() {
			return sharetimes;
		}
		public void setSharetimes(String sharetimes) {
			this.sharetimes = sharetimes;
		}
		public String getBcid() {
			return bcid;
		}
		public void setBcid(String bcid) {
			this.bcid = bcid;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		
		
	}
}
