/*
 * Declares text matching and a debug variant, categorizing of match data into results, and a count
 * of custom categories.
 */
package org.raldatec.emerge;

import java.util.List;

import org.raldatec.regex.MatchCask;

public interface RegexProcessor {
	public RegexResultsContainer<MatchCask> match(String text);

	public RegexResultsContainer<MatchCask> debug(String text);

	public List<ResultData> categorize(List<MatchData> matchList);

	public int getCountCustomCategories();

}
