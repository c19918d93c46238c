/*
 * Wraps a list of product summaries, each a LstResult with title, pictures, price range, unit,
 * bcid and a trade flag, all Strings.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfoSameEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public ArrayList<LstResult> lstResult;
	
	public class LstResult implements Serializable {
		public String isSupportTrade;
		public String []picpath;
		public String title;
		public String bcid;
		/**
		 * 产品售价
		 */
		public String pricerange;
		/**
		 * 产品单位
		 */
		public String unit;
	}
}
