package tw.net.garnera.swing.button;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A tool bar button with a text and an icon.
 */
public class MenuButton extends JButton {

  public MenuButton(String text, Icon icon) {
    super(text, icon);
  }
}
