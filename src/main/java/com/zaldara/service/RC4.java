/*
 * Turns a string into RC4 ciphertext written as lowercase hex, keyed with Constant.reportId.
 * encry_RC4_string converts both the text and the key to UTF-8 bytes. It then hexes the output of
 * encry_RC4_byte, which runs the key schedule and XORs the keystream over the data.
 */
package com.zaldara.service;

import com.zaldara.utils.Constant;

import java.io.UnsupportedEncodingException;

/**
 * RC4 加密，统计上报的电话号码按此加密后以十六进制文本发送，密钥为 Constant.reportId
 */
public class RC4 {

	/**
	 * 加密字符串（UTF-8），返回小写十六进制；null 返回 null
	 */
	public static String encry_RC4_string(String data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] result = encry_RC4_byte(data.getBytes("UTF-8"),
					Constant.reportId.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : result) {
				// Masking with 0xff keeps negative bytes to two digits: (byte)-1 gives "ff", not
				// "ffffffff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static byte[] encry_RC4_byte(byte[] data, byte[] key) {
		// 密钥调度
		int[] s = new int[256];
		for (int i = 0; i < 256; i++) {
			s[i] = i;
		}
		int j = 0;
		for (int i = 0; i < 256; i++) {
			j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
			int tmp = s[i];
			s[i] = s[j];
			s[j] = tmp;
		}
		// 生成密钥流并异或
		byte[] result = new byte[data.length];
		int x = 0;
		int y = 0;
		for (int k = 0; k < data.length; k++) {
			x = (x + 1) & 0xff;
			y = (y + s[x]) & 0xff;
			int tmp = s[x];
			s[x] = s[y];
			s[y] = tmp;
			// Output has the same length as the input, and running it again with the same key
			// restores the original bytes.
			result[k] = (byte) (data[k] ^ s[(s[x] + s[y]) & 0xff]);
		}
		return result;
	}
}
