/*
 * Stand-in for the StarTeam SDK: a StarTeam server whose data is kept on this machine in
 * ~/.starteam/repository/<host>_<endpoint>/. users.properties there holds logon name = password;
 * each folder there is a project.
 */
package com.starbase.starteam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Server {

  private String address = null;
  private File dataFolder = null;
  private User user = null;

  public Server(String host, int endpoint, int encryption, boolean compression, int connectionType) {
    address = host + "_" + endpoint;
    dataFolder = new File(new File(ServerList.getClientFolder(), "repository"), address);
  }

  /**
   * Throws an exception whose message says why, when the server or the account is not found.
   */
  public void logOn(String name, String password) throws IOException {
    if (!dataFolder.isDirectory())
      throw new IOException("Server " + address.replace('_', ':') + " is not available.");

    Properties users = new Properties();
    FileInputStream in = new FileInputStream(new File(dataFolder, "users.properties"));
    try {
      users.load(in);
    } finally {
      in.close();
    }
    if (!password.equals(users.getProperty(name)))
      throw new IOException("Logon failed: invalid user name or password.");

    user = new User(name);
  }

  public boolean isLoggedOn() {
    return user != null;
  }

  public void disconnect() {
    user = null;
  }

  public User getMyUserAccount() {
    return user;
  }

  public Project[] getProjects() {
    File[] folders = Folder.listFolders(dataFolder);
    Project[] projects = new Project[folders.length];

    for (int i = 0; i < folders.length; i++)
      projects[i] = new Project(address, folders[i]);
    return projects;
  }
}
