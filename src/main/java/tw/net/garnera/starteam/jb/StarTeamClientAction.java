/*
 * Adds a Tools menu entry that opens the StarTeam client window. initOpenTool registers an
 * instance in JBuilderMenu.GROUP_ToolsOptions, and each activation creates and shows a new
 * StarTeamFrame. Only SMALL_ICON has a value; the listener and property methods do nothing.
 */
package tw.net.garnera.starteam.jb;

import com.borland.jbuilder.JBuilderMenu;
import com.starbase.starteam.gui.StarTeamFrame;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

public class StarTeamClientAction implements Action {

  public void actionPerformed(ActionEvent e) {
    new StarTeamFrame().show();
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
  }

  public Object getValue(String key) {
    if (key.equals(Action.SMALL_ICON))
      return Resource.STARTEAM_CLIENT_ICON;
    else
      return null;
  }

  public static void initOpenTool(byte majorVersion,byte minorVersion) {
    // Referenced statically, unlike FolderSyncAction, so loading this class requires JBuilder's
    // menu class.
    JBuilderMenu.GROUP_ToolsOptions.add(new StarTeamClientAction());
  }

  public boolean isEnabled() {
    return true;
  }

  public void putValue(String key, Object value) {
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
  }

  public void setEnabled(boolean b) {
  }

  public String toString() {
    return "Launch StarTeam";
  }

}
