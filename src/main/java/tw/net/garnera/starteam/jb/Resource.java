/*
 * Loads the two launcher icons from classpath images once, at class initialization, for the
 * actions' SMALL_ICON lookups.
 */
package tw.net.garnera.starteam.jb;

import javax.swing.ImageIcon;

public class Resource {

  public static ImageIcon FOLDERSYNC_ICON = 
    new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/jb/images/foldersync.png"));
  public static ImageIcon STARTEAM_CLIENT_ICON = 
    new ImageIcon(Resource.class.getResource("/tw/net/garnera/starteam/jb/images/starteam_client.gif"));

}
