/*
 * Stand-in for the StarTeam SDK: the client's server list, read from
 * ~/.starteam/servers.properties, one "description=host:endpoint" a line.
 */
package com.starbase.starteam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

public class ServerList {

  private ServerInfo[] servers = new ServerInfo[0];

  /**
   * The StarTeam client's folder under the user's home.
   */
  static File getClientFolder() {
    return new File(System.getProperty("user.home"), ".starteam");
  }

  public static File getDefaultFile() {
    return new File(getClientFolder(), "servers.properties");
  }

  public void loadFrom(File file) throws IOException {
    Properties prop = new Properties();
    FileInputStream in = new FileInputStream(file);
    try {
      prop.load(in);
    } finally {
      in.close();
    }

    ArrayList descriptions = new ArrayList(prop.keySet());
    Collections.sort(descriptions);
    servers = new ServerInfo[descriptions.size()];
    int i = 0;
    for (Iterator iter = descriptions.iterator(); iter.hasNext(); i++) {
      String description = (String) iter.next();
      String address = prop.getProperty(description).trim();
      int colon = address.lastIndexOf(':');
      servers[i] = new ServerInfo(description, address.substring(0, colon), address.substring(colon + 1));
    }
  }

  public ServerInfo[] getServers() {
    return servers;
  }
}
