/*
 * Shows log text in a line-wrapping text area that fills the panel; each appended string is
 * trimmed and ends with one newline.
 */
package org.raldatec.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class LogPanel extends JPanel {
	private JTextArea textArea;

	public LogPanel() {
		this.textArea = new JTextArea();
		this.textArea.setLineWrap(true);
		this.setLayout(new BorderLayout());
		this.add(this.textArea, BorderLayout.CENTER);
		this.setVisible(true);
	}

	public void append(String text) {
		this.textArea.append(text.trim() + '\n');
	}
}
