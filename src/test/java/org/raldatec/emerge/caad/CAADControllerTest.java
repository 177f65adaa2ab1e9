/*
 * Tests CAADController end to end. Before each test, two text documents are written to a temporary
 * folder and loaded together with one file that does not exist. The tests then check the loaded
 * documents, the match and result tables after processing, clearing through a TablePanel, CSV
 * export of ticked and renamed columns, column ticking, and a round trip through an in-memory H2
 * database.
 */
package org.raldatec.emerge.caad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.raldatec.emerge.DataItem;
import org.raldatec.gui.TablePanel;
import org.raldatec.gui.column.ColumnUpdateEvent;

class CAADControllerTest {

	@TempDir
	File folder;

	/**
	 * JUnit Jupiter creates a new test instance for each test, so every test gets a fresh
	 * controller whose patterns are loaded from the bundled regex resource.
	 */
	CAADController controller = new CAADController(
			CAADController.class.getResourceAsStream("/org/raldatec/main/resource/regex/regexes.txt"), 1);

	/**
	 * Kept as a field so that filesLoadAsDocuments can compare the stored text with it exactly.
	 */
	String longText = "Severe occlusion of the right carotid.\n" + "Normal flow. ".repeat(25);

	@BeforeEach
	void loadDocuments() throws IOException {
		File first = new File(folder, "first.txt");
		Files.writeString(first.toPath(), "There is no significant stenosis.\nMild plaque on the left and right, worse on the left.");
		File second = new File(folder, "second.txt");
		Files.writeString(second.toPath(), longText);
		// missing.txt is never written, and filesLoadAsDocuments expects only two documents, so a
		// missing file is skipped without failing the load.
		controller.addTextFiles(Arrays.asList(first, second, new File(folder, "missing.txt")));
	}

	/**
	 * Casts the row to a List and copies its values from index from onward, so that a plain List
	 * can be compared with Arrays.asList and the leading document columns are left out.
	 */
	private static List<Object> values(DataItem row, int from) {
		List<?> values = (List<?>) row;
		return new ArrayList<Object>(values.subList(from, values.size()));
	}

	@Test
	void filesLoadAsDocuments() {
		List<DataItem> documents = controller.getDataEntries();
		assertEquals(2, documents.size());
		// Column 0 holds the file name, column 1 the parent folder's name and column 3 the full
		// text.
		assertEquals("first.txt", documents.get(0).get(0));
		assertEquals(folder.getName(), documents.get(0).get(1));
		assertEquals(longText, documents.get(1).get(3));
	}

	@Test
	void processFillsTheResultTablesAndTheNegatedPhraseWins() {
		assertTrue(controller.processData());

		// Ten matches are found and nine are relevant. In "There is no significant stenosis." the
		// phrase starts at 9 and ends at 9 + 23 = 32, and the plain stenosis at 24 to 32 lies
		// inside it, so the plain match loses.
		assertEquals(9, controller.getResultMatches().size());
		assertEquals(10, controller.getAllMatches().size());
		assertEquals(Arrays.asList("stenosis", "no stenosis", "no significant stenosis", 9, 32),
				values(controller.getResultMatches().get(0), 3));
		assertEquals(Arrays.asList("stenosis", "stenosis", "stenosis", 24, 32),
				values(controller.getAllMatches().get(0), 3));
		// There is one result row per document, with values from index 3 onward; an empty string
		// marks a column with no finding.
		assertEquals(2, controller.getResultData().size());
		assertEquals(Arrays.asList("no stenosis", "plaque", "", "left, right", "mild"),
				values(controller.getResultData().get(0), 3));
		assertEquals(Arrays.asList("", "", "occlusion", "right", "severe"), values(controller.getResultData().get(1), 3));
	}

	@Test
	void debugMarksEveryMatchRelevant() {
		// In debug mode every match counts as relevant, so both counts are ten.
		assertTrue(controller.processData(true));
		assertEquals(10, controller.getResultMatches().size());
		assertEquals(10, controller.getAllMatches().size());
	}

	@Test
	void clearingATableClearsTheControllersList() {
		TablePanel<DataItem> documents = new TablePanel<DataItem>();
		// The test depends on setData with true sharing the controller's own list, so that
		// clearData empties that list and processData then has nothing to process.
		documents.setData(controller.getDataEntries(), true);
		documents.clearData();

		assertTrue(controller.getDataEntries().isEmpty());
		assertFalse(controller.processData());
	}

	@Test
	void saveToFileWritesTickedColumnsUnderTheirNames() throws IOException {
		controller.processData();
		// Unticks Subname (column 1) in table 2, the relevant matches, and renames column 5, the
		// matched text, so the header has seven names with Found in fifth place.
		controller.setColumnBoolean(2, 1, false);
		controller.setColumnName(2, 5, "Found");
		File output = new File(folder, "matches.csv");
		controller.saveToFile(output, ";", 2);

		List<String> lines = Files.readAllLines(output.toPath());
		// The header plus the nine relevant matches gives ten lines.
		assertEquals(10, lines.size());
		assertEquals("Name;Date;Category;Subcategory;Found;Match_Start;Match_End", lines.get(0));
		assertTrue(lines.get(1).startsWith("first.txt;"));
		assertTrue(lines.get(1).endsWith(";stenosis;no stenosis;no significant stenosis;9;32"));
	}

	@Test
	void updateColumnReturnsTheLeadingUntickedColumns() {
		ColumnUpdateEvent columns = controller.getColumn(1);
		List<Boolean> ticks = new ArrayList<Boolean>(Arrays.asList(false, false, true, false, true, true, true, true));
		// The ticks begin false, false, true, so 2 is expected; the false at index 3 comes after a
		// ticked column and is not counted.
		assertEquals(2, controller.updateColumn(new ColumnUpdateEvent(1, columns.getColumnNames(), ticks), 1));
	}

	@Test
	void documentsGoToANewTableAndLoadBack() throws SQLException {
		// No connection has been configured yet, so reading a table throws SQLException.
		assertThrows(SQLException.class, () -> controller.addTableEntries("documents", "Name", "Subname", "Date", "Text"));

		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close, so the
		// table written below can still be read back.
		String url = "jdbc:h2:mem:caad;MODE=MSSQLServer;DB_CLOSE_DELAY=-1";
		controller.configureConnection("sa", "", url);
		assertEquals(url, controller.getConnectionConfigurations("url"));
		controller.writeToTable("documents", 0, true);
		// Copied because the list returned by getDataEntries is the live one that is cleared on
		// the next line.
		List<DataItem> written = new ArrayList<DataItem>(controller.getDataEntries());
		controller.getDataEntries().clear();
		controller.addTableEntries("documents", "Name", "Subname", "Date", "Text");
		controller.closeConnection();

		assertEquals(written, controller.getDataEntries());
	}
}
