/*
 * Stand-in for the StarTeam SDK: a folder of a view, one folder below the view's folder in the
 * server's data. Its path is its working folder on this machine.
 */
package com.starbase.starteam;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class Folder {

  private View view = null;
  private Folder parent = null;
  private String name = null;
  private Folder[] subFolders = null;

  /**
   * The root folder of a view.
   */
  Folder(View view) {
    this.view = view;
  }

  /**
   * A new folder below parent, created on the server by update().
   */
  public Folder(Folder parent) {
    this.parent = parent;
    this.view = parent.view;
  }

  /**
   * The folders directly below a folder of the server's data, by name.
   */
  static File[] listFolders(File folder) {
    File[] folders = folder.listFiles(new FileFilter() {
      public boolean accept(File pathname) {
        return pathname.isDirectory();
      }
    });
    if (folders == null)
      return new File[0];
    Arrays.sort(folders);
    return folders;
  }

  private File getServerFolder() {
    return (parent == null) ? view.folder : new File(parent.getServerFolder(), name);
  }

  public String getName() {
    return (parent == null) ? view.getName() : name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return (parent == null) ? view.getPath() : new File(parent.getPath(), name).getPath();
  }

  public Folder[] getSubFolders() {
    if (subFolders == null) {
      File[] folders = listFolders(getServerFolder());
      subFolders = new Folder[folders.length];
      for (int i = 0; i < folders.length; i++) {
        subFolders[i] = new Folder(this);
        subFolders[i].setName(folders[i].getName());
      }
    }
    return subFolders;
  }

  public void update() {
    getServerFolder().mkdir();
    parent.subFolders = null;
  }
}
