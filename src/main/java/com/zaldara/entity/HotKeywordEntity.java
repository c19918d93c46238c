/*
 * A hot keyword stored as an id and a display name, both plain mutable strings; industry keyword
 * lists elsewhere in this package reuse it.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 热词
 */
public class HotKeywordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String kid;
	private String kname;

	public String getKid() {
		return kid;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public String getKname() {
		return kname;
	}

	public void setKname(String kname) {
		this.kname = kname;
	}

}
