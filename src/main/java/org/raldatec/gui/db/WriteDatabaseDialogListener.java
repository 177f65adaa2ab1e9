/*
 * Receives the chosen table name, the tab index and whether to create the table.
 */
package org.raldatec.gui.db;

public interface WriteDatabaseDialogListener {
	void dialogCompleted(String tableName, int tabIndex, boolean createTable);
}
