/*
 * Example: does JBuilder's part for the two OpenTools of this package, with the JBuilder
 * stand-in of stubs/. It starts them as JBuilder does and shows their Tools menu.
 */
package tw.net.garnera.starteam.jb;

import com.borland.jbuilder.JBuilderMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class OpenToolsExample {

  public static void main(String[] args) {
    FolderSyncAction.initOpenTool((byte) 4, (byte) 0);
    StarTeamClientAction.initOpenTool((byte) 4, (byte) 0);

    JFrame frame = new JFrame("OpenTools example");
    JMenuBar menuBar = new JMenuBar();
    JMenu menuTools = new JMenu("Tools");
    Action[] actions = JBuilderMenu.GROUP_ToolsOptions.getActions();

    for (int i = 0; i < actions.length; i++) {
      final Action action = actions[i];
      JMenuItem menuItem = new JMenuItem(action.toString(), (Icon) action.getValue(Action.SMALL_ICON));
      menuItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          action.actionPerformed(e);
        }
      });
      menuTools.add(menuItem);
    }
    menuBar.add(menuTools);
    frame.setJMenuBar(menuBar);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(400, 200);
    frame.setVisible(true);
  }
}
