/*
 * Checks how CAADRegexProcessor and CAADRegexProcessorMCRF choose relevant matches from
 * PatternCask patterns. Overlapping matches are settled by length and then by pattern order, and
 * debug keeps every match. Capturing groups keep their numbering. The MCRF variant keeps each
 * match within one line. Pattern lines without tab-separated fields are skipped.
 */
package org.raldatec.emerge.caad;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.raldatec.regex.MatchCask;
import org.raldatec.regex.PatternCask;

class CAADRegexProcessorTest {

	/**
	 * Turns each match into category:subcategory, so a whole list can be checked in one assertion.
	 */
	private static List<String> subcategories(List<MatchCask> matches) {
		List<String> subcategories = new ArrayList<String>();
		for (MatchCask match : matches) {
			subcategories.add(match.getCat() + ":" + match.getSubcat());
		}
		return subcategories;
	}

	@Test
	void longestOverlappingMatchIsRelevantAndTiesGoToTheEarlierPattern() {
		CAADRegexProcessor processor = new CAADRegexProcessor(Arrays.asList(
				new PatternCask("stenosis", "stenosis", "stenosis"),
				new PatternCask("stenosis", "no stenosis", "no\\s+stenosis"),
				new PatternCask("side", "left", "left"),
				new PatternCask("laterality", "left", "left")));

		// "stenosis" at 3 to 11 lies inside the longer "no stenosis" at 0 to 11 and is dropped;
		// both left patterns match the same span at the same length, so the earlier one, side,
		// wins.
		List<MatchCask> relevant = processor.match("no stenosis on the left").getRelevantMatches();
		assertEquals(Arrays.asList("stenosis:no stenosis", "side:left"), subcategories(relevant));
		assertEquals(4, processor.match("no stenosis on the left").getAllMatchesSize());
		assertEquals(4, processor.debug("no stenosis on the left").getRelevantMatchesSize());
	}

	@Test
	void capturingGroupsKeepMatchResultNumberingAndWholeMatchOverlap() {
		CAADRegexProcessor processor = new CAADRegexProcessor(Arrays.asList(
				new PatternCask("stenosis", "no stenosis", "(no)\\s+(stenosis)"),
				new PatternCask("stenosis", "stenosis", "stenosis")));

		// The plain stenosis at 3 to 11 matches group 2 exactly, but it overlaps the whole match
		// at 0 to 11 and is dropped.
		List<MatchCask> relevant = processor.match("no stenosis").getRelevantMatches();
		assertEquals(Arrays.asList("stenosis:no stenosis"), subcategories(relevant));
		MatchCask match = relevant.get(0);
		assertEquals("no stenosis", match.group(0));
		assertEquals("stenosis", match.group(match.groupCount()));
		// Group 2 starts at index 3, just after "no" and one space.
		assertEquals(3, match.start(2));
	}

	@Test
	void mcrfKeepsEachMatchWithinOneLine() {
		List<PatternCask> patterns = Arrays.asList(new PatternCask("stenosis", "left", "stenosis\\s+left"));
		// \s+ also matches a newline, so the plain processor finds "stenosis\nleft" at 0 as well
		// as the match at 14, where 14 is 9 characters for "stenosis\n" plus 5 for "left\n".
		String text = "stenosis\nleft\nstenosis left";

		assertEquals(2, new CAADRegexProcessor(patterns).match(text).getRelevantMatchesSize());
		List<MatchCask> lineMatches = new CAADRegexProcessorMCRF(patterns).match(text).getRelevantMatches();
		assertEquals(1, lineMatches.size());
		assertEquals(14, lineMatches.get(0).getWantedStart());
	}

	@Test
	void malformedPatternLinesAreSkipped() {
		List<PatternCask> patterns = PatternCask.loadInputStream(new ByteArrayInputStream(
				"plaque\tplaque\tplaque\nno tabs here\nside\tleft\tleft\n".getBytes()));

		CAADRegexProcessorMCRF processor = new CAADRegexProcessorMCRF(patterns);
		assertEquals(2, processor.getCountCustomCategories());
		assertEquals(2, processor.match("plaque on the left").getRelevantMatchesSize());
	}
}
