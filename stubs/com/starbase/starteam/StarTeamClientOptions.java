/*
 * Stand-in for the StarTeam SDK: the client's options, kept in ~/.starteam/client.properties.
 */
package com.starbase.starteam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class StarTeamClientOptions {

  private Properties prop = new Properties();

  private static File getFile() {
    return new File(ServerList.getClientFolder(), "client.properties");
  }

  public static StarTeamClientOptions getDefault() {
    StarTeamClientOptions options = new StarTeamClientOptions();
    try {
      FileInputStream in = new FileInputStream(getFile());
      try {
        options.prop.load(in);
      } finally {
        in.close();
      }
    } catch (IOException e) {
    }
    return options;
  }

  /**
   * Returns null when none is stored.
   */
  public String getViewAlternatePath(View view) {
    return prop.getProperty(view.getKey() + ".alternatePath");
  }

  public void setViewAlternatePath(View view, String path) {
    prop.setProperty(view.getKey() + ".alternatePath", path);
  }

  public boolean getViewAlternatePathEnabled(View view) {
    return "true".equals(prop.getProperty(view.getKey() + ".alternatePathEnabled"));
  }

  public void setViewAlternatePathEnabled(View view, boolean enabled) {
    prop.setProperty(view.getKey() + ".alternatePathEnabled", String.valueOf(enabled));
  }

  public void save() throws IOException {
    getFile().getParentFile().mkdirs();
    FileOutputStream out = new FileOutputStream(getFile());
    try {
      prop.store(out, "StarTeam client options");
    } finally {
      out.close();
    }
  }
}
