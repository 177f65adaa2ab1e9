/*
 * Shows text read from streams in a non-editable, scrolling area under a heading label, sized to a
 * fixed size and centered on the parent.
 */
package org.raldatec.gui;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only text under a heading; each loadFromStream call appends one text.
 */
public class FileContentsDialog extends JDialog {

	private JTextArea textArea = new JTextArea();

	public FileContentsDialog(JFrame parent, String title, String heading) {
		super(parent, title);
		textArea.setEditable(false);

		JLabel headingLabel = new JLabel(heading);
		headingLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());
		add(headingLabel, BorderLayout.NORTH);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		setSize(640, 420);
		setLocationRelativeTo(parent);
	}

	public void loadFromStream(InputStream stream) {
		// try-with-resources closes the reader and with it the given stream, so the caller cannot
		// read from it again.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
			String line;
			while ((line = reader.readLine()) != null) {
				textArea.append(line + '\n');
			}
			// The blank line separates this text from the next one appended.
			textArea.append("\n");
		} catch (IOException e) {
			// A read error is appended to the area, after any lines already read, instead of being
			// thrown.
			textArea.append(e.toString() + '\n');
		}
		// Scrolls back to the top after appending.
		textArea.setCaretPosition(0);
	}
}
