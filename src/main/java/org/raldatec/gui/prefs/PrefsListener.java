package org.raldatec.gui.prefs;

/**
 * Receives the saved general preferences.
 */
public interface PrefsListener {
	void setPreferences(String defaultFilename, String defaultFolder,
			String loggingFolder, boolean centerWindow);
}
