/*
 * Receives every column panel's event together when the column dialog is confirmed.
 */
package org.raldatec.gui.column;

import java.util.List;

public interface ColumnListener {

	void actionsPerformed(List<ColumnEvent> list);

}
