package org.raldatec.emerge.caad;

import java.util.ArrayList;
import java.util.List;

import org.raldatec.regex.MatchCask;
import org.raldatec.regex.PatternCask;

/**
 * Like CAADRegexProcessor, but each line of the text is matched on its own, so no match spans
 * two lines. Positions still refer to the whole text.
 */
public class CAADRegexProcessorMCRF extends CAADRegexProcessor {

	public CAADRegexProcessorMCRF(List<PatternCask> patterns) {
		super(patterns);
	}

	@Override
	protected List<MatchCask> matchPattern(PatternCask pattern, String text) {
		List<MatchCask> matches = new ArrayList<MatchCask>();
		int start = 0;
		// The <= bound gives a trailing newline a final empty line. An empty text still gets one
		// call on [0,0).
		while (start <= text.length()) {
			// Only '\n' splits lines, so a '\r' stays at the end of the line.
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			matches.addAll(pattern.match(text, start, end));
			// Steps past the newline, which belongs to no line.
			start = end + 1;
		}
		return matches;
	}
}
