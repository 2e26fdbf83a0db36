/*
 * Stand-in for the StarTeam SDK: the account a server session is logged on with.
 */
package com.starbase.starteam;

public class User {

  private String logOnName = null;

  User(String logOnName) {
    this.logOnName = logOnName;
  }

  public String getLogOnName() {
    return logOnName;
  }
}
