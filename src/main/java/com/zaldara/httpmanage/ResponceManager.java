/*
 * Holds one OnSuccessListener in a static field that any code can read or replace.
 */
package com.zaldara.httpmanage;

import com.zaldara.model.OnSuccessListener;

public class ResponceManager {
	
	public static OnSuccessListener onSuccessListener;

}
