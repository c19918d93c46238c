package com.zaldara.utils;

import com.google.gson.Gson;

/**
 * 利用Gson把Json字符串转换为对象
 *
 * @param <T>
 *            实体类的类型
 */
public class JsonUtils<T> {

	/**
	 * json字符串转换为相应实体类
	 * 
	 * @param jsonStr
	 *            json字符串
	 */
	@SuppressWarnings("unchecked")
	public T JsonStrToObject(String jsonStr) {
		// getClass() is the runtime class, so Gson builds an instance of the concrete subclass; T
		// is erased and plays no part in parsing.
		return (T) new Gson().fromJson(jsonStr, getClass());
	}

	/**
	 * 转为json字符串
	 * 
	 */
	public String ObjectToJsonStr() {
		// Serializes this instance's own fields, so it is meant to be called on a subclass that
		// declares them.
		return new Gson().toJson(this);
	}
}
