/*
 * Lays out label and field pairs in a two-column grid. It gives layoutComponents an action that
 * passes the five trimmed field values to the listener.
 */
package org.raldatec.gui.db;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for the table to load documents from and its name, subname, date and text columns.
 */
public class ReadDatabaseDialog extends DatabaseDialog {

	private JTextField tableField = new JTextField(20);
	private JTextField nameField = new JTextField(20);
	private JTextField subnameField = new JTextField(20);
	private JTextField dateField = new JTextField(20);
	private JTextField textField = new JTextField(20);

	/**
	 * Used from the action without a null check, so it must be set before that action runs.
	 */
	private DatabaseDialogListener listener;

	public ReadDatabaseDialog(JFrame parent) {
		super(parent, "Load Data From Table", true);

		JPanel fieldsPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		fieldsPanel.add(new JLabel("Table:"));
		fieldsPanel.add(tableField);
		fieldsPanel.add(new JLabel("Name column:"));
		fieldsPanel.add(nameField);
		fieldsPanel.add(new JLabel("Subname column:"));
		fieldsPanel.add(subnameField);
		fieldsPanel.add(new JLabel("Date column:"));
		fieldsPanel.add(dateField);
		fieldsPanel.add(new JLabel("Text column:"));
		fieldsPanel.add(textField);

		layoutComponents(fieldsPanel, new Runnable() {
			public void run() {
				// Values are trimmed, so spaces typed around a table or column name are dropped.
				// The order is table, name, subname, date, text.
				listener.setPreferences(tableField.getText().trim(), nameField.getText().trim(),
						subnameField.getText().trim(), dateField.getText().trim(), textField.getText().trim());
			}
		});
	}

	@Override
	protected void setDimAndLocation(Component parent) {
		// pack sizes the dialog to the grid before centering it on the parent.
		pack();
		setLocationRelativeTo(parent);
	}

	public void setListener(DatabaseDialogListener listener) {
		this.listener = listener;
	}
}
