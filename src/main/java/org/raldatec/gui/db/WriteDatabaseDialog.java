/*
 * Collects a trimmed table name, the index of the chosen tab and the create flag, and passes them
 * to the listener from the action given to layoutComponents.
 */
package org.raldatec.gui.db;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.raldatec.gui.DelimiterFileChooser;

/**
 * Asks for the table to write to, the tab to write and whether the table is created first.
 */
public class WriteDatabaseDialog extends DatabaseDialog {

	private JTextField tableField = new JTextField(20);
	/**
	 * Reuses the export chooser's tab names, so the selected index follows the same table
	 * numbering, e.g. 1 for Result Data.
	 */
	private JComboBox<String> tabBox = new JComboBox<String>(DelimiterFileChooser.tabNames);
	/**
	 * Ticked by default.
	 */
	private JCheckBox createBox = new JCheckBox("Create table", true);

	private WriteDatabaseDialogListener listener;

	public WriteDatabaseDialog(JFrame parent) {
		super(parent, "Create Table", true);

		JPanel fieldsPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		fieldsPanel.add(new JLabel("Table name:"));
		fieldsPanel.add(tableField);
		fieldsPanel.add(new JLabel("Tab:"));
		fieldsPanel.add(tabBox);
		// An empty label fills the left grid cell, so the check box sits in the field column.
		fieldsPanel.add(new JLabel());
		fieldsPanel.add(createBox);

		layoutComponents(fieldsPanel, new Runnable() {
			public void run() {
				listener.dialogCompleted(tableField.getText().trim(), tabBox.getSelectedIndex(), createBox.isSelected());
			}
		});
	}

	@Override
	protected void setDimAndLocation(Component parent) {
		pack();
		setLocationRelativeTo(parent);
	}

	public void setListener(WriteDatabaseDialogListener listener) {
		this.listener = listener;
	}
}
