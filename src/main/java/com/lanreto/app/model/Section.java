/*
 * Named group of items; sections sort by name.
 */
package com.lanreto.app.model;

import java.util.ArrayList;
import java.util.List;

public class Section<T> implements Comparable<Section<T>> {
	public String sctionName;
	public List<T> sons = new ArrayList<T>();

	public void addSon(T t) {
		sons.add(t);
	}

	@Override
	public int compareTo(Section<T> another) {
		// Throws NullPointerException if either section name is null.
		return this.sctionName.compareTo(another.sctionName);
	}
}
