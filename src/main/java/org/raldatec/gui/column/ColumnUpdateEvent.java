package org.raldatec.gui.column;

import java.util.List;

/**
 * A table's column names and, for each of them, whether it is ticked (shown and exported).
 */
public class ColumnUpdateEvent extends ColumnEvent {

	private List<String> columnNames;
	private List<Boolean> columnBooleans;

	public ColumnUpdateEvent(int index, List<String> columnNames, List<Boolean> columnBooleans) {
		super(index);
		// Kept by reference, not copied. Names and ticks are parallel lists, with index i of one
		// belonging to index i of the other.
		this.columnNames = columnNames;
		this.columnBooleans = columnBooleans;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	public List<Boolean> getColumnBooleans() {
		return columnBooleans;
	}
}
