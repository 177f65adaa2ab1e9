package org.raldatec.gui.column;

/**
 * Column tab for the Documents table.
 */
public class DataEntryColumnDialog extends ColumnPanel {

	public DataEntryColumnDialog(ColumnDialog parent, String title, int tableIndex) {
		// Adds nothing to ColumnPanel; only names the tab's table.
		super(parent, title, tableIndex);
	}
}
