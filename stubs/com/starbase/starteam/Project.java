/*
 * Stand-in for the StarTeam SDK: a project, one folder of the server's data; each folder in it is
 * a view.
 */
package com.starbase.starteam;

import java.io.File;

public class Project {

  private String key = null;
  private File folder = null;
  private View[] views = null;

  Project(String serverAddress, File folder) {
    this.key = serverAddress + "/" + folder.getName();
    this.folder = folder;
  }

  String getKey() {
    return key;
  }

  public String getName() {
    return folder.getName();
  }

  public View[] getViews() {
    if (views == null) {
      File[] folders = Folder.listFolders(folder);
      views = new View[folders.length];
      for (int i = 0; i < folders.length; i++)
        views[i] = new View(this, folders[i]);
    }
    return views;
  }

  /**
   * The view named like the project, else the first one.
   */
  public View getDefaultView() {
    View[] views = getViews();
    for (int i = 0; i < views.length; i++)
      if (views[i].getName().equals(getName()))
        return views[i];
    return (views.length > 0) ? views[0] : null;
  }
}
