/*
 * Orders StarTeam View objects by name, ascending unless constructed with false; any pair that is
 * not two Views compares as equal.
 */
package tw.net.garnera.starteam.util;

import com.starbase.starteam.View;

import java.util.Comparator;

public class ViewComparator implements Comparator {
	/**
	 * Defaults to true, so the no-argument constructor sorts in ascending order.
	 */
	boolean ascend = true;

	public ViewComparator(boolean ascend) {
		this.ascend = ascend;
	}
	public ViewComparator() {
	}
	public int compare(Object o1, Object o2) {
		if (o1 instanceof View && o2 instanceof View) {
			return (ascend == true) ? compareInternal(o1, o2) : -compareInternal(o1, o2);
		} else {
			return 0;
		}
	}
	public int compareInternal(Object o1, Object o2) {
		View view1 = (View) o1;
		View view2 = (View) o2;
		return view1.getName().compareTo(view2.getName());
	}
	public boolean equals(Object obj) {
		return true;
	}
}
