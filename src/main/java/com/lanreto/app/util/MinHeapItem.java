/*
 * Wraps a value for a min-heap that orders items only by each subclass's lt.
 */
package com.lanreto.app.util;

/**
 * An item of a min-heap: holds a value and tells whether it goes before another item.
 */
public abstract class MinHeapItem<T> {
	private final T value;

	public MinHeapItem(T value) {
		this.value = value;
	}

	public T getValue() {
		return value;
	}

	public abstract boolean lt(MinHeapItem other);
}
