/*
 * Holds one product's detail view as public fields, with nested inner classes for the product
 * itself, its SKUs and SKU parameters, prices, quantity tiers, production data and the seller
 * company. Every value, including flags, prices and counts, is a String, so callers parse and
 * compare it as text. The nested classes are non-static, so creating one needs an enclosing
 * ProductInfoEntity instance, and serializing one also writes that outer object.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

public class ProductInfoEntity implements Serializable{

	/**
	 * A fixed serialVersionUID keeps stored instances readable across builds; changing it makes
	 * Java deserialization of older data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 0公开发布 1仅自己可见
	 */
	public String isSecurity;
	public Product product;
	public List<SkuVoList> skuVolist;
	public List<SkuParam> skuParam;
	public String updatetime;
	public List<Prices> prices ;
	/**
	 * The field and its type share the name companyInfo; Java reads the name as the field in
	 * expressions and as the class in type positions.
	 */
	public companyInfo companyInfo;
	/**
	 * 1.平台展示
	 */
	public String flag;
	public String activePrice;
	public String providerid;
	/**
	 * 0 常规启用 1 固定价格 2区间价格
	 */
	public String priceType;
	
	/**
	 * Each entry pairs a num with a price, both Strings, so tier order and comparison are up to
	 * the reader.
	 */
	public List<RangePrices> rangePrices;
	/**
	 * 生产数据信息
	 */
	public List<ProduceData> produceData;
	
	/**
	 * Seller details, all Strings; telephone, mPhone and tel400 are separate fields, so a missing
	 * one does not fall back to another.
	 */
	public class companyInfo implements Serializable
	{
		public String qqnumber;
		public String username;
		public String cityname;
		public String telephone;//手机号码
		public String memtypeid;
		public String address;
		public String mPhone;
		public String tel400;
		public String companyintro;//公司介绍
		public String name;//公司名称
		public String updatetime;
		public String pubdate;
		/**
		 * 企业会员年限
		 */
		public String timelimit;
		/**
		 * 是否有发票
		 */
		public String isInvoice;
		/**
		 * 是否支持保税区产品
		 */
		public String isBondType;
		/**
		 * 保税商品级别
		 */
		public String bondLevel;
		/**
		 * 运费方式
		 */
		public String freightType;
		/**
		 * 公司会员年限
		 */
		public String mmtages;
		/**
		 * 供应产品
		 */
		public String mainpro;
		
	}
	
	public class ProduceData implements Serializable {
		public String name;
		public String value;
	}
	
	public class RangePrices implements Serializable
	{
		public String num;
		public String price;
	}
	
	public class Prices implements Serializable
	{
		public String intervalPriceStr;
		
		public String price;
	}
	public class Product implements Serializable
	{
		
		/**
		 * Holds several picture paths rather than one, so readers must handle an empty array or a
		 * null.
		 */
		public String[] picpath;
		public String title;
		public String unit;//单位
		/**
		 * 每批，如果unit为为空不显示
		 */
		public String minordernum;
		
		/**
		 * 发布者的BCID
		 */
		public String bcid;
		
		/**
		 * 累计销量
		 */
		public String supplySum;
		
		/**
		 * 1自营商品，0不是
		 */
		public String isSupportTrade;
		/**
		 * 产品总价 两个值 中间用”-“拼接
		 */
		public String pricerange;

	}
	
	/**
	 * Each parameter carries two value arrays, noRepeatValues and paramValues, which are filled
	 * and read independently.
	 */
	public class SkuParam implements Serializable
	{
		public String skuParamName;
		public String []noRepeatValues;
		public String []paramValues;
		public String bcid;
	}
	
	public class SkuVoList implements Serializable
	{
		public String skuvalue;
		public String unitprice;
		public String skuid;
		public String skuStr;
		public List<Parameters> parameters;
		public String bcid;
		public String storeNum;
	 /**
	  * Nested inside SkuVoList, so a Parameters instance needs an enclosing SkuVoList, which in
	  * turn needs a ProductInfoEntity.
	  */
	 public class Parameters implements Serializable
	    {
		    public String parameterPicurl;
	    	public String parameterValue;
	    	public String parameterName;
	    }
	}
}
