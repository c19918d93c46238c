/*
 * Static string checks: isNull reports whether any argument is null or blank, and isMobileNO
 * delegates to UtilTools.checkPhone.
 */
package com.zaldara.utils;

/**
 * 字符串校验
 */
public class CommonUtil {

	/**
	 * 任一参数为 null 或空串（去掉首尾空格后）时为 true
	 */
	public static boolean isNull(String... strs) {
		// With no arguments the loop never runs, so isNull() returns false.
		for (String str : strs) {
			if (str == null || str.trim().equals("")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否为手机号
	 */
	public static boolean isMobileNO(String mobile) {
		return UtilTools.checkPhone(mobile);
	}
}
