/*
 * Checks that the FolderSync and StarTeam client OpenTools entry points register actions in
 * JBuilder's Tools options menu group, and that running those actions opens the expected window.
 * Before each test a StarTeamHome is built on a fresh temporary folder, which JUnit deletes
 * afterwards. After each test every open window is disposed. Actions are looked up by their
 * toString text, and windows by title among frames that are showing.
 */
package tw.net.garnera.starteam.jb;

import com.borland.jbuilder.JBuilderMenu;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.Action;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.net.garnera.starteam.StarTeamHome;
import tw.net.garnera.starteam.foldersync.MainFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OpenToolsTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Before
  public void setUp() throws Exception {
    new StarTeamHome(temp.getRoot());
  }

  @After
  public void tearDown() {
    // Disposing every window stops shownFrame in a later test from matching a frame that an
    // earlier test left open.
    Window[] windows = Window.getWindows();
    for (int i = 0; i < windows.length; i++)
      windows[i].dispose();
  }

  /**
   * Returns null when no action's text matches; the tests use the result directly, so a missing
   * action fails with a NullPointerException rather than an assertion.
   */
  static Action toolsAction(String name) {
    Action[] actions = JBuilderMenu.GROUP_ToolsOptions.getActions();
    for (int i = 0; i < actions.length; i++)
      if (actions[i].toString().equals(name))
        return actions[i];
    return null;
  }

  /**
   * Only showing frames count, so a hidden or disposed frame with the same title is skipped.
   */
  static Frame shownFrame(String title) {
    Frame[] frames = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i].isShowing() && frames[i].getTitle().equals(title))
        return frames[i];
    return null;
  }

  @Test
  public void folderSyncOpensTheMainWindowWhoseCloseLeavesTheHostRunning() {
    // System.out is swapped only around initOpenTool to capture its banner; the finally block
    // restores it even if initialisation throws.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      FolderSyncAction.initOpenTool((byte) 4, (byte) 0);
    } finally {
      System.setOut(out);
    }
    // trim drops surrounding whitespace such as a trailing line separator, so the check does not
    // depend on the platform.
    assertEquals("StarTeam FolderSync build 2004.01.20.001", printed.toString().trim());

    Action action = toolsAction("Launch StarTeam FolderSync");
    assertNotNull(action.getValue(Action.SMALL_ICON));
    action.actionPerformed(null);
    Frame frame = shownFrame(MainFrame.PROD_NAME);
    assertNotNull(frame);
    // MainFrame(false): closing hides the window, and the test runner goes on.
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    assertFalse(frame.isShowing());
  }

  @Test
  public void starTeamClientOpensTheClient() {
    StarTeamClientAction.initOpenTool((byte) 4, (byte) 0);
    toolsAction("Launch StarTeam").actionPerformed(null);
    // The stub StarTeamFrame gives its window the title "StarTeam".
    assertTrue(shownFrame("StarTeam") != null);
  }
}
