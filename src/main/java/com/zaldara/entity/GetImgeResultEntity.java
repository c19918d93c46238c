package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds an image lookup result: a code, a thread id and the list of image entries.
 */
public class GetImgeResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * code is kept as text and is not interpreted here.
	 */
	private String code;

	private String threadid;

	/**
	 * The list is stored by reference, not copied. It is null until setImgurl is called, so check
	 * it before iterating.
	 */
	private List<ImgaeList> imgurl;

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the threadid
	 */
	public String getThreadid() {
		return threadid;
	}

	/**
	 * @param threadid
	 *            the threadid to set
	 */
	public void setThreadid(String threadid) {
		this.threadid = threadid;
	}

	/**
	 * @return the imgurl
	 */
	public List<ImgaeList> getImgurl() {
		return imgurl;
	}

	/**
	 * @param imgurl
	 *            the imgurl to set
	 */
	public void setImgurl(List<ImgaeList> imgurl) {
		this.imgurl = imgurl;
	}

	/**
	 * A non-static inner class, so every ImgaeList instance holds a reference to an enclosing
	 * GetImgeResultEntity.
	 */
	public class ImgaeList {

		private String name;

		private String url;

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the url
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * @param url
		 *            the url to set
		 */
		public void setUrl(String url) {
			this.url = url;
		}
	}

}
