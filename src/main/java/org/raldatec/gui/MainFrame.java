/*
 * Builds the main Swing window: a log panel beside four data tabs, with a toolbar and menus that
 * all route work to one Controller. The controller loads documents, processes them, and exports
 * results. The constructor creates that controller from a bundled regex resource. It then wires
 * listeners so that column edits, preference changes and database dialogs call the controller and
 * refresh the matching TablePanel. Table index i names the same table in tablePanelList, in
 * tabPane, in the column dialog and in controller calls, so those orders must stay in step.
 * Process and debug runs refresh all four tables only when the controller reports success, and
 * closing the window saves the file chooser directory and closes the connection.
 */
package org.raldatec.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.raldatec.emerge.Controller;
import org.raldatec.emerge.DataItem;
import org.raldatec.emerge.caad.CAADController;
import org.raldatec.gui.column.ColumnDialog;
import org.raldatec.gui.column.ColumnEvent;
import org.raldatec.gui.column.ColumnListener;
import org.raldatec.gui.db.DatabaseDialogListener;
import org.raldatec.gui.db.ReadDatabaseDialog;
import org.raldatec.gui.db.WriteDatabaseDialog;
import org.raldatec.gui.db.WriteDatabaseDialogListener;
import org.raldatec.gui.prefs.PrefsDialog;
import org.raldatec.gui.prefs.PrefsListener;
import org.raldatec.gui.toolbar.Toolbar;
import org.raldatec.gui.toolbar.ToolbarEnum;
import org.raldatec.gui.toolbar.ToolbarListener;
import org.raldatec.log.log4j2.plugins.LogPanelAppender;

public class MainFrame extends JFrame{
    /**
     * Shared logger; once the constructor registers logPanel with LogPanelAppender, its messages
     * also appear in the window.
     */
    static Logger logger = LogManager.getLogger(MainFrame.class);


    /**
     * Target of LogPanelAppender output, shown on the left of the split pane through
     * logScrollPane.
     */
    private LogPanel logPanel = new LogPanel();
    private JScrollPane logScrollPane = new JScrollPane(logPanel);

    /**
     * Its current directory is written to the options file on close and restored from it at
     * startup.
     */
    private JFileChooser fileChooser;//input (text) files
    private DelimiterFileChooser saveFileChooser;//output (delimited) files
    /**
     * Modal host for saveFileChooser; it closes only when the chooser's dispose listener fires,
     * which is what lets the save action read the chooser's results afterwards.
     */
    private JDialog saveFileChooserFrame;

    private JTabbedPane tabPane;
    private JTabbedPane columnTabPane;
    private ColumnDialog columnDialog;
    private PrefsDialog prefsDialog;
    private ReadDatabaseDialog databaseDialog;
    private WriteDatabaseDialog writeDatabaseDialog;
    private JSplitPane splitPane;

    private TablePanel<DataItem> resultMatchesTable;
    private TablePanel<DataItem> matchesTable;
    private TablePanel<DataItem> dataEntryTable;
    private TablePanel<DataItem> resultDataTable;

    /**
     * Index order is 0 Documents, 1 Result Data, 2 Result Matches, 3 Matches, matching the tab
     * order and the table indices passed to the controller.
     */
    private List<TablePanel> tablePanelList;

    private FileContentsDialog aboutPageDialog;
    private FileContentsDialog tutorialPageDialog;

    private Toolbar toolbar;

    private Controller controller;
    private Preferences prefs;

    private StopWatch stopwatch;

    /**
     * Relative path, so the options file is read and written in the process working directory.
     */
    private static final String optionsFilename = "options.prop";

    public MainFrame() {
        super("eMERGE Application v0.4");
        logScrollPane.setMinimumSize(new Dimension(150, 300));
        LogPanelAppender.setLogPanel(logPanel);

        // The regex resource stream and format version 1 go to the CAAD controller, which backs
        // every data operation in this window.
        InputStream regexFile = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/regex/regexes.txt");
        int version = 1;
        controller = new CAADController(regexFile, version);

        resultMatchesTable = new TablePanel<DataItem>();
        resultDataTable = new TablePanel<DataItem>();
        matchesTable = new TablePanel<DataItem>();

        fileChooser = new JFileChooser();
        toolbar = new Toolbar();
        columnTabPane = new JTabbedPane();
        columnDialog = new ColumnDialog(this, "Columns");
        prefsDialog = new PrefsDialog(this);
        databaseDialog = new ReadDatabaseDialog(this);
        writeDatabaseDialog = new WriteDatabaseDialog(this);
        dataEntryTable = new TablePanel<DataItem>();

        // Restoring is skipped when no options file exists yet, as on a first run; a read failure
        // is only logged, so the window still opens.
        File optionsFile = new File(optionsFilename);
        if (optionsFile.exists()) {
            try {
                restoreOptions(fileChooser);
            } catch (IOException ioe) {
                logger.warn("Could not find options file");
                ioe.printStackTrace();
            }
        }
        saveFileChooser = new DelimiterFileChooser();
        // APPLICATION_MODAL makes setVisible(true) in the save action block until this dialog is
        // disposed.
        saveFileChooserFrame = new JDialog(this, Dialog.ModalityType.APPLICATION_MODAL);
        saveFileChooserFrame.add(saveFileChooser);
        saveFileChooserFrame.setMinimumSize(saveFileChooser.getPreferredSize());
        // Disposing the chooser closes the hosting dialog, which releases the blocked setVisible
        // call.
        saveFileChooser.addDisposeListener(new DisposeListener() {
            public void dispose() {
                saveFileChooserFrame.dispose();
            }
        });

        // Connection settings live under the user preferences node "connection" and persist across
        // restarts.
        prefs = Preferences.userRoot().node("connection");

        // Each event changes the controller first; the new offset and column list are then copied
        // back to the TablePanel at the event's table index.
        columnDialog.setColumnListener(new ColumnListener() {
            @Override
            public void actionsPerformed(List<ColumnEvent> events) {
                for (ColumnEvent ce : events) {
                    int tableIndex = ce.getTableIndex();
                    int offset = controller.updateColumn(ce, tableIndex);
                    tablePanelList.get(tableIndex).updateOffset(offset);
                    tablePanelList.get(tableIndex).updateColumns(controller.getColumn(tableIndex));
                }
            }
        });

        // Add order fixes each panel's index, which must match the tab order below and the column
        // dialog's panel indices.
        tablePanelList = new ArrayList<TablePanel>();
        tablePanelList.add(dataEntryTable);
        tablePanelList.add(resultDataTable);
        tablePanelList.add(resultMatchesTable);
        tablePanelList.add(matchesTable);

        for (int i = 0; i < tablePanelList.size(); i++) {
            // Final copy of the loop index so each listener keeps its own table number.
            final int i_final = i;
            TablePanel table = tablePanelList.get(i);
            table.setTablePanelListener(new TablePanelListener() {
                @Override
                public void rowDeleted(int row) {
                }

                @Override
                public void columnDeleted(int columnIndex) {
                    // The column is switched off in the controller, then the tab view and the
                    // column dialog checkbox are synced to it. tabPane is assigned after this
                    // loop, but it is only read when the user acts, by which time it exists.
                    controller.setColumnBoolean(i_final, columnIndex, false);
                    TablePanel tp = (TablePanel)tabPane.getComponentAt(i_final);
                    tp.updateColumns(controller.getColumn(i_final));
                    columnDialog.getPanel(i_final).setColumn(columnIndex, false);
                }

                @Override
                public void columnRenamed(int columnIndex, String newName) {
                    // Spaces, dots and commas act as separators and empty pieces are dropped, so
                    // "first name, x.y" becomes "first_name_x_y" before the name is stored.
                    newName = StringUtils.join(StringUtils.split(newName, " .," ), '_');
                    controller.setColumnName(i_final, columnIndex, newName);
                    TablePanel tp = (TablePanel)tabPane.getComponentAt(i_final);
                    tp.updateColumns(controller.getColumn(i_final));
                    columnDialog.getPanel(i_final).setColumnName(columnIndex, newName);
                }
            });
            // Seeds both the table and its column dialog panel with the controller's current
            // columns for table i.
            table.setColumns(controller.getColumn(i));
            columnDialog.getPanel(i).setColumns(controller.getColumn(i));
        }

        tabPane = new JTabbedPane();
        // Tab positions 0 to 3 must follow tablePanelList order, because the column listeners
        // fetch panels with getComponentAt(i).
        tabPane.addTab("Documents", null, dataEntryTable, "Loaded Documents");
        tabPane.addTab("Result Data" , null, resultDataTable, "Result Data");
        tabPane.addTab("Result Matches", null, resultMatchesTable, "All Relevant Matches");
        tabPane.addTab("Matches", null, matchesTable, "All Matches");


        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, logScrollPane, tabPane);
        // Proportional divider position; the same 0.25 is restored when the log is shown again
        // from the Settings menu.
        splitPane.setDividerLocation(0.25);
        splitPane.setOneTouchExpandable(true);

        toolbar.setToolbarListener(new ToolbarListener() {
            @Override
            public void clicked(ToolbarEnum te) {
                if (te == ToolbarEnum.PROCESS) {
                    processText();
                } else if (te == ToolbarEnum.CLEAR_DATA) {
                    clearData();
                } else if (te == ToolbarEnum.CLEAR_DOCUMENTS) {
                    clearDocuments();
                } else if (te == ToolbarEnum.DEBUG) {
                    debugText();
                }
            }
        });

        prefsDialog.setPrefsListener(new PrefsListener() {
            @Override
            public void setPreferences(String username, String password, String connectionUrl, boolean selected) {
                // When saving is not selected, the stored values are blanked, yet the connection
                // is still configured below with the entered values for this session.
                if (selected) {
                    prefs.put("user", username);
                    prefs.put("password", password);
                    prefs.put("connectionUrl", connectionUrl);
                    prefs.putBoolean("selected", selected);
                } else {
                    prefs.put("user", "");
                    prefs.put("password", "");
                    prefs.put("connectionUrl", "");
                    prefs.putBoolean("selected", selected);
                }

                controller.configureConnection(username, password, connectionUrl);
            }
        });



        //set preferences if they exist
        String user = prefs.get("user", System.getProperty("user.name", ""));
        // A stored blank user, as written when saving is off, falls back to the system user name.
        if (user.trim().equals("")) {
            user = System.getProperty("user.name", "");
        }
        String password = prefs.get("password", "");
        String connectionUrl = prefs.get("connectionUrl", "");
        boolean select = prefs.getBoolean("selected", false);

        prefsDialog.setDefaults(user, password, connectionUrl, select);

        // Only a saved, selected configuration connects automatically at startup.
        if (select) {
            logger.info("Attempting to configure connection with saved preferences.");
            controller.configureConnection(user, password, connectionUrl);
        }

        databaseDialog.setListener(new DatabaseDialogListener() {
            @Override
            public void setPreferences(String tableName, String nameColumn, String subnameColumn, String dateColumn, String textColumn) {
                try {
                    // SQL failures are logged, not shown in a dialog, and no table is refreshed
                    // here; the menu action calls updateTable after the dialog's setVisible
                    // returns.
                    controller.addTableEntries(tableName, nameColumn, subnameColumn, dateColumn, textColumn);
                    logger.info("Added document entries.");
                } catch (SQLException e) {
                    logger.error("Failed to add document entries: ", e.toString());
                    logger.error(e);
                }
            }
        });

        writeDatabaseDialog.setListener(new WriteDatabaseDialogListener() {
            // Passes the dialog's table name, chosen tab index and create flag straight to the
            // controller.
            public void dialogCompleted(String tableName, int tabIndex, boolean createTable) {
                controller.writeToTable(tableName, tabIndex, createTable);
            }
        });

        InputStream apacheLicenseTxt = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/about/apache-license.txt");
        InputStream acknowledgementsTxt = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/about/acknowledgements.txt");
        InputStream aboutTxt = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/about/about.txt");
        InputStream requirementsTxt = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/about/requirements.txt");


        // Four resources are appended in order: about, acknowledgements, requirements, then the
        // license.
        aboutPageDialog = new FileContentsDialog(this, "About", "ABOUT PORTABLE NLP");
        aboutPageDialog.loadFromStream(aboutTxt);
        aboutPageDialog.loadFromStream(acknowledgementsTxt);
        aboutPageDialog.loadFromStream(requirementsTxt);
        aboutPageDialog.loadFromStream(apacheLicenseTxt);

        InputStream tutorialTxt = MainFrame.class.getResourceAsStream("/org/raldatec/main/resource/tutorial/tutorials.txt");
        tutorialPageDialog = new FileContentsDialog(this, "Tutorials", "TUTORIALS");
        tutorialPageDialog.loadFromStream(tutorialTxt);

        stopwatch = new StopWatch();

        setJMenuBar(createMenuBar());

        // Argument 1 selects the BorderLayout arrangement, with the toolbar above the split pane.
        layoutComponents(1);

        // Closing saves the last open directory, closes the controller's connection and disposes
        // the window; the Exit menu item reaches this same path by calling windowClosing directly.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                try {
                    storeOptions(fileChooser);
                } catch (Exception storeException) {
                    logger.warn("Could not store options");
                    storeException.printStackTrace();
                }
                controller.closeConnection();
                dispose();
                System.gc();
            }
        });

        // Default close handling is off, so the listener above does all of the shutdown work.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setMinimumSize(new Dimension(500, 300));
        setSize(760, 500);
        setVisible(true);
        logger.info("Application Loaded");
    }

    /**
     * Writes only last_open_dir and replaces any existing options file.
     */
    private static void storeOptions(JFileChooser fileChooser) throws IOException {
        File file = new File(optionsFilename);
        Properties p = new Properties();
        File currDir = fileChooser.getCurrentDirectory();
        p.setProperty("last_open_dir", currDir.toString());

        BufferedWriter bw = new BufferedWriter(new FileWriter(file));
        p.store(bw, "Properties of the file chooser");
        bw.close();
    }

    /**
     * Reads last_open_dir back into the chooser so that file dialogs open in the folder last used.
     */
    private static void restoreOptions(JFileChooser fileChooser) throws IOException {
        File file = new File(optionsFilename);
        Properties p = new Properties();
        BufferedReader br = new BufferedReader(new FileReader(file));
        p.load(br);
        br.close();
        String sDir = p.getProperty("last_open_dir");
        File currDir = new File(sDir);
        fileChooser.setCurrentDirectory(currDir);
    }

    /**
     * Clears only the three result views; the document table is left for clearDocuments.
     */
    private void clearData() {
        resultMatchesTable.clearData();
        matchesTable.clearData();
        resultDataTable.clearData();
    }

    private void clearDocuments() {
        dataEntryTable.clearData();
    }


    /**
     * Refreshes all four tables from the controller's current lists, so newly loaded documents
     * show as well as results.
     */
    private void updateTable() {
        resultMatchesTable.setData(controller.getResultMatches(), true);
        matchesTable.setData(controller.getAllMatches(), true);
        dataEntryTable.setData(controller.getDataEntries(), true);
        resultDataTable.setData(controller.getResultData(), true);
    }

    /**
     * The stopwatch is reset before each run so it times only processData. Dividing nanoseconds by
     * 1,000,000 gives whole milliseconds, so 2,750,000 ns logs as 2ms. Tables refresh only when
     * processing succeeds.
     */
    private void processText() {
        stopwatch.reset();
        stopwatch.start();
        boolean processed = controller.processData();
        stopwatch.stop();
        if (processed) {
            updateTable();
            logger.info("Processing took " + stopwatch.getNanoTime()/1000000L + "ms.");
        }
    }

    /**
     * Same flow as processText, but passes true to processData and logs under a debug label.
     */
    private void debugText() {
        stopwatch.reset();
        stopwatch.start();
        boolean processed = controller.processData(true);
        stopwatch.stop();
        if (processed) {
            updateTable();
            logger.info("Debugging took " + stopwatch.getNanoTime()/1000000L + "ms.");
        }
    }

    /**
     * @param i: 0 for GridBagLayout, 1 for BorderLayout
     */
    private void layoutComponents(int i) {
        // Any value other than 0 or 1 adds no components to the frame.
        if (i == 0) {
            layoutComponentsGridBag();
        } else if (i == 1) {
            layoutComponentsBorder();
        }
    }

    private void layoutComponentsBorder() {
        this.setLayout(new BorderLayout());
        this.add(toolbar, BorderLayout.PAGE_START);
        this.add(splitPane, BorderLayout.CENTER);
    }

    private void layoutComponentsGridBag() {
        // The toolbar goes in row 1 with weighty 0.1, and the log and tabs share row 2 with
        // weighty 5. A weightx of 0.1 against 15 gives the tabs nearly all of the extra width.
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridy = 0;
        gc.gridwidth = 1;
        gc.weightx = 1;
        gc.weighty = 1;

        //toolbar panel weights
        gc.gridy += 1;

        gc.gridx = 0;
        gc.weighty = 0.1;
        gc.fill = GridBagConstraints.BOTH;
        this.add(toolbar, gc);

        //log and tab panel weights

        gc.gridy += 1;
        gc.gridx = 0;
        gc.weighty = 5;
        gc.weightx = 0.1;

        //add log panel
        this.add(logScrollPane, gc);

        //add tab panel
        gc.weightx = 15;
        gc.gridx = 1;

        this.add(tabPane, gc);
    }

    private JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        JMenu loadDataMenu = new JMenu("Load Data");
        loadDataMenu.setMnemonic(KeyEvent.VK_L);

        JMenuItem loadDataFromFile = new JMenuItem("From File...");
        // Ctrl+O opens files and Ctrl+T opens the table dialog, while Ctrl+Shift+T below creates a
        // table, so the two T shortcuts differ only by Shift.
        loadDataFromFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
        loadDataFromFile.setMnemonic(KeyEvent.VK_F);
        JMenuItem loadDataFromDB = new JMenuItem("From Table...");
        loadDataFromDB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK));

        loadDataFromDB.setMnemonic(KeyEvent.VK_T);

        loadDataMenu.add(loadDataFromFile);
        loadDataMenu.add(loadDataFromDB);

        fileMenu.add(loadDataMenu);

        loadDataFromFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Multi-select lets several text files be added in one call; the tables refresh
                // even when the dialog is cancelled.
                fileChooser.setMultiSelectionEnabled(true);
                if (fileChooser.showOpenDialog(MainFrame.this) == JFileChooser.APPROVE_OPTION) {
                    controller.addTextFiles(Arrays.asList(fileChooser.getSelectedFiles()));
                }
                updateTable();
            }
        });

        loadDataFromDB.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog gets the controller's stored user and URL configurations before it
                // opens.
                databaseDialog.setConnectionConfigurations(controller.getConnectionConfigurations("user"),
                        controller.getConnectionConfigurations("url"));
                databaseDialog.setVisible(true);
                updateTable();
            }
        });

        JMenu saveDataMenu = new JMenu("Export Data");
        saveDataMenu.setMnemonic(KeyEvent.VK_E);
        JMenuItem saveDataToFile = new JMenuItem("Save to File...");
        saveDataToFile.setMnemonic(KeyEvent.VK_S);
        saveDataToFile.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));


        JMenuItem saveDataToDB = new JMenuItem("Create Table...");
        saveDataToDB.setMnemonic(KeyEvent.VK_T);
        saveDataToDB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));

        saveDataMenu.add(saveDataToFile);
        saveDataMenu.add(saveDataToDB);

        fileMenu.add(saveDataMenu);

        saveDataToFile.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Blocks until the modal save dialog is disposed, then reads the exit value, file,
                // delimiter and tab index from the chooser.
                saveFileChooserFrame.setVisible(true);
                saveFileChooser.revalidate();
                if (saveFileChooser.getExitValue() == JFileChooser.APPROVE_OPTION) {
                    File outputFile = saveFileChooser.getSelectedFile();
                    String delimiter = saveFileChooser.getDelimiter();
                    // The tab index chosen in the chooser selects which table the controller
                    // writes out.
                    int index = saveFileChooser.getTabIndex();
                    logger.info("Selected tab to output is " + index);
                    try {
                        controller.saveToFile(outputFile, delimiter, index);
                    } catch (IOException ioe) {
                        logger.error("Error saving to file: " + ioe.toString());
                    }
                }
            }
        });

        saveDataToDB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                writeDatabaseDialog.setConnectionConfigurations(controller.getConnectionConfigurations("user"),
                        controller.getConnectionConfigurations("url"));
                writeDatabaseDialog.setVisible(true);
            }
        });


        JMenuItem exitItem = new JMenuItem("Exit");
        exitItem.setMnemonic(KeyEvent.VK_X);
        fileMenu.addSeparator();
        fileMenu.add(exitItem);

        exitItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Passes null as the event; the frame's closing listener does not read it, so this
                // runs the normal save-and-close path.
                for (WindowListener listener : MainFrame.this.getWindowListeners()) {
                    listener.windowClosing(null);
                }
            }
        });

        menuBar.add(fileMenu);

        JMenu settingsMenu = new JMenu("Settings");
        settingsMenu.setMnemonic(KeyEvent.VK_S);

        JMenuItem columnMenuItem = new JMenuItem("Columns...");
        columnMenuItem.setMnemonic(KeyEvent.VK_C);
        columnMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                columnDialog.setVisible(true);
            }
        });

        JMenuItem prefsMenuItem = new JMenuItem("Preferences...");
        prefsMenuItem.setMnemonic(KeyEvent.VK_P);
        prefsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK));
        prefsMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                prefsDialog.setVisible(true);
            }
        });

        final JCheckBoxMenuItem hideLogMenuItem = new JCheckBoxMenuItem("Hide Logging Window");
        hideLogMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JCheckBoxMenuItem item = (JCheckBoxMenuItem)e.getSource();
                // Hiding moves the divider to 0 and hides the log, and unhiding restores the 0.25
                // split used at startup.
                if (item.isSelected()) {
                    splitPane.setDividerLocation(0.0);
                } else {
                    splitPane.setDividerLocation(0.25);
                }
                logScrollPane.setVisible(!item.isSelected());
                repaint();
            }
        });

        settingsMenu.add(columnMenuItem);
        settingsMenu.add(prefsMenuItem);
        settingsMenu.add(hideLogMenuItem);
        menuBar.add(settingsMenu);

        JMenu runMenu = new JMenu("Run");
        runMenu.setMnemonic(KeyEvent.VK_R);

        JMenuItem processTextMenuItem = new JMenuItem("Process Text");
        // Ctrl+R runs the same processText as the toolbar PROCESS button.
        processTextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, java.awt.Event.CTRL_MASK));
        processTextMenuItem.setMnemonic(KeyEvent.VK_P);
        processTextMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                processText();
            }
        });

        JMenuItem clearTextMenuItem = new JMenuItem("Clear Data");
        // Ctrl+Delete clears the result tables, as the toolbar CLEAR_DATA button does.
        clearTextMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, java.awt.Event.CTRL_MASK));
        clearTextMenuItem.setMnemonic(KeyEvent.VK_C);
        clearTextMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearData();
            }
        });

        JMenuItem clearDocsMenuItem = new JMenuItem("Clear Documents");
        clearDocsMenuItem.setMnemonic(KeyEvent.VK_D);
        clearDocsMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearDocuments();
            }
        });

        runMenu.add(processTextMenuItem);
        runMenu.add(clearTextMenuItem);
        runMenu.add(clearDocsMenuItem);
        menuBar.add(runMenu);


        JMenu helpMenu = new JMenu("Help");
        JMenuItem aboutMenuItem = new JMenuItem("About...");
        // Both help dialogs were filled from resources in the constructor, so these actions only
        // show them.
        aboutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                aboutPageDialog.setVisible(true);
            }
        });

        JMenuItem tutorialsMenuItem = new JMenuItem("Tutorials...");
        tutorialsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tutorialPageDialog.setVisible(true);
            }
        });

        helpMenu.add(aboutMenuItem);
        helpMenu.add(tutorialsMenuItem);
        menuBar.add(helpMenu);

        return menuBar;

    }
}
