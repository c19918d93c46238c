/*
 * Mutable paging state for list requests. Callers advance pageNo with nextPage and store the total
 * page count through setCount.
 */
package com.zaldara.utils;

/**
 * 分页信息：pageNo 从 1 开始，count 为总页数。
 */
public class Page {
	/** 当前页，1 为第一页 */
	public int pageNo = 1;
	/** 每页条数 */
	public int pageItemSize = 10;
	/** 总页数 */
	public int count = 0;

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageItemSize(int pageItemSize) {
		this.pageItemSize = pageItemSize;
	}

	public int getPageItemSize() {
		return pageItemSize;
	}

	/**
	 * 传入总条数，换算成总页数保存，供 count <= pageNo 判断是否到最后一页。
	 */
	public void setCount(int total) {
		// Ceiling division of items by page size: total 25 with pageItemSize 10 gives (25+9)/10 =
		// 3 pages, and total 0 gives 0. Set the page size first, or the count is computed with the
		// old size.
		count = (total + pageItemSize - 1) / pageItemSize;
	}

	public void nextPage() {
		pageNo++;
	}
}
