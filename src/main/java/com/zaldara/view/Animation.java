/*
 * One step of a view animation; update returns true to keep running.
 */
package com.zaldara.view;

public interface Animation {
	boolean update(GestureImageView view, long duration);
}
