package org.raldatec.emerge;

import java.util.ArrayList;
import java.util.List;

/**
 * Every relevant match is also added to the full list, so the non-relevant getters return all
 * matches, relevant ones included.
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
	 * Returns the live list, so changes made by callers show up in this container.
	 */
	public List<T> getRelevantMatches() {
		return relevantMatches;
	}

	public List<T> getNonRelevantMatches() {
		return allMatches;
	}

	public int getRelevantMatchesSize() {
		return relevantMatches.size();
	}

	public int getNonRelevantMatchSize() {
		return allMatches.size();
	}
}
