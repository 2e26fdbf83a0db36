/*
 * Orders StarTeam Folder objects by name, ascending unless constructed with false; any pair that
 * is not two Folders compares as equal.
 */
package tw.net.garnera.starteam.util;

import com.starbase.starteam.Folder;

import java.util.Comparator;

public class FolderComparator implements Comparator {

	boolean ascend = true;
	public FolderComparator(boolean ascend) {
		this.ascend = ascend;
	}
	public FolderComparator() {
	}

	public int compare(Object o1, Object o2) {
		if (o1 instanceof Folder && o2 instanceof Folder) {
			return (ascend == true) ? compareInternal(o1, o2) : -compareInternal(o1, o2);
		} else {
			return 0;
		}
	}
	public int compareInternal(Object o1, Object o2) {
		Folder folder1 = (Folder) o1;
		Folder folder2 = (Folder) o2;
		// String.compareTo is case-sensitive, so a folder named "B" sorts before one named "a".
		return folder1.getName().compareTo(folder2.getName());
	}
	public boolean equals(Object obj) {
		return true;
	}
}
