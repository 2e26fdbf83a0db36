/*
 * Stand-in for the StarTeam SDK: one entry of the client's server list.
 */
package com.starbase.starteam;

public class ServerInfo {

  private String description = null;
  private String host = null;
  private String endpoint = null;

  ServerInfo(String description, String host, String endpoint) {
    this.description = description;
    this.host = host;
    this.endpoint = endpoint;
  }

  public String getDescription() {
    return description;
  }

  public String getHost() {
    return host;
  }

  public String getEndpoint() {
    return endpoint;
  }

  /**
   * The server list file holds no connection settings, so these are plain defaults.
   */
  public int getEncryption() {
    return 0;
  }

  public boolean isCompression() {
    return false;
  }

  public int getConnectionType() {
    return 0;
  }
}
