/*
 * Callbacks for deleting a row, deleting a column and renaming a column, each identified by index.
 */
package org.raldatec.gui;

public interface TablePanelListener {
	void rowDeleted(int rowIndex);

	void columnDeleted(int columnIndex);

	void columnRenamed(int columnIndex, String columnName);
}
