/*
 * Renders tree nodes holding StarTeam Views or LocalFolders, choosing icon, label and tooltip by
 * type on top of the default renderer's selection styling, and draws any other node blank.
 */
package tw.net.garnera.starteam.ui;

import com.starbase.starteam.View;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import tw.net.garnera.starteam.ext.LocalFolder;

public class LocalFolderTreeCellRenderer extends DefaultTreeCellRenderer {

  public LocalFolderTreeCellRenderer() {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    // The superclass sets colors and default text first, and the code below then overrides icon,
    // text and tooltip.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // Every node is assumed to be a DefaultMutableTreeNode; any other node type fails this cast
    // with ClassCastException.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
    if (treeNode.getUserObject() instanceof View) {
      this.setIcon(Resource.VIEW_ICON);
      this.setText(((View) treeNode.getUserObject()).getName());
      this.setToolTipText(((View) treeNode.getUserObject()).getPath());
    } else if (treeNode.getUserObject() instanceof LocalFolder) {
      LocalFolder localFolder = (LocalFolder) treeNode.getUserObject();
      // An existing remote folder wins; otherwise a folder marked for creation gets the add icon,
      // else the plain local icon.
      if (localFolder.remoteExists())
        this.setIcon(Resource.VIEWFOLDER_ICON);
      else if (localFolder.isMarkCreateRemote())
        this.setIcon(Resource.LOCALFOLDER_ADD_ICON);
      else
        this.setIcon(Resource.LOCALFOLDER_ICON);

      this.setText(localFolder.getName());
      this.setToolTipText(localFolder.getPath());
    } else {
      // One renderer component is reused for every cell, so all three properties are cleared to
      // drop the previous cell's values.
      this.setIcon(null);
      this.setText(null);
      this.setToolTipText(null);
    }

    return this;
  }
}
