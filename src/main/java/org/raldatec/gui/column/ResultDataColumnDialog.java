package org.raldatec.gui.column;

/**
 * Column tab for the Result Data table.
 */
public class ResultDataColumnDialog extends ColumnPanel {

	public ResultDataColumnDialog(ColumnDialog parent, String title, int tableIndex) {
		// Adds nothing to ColumnPanel; only names the tab's table.
		super(parent, title, tableIndex);
	}
}
