/*
 * Stand-in for the StarTeam SDK: a view, one folder of a project's data. Its view.properties holds
 * path=, the default working folder; the folders below it are the view's folders.
 */
package com.starbase.starteam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class View {

  private Project project = null;
  File folder = null;
  private String defaultPath = null;
  private String alternatePath = null;
  private Folder rootFolder = null;

  /**
   * Takes the alternate working folder that the client options hold for this view, when enabled.
   */
  View(Project project, File folder) {
    this.project = project;
    this.folder = folder;

    Properties prop = new Properties();
    try {
      FileInputStream in = new FileInputStream(new File(folder, "view.properties"));
      try {
        prop.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
    }
    defaultPath = prop.getProperty("path");

    StarTeamClientOptions options = StarTeamClientOptions.getDefault();
    if (options.getViewAlternatePathEnabled(this))
      alternatePath = options.getViewAlternatePath(this);
  }

  /**
   * Tells this view apart by its server, project and name.
   */
  String getKey() {
    return project.getKey() + "/" + getName();
  }

  public String getName() {
    return folder.getName();
  }

  public String getDefaultPath() {
    return defaultPath;
  }

  public void setAlternatePath(String alternatePath) {
    this.alternatePath = alternatePath;
  }

  /**
   * The working folder: the alternate path when one is set, else the default path.
   */
  public String getPath() {
    return (alternatePath != null) ? alternatePath : defaultPath;
  }

  public Folder getRootFolder() {
    if (rootFolder == null)
      rootFolder = new Folder(this);
    return rootFolder;
  }

  public void refreshFolders() {
    rootFolder = null;
  }
}
