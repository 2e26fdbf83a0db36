/*
 * Plugs a FolderSync launcher into the IDE's Tools menu: at startup the IDE calls initOpenTool,
 * which registers an instance of this Action, and choosing the entry opens a new MainFrame. Only
 * the icon and display text are supplied; listener and property writes are ignored and the action
 * is always enabled.
 */
package tw.net.garnera.starteam.jb;

import com.borland.primetime.actions.ActionGroup;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import tw.net.garnera.starteam.foldersync.MainFrame;

public class FolderSyncAction implements Action {

  public void actionPerformed(ActionEvent e) {
    new MainFrame(false);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
  }

  public Object getValue(String key) {
    // Only SMALL_ICON yields a value, and every other key gives null.
    if (key.equals(Action.SMALL_ICON))
      return Resource.FOLDERSYNC_ICON;
    else
      return null;
  }

  public static void initOpenTool(byte majorVersion,byte minorVersion) {
    ActionGroup actionGroup = null;

    System.out.println(MainFrame.PROD_NAME);
    
    // Each menu class is looked up reflectively, so neither IDE is needed at compile time; Error
    // and Exception are swallowed when the class or field is absent.
    try {
      actionGroup = (ActionGroup) Class.forName("com.borland.jbuilder.JBuilderMenu").getField("GROUP_ToolsOptions").get(null);
    } catch (Error e) { 
    } catch (Exception e) {}
    
    try { 
      // Runs after the first lookup, so when both menu classes are present this group replaces the
      // first.
      actionGroup = (ActionGroup) Class.forName("com.borland.cbuilder.CBuilderMenu").getField("GROUP_ToolsOptions").get(null);
    } catch (Error e) { 
    } catch (Exception e) {}
    
    actionGroup.add(new FolderSyncAction());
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
    return "Launch StarTeam FolderSync";
  }

}
