/*
 * Called with the button's ToolbarEnum value when a toolbar button is clicked.
 */
package org.raldatec.gui.toolbar;

public interface ToolbarListener {

	void clicked(ToolbarEnum button);
}
