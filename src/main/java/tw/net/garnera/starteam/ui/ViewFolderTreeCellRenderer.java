/*
 * Shows each tree node whose user object is a StarTeam Folder with the view-folder icon, the
 * folder's name and, as tooltip, its working path; any other node shows no icon, text or tooltip.
 * The default renderer runs first so that the selection colours and font are kept; only the icon,
 * text and tooltip are replaced afterwards.
 */
package tw.net.garnera.starteam.ui;

import com.starbase.starteam.Folder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the folders of a view. Any other user object is shown blank.
 */
public class ViewFolderTreeCellRenderer extends DefaultTreeCellRenderer {

  public ViewFolderTreeCellRenderer() {
    super();
  }

  /* (non-Javadoc)
   * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

    // The cast assumes every node of the tree is a DefaultMutableTreeNode; any other node type
    // throws ClassCastException here.
    DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
    if (treeNode.getUserObject() instanceof Folder) {
      this.setIcon(Resource.VIEWFOLDER_ICON);
      this.setText(((Folder) treeNode.getUserObject()).getName());
      this.setToolTipText(((Folder) treeNode.getUserObject()).getPath());
    } else {
      // One renderer is reused for every row, so these values must be cleared here, or a
      // non-folder row would keep those of the last folder row drawn.
      this.setIcon(null);
      this.setText(null);
      this.setToolTipText(null);
    }

    return this;
  }
}
