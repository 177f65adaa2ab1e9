package org.raldatec.gui.db;

/**
 * Receives the database connection settings entered in a dialog.
 */
public interface DatabaseDialogListener {

	void setPreferences(String osAuthN, String sqlAuthN, String username, String password, String connectionURL);
	
}
