/*
 * The OK button passes the user, password, URL and save flag to the listener, then disposes the
 * dialog. Cancel disposes it without calling the listener. setDefaults prefills the three fields
 * and the box.
 */
package org.raldatec.gui.prefs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog for the database user, password and connection URL; the box chooses whether they
 * are saved for the next start.
 */
public class PrefsDialog extends JDialog {

	private JTextField userField = new JTextField(20);
	private JPasswordField passwordField = new JPasswordField(20);
	private JTextField connectionUrlField = new JTextField(20);
	private JCheckBox saveBox = new JCheckBox("Save settings");
	protected JButton okBtn;
	protected JButton cancelBtn;

	/**
	 * Called only from OK and not checked for null, so it must be set before OK can be pressed.
	 */
	private PrefsListener listener;

	public PrefsDialog(JFrame parent) {
		super(parent, "Preferences", true);

		okBtn = new JButton("OK");
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// getPassword returns a char array, which is turned into a String here. The user
				// and URL are passed untrimmed.
				listener.setPreferences(userField.getText(), new String(passwordField.getPassword()),
						connectionUrlField.getText(), saveBox.isSelected());
				// The listener runs before dispose, so the fields are still in place while it
				// reads the values.
				PrefsDialog.this.dispose();
			}
		});

		cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves the listener uncalled, so the previous preferences stay in effect.
				PrefsDialog.this.dispose();
			}
		});

		JPanel fieldsPanel = new JPanel(new GridLayout(0, 2, 5, 5));
		fieldsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fieldsPanel.add(new JLabel("User:"));
		fieldsPanel.add(userField);
		fieldsPanel.add(new JLabel("Password:"));
		fieldsPanel.add(passwordField);
		fieldsPanel.add(new JLabel("Connection URL:"));
		fieldsPanel.add(connectionUrlField);
		fieldsPanel.add(new JLabel());
		fieldsPanel.add(saveBox);

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(okBtn);
		// OK takes Cancel's preferred size, so both buttons get the same width.
		okBtn.setPreferredSize(cancelBtn.getPreferredSize());
		buttonsPanel.add(cancelBtn);

		setLayout(new BorderLayout());
		add(fieldsPanel, BorderLayout.CENTER);
		add(buttonsPanel, BorderLayout.SOUTH);
		// pack runs after every component is added, so the size fits them all.
		pack();
		setLocationRelativeTo(parent);
	}

	public void setDefaults(String user, String password, String connectionUrl, boolean selected) {
		userField.setText(user);
		passwordField.setText(password);
		connectionUrlField.setText(connectionUrl);
		saveBox.setSelected(selected);
	}

	public void setPrefsListener(PrefsListener listener) {
		this.listener = listener;
	}
}
