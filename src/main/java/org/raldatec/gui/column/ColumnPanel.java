/*
 * Builds one check box per column from a ColumnUpdateEvent and later reads the boxes back into a
 * new event for the same table index. The boxes are stacked one per row inside a scroll pane.
 * setColumn and setColumnName address them by column index, in the order setColumns created them.
 */
package org.raldatec.gui.column;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One tab of the column dialog: a check box per column of one table, named after the column.
 */
public abstract class ColumnPanel extends JPanel {

	protected int tableIndex;
	protected List<JCheckBox> checkBoxes = new ArrayList<JCheckBox>();
	protected JPanel checkBoxPanel = new JPanel(new GridLayout(0, 1));

	public ColumnPanel(ColumnDialog parent, String title, int tableIndex) {
		this.tableIndex = tableIndex;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		JPanel topPanel = new JPanel(new BorderLayout());
		// Putting the grid at NORTH keeps the boxes at their preferred height instead of
		// stretching them to fill the scroll pane.
		topPanel.add(checkBoxPanel, BorderLayout.NORTH);
		add(new JScrollPane(topPanel), BorderLayout.CENTER);
	}

	public void setColumns(ColumnUpdateEvent columns) {
		// Old boxes are dropped before rebuilding, so calling setColumns again replaces the boxes
		// rather than appending to them.
		checkBoxes.clear();
		checkBoxPanel.removeAll();
		for (int i = 0; i < columns.getColumnNames().size(); i++) {
			JCheckBox checkBox = new JCheckBox(columns.getColumnNames().get(i), columns.getColumnBooleans().get(i));
			checkBoxes.add(checkBox);
			checkBoxPanel.add(checkBox);
		}
		// Lays the panel out again after its children changed.
		revalidate();
	}

	public void setColumn(int index, boolean ticked) {
		checkBoxes.get(index).setSelected(ticked);
	}

	public void setColumnName(int index, String name) {
		checkBoxes.get(index).setText(name);
	}

	/**
	 * Names come from the box labels, so a rename made through setColumnName is carried into the
	 * event.
	 */
	public ColumnEvent getColumnEvent() {
		List<String> names = new ArrayList<String>();
		List<Boolean> ticks = new ArrayList<Boolean>();
		for (JCheckBox checkBox : checkBoxes) {
			names.add(checkBox.getText());
			ticks.add(checkBox.isSelected());
		}
		return new ColumnUpdateEvent(tableIndex, names, ticks);
	}
}
