/*
 * Embeds a JFileChooser in a panel below two combo boxes. The chooser's approve or cancel action
 * is turned into an exit value and a call to every registered dispose listener. Callers then read
 * getSelectedFile, getDelimiter and getTabIndex, where the delimiter and the tab come from the
 * indices selected in the boxes.
 */
package org.raldatec.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Save chooser with a choice of delimiter and of the tab to export. Approve and cancel set the
 * exit value and call the dispose listeners.
 */
public class DelimiterFileChooser extends JPanel {

	/**
	 * delimiterNames and delimiters are parallel arrays: the index selected in the box picks the
	 * delimiter, e.g. index 1, Tab, gives "\t".
	 */
	private static final String[] delimiterNames = { "Comma", "Tab", "Semicolon", "Pipe" };
	private static final String[] delimiters = { ",", "\t", ";", "|" };
	// Same order as the main window's tabs and the controller's tables
	public static final String[] tabNames = { "Documents", "Result Data", "Result Matches", "Matches" };

	private JFileChooser fileChooser = new JFileChooser();
	private JComboBox<String> delimiterBox = new JComboBox<String>(delimiterNames);
	private JComboBox<String> tabBox = new JComboBox<String>(tabNames);
	private List<DisposeListener> disposeListeners = new ArrayList<DisposeListener>();
	/**
	 * Stays CANCEL_OPTION until the chooser fires an action, so a window closed any other way
	 * reads as cancel.
	 */
	private int exitValue = JFileChooser.CANCEL_OPTION;

	public DelimiterFileChooser() {
		fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		fileChooser.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Any command other than APPROVE_SELECTION, such as CANCEL_SELECTION, counts as
				// cancel.
				if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) {
					exitValue = JFileChooser.APPROVE_OPTION;
				} else {
					exitValue = JFileChooser.CANCEL_OPTION;
				}
				// Listeners run after exitValue is set, so they can read it while disposing.
				for (DisposeListener listener : disposeListeners) {
					listener.dispose();
				}
			}
		});

		JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optionsPanel.add(new JLabel("Delimiter:"));
		optionsPanel.add(delimiterBox);
		optionsPanel.add(new JLabel("Tab:"));
		optionsPanel.add(tabBox);

		setLayout(new BorderLayout());
		add(optionsPanel, BorderLayout.NORTH);
		add(fileChooser, BorderLayout.CENTER);
	}

	public void addDisposeListener(DisposeListener listener) {
		disposeListeners.add(listener);
	}

	public int getExitValue() {
		return exitValue;
	}

	public File getSelectedFile() {
		return fileChooser.getSelectedFile();
	}

	public String getDelimiter() {
		return delimiters[delimiterBox.getSelectedIndex()];
	}

	public int getTabIndex() {
		return tabBox.getSelectedIndex();
	}
}
