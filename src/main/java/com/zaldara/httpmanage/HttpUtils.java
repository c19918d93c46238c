/*
 * Sends each HTTP request with a fresh Apache HttpClient and reduces the reply to one string. GET
 * and DELETE turn the params array into a query string, POST sends a UTF-8 form, and the image
 * methods build a multipart body in memory from local files. Every url passes through encodeUrl,
 * and every request ends in execute. Network and file errors are thrown to the caller.
 */
package com.zaldara.httpmanage;

import android.content.Context;

import com.zaldara.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求：返回 200 时得到返回的正文，否则得到状态码（纯数字，调用方据此判断不是数据）
 */
public class HttpUtils {

	/**
	 * Fixed once when the class loads, so every multipart body in a run shares this boundary, and
	 * it must never appear inside file bytes.
	 */
	private static final String BOUNDARY = "----zaldara" + System.currentTimeMillis();

	/**
	 * GET 请求。本地缓存由 AsyncTaskMessage 读写（hc_httpCache），这里只取网络上的结果。
	 */
	public static String getByHttpClient(boolean iscache, boolean istimecache,
			String url, NameValuePair[] params, String username) throws Exception {
		// appendParams encodes each value first, and encodeUrl then keeps the resulting %XX
		// sequences, so no value is encoded twice.
		return execute(new HttpGet(encodeUrl(appendParams(url, params))));
	}

	public static String postByHttpClient(String url,
			List<NameValuePair> nameValuePairs) throws Exception {
		HttpPost post = new HttpPost(encodeUrl(url));
		if (nameValuePairs != null) {
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		}
		return execute(post);
	}

	public static String deletByHttpClient(String url, NameValuePair[] params)
			throws Exception {
		return execute(new HttpDelete(encodeUrl(appendParams(url, params))));
	}

	/**
	 * 上传图片：每一对参数为 文件字段名 - 本地文件路径，以 multipart/form-data 发送
	 */
	public static String postImageByHttpClient(String url,
			List<NameValuePair> nameValuePairs) throws Exception {
		// Each pair's value is read as a local file path; a missing file makes FileInputStream
		// throw before any request is sent.
		return execute(withFiles(new HttpPost(encodeUrl(url)), nameValuePairs));
	}

	/**
	 * 同 postImageByHttpClient，以 PUT 发送
	 */
	public static String putImageByHttpClient(Context context, String url,
			List<NameValuePair> nameValuePairs) throws Exception {
		return execute(withFiles(new HttpPut(encodeUrl(url)), nameValuePairs));
	}

	private static String execute(HttpUriRequest request) throws Exception {
		// A new client per call shares no connections or cookies with earlier calls, so its cookie
		// store holds only what this exchange set.
		DefaultHttpClient client = new DefaultHttpClient();
		// 设置HttpClient的链接超时和read超时
		client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		HttpResponse response = client.execute(request);
		int code = response.getStatusLine().getStatusCode();
		if (code != 200) {
			if (response.getEntity() != null) {
				// Reading the body to its end releases the connection before the status code is
				// returned.
				EntityUtils.consume(response.getEntity());
			}
			// Example: a 404 reply returns the string "404"; a 200 body made only of digits looks
			// the same to the caller.
			return String.valueOf(code);
		}
		// 登录等请求写下的 cookie 留给网页同步（UtilTools.synCookies），每行一个
		List<Cookie> cookies = client.getCookieStore().getCookies();
		// The shared value is replaced only when this response set a cookie, so earlier cookies
		// survive other calls. Example: cookies a=1 and b=2 are stored as "a=1", a newline, then
		// "b=2".
		if (!cookies.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Cookie cookie : cookies) {
				if (sb.length() > 0) {
					sb.append("\n");
				}
				sb.append(cookie.getName()).append("=").append(cookie.getValue());
			}
			MyApplication.cokies = sb.toString();
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	private static String appendParams(String url, NameValuePair[] params) {
		if (params == null || params.length == 0) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		// Example: "list?page=1" with q = "a b" becomes "list?page=1&q=a%20b"; without an existing
		// '?' the result would be "list?q=a%20b". Names are appended raw.
		sb.append(url.indexOf('?') == -1 ? "?" : "&");
		for (int i = 0; i < params.length; i++) {
			if (i > 0) {
				sb.append("&");
			}
			sb.append(params[i].getName()).append("=").append(encodeParam(params[i].getValue()));
		}
		return sb.toString();
	}

	public static String encodeParam(String value) {
		try {
			// String.valueOf turns a null value into the text "null". URLEncoder writes a space as
			// '+', which is swapped for %20; a literal '+' was already encoded as %2B, so the swap
			// never touches it.
			return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 地址里的中文、空格、引号等按 UTF-8 转成 %XX，已转义的 %XX 保持不变
	 */
	private static String encodeUrl(String url) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// An existing escape such as %2F is copied unchanged, which lets pre-encoded values
			// survive; a lone '%' is not in the kept set below and becomes %25.
			if (c == '%' && i + 2 < url.length() && isHex(url.charAt(i + 1))
					&& isHex(url.charAt(i + 2))) {
				sb.append(c);
			} else if (c < 128 && (Character.isLetterOrDigit(c)
					|| "-._~!$&'()*+,;=:@/?".indexOf(c) != -1)) {
				sb.append(c);
			} else {
				// Every other character becomes its UTF-8 bytes as uppercase %XX: a space gives
				// %20, and 'é' gives %C3%A9.
				for (byte b : String.valueOf(c).getBytes("UTF-8")) {
					sb.append(String.format("%%%02X", b & 0xff));
				}
			}
		}
		return sb.toString();
	}

	private static boolean isHex(char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	private static HttpUriRequest withFiles(HttpEntityEnclosingRequestBase request,
			List<NameValuePair> nameValuePairs) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (nameValuePairs != null) {
			for (NameValuePair pair : nameValuePairs) {
				File file = new File(pair.getValue());
				out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
				out.write(("Content-Disposition: form-data; name=\"" + pair.getName()
						+ "\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
				out.write("Content-Type: image/jpeg\r\n\r\n".getBytes("UTF-8"));
				InputStream in = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// The closing boundary is written even when the list is null or empty, which gives a body
		// with no parts.
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + BOUNDARY);
		request.setEntity(entity);
		return request;
	}
}
