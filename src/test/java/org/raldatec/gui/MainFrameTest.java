/*
 * Drives a real MainFrame inside one invokeAndWait block, so every step runs in order on the Swing
 * thread. Components are found by type and text, and a column header's popup menu is opened with a
 * synthetic right click. The test checks deleting and renaming a column, the Columns dialog, the
 * About dialog, hiding the log, and a menu item that writes options.prop and disposes the frame.
 */
package org.raldatec.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;
import org.raldatec.gui.column.ColumnDialog;

/**
 * Runs under a display (Xvfb in CI); the working directory is target/.
 */
class MainFrameTest {

	/**
	 * Depth-first: each child is tested before its own descendants are searched. The first hit in
	 * component order is returned, or null if there is none.
	 */
	private static <C extends Component> C find(Container container, Class<C> type, Predicate<C> test) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && test.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				C found = find((Container) component, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Looks at every window this application has created, not only visible ones, and returns the
	 * first of the given type whose title matches exactly.
	 */
	private static <W extends Dialog> W window(Class<W> type, String title) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && type.cast(window).getTitle().equals(title)) {
				return type.cast(window);
			}
		}
		return null;
	}

	private static void clickHeaderMenu(JTableHeader header, int column, int item) {
		// The press lands 5 pixels inside the column's header cell and is marked as a right-button
		// popup trigger.
		int x = header.getHeaderRect(column).x + 5;
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, true, MouseEvent.BUTTON3));
		// The popup just shown is the first element of the menu selection path, and the item at
		// the given index is clicked.
		JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		((JMenuItem) menu.getComponent(item)).doClick();
	}

	@Test
	void windowJobs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			MainFrame frame = new MainFrame();
			JTabbedPane tabs = find(frame, JTabbedPane.class, t -> true);
			// There are four tabs, and the one at index 3 is titled Matches.
			assertEquals(4, tabs.getTabCount());
			assertEquals("Matches", tabs.getTitleAt(3));
			LogPanel logPanel = find(frame, LogPanel.class, l -> true);
			assertTrue(find(logPanel, JTextArea.class, t -> true).getText().contains("Application Loaded"));

			// Header menu: delete Subname, rename Name
			JTable documents = find((Container) tabs.getComponentAt(0), JTable.class, t -> true);
			// Item 0 of column 1's menu deletes Subname, which leaves three columns; item 1 of
			// column 0's menu opens the rename dialog.
			clickHeaderMenu(documents.getTableHeader(), 1, 0);
			assertEquals(3, documents.getColumnCount());
			clickHeaderMenu(documents.getTableHeader(), 0, 1);
			RenameTextField rename = window(RenameTextField.class, "Rename Column");
			find(rename, JTextField.class, f -> true).setText("Doc name");
			find(rename, AbstractButton.class, b -> b.getText().equals("OK")).doClick();
			// The space in "Doc name" becomes an underscore.
			assertEquals("Doc_name", documents.getColumnName(0));

			// The Columns dialog already reflects the deletion, so Subname is shown unticked.
			ColumnDialog columnDialog = window(ColumnDialog.class, "Columns");
			assertFalse(find(columnDialog, JCheckBox.class, c -> c.getText().equals("Subname")).isSelected());
			// Columns dialog: unticking the leading column moves the table's offset past it
			find(columnDialog, JCheckBox.class, c -> c.getText().equals("Doc_name")).setSelected(false);
			find(columnDialog, AbstractButton.class, b -> b.getText().equals("OK")).doClick();
			// Three columns minus the unticked Doc_name leaves two.
			assertEquals(2, documents.getColumnCount());
			assertEquals("Date", documents.getColumnName(0));

			FileContentsDialog about = window(FileContentsDialog.class, "About");
			// The About dialog is found among the open windows by its title.
			assertTrue(find(about, JTextArea.class, t -> true).getText().contains("CAAD"));

			frame.getJMenuBar().getMenu(1).getItem(2).doClick();
			// Item 2 of the second menu hides the scroll pane that holds the log panel.
			assertFalse(SwingUtilities.getAncestorOfClass(JScrollPane.class, logPanel).isVisible());

			// Deleted first, so the exists check below can only pass if the click writes the file
			// again.
			new File("options.prop").delete();
			frame.getJMenuBar().getMenu(0).getItem(3).doClick();
			assertTrue(new File("options.prop").exists());
			// The same menu item also disposes the frame, so it is no longer displayable.
			assertFalse(frame.isDisplayable());
		});
	}
}
