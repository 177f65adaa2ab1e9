/*
 * Builds a controller around a regex processor loaded from a pattern stream, then prepares an
 * empty text list.
 */
package org.raldatec.emerge.caad;

import java.io.InputStream;

import org.raldatec.emerge.Controller;
import org.raldatec.regex.PatternCask;
import org.raldatec.util.DataArrayList;

public class CAADController extends Controller {
	public CAADController(InputStream regexFile, int version) {
		// Version 0 picks the standard processor and 1 the MCRF one; any other value assigns no
		// processor here.
		if (version == 0) {
			this.processor = new CAADRegexProcessor(PatternCask.loadInputStream(regexFile));
		} else if (version == 1) {
			this.processor = new CAADRegexProcessorMCRF(PatternCask.loadInputStream(regexFile));
		}
		this.textList = new DataArrayList<String>();
		this.loadColumnsRequiringProcessor();
	}
}
