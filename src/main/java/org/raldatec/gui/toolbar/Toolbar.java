/*
 * Builds a fixed toolbar of four buttons, and each click passes that button's ToolbarEnum constant
 * to the single ToolbarListener registered through setToolbarListener.
 */
package org.raldatec.gui.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Buttons for processing, clearing and debugging; each click reports its ToolbarEnum.
 */
public class Toolbar extends JToolBar {

	private ToolbarListener listener;

	public Toolbar() {
		setFloatable(false);
		addButton("Process", ToolbarEnum.PROCESS);
		addButton("Clear Data", ToolbarEnum.CLEAR_DATA);
		addButton("Clear Documents", ToolbarEnum.CLEAR_DOCUMENTS);
		addButton("Debug", ToolbarEnum.DEBUG);
	}

	private void addButton(String text, final ToolbarEnum button) {
		JButton btn = new JButton(text);
		btn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The listener field is read only when a click happens, so setToolbarListener can
				// be called after construction but must be called before any button is clicked.
				listener.clicked(button);
			}
		});
		add(btn);
	}

	public void setToolbarListener(ToolbarListener listener) {
		this.listener = listener;
	}
}
