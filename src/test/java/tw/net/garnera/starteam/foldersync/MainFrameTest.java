/*
 * Drives the folder sync main window from end to end against StarTeamHome's data: logging on and
 * off, loading the project and view tree, opening a view beside the local folders not in it,
 * queueing folders, creating them, and saving and restoring the window layout in an ini file. Each
 * test starts with a new home and a new window, and tearDown disposes every window so none is
 * carried into the next test. Modal dialogs are answered through Gui.answer, registered before the
 * action that opens them. Gui.waitFor covers work that ends off the calling thread.
 */
package tw.net.garnera.starteam.foldersync;

import com.starbase.starteam.StarTeamClientOptions;
import com.starbase.starteam.View;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import tw.net.garnera.starteam.Gui;
import tw.net.garnera.starteam.StarTeamHome;
import tw.net.garnera.starteam.ext.ServerExt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainFrameTest {

  /**
   * Each test gets a new temporary folder as user.home, so ini files and server data never carry
   * over from one test to the next.
   */
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();
  /**
   * Caps each test at 60 seconds, so a dialog left unanswered fails the test instead of hanging
   * the run.
   */
  @Rule
  public Timeout timeout = Timeout.seconds(60);

  StarTeamHome home;
  MainFrame frame;
  File ini;

  @Before
  public void setUp() throws Exception {
    home = new StarTeamHome(temp.getRoot());
    // The settings file: tests write it before start to preset values and read it after closing to
    // see what was saved.
    ini = new File(temp.getRoot(), ".starteamfoldersync/starteamfoldersync.ini");
  }

  @After
  public void tearDown() {
    // Also closes dialogs that a failed test left open, so none of them affects the next test.
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
      windows[i].dispose();
  }

  MainFrame start() {
    frame = new MainFrame(false);
    return frame;
  }

  /**
   * Chooses the server "Main" in the combo box and answers the logon dialog.
   */
  void logon(final String password) throws Exception {
    // Registered before the selection below, since choosing the server opens the modal logon
    // dialog and blocks this thread until it closes.
    Gui.answer("Logon to server", new Gui.Answer() {
      public void answer(Window window) {
        ((JTextField) Gui.find(window, JTextField.class)).setText("jsmith");
        ((JPasswordField) Gui.find(window, JPasswordField.class)).setText(password);
        ((javax.swing.JDialog) window).getRootPane().getDefaultButton().doClick();
      }
    });
    // Index 2 is Main, after the blank entry and Backup, as
    // serverListHoldsABlankThenEachServerByDescription shows.
    frame.comboBoxServerList.setSelectedIndex(2);
  }

  void logonAndLoad() throws Exception {
    logon("secret");
    // Waits until projects are listed and the wait dialog has gone, so the load has finished
    // before the test goes on.
    Gui.waitFor(new Gui.Check() {
      public boolean ok() {
        return frame.treeProjectView.getRowCount() > 0 && !frame.waitDialog.isVisible();
      }
    });
  }

  void openView(String name) {
    // Selecting a view row opens it, which fills the view folder tree and the local folder tree.
    frame.treeProjectView.setSelectionPath(Gui.path(frame.treeProjectView, name));
  }

  void popupLocal(String name, javax.swing.JMenuItem item) {
    // The right-click fits the popup items to that row before the item is clicked directly.
    Gui.popup(frame.treeLocalFolderNotInView, Gui.path(frame.treeLocalFolderNotInView, name));
    item.doClick();
  }

  Properties readIni() throws Exception {
    Properties prop = new Properties();
    FileInputStream in = new FileInputStream(ini);
    prop.load(in);
    in.close();
    return prop;
  }

  @Test
  public void mainOpensTheWindowAndMakesAnEmptyIni() throws Exception {
    // Runs the real entry point. The frame it opens is found by title among all frames.
    MainFrame.main(new String[0]);
    Frame[] frames = Frame.getFrames();
    boolean shown = false;
    for (int i = 0; i < frames.length; i++)
      shown |= frames[i].isShowing() && MainFrame.PROD_NAME.equals(frames[i].getTitle());
    assertTrue(shown);
    assertEquals(0, ini.length());
  }

  @Test
  public void serverListHoldsABlankThenEachServerByDescription() {
    start();
    // A blank entry and then the two servers. Backup comes before Main even though
    // servers.properties lists Main first.
    assertEquals(3, frame.comboBoxServerList.getItemCount());
    assertEquals("", frame.comboBoxServerList.getItemAt(0));
    assertEquals("Backup", frame.comboBoxServerList.getItemAt(1).toString());
    assertEquals("Main", frame.comboBoxServerList.getItemAt(2).toString());
  }

  @Test
  public void logonShowsTheUserEnablesLogoffAndRefreshAndLoadsProjects() throws Exception {
    start();
    logonAndLoad();
    final Object[] shown = new Object[2];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        // Renders the selected server on the event thread with a new list, the way the combo box
        // would.
        JLabel label = (JLabel) frame.serverListCellRenderer.getListCellRendererComponent(new JList(),
            frame.comboBoxServerList.getSelectedItem(), 2, false, false);
        shown[0] = label.getText();
        shown[1] = label.getIcon();
      }
    });
    assertEquals("Main(jsmith)", shown[0]);
    assertSame(tw.net.garnera.starteam.ui.Resource.LOGON_ICON, shown[1]);
    assertTrue(frame.buttonLogoff.isEnabled() && frame.buttonRefresh.isEnabled());
    assertFalse(frame.buttonLogon.isEnabled());
    // Projects and views auto-expand by default, so every project and every view appears. Each
    // row's name starts with the server row's text.
    assertEquals("Main(jsmith) Main(jsmith)/Alpha Main(jsmith)/Alpha/Alpha Main(jsmith)/Alpha/Release"
        + " Main(jsmith)/Beta Main(jsmith)/Beta/Beta", Gui.rows(frame.treeProjectView));
  }

  @Test
  public void wrongPasswordShowsLogonErrorAndEnablesLogon() throws Exception {
    final String[] message = new String[1];
    start();
    // Registered before logon, because the failed logon brings up this error dialog.
    Gui.answer("Logon error!", new Gui.Answer() {
      public void answer(Window window) {
        message[0] = (String) ((JOptionPane) Gui.find(window, JOptionPane.class)).getMessage();
        window.dispose();
      }
    });
    logon("wrong");
    // Logon is enabled again once the failure has been handled, so the assertions wait for it.
    Gui.waitFor(new Gui.Check() {
      public boolean ok() {
        return frame.buttonLogon.isEnabled();
      }
    });
    assertNotNull(message[0]);
    assertFalse(((ServerExt) frame.comboBoxServerList.getSelectedItem()).isLoggedOn());
    // A failed logon leaves the project tree with no model at all.
    assertNull(frame.treeProjectView.getModel());
  }

  @Test
  public void logoffDisconnectsAndEmptiesTheTrees() throws Exception {
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    // doClick runs the Logoff action on this thread, so the assertions can follow at once.
    frame.buttonLogoff.doClick();
    assertFalse(((ServerExt) frame.comboBoxServerList.getSelectedItem()).isLoggedOn());
    assertNull(frame.treeProjectView.getModel());
    assertNull(frame.treeViewFolder.getModel());
    assertNull(frame.treeLocalFolderNotInView.getModel());
    // Logoff also empties the file table, not just the trees.
    assertEquals(0, ((JTable) Gui.find(frame.panelLocalFolderContain, JTable.class)).getRowCount());
    assertTrue(frame.buttonLogon.isEnabled());
    assertFalse(frame.buttonLogoff.isEnabled() || frame.buttonRefresh.isEnabled());
  }

  @Test
  public void refreshListsProjectsAndViewsAsAutoExpandSays() throws Exception {
    start();
    logonAndLoad();
    // Turns auto-expand off for projects and views, so after the refresh only the server and
    // project rows are visible.
    frame.checkBoxExpandProjectView.doClick();
    frame.buttonRefresh.doClick();
    assertEquals("Main(jsmith) Main(jsmith)/Alpha Main(jsmith)/Beta", Gui.rows(frame.treeProjectView));

    TreePath project = Gui.path(frame.treeProjectView, "Main(jsmith)/Alpha");
    // Index 2 is the tooltip. For a project it is the working folder of its default view, here
    // work/alpha.
    assertEquals(new File(home.work, "alpha").getPath(),
        Gui.render(frame.treeProjectView, project.getLastPathComponent())[2]);

    frame.treeProjectView.expandPath(project);
    java.awt.Rectangle bounds = frame.treeProjectView.getPathBounds(
        Gui.path(frame.treeProjectView, "Main(jsmith)/Alpha/Release"));
    // Moving the mouse over the Release view's row shows that view's working folder in the info
    // label.
    frame.treeProjectView.dispatchEvent(new MouseEvent(frame.treeProjectView, MouseEvent.MOUSE_MOVED,
        0, 0, bounds.x + 2, bounds.y + 2, 0, false));
    assertEquals(new File(home.work, "release").getPath(), frame.labelInfo.getText());
  }

  @Test
  public void openingAViewShowsItsFoldersBesideTheLocalFoldersNotInIt() throws Exception {
    // A plain file named doc now sits where the view's doc folder would be in the working folder.
    StarTeamHome.write(new File(home.work, "alpha/doc"), "a plain file, not a folder");
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    // The view tree shows its folders below a hidden root.
    assertEquals("doc src src/main", Gui.rows(frame.treeViewFolder));
    // doc is in the view with no local folder below it (a plain file stands there), so the local
    // tree leaves it out.
    assertEquals("src src/main src/main/java src/main/java/tw src/test lib lib/ext",
        Gui.rows(frame.treeLocalFolderNotInView));

    // The new folder appears only after the view and local trees are refreshed.
    new File(home.work, "alpha/src/main/res").mkdir();
    frame.buttonRefreshViewLocal.doClick();
    assertEquals("src src/main src/main/java src/main/java/tw src/main/res src/test lib lib/ext",
        Gui.rows(frame.treeLocalFolderNotInView));
  }

  @Test
  public void selectingALocalFolderListsItsFilesAndSelectsItsViewFolder() throws Exception {
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    JTable table = (JTable) Gui.find(frame.panelLocalFolderContain, JTable.class);

    // lib is not in the view, so no view folder gets selected. Its table lists the two files and
    // the subfolder ext.
    frame.treeLocalFolderNotInView.setSelectionPath(Gui.path(frame.treeLocalFolderNotInView, "lib"));
    assertEquals(3, table.getRowCount());
    assertEquals("a.jar b.txt ext", table.getValueAt(0, 0) + " " + table.getValueAt(1, 0) + " " + table.getValueAt(2, 0));
    // b.txt shows its byte count of 2; a folder shows an empty size.
    assertEquals("2", table.getValueAt(1, 1));
    assertNull(frame.treeViewFolder.getSelectionPath());

    // src/main is in the view, so selecting it locally also selects the view folder with the same
    // name.
    frame.treeLocalFolderNotInView.setSelectionPath(Gui.path(frame.treeLocalFolderNotInView, "src/main"));
    assertEquals("src/main", Gui.name(frame.treeViewFolder, frame.treeViewFolder.getSelectionPath()));
    assertEquals("java", table.getValueAt(0, 0));
  }

  @Test
  public void viewPopupSetsResetsAndSwitchesTheAlternateWorkingFolder() throws Exception {
    // An existing folder, to be chosen as the view's alternate working folder.
    final File alternate = new File(home.work, "other");
    alternate.mkdirs();
    start();
    logonAndLoad();
    TreePath path = Gui.path(frame.treeProjectView, "Main(jsmith)/Alpha/Alpha");
    View view = (View) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    // Kept to check that switching the alternate off, or resetting it, brings the view back to
    // this path.
    String defaultPath = view.getDefaultPath();

    Gui.popup(frame.treeProjectView, path);
    // With no alternate set, Reset and Use Alternate are both disabled in the popup.
    assertFalse(frame.menuItemProjectViewReset.isEnabled() || frame.checkBoxMenuItemProjectViewUseAlternate.isEnabled());
    // Registered before the menu click, since the folder chooser opens as a modal dialog.
    Gui.answer("Select working folder", new Gui.Answer() {
      public void answer(Window window) {
        frame.workingFolderChooser.setSelectedFile(alternate);
        frame.workingFolderChooser.approveSelection();
      }
    });
    frame.menuItemProjectViewAlternate.doClick();
    assertEquals(alternate.getPath(), view.getPath());
    // The alternate path and its enabled flag are stored in the client options and also applied to
    // the view.
    assertEquals(alternate.getPath(), StarTeamClientOptions.getDefault().getViewAlternatePath(view));
    assertTrue(StarTeamClientOptions.getDefault().getViewAlternatePathEnabled(view));

    Gui.popup(frame.treeProjectView, path);
    assertTrue(frame.menuItemProjectViewReset.isEnabled() && frame.checkBoxMenuItemProjectViewUseAlternate.isSelected());
    // Unticking switches the view back to its default path but keeps the alternate, so ticking
    // again restores it.
    frame.checkBoxMenuItemProjectViewUseAlternate.doClick();
    assertEquals(defaultPath, view.getPath());
    assertFalse(StarTeamClientOptions.getDefault().getViewAlternatePathEnabled(view));
    frame.checkBoxMenuItemProjectViewUseAlternate.doClick();
    assertEquals(alternate.getPath(), view.getPath());

    // Reset drops the alternate: the view goes back to its default path and the popup disables
    // both items again.
    frame.menuItemProjectViewReset.doClick();
    assertEquals(defaultPath, view.getPath());
    Gui.popup(frame.treeProjectView, path);
    assertFalse(frame.menuItemProjectViewReset.isEnabled() || frame.checkBoxMenuItemProjectViewUseAlternate.isEnabled());
  }

  @Test
  public void addToViewQueuesTheFolderAndItsAncestorsNotInTheView() throws Exception {
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    // Adding src/main/java/tw also queues src/main/java, its parent that is not in the view.
    // src/main is in the view, so the queue stops there with two entries.
    popupLocal("src/main/java/tw", frame.menuItemLocalFolderNotInViewAdd);

    // The queue holds Files, as the contains check with a File shows.
    assertEquals(2, frame.localFolderNotInViewNodeToAdds.size());
    assertTrue(frame.localFolderNotInViewNodeToAdds.contains(new File(home.work, "alpha/src/main/java")));
    TreePath java = Gui.path(frame.treeLocalFolderNotInView, "src/main/java");
    // A queued folder is drawn with the add icon.
    assertSame(tw.net.garnera.starteam.ui.Resource.LOCALFOLDER_ADD_ICON,
        Gui.render(frame.treeLocalFolderNotInView, java.getLastPathComponent())[1]);
    // Add is enabled while the queue is not empty.
    assertTrue(frame.buttonAdd.isEnabled());
  }

  @Test
  public void queueRemoveAddAllAndAddSub() throws Exception {
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    popupLocal("src/main/java/tw", frame.menuItemLocalFolderNotInViewAdd);
    // Remove unmarks the folder and those below it, not its ancestors.
    popupLocal("src/main/java/tw", frame.menuItemLocalFolderNotInViewRemove);
    // Removing tw leaves only src/main/java.
    assertEquals(1, frame.localFolderNotInViewNodeToAdds.size());
    popupLocal("src/main/java", frame.menuItemLocalFolderNotInViewRemove);
    // Once the queue is empty, Add is disabled again.
    assertFalse(frame.buttonAdd.isEnabled());

    // Add All queues each leaf with its ancestors up to the first folder in the view.
    popupLocal("lib", frame.menuItemLocalFolderNotInViewAddAll);
    // Five folders: src/main/java/tw and src/main/java, src/test, and lib/ext and lib.
    assertEquals(5, frame.localFolderNotInViewNodeToAdds.size());
    popupLocal("lib", frame.menuItemLocalFolderNotInViewRemoveAll);
    assertEquals(0, frame.localFolderNotInViewNodeToAdds.size());
    assertFalse(frame.buttonAdd.isEnabled());

    // Add Sub on src queues the folders below src that are not in the view, which are
    // src/main/java, src/main/java/tw and src/test. Folders on other branches, such as lib, are
    // not queued.
    popupLocal("src", frame.menuItemLocalFolderNotInViewAddSub);
    assertEquals(3, frame.localFolderNotInViewNodeToAdds.size());
    assertFalse(frame.localFolderNotInViewNodeToAdds.contains(new File(home.work, "alpha/lib")));
  }

  @Test
  public void localPopupDisablesWhatMakesNoSenseForTheRow() throws Exception {
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");

    // After a right-click on blank space, only Add All is enabled.
    Gui.popup(frame.treeLocalFolderNotInView, null);
    assertFalse(frame.menuItemLocalFolderNotInViewAdd.isEnabled() || frame.menuItemLocalFolderNotInViewAddSub.isEnabled()
        || frame.menuItemLocalFolderNotInViewRemove.isEnabled() || frame.menuItemLocalFolderNotInViewRemoveAll.isEnabled());
    assertTrue(frame.menuItemLocalFolderNotInViewAddAll.isEnabled());

    // src/main is in the view, so Add is off, while Add Sub and Remove stay on.
    Gui.popup(frame.treeLocalFolderNotInView, Gui.path(frame.treeLocalFolderNotInView, "src/main"));
    assertFalse(frame.menuItemLocalFolderNotInViewAdd.isEnabled());
    assertTrue(frame.menuItemLocalFolderNotInViewAddSub.isEnabled() && frame.menuItemLocalFolderNotInViewRemove.isEnabled());

    // Once lib/ext is queued, Add and Add Sub turn off for it, and Remove and Remove All turn on.
    popupLocal("lib/ext", frame.menuItemLocalFolderNotInViewAdd);
    Gui.popup(frame.treeLocalFolderNotInView, Gui.path(frame.treeLocalFolderNotInView, "lib/ext"));
    assertFalse(frame.menuItemLocalFolderNotInViewAdd.isEnabled() || frame.menuItemLocalFolderNotInViewAddSub.isEnabled());
    assertTrue(frame.menuItemLocalFolderNotInViewRemove.isEnabled() && frame.menuItemLocalFolderNotInViewRemoveAll.isEnabled());

    // src/test is neither in the view nor queued, so Add is on and Remove is off.
    Gui.popup(frame.treeLocalFolderNotInView, Gui.path(frame.treeLocalFolderNotInView, "src/test"));
    assertTrue(frame.menuItemLocalFolderNotInViewAdd.isEnabled());
    assertFalse(frame.menuItemLocalFolderNotInViewRemove.isEnabled());
  }

  @Test
  public void addCreatesTheQueuedFoldersAndRebuildsBothTrees() throws Exception {
    final ArrayList texts = new ArrayList();
    start();
    logonAndLoad();
    openView("Main(jsmith)/Alpha/Alpha");
    popupLocal("src/main/java/tw", frame.menuItemLocalFolderNotInViewAdd);
    // Add Sub on lib queues lib/ext together with lib, which is not in the view either, making
    // four queued folders.
    popupLocal("lib", frame.menuItemLocalFolderNotInViewAddSub);
    // Collects every text the info label shows while Add runs; the summary is looked for among
    // them.
    frame.labelInfo.addPropertyChangeListener("text", new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        texts.add(e.getNewValue());
      }
    });

    // No wait follows, so the assertions expect Add to have finished by the time doClick returns.
    frame.buttonAdd.doClick();
    assertTrue(new File(home.repository, "Alpha/Alpha/src/main/java/tw").isDirectory());
    assertTrue(new File(home.repository, "Alpha/Alpha/lib/ext").isDirectory());
    assertTrue(texts.contains("Total 4 folder(s) created!"));
    // The progress bar reads done over total.
    assertEquals("4/4", frame.progressBarInfo.getString());
    assertEquals("doc lib lib/ext src src/main src/main/java src/main/java/tw", Gui.rows(frame.treeViewFolder));
    // The rebuilt local tree keeps only src/test below src, the one folder still not in the view.
    assertEquals("src src/test", Gui.rows(frame.treeLocalFolderNotInView));
    assertEquals(0, frame.localFolderNotInViewNodeToAdds.size());
  }

  @Test
  public void layoutAndAutoExpandAreSavedOnCloseAndRestoredAtStart() throws Exception {
    // Presets the window bounds, all three divider positions, one auto-expand flag set to off, and
    // the widths of the file table's columns.
    StarTeamHome.write(ini, "x=10\ny=20\nwidth=700\nheight=500\ndiv.1=210\ndiv.2=260\ndiv.3=300\n"
        + "expand.ViewFolder=0\nlocalfolder.column.width=120,60,90\n");
    start();
    assertEquals(new java.awt.Rectangle(10, 20, 700, 500), frame.getBounds());
    assertEquals(210, frame.splitPaneMain.getDividerLocation());
    assertEquals(260, frame.splitPaneRight.getDividerLocation());
    assertEquals(300, frame.splitPaneViewLocalFolder.getDividerLocation());
    assertFalse(frame.checkBoxExpandViewFolder.isSelected());
    // Auto-expand flags that are missing from the ini default to on.
    assertTrue(frame.checkBoxExpandProjectView.isSelected() && frame.checkBoxExpandLocalFolder.isSelected());
    JTable table = (JTable) Gui.find(frame.panelLocalFolderContain, JTable.class);

    frame.splitPaneMain.setDividerLocation(230);
    frame.checkBoxExpandLocalFolder.doClick();
    // A user's drag of a column edge.
    TableColumn column = table.getColumnModel().getColumn(1);
    // Marking the column as resizing makes the table treat the width change as a drag, and the
    // width event that follows updates the stored widths.
    table.getTableHeader().setResizingColumn(column);
    column.setWidth(75);
    table.getTableHeader().setResizingColumn(null);
    // The window is moved again until the X server's late answers to its first placing are past.
    Gui.waitFor(new Gui.Check() {
      public boolean ok() {
        // frame.prop holds the values the frame last recorded. The bounds are set again until y
        // and height there read 40 and 520.
        if (!"40".equals(frame.prop.getProperty("y")) || !"520".equals(frame.prop.getProperty("height")))
          frame.setBounds(30, 40, 720, 520);
        return "40".equals(frame.prop.getProperty("y")) && "520".equals(frame.prop.getProperty("height"));
      }
    });
    // Closing the window saves the settings to the ini, which is read back below.
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));

    Properties prop = readIni();
    assertEquals("30 40 720 520", prop.getProperty("x") + " " + prop.getProperty("y") + " "
        + prop.getProperty("width") + " " + prop.getProperty("height"));
    assertEquals("230", prop.getProperty("div.1"));
    assertEquals("0", prop.getProperty("expand.LocalFolder"));
    // Only the middle column changed, from 60 to 75.
    assertEquals("120,75,90", prop.getProperty("localfolder.column.width"));

    frame.dispose();
    // A second frame reads the saved ini and restores the width of 75 and the unticked flag.
    start();
    table = (JTable) Gui.find(frame.panelLocalFolderContain, JTable.class);
    assertEquals(75, table.getColumnModel().getColumn(1).getPreferredWidth());
    assertFalse(frame.checkBoxExpandLocalFolder.isSelected());
  }

  @Test
  public void emptyIniGivesTheDefaults() {
    start();
    java.awt.Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // With an empty ini the window is 800 by 600, shrunk if the screen is smaller, and centred: on
    // a 1920 by 1080 screen it sits at (560, 240).
    int width = Math.min(800, screen.width);
    int height = Math.min(600, screen.height);
    assertEquals(new java.awt.Rectangle((screen.width - width) / 2, (screen.height - height) / 2, width, height),
        frame.getBounds());
    // The main divider defaults to 250 and every auto-expand flag to on.
    assertEquals(250, frame.splitPaneMain.getDividerLocation());
    assertTrue(frame.checkBoxExpandProjectView.isSelected() && frame.checkBoxExpandViewFolder.isSelected()
        && frame.checkBoxExpandLocalFolder.isSelected());
    // The name column keeps the file table's own default width of 200.
    assertEquals(200, ((JTable) Gui.find(frame.panelLocalFolderContain, JTable.class)).getColumnModel().getColumn(0).getWidth());
  }
}
