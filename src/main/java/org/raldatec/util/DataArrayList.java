package org.raldatec.util;

import java.util.ArrayList;
import java.util.Collection;

import org.raldatec.emerge.DataItem;

/**
 * List of one item's values. get(index) reads the value at index + offset, while iteration and
 * toArray still see every value.
 */
public class DataArrayList<T> extends ArrayList<T> implements DataItem {

	private int offset = 0;

	public DataArrayList() {
		super();
	}

	public DataArrayList(Collection<? extends T> values) {
		super(values);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public T get(int index) {
		// Only get is shifted. With offset 3, get(0) returns the fourth value, and index + offset
		// must stay below size().
		return super.get(index + offset);
	}
}
