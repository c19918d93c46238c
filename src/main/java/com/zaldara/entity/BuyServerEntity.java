/*
 * Carries one service order record as a plain Serializable bean. Every value, including price,
 * times and the status code, is stored as an unvalidated String, and getters hand back exactly
 * what the setters received. All fields start null, so callers must allow for missing values.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 功 能：服务订单列表(采购列表)的封装类
 * 
 * 代码思想：操作时间+购买时间+订单状态（0：所有订单 1:最新订单  2:审批中  3:等待配送  4:交易完成  5:审批失败   6:交易失败  7:交易撤销  8:提交订单  9:待支付）
 */

public class BuyServerEntity implements Serializable{
	/**
	 * Kept fixed so serialized orders stay readable after compatible field changes; changing it
	 * makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String buyername;
	private String buyertrade;
	private String buyertitle;
	private String buyercompany;
	private String description;
	private String orderid;
	// 交易名称（即prodtitle）
	private String prodname;
	/**
	 * Price is text; any arithmetic needs parsing by the caller, and a null or non-numeric value
	 * is not caught here.
	 */
	private String prodprice;
	private String prodtrade;
	// 用户的id
	private String userid;
	private String ordernum;
	private String phonenum;
	// 订单状态的图片
	private String piclist;
	// 判断状态（0：所有订单 1:最新订单  2:审批中  3:等待配送  4:交易完成  5:审批失败   6:交易失败  7:交易撤销  8:提交订单  9:待支付）
	private String type;
	// 订单号时显示的图片
	private String picnum;
	/**
	 * These four times are free-form strings; no format or order between them is enforced.
	 */
	private String submittime;
	private String buyerordertime;
	private String delordertime;
	private String endordertime;
	private String ordertag;
	// 订单对应的id
	private String buyerid;
	private String buyerprodid;
	public String getBuyername() {
		return buyername;
	}

	public void setBuyername(String buyername) {
		this.buyername = buyername;
	}

	public String getBuyertrade() {
		return buyertrade;
	}

	public void setBuyertrade(String buyertrade) {
		this.buyertrade = buyertrade;
	}

	public String getBuyertitle() {
		return buyertitle;
	}

	public void setBuyertitle(String buyertitle) {
		this.buyertitle = buyertitle;
	}

	public String getBuyercompany() {
		return buyercompany;
	}

	public void setBuyercompany(String buyercompany) {
		this.buyercompany = buyercompany;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getProdtrade() {
		return prodtrade;
	}

	public void setProdtrade(String prodtrade) {
		this.prodtrade = prodtrade;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	/**
	 * Returns whatever string was set for the status image; no mapping from type to picture
	 * happens in this class.
	 */
	public String getPiclist() {
		return piclist;
	}

	public void setPiclist(String piclist) {
		this.piclist = piclist;
	}

	/**
	 * Returns the raw code string, so compare it as text such as "4", not as a number, unless
	 * parsed first.
	 */
	public String getType() {
		return type;
	}

	/**
	 * No check is made, so a status code outside the listed set is stored as given and must be
	 * handled by whoever reads it.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getPicnum() {
		return picnum;
	}

	public void setPicnum(String picnum) {
		this.picnum = picnum;
	}

	public String getSubmittime() {
		return submittime;
	}

	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}

	public String getBuyerordertime() {
		return buyerordertime;
	}

	public void setBuyerordertime(String buyerordertime) {
		this.buyerordertime = buyerordertime;
	}

	public String getDelordertime() {
		return delordertime;
	}

	public void setDelordertime(String delordertime) {
		this.delordertime = delordertime;
	}

	public String getEndordertime() {
		return endordertime;
	}

	public void setEndordertime(String endordertime) {
		this.endordertime = endordertime;
	}

	public String getOrdertag() {
		return ordertag;
	}

	public void setOrdertag(String ordertag) {
		this.ordertag = ordertag;
	}

	public String getBuyerid() {
		return buyerid;
	}

	public void setBuyerid(String buyerid) {
		this.buyerid = buyerid;
	}

	public String getBuyerprodid() {
		return buyerprodid;
	}

	public void setBuyerprodid(String buyerprodid) {
		this.buyerprodid = buyerprodid;
	}

	public String getProdprice() {
		return prodprice;
	}

	public void setProdprice(String prodprice) {
		this.prodprice = prodprice;
	}


}
