package org.raldatec.emerge;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.raldatec.db.DataType;
import org.raldatec.db.DbConnection;
import org.raldatec.gui.column.ColumnEvent;
import org.raldatec.gui.column.ColumnUpdateEvent;
import org.raldatec.regex.MatchCask;
import org.raldatec.util.DataArrayList;

/**
 * Holds the documents, the three result lists and the columns of the four tables: 0 Documents,
 * 1 Result Data, 2 Result Matches, 3 Matches. The lists are handed out live, so a table that
 * clears its list clears the controller's. Rows are read by iteration, never through get(), so a
 * table's offset does not change what is processed or exported.
 */
public abstract class Controller {
	static Logger logger = LogManager.getLogger(Controller.class);

	protected RegexProcessor processor;
	protected DataArrayList<String> textList;

	private List<DataItem> dataEntries = new ArrayList<DataItem>();
	private List<DataItem> resultData = new ArrayList<DataItem>();
	private List<DataItem> resultMatches = new ArrayList<DataItem>();
	private List<DataItem> allMatches = new ArrayList<DataItem>();
	/**
	 * Indices 0 to 3 follow the table order in the class comment and the columns list. These are
	 * the same list objects, so clearing them in place shows here.
	 */
	private List<List<DataItem>> tables = Arrays.asList(dataEntries, resultData, resultMatches, allMatches);
	private List<ColumnUpdateEvent> columns = new ArrayList<ColumnUpdateEvent>();

	private DbConnection database;

	protected void loadColumnsRequiringProcessor() {
		// The first three Documents names start every other header. For example, two custom
		// categories give Name, Subname, Date, Category_1, Category_2.
		textList.addAll(Arrays.asList("Name", "Subname", "Date", "Text"));
		List<String> resultDataColumns = new ArrayList<String>(textList.subList(0, 3));
		for (int i = 1; i <= processor.getCountCustomCategories(); i++) {
			resultDataColumns.add("Category_" + i);
		}
		List<String> matchColumns = new ArrayList<String>(textList.subList(0, 3));
		matchColumns.addAll(Arrays.asList("Category", "Subcategory", "Match", "Match_Start", "Match_End"));

		// matchColumns serves both match tables, but each event gets its own copy of the names, so
		// renaming in one table leaves the other alone. columns.size() numbers the events 0 to 3
		// in this order. Every column starts ticked.
		for (List<String> names : Arrays.asList(textList, resultDataColumns, matchColumns, matchColumns)) {
			columns.add(new ColumnUpdateEvent(columns.size(), new ArrayList<String>(names),
					new ArrayList<Boolean>(Collections.nCopies(names.size(), true))));
		}
	}

	/**
	 * One document per file: its name, its folder's name, its last-modified date and its content.
	 */
	public void addTextFiles(List<File> files) {
		// Taken first so the log counts only the files this call added.
		int count = dataEntries.size();
		for (File file : files) {
			try {
				// Decoded with the platform default charset.
				String text = new String(Files.readAllBytes(file.toPath()));
				dataEntries.add(new DataArrayList<Object>(Arrays.asList(file.getName(),
						file.getAbsoluteFile().getParentFile().getName(), new Timestamp(file.lastModified()), text)));
			} catch (IOException e) {
				// An unreadable file is skipped; the rest are still loaded.
				logger.error("Could not read " + file + ": " + e.toString());
			}
		}
		logger.info("Loaded " + (dataEntries.size() - count) + " file(s).");
	}

	public void addTableEntries(String table, String nameColumn, String subnameColumn, String dateColumn,
			String textColumn) throws SQLException {
		Statement statement = getConnection().createStatement();
		// Names are placed in the query text as given, so they must be identifiers the database
		// accepts. The select order fixes the row layout as Name, Subname, Date, Text.
		ResultSet rs = statement.executeQuery("SELECT " + nameColumn + ", " + subnameColumn + ", " + dateColumn
				+ ", " + textColumn + " FROM " + table);
		while (rs.next()) {
			dataEntries.add(new DataArrayList<Object>(Arrays.asList(rs.getObject(1), rs.getObject(2),
					rs.getObject(3), rs.getString(4))));
		}
		statement.close();
	}

	public boolean processData() {
		return processData(false);
	}

	/**
	 * Relevant matches go to Result Matches, all matches to Matches and the categorized relevant
	 * matches to Result Data. Each list gets its own row objects, since a row's offset belongs to
	 * one table.
	 */
	public boolean processData(boolean debug) {
		// Returns with every list untouched, so earlier results stay shown.
		if (dataEntries.isEmpty()) {
			logger.warn("There are no documents to process.");
			return false;
		}
		// Cleared in place, not replaced, because the tables show these same list objects.
		resultData.clear();
		resultMatches.clear();
		allMatches.clear();
		List<MatchData> relevantMatches = new ArrayList<MatchData>();
		for (DataItem entry : dataEntries) {
			List<Object> document = values(entry);
			// Index 3 is Text. values() reads the full row whatever its offset. A null text
			// becomes "null".
			String text = String.valueOf(document.get(3));
			// Debug runs report every match as relevant.
			RegexResultsContainer<MatchCask> results = debug ? processor.debug(text) : processor.match(text);
			for (MatchCask match : results.getRelevantMatches()) {
				// Collected apart, so categorize sees all relevant matches of all documents at
				// once.
				relevantMatches.add(new MatchData(document, match));
			}
			for (MatchCask match : results.getAllMatches()) {
				allMatches.add(new MatchData(document, match));
			}
		}
		resultMatches.addAll(relevantMatches);
		resultData.addAll(processor.categorize(relevantMatches));
		return true;
	}

	public List<DataItem> getDataEntries() {
		return dataEntries;
	}

	public List<DataItem> getResultData() {
		return resultData;
	}

	public List<DataItem> getResultMatches() {
		return resultMatches;
	}

	public List<DataItem> getAllMatches() {
		return allMatches;
	}

	public ColumnUpdateEvent getColumn(int table) {
		return columns.get(table);
	}

	/**
	 * Takes the event's names and ticks and returns the table's offset, the number of leading
	 * unticked columns.
	 */
	public int updateColumn(ColumnEvent event, int table) {
		// The event must be a ColumnUpdateEvent. It is stored as is, so later setColumnBoolean and
		// setColumnName calls change the caller's event too.
		ColumnUpdateEvent column = (ColumnUpdateEvent) event;
		columns.set(table, column);
		int offset = 0;
		// For example, ticks false, false, true give offset 2. All unticked gives the column
		// count.
		while (offset < column.getColumnBooleans().size() && !column.getColumnBooleans().get(offset)) {
			offset++;
		}
		return offset;
	}

	public void setColumnBoolean(int table, int column, boolean ticked) {
		columns.get(table).getColumnBooleans().set(column, ticked);
	}

	public void setColumnName(int table, int column, String name) {
		columns.get(table).getColumnNames().set(column, name);
	}

	/**
	 * Every value of the row, whatever its offset.
	 */
	private static List<Object> values(DataItem row) {
		// Rows must be Lists. toArray goes through iteration, not get(), so no offset applies.
		return Arrays.asList(((List<?>) row).toArray());
	}

	private <T> List<T> tickedValues(int table, List<T> values) {
		List<T> ticked = new ArrayList<T>();
		// Values beyond the tick list throw, so a row must not have more values than its table has
		// columns.
		for (int i = 0; i < values.size(); i++) {
			if (columns.get(table).getColumnBooleans().get(i)) {
				ticked.add(values.get(i));
			}
		}
		return ticked;
	}

	/**
	 * A header of the ticked column names, then one line of the ticked values per row.
	 */
	public void saveToFile(File file, String delimiter, int table) throws IOException {
		// FileWriter replaces an existing file and writes in the platform default charset.
		BufferedWriter writer = new BufferedWriter(new FileWriter(file));
		try {
			// The header and the rows are filtered by the same ticks, so their fields line up.
			writer.write(String.join(delimiter, tickedValues(table, columns.get(table).getColumnNames())));
			writer.newLine();
			for (DataItem row : tables.get(table)) {
				List<String> values = new ArrayList<String>();
				for (Object value : tickedValues(table, values(row))) {
					values.add(String.valueOf(value));
				}
				writer.write(String.join(delimiter, values));
				writer.newLine();
			}
		} finally {
			// Closed in finally so the file is released even when a write fails.
			writer.close();
		}
		logger.info("Saved " + tables.get(table).size() + " rows to " + file);
	}

	public void configureConnection(String user, String password, String url) {
		// The old connection is closed before it is replaced.
		closeConnection();
		database = new DbConnection(user, password, url);
		database.connect();
		// connect() does not throw, so a null connection is the only sign of failure.
		if (database.getConnection() != null) {
			logger.info("Connected to " + url);
		} else {
			logger.error("Failed to connect to " + url);
		}
	}

	/**
	 * "user" or "url" of the configured connection; null when none is configured.
	 */
	public String getConnectionConfigurations(String key) {
		if (database == null) {
			return null;
		} else if (key.equals("user")) {
			return database.getUser();
		} else if (key.equals("url")) {
			return database.getUrl();
		}
		return null;
	}

	public void closeConnection() {
		if (database != null) {
			database.close();
		}
	}

	private Connection getConnection() throws SQLException {
		// A failed or closed connection reaches callers as an SQLException instead of a null.
		if (database == null || database.getConnection() == null) {
			throw new SQLException("No database connection is configured.");
		}
		return database.getConnection();
	}

	/**
	 * Integer columns become INT, dates DATETIME and anything else VARCHAR of the longest value.
	 */
	private static DataType dataType(List<List<Object>> rows, int column) {
		// Starts at 1, so an empty column or a column of empty strings still gets VARCHAR(1).
		int length = 1;
		for (List<Object> row : rows) {
			Object value = row.get(column);
			// The first Integer or Date decides the type, even after string values. "abc" then
			// "de" gives VARCHAR(3); a null counts as "null", 4 characters.
			if (value instanceof Integer) {
				return DataType.INT();
			} else if (value instanceof Date) {
				return DataType.DATETIME();
			}
			length = Math.max(length, String.valueOf(value).length());
		}
		return DataType.VARCHAR(length);
	}

	/**
	 * Inserts the ticked columns of every row into the table, creating it first when asked.
	 */
	public void writeToTable(String name, int table, boolean create) {
		List<String> names = tickedValues(table, columns.get(table).getColumnNames());
		List<List<Object>> rows = new ArrayList<List<Object>>();
		// Gathered before connecting, through the same ticks as names, so value i belongs to
		// column i.
		for (DataItem row : tables.get(table)) {
			rows.add(tickedValues(table, values(row)));
		}
		try {
			Connection connection = getConnection();
			if (create) {
				List<String> definitions = new ArrayList<String>();
				for (int i = 0; i < names.size(); i++) {
					DataType type = dataType(rows, i);
					// For example "Name VARCHAR(12)" or "Match_Start INT".
					definitions.add(names.get(i) + " " + type + (type.hasSize() ? "(" + type.size() + ")" : ""));
				}
				Statement statement = connection.createStatement();
				statement.executeUpdate("CREATE TABLE " + name + " (" + String.join(", ", definitions) + ")");
				statement.close();
			}
			PreparedStatement insert = connection.prepareStatement("INSERT INTO " + name + " ("
					+ String.join(", ", names) + ") VALUES (" + String.join(", ", Collections.nCopies(names.size(), "?")) + ")");
			for (List<Object> row : rows) {
				for (int i = 0; i < row.size(); i++) {
					insert.setObject(i + 1, row.get(i));
				}
				insert.executeUpdate();
			}
			insert.close();
			logger.info("Wrote " + rows.size() + " rows to table " + name);
		} catch (SQLException e) {
			// Only logged, so the caller gets no sign of failure. Rows inserted before the error
			// are not undone here.
			logger.error("Failed to write to table " + name + ": " + e.toString());
		}
	}
}
