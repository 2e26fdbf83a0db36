/*
 * Renders the server, project and view tree. ServerExt nodes show their toString text with a logon
 * or logoff icon, Project nodes show their name with the default view's path as tooltip, View
 * nodes show name and path, and anything else is blank.
 */
package tw.net.garnera.starteam.ui;

import com.starbase.starteam.Project;
import com.starbase.starteam.View;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import tw.net.garnera.starteam.ext.ServerExt;

public class ServerProjectViewTreeCellRenderer extends DefaultTreeCellRenderer {

  public ServerProjectViewTreeCellRenderer() {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // Every node is assumed to be a DefaultMutableTreeNode; any other node type fails this cast.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
    if (treeNode.getUserObject() instanceof ServerExt) {
      ServerExt serverExt = (ServerExt) treeNode.getUserObject();
      // The text gains the logon name after logon, so both label and icon change with session
      // state.
      this.setText(serverExt.toString());
      // Servers have no tooltip, and clearing it keeps a reused component from showing the
      // previous row's tooltip.
      this.setToolTipText(null);
      if (serverExt.isLoggedOn())
        this.setIcon(Resource.LOGON_ICON);
      else
        this.setIcon(Resource.LOGOFF_ICON);
    } else if (treeNode.getUserObject() instanceof Project) {
      this.setIcon(Resource.PROJECT_ICON);
      this.setText(((Project) treeNode.getUserObject()).getName());
      // The tooltip shows the default view's path rather than anything of the project itself.
      this.setToolTipText(((Project) treeNode.getUserObject()).getDefaultView().getPath());
    } else if (treeNode.getUserObject() instanceof View) {
      this.setIcon(Resource.VIEW_ICON);
      this.setText(((View) treeNode.getUserObject()).getName());
      this.setToolTipText(((View) treeNode.getUserObject()).getPath());
    } else {
      // Cleared because the same component renders every row.
      this.setIcon(null);
      this.setText(null);
      this.setToolTipText(null);
    }

    return this;
  }
}
