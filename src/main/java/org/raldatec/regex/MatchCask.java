/*
 * Holds one regex match with a category and a subcategory. Its positions are shifted by an offset
 * so they refer to the full string, not the searched substring. Groups are copied out of the
 * Matcher at construction, so the values stay valid after the matcher moves on, and the
 * MatchResult methods answer from those copies. The optional captures array picks which groups
 * getWantedCaptures, getWantedStart and getWantedEnd report.
 */
package org.raldatec.regex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public class MatchCask implements MatchResult {

	// Private members
	private String cat;
	private String subcat;
	private int[] start, end;
	private String[] groups;
	private int count;
	// The whole match, which is group 0 of MatchResult
	private int matchStart, matchEnd;
	private String match;

	private int[] captures;

	public String getCat() {
		return cat;
	}

	public String getSubcat() {
		return subcat;
	}

	public MatchCask(String cat, String subcat, Matcher matcher, int[] captures) {
		this(cat, subcat, matcher, captures, 0);
	}

	public MatchCask(String cat, String subcat, Matcher matcher,
			int[] captures, int offset) {
		this.cat = cat;
		this.subcat = subcat;
		match = matcher.group();
		matchStart = matcher.start() + offset;
		matchEnd = matcher.end() + offset;

		if (matcher.groupCount() > 0) {
			count = matcher.groupCount();
			groups = new String[matcher.groupCount()];
			start = new int[matcher.groupCount()];
			end = new int[matcher.groupCount()];
			for (int i = 0; i < count; i++) {
				// Example: a match at 3 inside a substring that starts at 10 is stored as 13. A
				// group that took no part in the match keeps -1.
				start[i] = matcher.start(i + 1) < 0 ? -1 : matcher.start(i + 1) + offset;
				end[i] = matcher.end(i + 1) < 0 ? -1 : matcher.end(i + 1) + offset;
				groups[i] = matcher.group(i + 1);
			}
		} else {
			count = 0;
			groups = new String[] { matcher.group(0) };
			start = new int[] { matcher.start(0) + offset };
			end = new int[] { matcher.end(0) + offset };
		}

		this.captures = captures;
	}

	// Advanced
	public List<String> getWantedCaptures() {
		List<String> result = new ArrayList<String>();

		// Each captures value indexes the stored array directly, so 0 is the first capturing
		// group, not the whole match.
		if (captures != null) {
			for (int i : captures) {
				result.add(groups[i]);
			}

			return result;
		} else {
			return Arrays.asList(groups);
		}
	}

	public int getWantedEnd() {
		// Several wanted groups, or none given, fall back to the first stored slot. A single
		// wanted group gives its own bound.
		if (captures == null || captures.length > 1) {
			return end[0];
		}

		return end[captures[0]];
	}

	public int getWantedStart() {
		if (captures == null || captures.length > 1) {
			return start[0];
		}

		return start[captures[0]];
	}

	// Wrappers, numbered as in MatchResult: group 0 is the whole match, group i is stored at i-1

	public int start() {
		return matchStart;
	}

	public int start(int group) {
		return group == 0 ? matchStart : start[group - 1];
	}

	public int end() {
		return matchEnd;
	}

	public int end(int group) {
		return group == 0 ? matchEnd : end[group - 1];
	}

	public String group() {
		return match;
	}

	public String group(int group) {
		return group == 0 ? match : groups[group - 1];
	}

	public int groupCount() {
		return count;
	}

}
