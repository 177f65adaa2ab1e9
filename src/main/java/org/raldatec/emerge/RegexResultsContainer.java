/*
 * Collects matches in two lists, one for relevant matches and one for every match added, which are
 * filled through the add methods and read back as lists or counts.
 */
package org.raldatec.emerge;

import java.util.ArrayList;
import java.util.List;

/**
 * Every relevant match is also added to the full list, so the all-matches getters return
 * relevant ones too.
 */
public class RegexResultsContainer<T> {
	private List<T> allMatches;
	private List<T> relevantMatches;

	public RegexResultsContainer() {
		allMatches = new ArrayList<T>();
		relevantMatches = new ArrayList<T>();
	}

	public void addRelevantMatch(T mc) {
		relevantMatches.add(mc);
		allMatches.add(mc);
	}

	public void addNonRelevantMatch(T mc) {
		allMatches.add(mc);
	}

	public void addRelevantMatches(List<T> mcs) {
		relevantMatches.addAll(mcs);
		allMatches.addAll(mcs);
	}

	public void addNonRelevantMatches(List<T> mcs) {
		allMatches.addAll(mcs);
	}

	/**
	 * Returns the live list, so changes made by a caller show in this container and in later size
	 * counts.
	 */
	public List<T> getRelevantMatches() {
		return relevantMatches;
	}

	public List<T> getAllMatches() {
		return allMatches;
	}

	public int getRelevantMatchesSize() {
		return relevantMatches.size();
	}

	public int getAllMatchesSize() {
		return allMatches.size();
	}
}
