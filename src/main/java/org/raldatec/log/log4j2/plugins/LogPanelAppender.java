/*
 * A Log4j2 appender plugin that formats each event with its layout and writes the text into a
 * LogPanel. Log4j2 builds the appender from configuration through createAppender, and the GUI
 * hands over the panel through the static setLogPanel, so these two steps can happen in either
 * order.
 */
package org.raldatec.log.log4j2.plugins;

import java.io.Serializable;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.raldatec.gui.LogPanel;

/**
 * Appends each formatted log event to the log panel set with setLogPanel; events before that are
 * dropped.
 */
@Plugin(name = "LogPanelAppender", category = "Core", elementType = "appender", printObject = true)
public class LogPanelAppender extends AbstractAppender {

	/**
	 * Static so the GUI can supply the panel without a reference to the instance that Log4j2
	 * created; every instance of this appender shares it.
	 */
	private static LogPanel logPanel;

	protected LogPanelAppender(String name, Filter filter, Layout<? extends Serializable> layout) {
		// The true argument is ignoreExceptions, so an exception thrown while appending is handled
		// by Log4j2 instead of reaching the code that logged.
		super(name, filter, layout, true, Property.EMPTY_ARRAY);
	}

	public static void setLogPanel(LogPanel panel) {
		logPanel = panel;
	}

	@Override
	public void append(LogEvent event) {
		if (logPanel != null) {
			// For a PatternLayout, toSerializable returns the formatted line as a String; toString
			// gives text for any other serializable form.
			logPanel.append(getLayout().toSerializable(event).toString());
		}
	}

	@PluginFactory
	public static LogPanelAppender createAppender(@PluginAttribute("name") String name,
			@PluginElement("Layout") Layout<? extends Serializable> layout,
			@PluginElement("Filter") Filter filter) {
		// When the configuration has no Layout element, the default pattern layout is used, so
		// getLayout in append never returns null.
		if (layout == null) {
			layout = PatternLayout.createDefaultLayout();
		}
		return new LogPanelAppender(name, filter, layout);
	}
}
