/*
 * Lays out a user home in the given folder for tests and points the user.home system property at
 * it, so code that reads the home directory finds this data. The constructor writes a server list,
 * a user file and three view files whose path entries point into work, then makes folders in the
 * repository and in work. Tests also use write and mkdirs to add files of their own.
 */
package tw.net.garnera.starteam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test data: points user.home at a new folder holding the StarTeam stand-in's server list, the
 * data of the server "Main" (projects Alpha and Beta) and the working folders of its views.
 */
public class StarTeamHome {

  public File repository = null;
  public File work = null;

  public StarTeamHome(File home) throws IOException {
    // Set first, for the whole JVM. It stays set until the next instance changes it.
    System.setProperty("user.home", home.getPath());
    repository = new File(home, ".starteam/repository/localhost_49201");
    work = new File(home, "work");

    write(new File(home, ".starteam/servers.properties"), "Main=localhost:49201\nBackup=backuphost:49202\n");
    write(new File(repository, "users.properties"), "jsmith=secret\n");
    // Each view's path entry is an absolute folder under work, such as work/alpha for Alpha/Alpha.
    write(new File(repository, "Alpha/Alpha/view.properties"), "path=" + new File(work, "alpha") + "\n");
    write(new File(repository, "Alpha/Release/view.properties"), "path=" + new File(work, "release") + "\n");
    write(new File(repository, "Beta/Beta/view.properties"), "path=" + new File(work, "beta") + "\n");
    // Only Alpha/Alpha gets remote folders: src, src/main and doc.
    mkdirs(repository, new String[] {"Alpha/Alpha/src/main", "Alpha/Alpha/doc"});
    // Of these working folders, only src and src/main also exist in the repository of Alpha/Alpha.
    mkdirs(work, new String[] {"alpha/src/main/java/tw", "alpha/src/test", "alpha/lib/ext"});
    // b.txt holds two bytes and a.jar holds one; tests read these back as file sizes.
    write(new File(work, "alpha/lib/b.txt"), "bb");
    write(new File(work, "alpha/lib/a.jar"), "a");
  }

  public static void write(File file, String text) throws IOException {
    // Parent folders are made first, and an existing file is overwritten.
    file.getParentFile().mkdirs();
    FileOutputStream out = new FileOutputStream(file);
    out.write(text.getBytes("UTF-8"));
    out.close();
  }

  public static void mkdirs(File base, String[] paths) {
    for (int i = 0; i < paths.length; i++)
      new File(base, paths[i]).mkdirs();
  }
}
