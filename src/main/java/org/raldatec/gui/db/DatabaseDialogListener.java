package org.raldatec.gui.db;

/**
 * Receives the table and column names entered in the read dialog.
 */
public interface DatabaseDialogListener {

	void setPreferences(String tableName, String nameColumn, String subnameColumn, String dateColumn, String textColumn);
	
}
