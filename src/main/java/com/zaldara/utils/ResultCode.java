/*
 * String result codes for a missing network connection and a network timeout.
 */
package com.zaldara.utils;

/** 
 * 此类需要把网络码放进去
 *
 */
public class ResultCode {
	
	public static final String NO_NET_WORK = "30000";
	public static final String NET_TIME_OUT = "30001";
}
