/*
 * Orders LocalFolder objects by their own compareTo, ascending unless constructed with false; any
 * pair that is not two LocalFolders compares as equal.
 */
package tw.net.garnera.starteam.util;

import java.util.Comparator;

import tw.net.garnera.starteam.ext.LocalFolder;

public class LocalFolderComparator implements Comparator {

	boolean ascend = true;
	public LocalFolderComparator(boolean ascend) {
		this.ascend = ascend;
	}
	public LocalFolderComparator() {
	}

	public int compare(Object o1, Object o2) {
		if (o1 instanceof LocalFolder && o2 instanceof LocalFolder) {
			// Descending order subtracts the ascending result from zero, so a result of 2 becomes
			// -2.
			return (ascend == true) ? compareInternal(o1, o2) : 0 - compareInternal(o1, o2);
		} else {
			return 0;
		}
	}
	public int compareInternal(Object o1, Object o2) {
		LocalFolder localFolder1 = (LocalFolder) o1;
		LocalFolder localFolder2 = (LocalFolder) o2;
		return localFolder1.compareTo(localFolder2);
	}
	public boolean equals(Object obj) {
		return true;
	}
}
