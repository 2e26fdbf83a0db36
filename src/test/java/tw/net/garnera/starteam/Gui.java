/*
 * Drives Swing windows from test threads: waiting for a condition, answering a dialog when it
 * appears, finding components by type, and naming, rendering and right-clicking tree rows. name,
 * rows and path share one naming rule, so a row such as "Alpha/Alpha" is written and found the
 * same way everywhere. answer has to be called before the action that opens the dialog, because a
 * modal dialog blocks its caller until it closes. Its own thread then finds the dialog and answers
 * it on the event thread.
 */
package tw.net.garnera.starteam;

import com.starbase.starteam.Folder;
import com.starbase.starteam.Project;
import com.starbase.starteam.View;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Test helpers that drive windows as a user would.
 */
public class Gui {

  public interface Check {
    boolean ok();
  }

  public interface Answer {
    void answer(Window window) throws Exception;
  }

  /**
   * Polls every 50 ms for up to 200 tries, about ten seconds. The condition is checked once more
   * after the loop, so a condition that becomes true during the last sleep still passes.
   */
  public static void waitFor(Check check) throws InterruptedException {
    for (int i = 0; i < 200 && !check.ok(); i++)
      Thread.sleep(50);
    if (!check.ok())
      throw new AssertionError("timed out");
  }

  /**
   * Answers, on the event thread, the next dialog whose title starts with titlePrefix.
   */
  public static void answer(final String titlePrefix, final Answer answer) {
    // Polling runs on a separate thread because the caller usually goes on to open a modal dialog
    // and stays blocked until that dialog closes.
    Thread thread = new Thread() {
      public void run() {
        // Up to 400 tries, 50 ms apart, about twenty seconds. If no dialog matches in that time,
        // the thread ends quietly and nothing is answered.
        for (int i = 0; i < 400; i++) {
          Window[] windows = Window.getWindows();
          for (int j = 0; j < windows.length; j++) {
            if (windows[j] instanceof Dialog && windows[j].isShowing()
                && ((Dialog) windows[j]).getTitle().startsWith(titlePrefix)) {
              final Window window = windows[j];
              // The answer runs on the event thread. The dialog's modal loop keeps dispatching
              // events there, so setText and doClick inside the answer act as a user's input
              // would.
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  try {
                    answer.answer(window);
                  } catch (Exception e) {
                    // If the answer fails, the dialog is still closed so the test is not left
                    // blocked behind it. The exception is not passed on.
                    window.dispose();
                  }
                }
              });
              // Only the first matching dialog is answered; each later dialog needs its own call.
              return;
            }
          }
          try {
            Thread.sleep(50);
          } catch (InterruptedException e) {
            return;
          }
        }
      }
    };
    // A daemon thread, so one still polling does not keep the JVM running.
    thread.setDaemon(true);
    thread.start();
  }

  /**
   * Searches depth-first in component order and returns the first component that is an instance of
   * type, subclasses included. Returns null when nothing matches.
   */
  public static Component find(Container container, Class type) {
    for (int i = 0; i < container.getComponentCount(); i++) {
      Component component = container.getComponent(i);
      if (type.isInstance(component))
        return component;
      // A subtree that holds a match is searched a second time to return its result.
      if (component instanceof Container && find((Container) component, type) != null)
        return find((Container) component, type);
    }
    return null;
  }

  /**
   * The name of each node of the path, joined by "/", without a hidden root.
   */
  public static String name(JTree tree, TreePath path) {
    StringBuffer name = new StringBuffer();
    // Starts at index 1 when the root is hidden, so a folder row reads "src/main" without the
    // root's name in front.
    for (int i = tree.isRootVisible() ? 0 : 1; i < path.getPathCount(); i++) {
      // Every path element is cast to DefaultMutableTreeNode. A user object of any other type is
      // written with its toString, and a null one as "null".
      Object node = ((DefaultMutableTreeNode) path.getPathComponent(i)).getUserObject();
      name.append(name.length() > 0 ? "/" : "");
      if (node instanceof File)
        name.append(((File) node).getName());
      else if (node instanceof Folder)
        name.append(((Folder) node).getName());
      else if (node instanceof Project)
        name.append(((Project) node).getName());
      else if (node instanceof View)
        name.append(((View) node).getName());
      else
        name.append(node);
    }
    return name.toString();
  }

  /**
   * What the tree's renderer shows for the node, read on the event thread: text, icon, tooltip.
   */
  public static Object[] render(final JTree tree, final Object node) throws Exception {
    // Filled on the event thread and read after invokeAndWait returns, which waits for run to
    // finish.
    final Object[] shown = new Object[3];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Renders the node as unselected, collapsed, non-leaf row 0 without focus. The cast
        // expects the renderer to return a JLabel, as DefaultTreeCellRenderer does.
        JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node,
            false, false, false, 0, false);
        shown[0] = label.getText();
        shown[1] = label.getIcon();
        shown[2] = label.getToolTipText();
      }
    });
    return shown;
  }

  /**
   * All rows of the tree, as by name, separated by spaces.
   */
  public static String rows(JTree tree) {
    // Only visible rows are counted, so the children of a collapsed node are left out.
    StringBuffer rows = new StringBuffer();
    for (int i = 0; i < tree.getRowCount(); i++)
      rows.append(i > 0 ? " " : "").append(name(tree, tree.getPathForRow(i)));
    return rows.toString();
  }

  /**
   * Returns the first visible row whose name matches exactly. If none does, the error lists every
   * row that was there.
   */
  public static TreePath path(JTree tree, String name) {
    for (int i = 0; i < tree.getRowCount(); i++)
      if (name(tree, tree.getPathForRow(i)).equals(name))
        return tree.getPathForRow(i);
    throw new AssertionError("no row " + name + " in " + rows(tree));
  }

  /**
   * Right-clicks the row of the path, or blank space for null: the press is the popup trigger,
   * as on X11.
   */
  public static void popup(JTree tree, TreePath path) {
    // For null, the click lands two pixels in from the bottom-right corner of the tree, on a
    // rectangle of zero size.
    Rectangle bounds = (path == null) ? new Rectangle(tree.getWidth() - 2, tree.getHeight() - 2, 0, 0)
        : tree.getPathBounds(path);
    // Clicks the centre of the bounds: bounds (20, 36, 40, 18) give the point (40, 45). The press
    // carries the popup-trigger flag.
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
        bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 1, true, MouseEvent.BUTTON3));
    // The release follows at the same point with no modifiers and no trigger flag, completing the
    // click.
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, 0, 0,
        bounds.x + bounds.width / 2, bounds.y + bounds.height / 2, 1, false, MouseEvent.BUTTON3));
  }
}
