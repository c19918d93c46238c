/*
 * Carries one company's display data as plain strings: view and visitor fields, name, product,
 * filing and shop fields. Each getter and setter stores or returns its value unchanged. Nothing is
 * validated or derived, so every field is null until set and holds whatever text the caller
 * passes.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
* 公司数据
 */
public class CompnayDataEntity implements Serializable{

	/**
	 * Fixed explicitly so Java serialization checks this value rather than a computed one;
	 * changing it makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Held as strings, so any numeric use needs parsing by the caller; compared as text, "10"
	 * sorts before "9".
	 */
	private String weekview;
	private String monthview;
	private String sumview;
	private String sumvister;
	private String companyname;
	private String mainPros;
	private String mp;  // 主打产品
    private String recode;  // 备案信息
	private String reorgan;  // 优势展馆
	private String freeshop;  // 免费旗舰店 
	private String productType;//产品分类
	
	
	public String getWeekview() {
		return weekview;
	}
	public void setWeekview(String weekview) {
		this.weekview = weekview;
	}
	public String getMonthview() {
		return monthview;
	}
	public void setMonthview(String monthview) {
		this.monthview = monthview;
	}
	public String getSumview() {
		return sumview;
	}
	public void setSumview(String sumview) {
		this.sumview = sumview;
	}
	public String getSumvister() {
		return sumvister;
	}
	public void setSumvister(String sumvister) {
		this.sumvister = sumvister;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getMainPros() {
		return mainPros;
	}
	public void setMainPros(String mainPros) {
		this.mainPros = mainPros;
	}
	public String getMp() {
		return mp;
	}
	public void setMp(String mp) {
		this.mp = mp;
	}
	public String getRecode() {
		return recode;
	}
	public void setRecode(String recode) {
		this.recode = recode;
	}
	public String getReorgan() {
		return reorgan;
	}
	public void setReorgan(String reorgan) {
		this.reorgan = reorgan;
	}
	public String getFreeshop() {
		return freeshop;
	}
	public void setFreeshop(String freeshop) {
		this.freeshop = freeshop;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}


}
