/*
 * Content entry whose id comes from a string's hashCode.
 */
package com.lanreto.app.model;

public class History {

	public int id;
	public String content;
	public Integer time;

	public History() {

	}

	public History(String url, String content) {
		// Equal url strings give equal ids; a null url throws NullPointerException.
		this.id = url.hashCode();
		this.content = content;
	}
}
