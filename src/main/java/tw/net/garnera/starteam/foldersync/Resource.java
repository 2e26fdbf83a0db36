/*
 * Holds the shared Swing icons of the folder sync UI, loaded once from classpath images when the
 * class is first initialized.
 */
package tw.net.garnera.starteam.foldersync;

import javax.swing.ImageIcon;

public class Resource {

  public static ImageIcon ADD_ICON = null;
  public static ImageIcon BLANK_ICON = null;
  public static ImageIcon CANCEL_ICON = null;
  public static ImageIcon LOGOFF_ICON = null;
  public static ImageIcon LOGON_ICON = null;
  public static ImageIcon OK_ICON = null;
  /**
   * Static initializers run in textual order, so PROD_ICON is set before the static block below
   * fills the other fields, which start null.
   */
  public static ImageIcon PROD_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/logo.png"));
  public static ImageIcon REFRESH_ICON = null;

  static {
    // Each path must exist on the classpath, because getResource returns null for a missing image.
    LOGON_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/logon.png"));
    LOGOFF_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/logoff.png"));
    REFRESH_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/refresh.png"));
    OK_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/ok.png"));
    CANCEL_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/cancel.png"));
    BLANK_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/blank.png"));
    ADD_ICON = new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/foldersync/images/add.png"));
  }
}
