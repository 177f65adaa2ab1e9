package org.raldatec.gui.column;

/**
 * Column tab for a match table (Result Matches or Matches).
 */
public class ResultMatchesColumnDialog extends ColumnPanel {

	public ResultMatchesColumnDialog(ColumnDialog parent, String title, int tableIndex) {
		// Adds nothing to ColumnPanel; only names the tab's table.
		super(parent, title, tableIndex);
	}
}
