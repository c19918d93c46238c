/*
 * A single method carries the result, the id and the message together, so one listener can serve
 * several requests and tell them apart by id.
 */
package com.zaldara.model;

/**
 * 请求结果回调：result 为解析后的实体（失败时为 null），id 为发请求时给的请求号，msg 为附加信息
 */
public interface OnSuccessListener {

	void onSuccess(Object result, long id, String msg);
}
