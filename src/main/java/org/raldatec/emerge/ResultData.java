package org.raldatec.emerge;

import java.util.List;

import org.raldatec.util.DataArrayList;

/**
 * One result row: the document's Name, Subname and Date, then one value per custom category.
 */
public class ResultData extends DataArrayList<Object> {

	public ResultData(List<Object> document) {
		// The caller appends one category value per custom category, in category order.
		super(document.subList(0, 3));
	}
}
