/*
 * Holds category fields as public strings without accessors; callers read and write them directly,
 * and unset fields stay null.
 */
package com.zaldara.entity;

import java.io.Serializable;

public class IndustryClassifyEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;
	public String catid;
	public String sortvalue;
	public String supcatid;
	public String supcatname;
	public String webname;
	public String subdescription;
}
