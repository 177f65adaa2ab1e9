/*
 * A modal dialog that gathers column settings from four tabs, each given its position 0 to 3. OK
 * asks every tab, cast to ColumnPanel, for its ColumnEvent, passes the whole list to the
 * ColumnListener in one call, then closes. Cancel closes without notifying anyone. The size and
 * the centring over the parent are reapplied every time the dialog is shown.
 */
package org.raldatec.gui.column;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ColumnDialog extends JDialog {

	protected JButton okBtn;
	protected JButton cancelBtn;
	protected JTabbedPane columnTabPane = new JTabbedPane();

	private ColumnListener listener;

	public ColumnDialog(Window parent, String title) {
		super(parent, title, Dialog.ModalityType.APPLICATION_MODAL);

		// Init and add sub-panels
		columnTabPane.addTab("Documents", null, new DataEntryColumnDialog(this,
				"Documents", 0));
		columnTabPane.addTab("Result Data", null, new ResultDataColumnDialog(
				this, "Result Data", 1));
		columnTabPane.addTab("Result Matches", null,
				new ResultMatchesColumnDialog(this, "Result Matches", 2));
		columnTabPane.addTab("All Matches", null,
				new ResultMatchesColumnDialog(this, "All Matches", 3));
		columnTabPane.setVisible(true);

		okBtn = new JButton("OK");
		okBtn.setMnemonic('C');
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// Get all the event actions
				List<ColumnEvent> list = new ArrayList<ColumnEvent>();
				// The tabbed pane's components are the tab contents in tab order, so the list
				// order matches the indices 0 to 3. Every tab must be a ColumnPanel or the cast
				// fails.
				for (Component c : columnTabPane.getComponents()) {
					ColumnPanel panel = (ColumnPanel) c;
					list.add(panel.getColumnEvent());
				}

				// Pass the list to the listener to handle them
				listener.actionsPerformed(list);
				ColumnDialog.this.dispose();
			}
		});

		cancelBtn = new JButton("Cancel");
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ColumnDialog.this.dispose();
			}
		});

		layoutComponents();

		setDimAndLocation(parent);

	}

	private void setDimAndLocation(Component parent) {
		this.setSize(432, 537);
		this.setLocationRelativeTo(parent);
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			setDimAndLocation(getParent());
		}
		super.setVisible(b);
	}

	private void layoutComponents() {

		// Init sub-panels
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		buttonsPanel.add(okBtn);
		okBtn.setPreferredSize(cancelBtn.getPreferredSize());
		buttonsPanel.add(cancelBtn);

		// Add sub-panels
		this.setLayout(new BorderLayout());
		this.add(columnTabPane, BorderLayout.CENTER);
		this.add(buttonsPanel, BorderLayout.SOUTH);
	}

	public void setColumnListener(ColumnListener listener) {
		this.listener = listener;
	}

	public ColumnPanel getPanel(int index) {
		// The index follows tab order, so 0 is Documents and 3 is All Matches.
		return (ColumnPanel) columnTabPane.getComponentAt(index);
	}
}
