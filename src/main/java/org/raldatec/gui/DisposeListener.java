/*
 * Declares a single dispose callback for listeners told of a disposal.
 */
package org.raldatec.gui;

public interface DisposeListener {
	public void dispose();
}
