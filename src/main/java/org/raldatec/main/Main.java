package org.raldatec.main;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.plugins.util.PluginManager;
import org.raldatec.gui.MainFrame;

public class Main {

	static Logger logger = LogManager.getLogger(Main.class);

	static {
		// Add the package for log4j plugins
		PluginManager.addPackage("org.raldatec.log.log4j2");

		// Find the JAR file location
		String path = Main.class.getProtectionDomain().getCodeSource()
				.getLocation().getPath();
		String decodedPath = path; // after decoding, %20 becomes a space
		try {
			// The code-source path is URL-encoded; decoding turns %20 back into a space so File
			// can find the folder.
			decodedPath = URLDecoder.decode(path, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			logger.error(e1.toString());
		}
		File f = new File(decodedPath);

		String library32 = f.getParent() + File.separator + "lib"
				+ File.separator + "x86" + File.separator + "sqljdbc_auth.dll";
		String library64 = f.getParent() + File.separator + "lib"
				+ File.separator + "x64" + File.separator + "sqljdbc_auth.dll";

		// Try load all possible
		try {
			// This first tries java.library.path; if it fails, the explicit lib/x86 and lib/x64
			// paths next to the JAR are tried.
			System.loadLibrary("sqljdbc_auth");
		} catch (UnsatisfiedLinkError ex) {
			// Continue with file loading...
			logger.error(ex.toString());
		}

		try {
			// The 32-bit copy is tried first. A JVM of the other bitness throws
			// UnsatisfiedLinkError, which moves on to the x64 copy.
			System.load(library32);
			logger.info("Loaded 32bit dll library.");
		} catch (UnsatisfiedLinkError ex1) {
			logger.error(ex1.toString());

			try {
				System.load(library64);
				logger.info("Loaded 64bit dll library.");
			} catch (UnsatisfiedLinkError ex2) {
				logger.error(ex2.toString());
				logger.info("Failed to load both dll libraries.");
			}
		}
	}

	public static void main(String[] args) {
		logger.info(System.getProperty("java.library.path"));
		//Schedule a job for the event-dispatching thread:
		//creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new MainFrame();
			}
		});
	}
}
