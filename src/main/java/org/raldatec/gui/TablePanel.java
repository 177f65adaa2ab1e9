package org.raldatec.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.raldatec.emerge.DataItem;
import org.raldatec.gui.column.ColumnUpdateEvent;

/**
 * Shows a list of rows in a table. The model covers the columns from the offset on, and unticked
 * columns among them are hidden. The header's menu reports the full column index, offset included.
 */
public class TablePanel<T extends DataItem> extends JPanel {

	private JTable table;
	private TableModel tableModel = new TableModel();
	private JPopupMenu headerMenu = new JPopupMenu();
	private TablePanelListener listener;

	private List<T> data = new ArrayList<T>();
	private ColumnUpdateEvent columns;
	private int offset = 0;
	private int headerColumn;

	public TablePanel() {
		table = new JTable(tableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		JMenuItem deleteItem = new JMenuItem("Delete Column");
		deleteItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The listener must be set before the menu is used.
				listener.columnDeleted(headerColumn);
			}
		});
		JMenuItem renameItem = new JMenuItem("Rename Column...");
		renameItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Captured now, because headerColumn changes with the next right-click on the
				// header.
				final int column = headerColumn;
				RenameTextField renameField = new RenameTextField(columns.getColumnNames().get(column));
				renameField.setTextListener(new MyTextListener() {
					public void setText(String str) {
						listener.columnRenamed(column, str);
					}
				});
				renameField.setVisible(true);
			}
		});
		headerMenu.add(deleteItem);
		headerMenu.add(renameItem);

		table.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The popup trigger comes on press on some platforms and on release on others, so
				// both check it.
				showHeaderMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showHeaderMenu(e);
			}
		});

		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	private void showHeaderMenu(MouseEvent e) {
		int viewColumn = table.getTableHeader().columnAtPoint(e.getPoint());
		if (e.isPopupTrigger() && viewColumn >= 0) {
			// Model index plus offset gives the full index. With offset 2, model column 1 is
			// column 3.
			headerColumn = table.convertColumnIndexToModel(viewColumn) + offset;
			headerMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	public void setTablePanelListener(TablePanelListener listener) {
		this.listener = listener;
	}

	public void setColumns(ColumnUpdateEvent columns) {
		this.columns = columns;
		// Rebuilds the table's columns from the model, discarding earlier removals.
		tableModel.fireTableStructureChanged();
		// The table has just made a column for each model column; remove the unticked ones
		for (int i = table.getColumnCount() - 1; i >= 0; i--) {
			if (!columns.getColumnBooleans().get(i + offset)) {
				table.removeColumn(table.getColumnModel().getColumn(i));
			}
		}
	}

	public void updateColumns(ColumnUpdateEvent columns) {
		setColumns(columns);
	}

	/**
	 * Sets the offset on every row, now and for rows set later.
	 */
	public void updateOffset(int offset) {
		this.offset = offset;
		for (T row : data) {
			row.setOffset(offset);
		}
	}

	/**
	 * Shows the given list itself when replace is true; otherwise adds its rows to the list shown.
	 */
	public void setData(List<T> list, boolean replace) {
		if (replace) {
			// Keeps the given list itself, so clearData later clears the controller's list.
			data = list;
		} else {
			data.addAll(list);
		}
		// Applies the current offset again so rows set now are shifted too.
		updateOffset(offset);
		tableModel.fireTableDataChanged();
	}

	/**
	 * Clears the list shown, which is the controller's own list once setData has handed it over.
	 */
	public void clearData() {
		data.clear();
		tableModel.fireTableDataChanged();
	}

	private class TableModel extends AbstractTableModel {

		public int getRowCount() {
			return data.size();
		}

		public int getColumnCount() {
			// No columns until setColumns is called.
			return columns == null ? 0 : columns.getColumnNames().size() - offset;
		}

		@Override
		public String getColumnName(int column) {
			// Names need the offset added here; rows apply their own through setOffset.
			return columns.getColumnNames().get(column + offset);
		}

		public Object getValueAt(int row, int column) {
			return data.get(row).get(column);
		}
	}
}
