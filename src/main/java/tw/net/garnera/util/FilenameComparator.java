/*
 * Orders Files by their last name part only, case-sensitively, so "B" precedes "a".
 */
package tw.net.garnera.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders Files by name.
 */
public class FilenameComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return ((File) o1).getName().compareTo(((File) o2).getName());
	}
}
