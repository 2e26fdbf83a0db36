/*
 * Tests LocalFolder against the data that StarTeamHome lays out, logged on to the default view of
 * the server's first project. The root pairs that view's working path with its root folder. Each
 * test builds folders below it by name, then checks how missing remote folders are created and how
 * local subfolders are listed and matched to remote ones.
 */
package tw.net.garnera.starteam.ext;

import com.starbase.starteam.Server;
import com.starbase.starteam.View;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tw.net.garnera.starteam.StarTeamHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LocalFolderTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  StarTeamHome home;
  LocalFolder root;

  @Before
  public void setUp() throws Exception {
    home = new StarTeamHome(temp.getRoot());
    // The port matches the "Main" entry that StarTeamHome writes to the server list.
    Server server = new Server("localhost", 49201, 0, false, 0);
    server.logOn("jsmith", "secret");
    // The tests take the first project to be Alpha, with Alpha/Alpha as its default view, and
    // every repository path asserted below depends on that.
    View view = server.getProjects()[0].getDefaultView();
    root = new LocalFolder(view.getPath(), view.getRootFolder());
  }

  @Test
  public void createRemoteFolderCreatesMissingAncestorsFirst() {
    // lib exists only in the working folder, so neither lib nor ext has a remote folder yet.
    LocalFolder lib = new LocalFolder(root, "lib");
    LocalFolder ext = new LocalFolder(lib, "ext");

    // Creating ext has to create lib first, which the next assertion checks.
    assertTrue(ext.createRemoteFolder());
    assertTrue(lib.remoteExists());
    assertTrue(new File(home.repository, "Alpha/Alpha/lib/ext").isDirectory());
    assertEquals(ext.getPath(), ext.getRemoteFolder().getPath());
    // A successful create clears the mark that asks for a remote folder.
    assertFalse(ext.isMarkCreateRemote());
  }

  @Test
  public void createRemoteFolderFailsWithoutAParent() {
    // This folder has no remote folder and no parent, so there is nowhere to create one. Its child
    // fails as well and leaves the repository untouched.
    LocalFolder orphan = new LocalFolder(new File(home.work, "orphan").getPath(), null);
    assertFalse(orphan.createRemoteFolder());
    assertFalse(new LocalFolder(orphan, "child").createRemoteFolder());
    assertFalse(new File(home.repository, "Alpha/Alpha/child").exists());
  }

  @Test
  public void listLocalFoldersPairsEachLocalFolderWithItsRemoteOneByPath() {
    LocalFolder[] folders = root.listLocalFolders();
    // Sorted so that the assertions below don't depend on the listing's own order.
    java.util.Arrays.sort(folders);

    // Only lib and src sit directly in the working folder. src has a remote folder at the same
    // path, and lib has none.
    assertEquals(2, folders.length);
    assertEquals("lib", folders[0].getName());
    assertNull(folders[0].getRemoteFolder());
    assertEquals("src", folders[1].getName());
    assertSame(root, folders[1].getParentLocalFolder());
    assertEquals(folders[1].getPath(), folders[1].getRemoteFolder().getPath());
    // A folder that is missing on disk lists nothing instead of failing.
    assertEquals(0, new LocalFolder(root, "missing").listLocalFolders().length);
  }
}
