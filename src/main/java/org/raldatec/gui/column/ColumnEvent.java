/*
 * Base event from a column panel, carrying the index of its table.
 */
package org.raldatec.gui.column;

public abstract class ColumnEvent {
	
	protected int tableIndex;
	
	public ColumnEvent(int index)
	{
		tableIndex = index;
	}
	
	public int getTableIndex()  {
		return this.tableIndex;
	}
}
