/*
 * Shows files in a read-only table with three columns and reports each column resize as a property
 * change whose new value holds every width as a comma-separated string. getColumnsWidth builds
 * that string and setColumnsWidth parses it, so a listener can store the value and later restore
 * it. Auto-resize is off, so the table keeps the widths that were set instead of fitting the
 * columns to the view.
 */
package tw.net.garnera.swing.dir;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Lists files by name, size and last modified time.
 */
public class DirListPanel extends JPanel {

  /**
   * Fired when a column is resized; the new value holds the column widths, as in "200,80,150".
   */
  public static final String COLUMN_WIDTH_CHANGED = "columnWidthChanged";

  /**
   * Rows are only added by addFile and cleared by removeAll; the user can't edit any cell.
   */
  DefaultTableModel tableModel = new DefaultTableModel(new Object[] {"Name", "Size", "Modified"}, 0) {
    public boolean isCellEditable(int row, int column) {
      return false;
    }
  };
  JTable table = new JTable(tableModel);

  public DirListPanel() {
    super(new BorderLayout());
    // With auto-resize off, widening one column does not shrink the others, and the table can grow
    // wider than the view and scroll sideways.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setColumnsWidth("200,80,150");
    table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
      public void columnMarginChanged(ChangeEvent e) {
        // The old value is null, so the event reaches listeners on every margin change, even when
        // the width string is the same as before.
        firePropertyChange(COLUMN_WIDTH_CHANGED, null, getColumnsWidth());
      }
      public void columnAdded(TableColumnModelEvent e) {
      }
      public void columnRemoved(TableColumnModelEvent e) {
      }
      public void columnMoved(TableColumnModelEvent e) {
      }
      public void columnSelectionChanged(ListSelectionEvent e) {
      }
    });
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  /**
   * Adds one row per file in array order. A directory gets an empty size and a file gets its
   * length in bytes, so a two-byte file shows "2".
   */
  public void addFile(File[] files) {
    for (int i = 0; i < files.length; i++)
      tableModel.addRow(new Object[] {files[i].getName(),
          files[i].isDirectory() ? "" : String.valueOf(files[i].length()),
          new Date(files[i].lastModified())});
  }

  /**
   * Empties the list; the table itself stays.
   */
  public void removeAll() {
    tableModel.setRowCount(0);
  }

  String getColumnsWidth() {
    TableColumnModel columnModel = table.getColumnModel();
    StringBuffer widths = new StringBuffer();

    // The comma goes before every entry except the first, so widths 200, 80 and 150 give
    // "200,80,150".
    for (int i = 0; i < columnModel.getColumnCount(); i++)
      widths.append(i > 0 ? "," : "").append(columnModel.getColumn(i).getWidth());
    return widths.toString();
  }

  /**
   * Restores the widths given as by COLUMN_WIDTH_CHANGED; an empty string leaves them as they are.
   */
  public void setColumnsWidth(String widths) {
    // "120,,90" splits into three entries and leaves the middle column as it is, and "" gives one
    // empty entry that is skipped. An entry that is not a number throws NumberFormatException.
    String[] width = widths.split(",");

    // Entries beyond the column count are ignored, and a list with fewer entries sets only the
    // first columns.
    for (int i = 0; i < width.length && i < table.getColumnCount(); i++)
      if (width[i].length() > 0)
        table.getColumnModel().getColumn(i).setPreferredWidth(Integer.parseInt(width[i]));
  }
}
