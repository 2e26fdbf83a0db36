/*
 * Wraps a StarTeam Server built from a ServerInfo record and keeps its description for display.
 */
package tw.net.garnera.starteam.ext;

import com.starbase.starteam.Server;
import com.starbase.starteam.ServerInfo;

public class ServerExt extends Server {

  private String description = null;
  
  public ServerExt(ServerInfo serverInfo) {
    // The endpoint string is parsed as the port, so a non-numeric endpoint throws
    // NumberFormatException.
    super(serverInfo.getHost(), Integer.parseInt(serverInfo.getEndpoint()), serverInfo.getEncryption(), serverInfo.isCompression(), serverInfo.getConnectionType());
    this.setDescription(serverInfo.getDescription());
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String toString() {
    // Gives "Main(admin)" when logged on as admin, otherwise just "Main".
    return getDescription() + (isLoggedOn() ? "(" + getMyUserAccount().getLogOnName() + ")" : "");
  }

}
