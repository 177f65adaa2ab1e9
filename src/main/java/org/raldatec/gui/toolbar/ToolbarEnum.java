/*
 * Identifies which toolbar button was pressed for a ToolbarListener.
 */
package org.raldatec.gui.toolbar;

public enum ToolbarEnum {
	PROCESS, 
	CLEAR_DATA, 
	CLEAR_DOCUMENTS, DEBUG
}
