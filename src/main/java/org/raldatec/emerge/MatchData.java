package org.raldatec.emerge;

import java.util.List;

import org.raldatec.regex.MatchCask;
import org.raldatec.util.DataArrayList;

/**
 * One match row: the document's Name, Subname and Date, then Category, Subcategory, Match,
 * Match_Start and Match_End.
 */
public class MatchData extends DataArrayList<Object> {

	public MatchData(List<Object> document, MatchCask match) {
		// The document needs at least three values; only Name, Subname and Date are taken.
		super(document.subList(0, 3));
		add(match.getCat());
		add(match.getSubcat());
		// Several wanted captures share one cell, joined with ", ".
		add(String.join(", ", match.getWantedCaptures()));
		add(match.getWantedStart());
		add(match.getWantedEnd());
	}
}
