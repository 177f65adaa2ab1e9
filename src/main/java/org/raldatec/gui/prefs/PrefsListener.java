package org.raldatec.gui.prefs;

/**
 * Receives the connection settings entered in the preferences dialog.
 */
public interface PrefsListener {
	void setPreferences(String username, String password,
			String connectionUrl, boolean selected);
}
