/*
 * Orders StarTeam Project objects by name, ascending unless the constructor receives false; any
 * pair that is not two Projects compares as equal.
 */
package tw.net.garnera.starteam.util;

import com.starbase.starteam.Project;

import java.util.Comparator;

public class ProjectComparator implements Comparator {
	boolean ascend=true;

	public ProjectComparator(boolean ascend) {
		this.ascend=ascend;
	}
	public ProjectComparator() {
	}
	public int compare(Object o1, Object o2){
		if(o1 instanceof Project && o2 instanceof Project){
			// Descending order negates the name comparison: "Alpha" against "Beta" gives -1, which
			// becomes 1, so Beta sorts first.
			return (ascend ==true)? compareInternal(o1,o2):-compareInternal(o1,o2);
		}else{
			return 0;
		}
	}
	public int compareInternal(Object o1, Object o2){
		Project project1 =(Project )o1;
		Project project2 =(Project )o2;
		return project1.getName().compareTo(project2.getName());
	}
	public boolean equals(Object obj){
		return true;
	}
}
