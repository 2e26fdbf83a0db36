package tw.net.garnera.starteam.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import tw.net.garnera.starteam.ext.ServerExt;

/**
 * Renders the registered servers. Any other item, such as the blank first entry, is shown blank.
 */
public class ServerListCellRenderer extends DefaultListCellRenderer {

  public ServerListCellRenderer() {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
   */
  public Component getListCellRendererComponent(JList list, Object value,
      int index, boolean isSelected, boolean cellHasFocus) {
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

    if (value instanceof ServerExt) {
      ServerExt serverExt = (ServerExt) value;
      // The text is the description plus the logon name when logged on, e.g. "Main(jsmith)".
      this.setText(serverExt.toString());
      if (serverExt.isLoggedOn())
        this.setIcon(Resource.LOGON_ICON);
      else
        this.setIcon(Resource.LOGOFF_ICON);
    } else {
      this.setIcon(null);
      this.setText(null);
    }

    return this;
  }
}
