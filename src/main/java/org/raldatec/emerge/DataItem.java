/*
 * Declares indexed reads, a size and an offset setter for a data item.
 */
package org.raldatec.emerge;

public interface DataItem {
	public void setOffset(int offset);

	public Object get(int index);

	public int size();
}
