/*
 * A read-only three-level category tree: FirstModel carries an id, name and desc, the two nested
 * levels keep only a name, and each level's value field holds its child list. The third level has
 * no children.
 */
package com.zaldara.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品分类（assets/device.json）：一级分类，value 为其二级分类，二级的 value 为三级分类
 */
public class FirstModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String desc;
	/**
	 * Nothing in this class assigns this list, so it stays null unless filled from outside; check
	 * it before iterating.
	 */
	private ArrayList<SecondMode> value;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public ArrayList<SecondMode> getValue() {
		return value;
	}

	/**
	 * 二级分类
	 */
	public static class SecondMode implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private ArrayList<ThreedMode> value;

		public String getName() {
			return name;
		}

		public ArrayList<ThreedMode> getValue() {
			return value;
		}
	}

	/**
	 * 三级分类
	 */
	public static class ThreedMode implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;

		public String getName() {
			return name;
		}
	}
}
