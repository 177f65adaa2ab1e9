package org.raldatec.emerge.caad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.raldatec.emerge.MatchData;
import org.raldatec.emerge.RegexProcessor;
import org.raldatec.emerge.RegexResultsContainer;
import org.raldatec.emerge.ResultData;
import org.raldatec.regex.MatchCask;
import org.raldatec.regex.PatternCask;

/**
 * Matches every pattern against the whole text. Where matches overlap, the longest one is
 * relevant; on equal length the match of the earlier pattern wins.
 */
public class CAADRegexProcessor implements RegexProcessor {

	private List<PatternCask> patterns = new ArrayList<PatternCask>();
	// Distinct pattern categories in file order; Category_1 is the first of them.
	private List<String> categories = new ArrayList<String>();

	public CAADRegexProcessor(List<PatternCask> patterns) {
		for (PatternCask pattern : patterns) {
			// Malformed lines of the pattern file are loaded as null.
			if (pattern == null) {
				continue;
			}
			this.patterns.add(pattern);
			// Only a category's first appearance adds it, which fixes the Category_n numbering.
			if (!categories.contains(pattern.getCat())) {
				categories.add(pattern.getCat());
			}
		}
	}

	protected List<MatchCask> matchPattern(PatternCask pattern, String text) {
		return pattern.match(text);
	}

	private List<MatchCask> matchAll(String text) {
		List<MatchCask> matches = new ArrayList<MatchCask>();
		for (PatternCask pattern : patterns) {
			matches.addAll(matchPattern(pattern, text));
		}
		return matches;
	}

	public RegexResultsContainer<MatchCask> match(String text) {
		RegexResultsContainer<MatchCask> results = new RegexResultsContainer<MatchCask>();
		List<MatchCask> matches = matchAll(text);
		// Every match is compared with every other, so the work grows with the square of the match
		// count.
		for (int i = 0; i < matches.size(); i++) {
			MatchCask match = matches.get(i);
			boolean relevant = true;
			for (int j = 0; j < matches.size(); j++) {
				MatchCask other = matches.get(j);
				// Spans are half-open, so touching matches such as [0,5) and [5,8) do not overlap.
				boolean overlaps = j != i && other.start() < match.end() && match.start() < other.end();
				// Positive when other is longer. Against [2,8), the span [0,4) is longer by 2 and
				// loses.
				int longer = (other.end() - other.start()) - (match.end() - match.start());
				// Matches are in pattern order, so j < i is an earlier pattern.
				if (overlaps && (longer > 0 || (longer == 0 && j < i))) {
					relevant = false;
				}
			}
			if (relevant) {
				results.addRelevantMatch(match);
			} else {
				results.addNonRelevantMatch(match);
			}
		}
		return results;
	}

	public RegexResultsContainer<MatchCask> debug(String text) {
		RegexResultsContainer<MatchCask> results = new RegexResultsContainer<MatchCask>();
		results.addRelevantMatches(matchAll(text));
		return results;
	}

	/**
	 * One row per document, in order of appearance; each category holds its distinct
	 * subcategories joined with ", ", or is empty.
	 */
	public List<ResultData> categorize(List<MatchData> matchList) {
		// Keeps documents in first-appearance order. The key is Name, Subname and Date, so
		// documents equal in all three share a row.
		Map<List<Object>, Map<String, Set<String>>> documents = new LinkedHashMap<List<Object>, Map<String, Set<String>>>();
		for (MatchData match : matchList) {
			List<Object> values = Arrays.asList(match.toArray());
			// Category and subcategory must be Strings, or the casts throw.
			documents.computeIfAbsent(values.subList(0, 3), document -> new HashMap<String, Set<String>>())
					.computeIfAbsent((String) values.get(3), category -> new LinkedHashSet<String>())
					.add((String) values.get(4));
		}

		List<ResultData> results = new ArrayList<ResultData>();
		for (Map.Entry<List<Object>, Map<String, Set<String>>> document : documents.entrySet()) {
			ResultData result = new ResultData(document.getKey());
			// A document with no relevant match gets no row at all.
			for (String category : categories) {
				result.add(String.join(", ", document.getValue().getOrDefault(category, Collections.<String>emptySet())));
			}
			results.add(result);
		}
		return results;
	}

	public int getCountCustomCategories() {
		return categories.size();
	}
}
