/*
 * A small dialog that edits one name. The field starts with the old name. OK hands the trimmed
 * text to the registered MyTextListener and closes, and Cancel only closes. Each time it is shown,
 * it takes a fixed size and moves to the current mouse pointer position.
 */
package org.raldatec.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RenameTextField extends JDialog {

	private JTextField textField;
	protected JButton okBtn;
	protected JButton cancelBtn;
	protected MyTextListener listener;

	public RenameTextField() {
		this("");
	}

	public RenameTextField(String oldName) {
		super.setTitle("Rename Column");

		textField = new JTextField(oldName);

		listener = null;

		okBtn = new JButton("OK");
		okBtn.setMnemonic('C');
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// setTextListener must have been called before OK is pressed, because the listener
				// is used here with no check.
				listener.setText(textField.getText().trim());
				RenameTextField.this.dispose();
			}
		});

		cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				RenameTextField.this.dispose();
			}
		});

		layoutComponents();

		setDimAndLocation(getParent());

	}

	private void layoutComponents() {

		// Init sub-panels
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(okBtn);
		// OK takes Cancel's preferred size so both buttons come out the same width.
		okBtn.setPreferredSize(cancelBtn.getPreferredSize());
		buttonsPanel.add(cancelBtn);

		// Add sub-panels
		this.setLayout(new BorderLayout());
		this.add(textField, BorderLayout.CENTER);
		this.add(buttonsPanel, BorderLayout.SOUTH);
	}

	private void setDimAndLocation(Component parent) {
		setSize(179, 96);
		setLocation(MouseInfo.getPointerInfo().getLocation());
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			setDimAndLocation(getParent());
		}
		super.setVisible(b);
	}

	public void setTextListener(MyTextListener listener) {
		this.listener = listener;
	}
}
