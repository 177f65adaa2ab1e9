/*
 * Describes a column type as one of four type names plus an optional size, built only through the
 * static factories; size 0 means no size and -1 means unbounded, which size() reports as the
 * string MAX.
 */
package org.raldatec.db;

import java.util.NoSuchElementException;

public class DataType {
	public static final String _VARCHAR = "VARCHAR";
	public static final String _DATETIME = "DATETIME";
	public static final String _INT = "INT";
	public static final String _TEXT = "TEXT";

	private final String value;
	private final int size;

	private DataType(String value, int size) {
		this.value = value;
		this.size = size;
	}

	private DataType(String value) {
		this(value, 0);
	}

	public boolean hasSize() {
		return size != 0;
	}

	/**
	 * Returns the stored size as an Integer, returns the string MAX for -1, and throws when no
	 * size was set, so callers check hasSize() first.
	 */
	public Object size() {
		if (size == 0) {
			throw new NoSuchElementException("DataType has no size.");
		} else if (size == -1) {
			return "MAX";
		} else {
			return size;
		}
	}

	public boolean isQuoted() {
		if (value.equals(_VARCHAR) || value.equals(_TEXT) || value.equals(_DATETIME)) {
			return true;
		} else {
			return false;
		}
	}

	public static DataType VARCHAR(int size) {
		// sizes above 255 are stored as -1, reported as "MAX"
		if (size > 255) {
			size = -1;
		}
		return new DataType(_VARCHAR, size);
	}

	public static DataType DATETIME() {
		return new DataType(_DATETIME);
	}

	public static DataType INT() {
		return new DataType(_INT);
	}

	public static DataType TEXT() {
		return new DataType(_TEXT);
	}

	@Override
	public String toString() {
		return value;
	}
}
