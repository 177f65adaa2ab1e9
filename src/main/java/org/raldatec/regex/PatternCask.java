/*
 * Pairs a compiled regular expression with a category, a subcategory and an optional array of
 * wanted group indices, which goes to every MatchCask it produces. The pattern is trimmed and
 * compiled once, case-insensitive unless other flags are given. The loaders build one per
 * tab-separated line of a file or stream. match scans a string, or a range of it, and returns the
 * matches in order of position.
 */
package org.raldatec.regex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternCask {

	// Properties
	String cat; // Category
	String subcat; // Subcategory

	// Pattern
	Pattern pattern;
	int[] captures; // Indices of the wanted groups in the pattern.

	// Constructors
	public PatternCask(String cat, String subcat, String pattern) {
		this(cat, subcat, null, pattern, Pattern.CASE_INSENSITIVE);
	}

	public PatternCask(String cat, String subcat, int[] captures,
			String pattern) {
		this(cat, subcat, captures, pattern, Pattern.CASE_INSENSITIVE);
	}

	public PatternCask(String cat, String subcat, String pattern, int flags) {
		this(cat, subcat, null, pattern, flags);
	}

	public PatternCask(String cat, String subcat, int[] captures,
			String pattern, int flags) {
		this.pattern = Pattern.compile(pattern.trim(), flags);

		// Initialize category and subcategory
		this.cat = cat;
		this.subcat = subcat;

		this.captures = captures;
	}

	// Getters

	public String getCat() {
		return cat;
	}

	public String getSubcat() {
		return subcat;
	}

	public Pattern getPattern() {
		return pattern;
	}

	// Methods
	public List<MatchCask> match(String str) {
		return match(str, 0, str.length());
	}

	public List<MatchCask> match(String str, int start, int end) {

		List<MatchCask> matches = new ArrayList<MatchCask>();
		// Only the range from start up to end is searched, so anchors and lookarounds see the
		// range bounds. Passing start as the offset maps positions back into str.
		Matcher matcher = pattern.matcher(str.substring(start, end));

		// Each find continues after the previous match, so matches never overlap, and an empty
		// match still advances.
		while (matcher.find()) {
			matches.add(new MatchCask(cat, subcat, matcher, captures, start));
		}

		return matches;
	}

	// Loader
	public static List<PatternCask> loadFile(File file) {
		List<PatternCask> list = new ArrayList<PatternCask>();
		BufferedReader br = null;
		try {
			// FileReader uses the platform default charset. On an IO error the stack trace is
			// printed and the patterns read so far are returned.
			br = new BufferedReader(new FileReader(file));
			String text = null;

			while ((text = br.readLine()) != null) {
				// Process the line
				PatternCask p = parseLine(text);
				list.add(p);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
			}
		}

		return list;
	}

	public static List<PatternCask> loadInputStream(InputStream is) {
		List<PatternCask> list = new ArrayList<PatternCask>();
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(is));
			String text = null;

			while ((text = br.readLine()) != null) {
				// Process the line
				PatternCask p = parseLine(text);
				list.add(p);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
			}
		}

		return list;
	}

	// Parse a tab separated line: category, subcategory, pattern
	private static PatternCask parseLine(String line) {
		// split drops trailing empty fields, so a line with an empty pattern column counts as
		// fewer than three fields.
		String[] results = line.split("\\t");
		// Loaded patterns get no captures, so their matches report every group as wanted.
		if (results.length == 3) {
			return new PatternCask(results[0], results[1], results[2]);
		} else if (results.length >= 4) {
			// Extra columns are ignored
			return new PatternCask(results[0], results[1], results[2]);
		} else {
			// Lines with fewer than three fields, blank lines included, give null, and the loaders
			// add that to the list as it is.
			return null;
		}
	}
}
