/*
 * Base for database dialogs. It shows the current username and connection URL at the top, in red
 * as "Not set." until setConnectionConfigurations supplies values. Below that it places a
 * subclass's field panel and OK and Cancel. A subclass builds its fields and calls
 * layoutComponents with the action OK should run. It also supplies setDimAndLocation, which
 * setVisible calls before every showing.
 */
package org.raldatec.gui.db;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class DatabaseDialog extends JDialog {

	protected JLabel username;
	protected JLabel connectionURL;

	public DatabaseDialog(JFrame parent, String title, boolean modal) {
		super(parent, title, modal);

		username = new JLabel("Not set.");
		username.setForeground(Color.RED);

		connectionURL = new JLabel("Not set.");
		connectionURL.setForeground(Color.RED);

	}

	protected abstract void setDimAndLocation(Component parent);

	@Override
	public void setVisible(boolean b) {
		if (b) {
			setDimAndLocation(getParent());
		}
		super.setVisible(b);
	}

	protected void layoutInfoPanel(JPanel infoPanel) {
		// Layout the contents within the info panel
		GridBagConstraints gc = new GridBagConstraints();
		// gridy starts as RELATIVE, which is -1, so the first increment below puts the username
		// row at 0 and the URL row at 1.
		gc.gridx = 0;
		gc.fill = GridBagConstraints.NONE;

		// Labels get 20 pixels on their right to set them apart from the values, and the values
		// use an even 5-pixel gap.
		Insets rightPadding = new Insets(5, 5, 5, 20);
		Insets noPadding = new Insets(5, 5, 5, 5);

		// The small weight keeps the label column narrow, so nearly all extra width goes to the
		// value column with weight 1.
		gc.weightx = 0.01;
		gc.gridx = 0;
		gc.gridy++;
		gc.anchor = GridBagConstraints.EAST;
		gc.insets = rightPadding;
		infoPanel.add(new JLabel("Username:"), gc);
		gc.gridx++;
		gc.weightx = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = noPadding;
		infoPanel.add(username, gc);

		gc.gridx = 0;
		gc.gridy++;
		gc.weightx = 0.01;
		gc.anchor = GridBagConstraints.EAST;
		gc.insets = rightPadding;
		infoPanel.add(new JLabel("Connection URL:"), gc);
		gc.gridx++;
		gc.weightx = 1;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = noPadding;
		infoPanel.add(connectionURL, gc);
	}

	/**
	 * Puts the info panel above the subclass's fields and OK/Cancel below them. OK runs okAction;
	 * both buttons close the dialog.
	 */
	protected void layoutComponents(JPanel fieldsPanel, final Runnable okAction) {
		JButton okBtn = new JButton("OK");
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// okAction runs before dispose, so it can still read the subclass's fields. If it
				// throws, the dialog stays open.
				okAction.run();
				DatabaseDialog.this.dispose();
			}
		});

		JButton cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DatabaseDialog.this.dispose();
			}
		});

		JPanel infoPanel = new JPanel(new GridBagLayout());
		layoutInfoPanel(infoPanel);
		// Leaves a 10-pixel margin around the subclass's fields.
		fieldsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(okBtn);
		okBtn.setPreferredSize(cancelBtn.getPreferredSize());
		buttonsPanel.add(cancelBtn);

		this.setLayout(new BorderLayout());
		this.add(infoPanel, BorderLayout.NORTH);
		this.add(fieldsPanel, BorderLayout.CENTER);
		this.add(buttonsPanel, BorderLayout.SOUTH);
	}

	/**
	 * A null argument puts that line back to the red "Not set." state, and any other value is
	 * shown in black.
	 */
	public void setConnectionConfigurations(String user, String url) {
		if (user != null) {
			username.setText(user);
			username.setForeground(Color.BLACK);
		} else {
			username.setText("Not set.");
			username.setForeground(Color.RED);
		}
		if (url != null) {
			connectionURL.setText(url);
			connectionURL.setForeground(Color.BLACK);
		} else {
			connectionURL.setText("Not set.");
			connectionURL.setForeground(Color.RED);
		}
	}
}
