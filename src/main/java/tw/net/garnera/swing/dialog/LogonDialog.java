/*
 * Builds a modal dialog with a user name field, a password field, and OK and Cancel buttons, and
 * reports which button closed it. showLogon blocks in setVisible until a button disposes the
 * dialog. OK sets the ok flag before disposing, so the flag read after setVisible returns tells OK
 * apart from Cancel or closing the window. The getters return whatever the fields hold when they
 * are called.
 */
package tw.net.garnera.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * A modal dialog asking for a user name and a password.
 */
public class LogonDialog extends JDialog {

  JTextField textFieldUsername = new JTextField(16);
  JPasswordField passwordField = new JPasswordField(16);
  JButton buttonOk = new JButton("OK");
  JButton buttonCancel = new JButton("Cancel");
  /**
   * Only the OK listener sets this, so it stays false when the dialog is closed by Cancel or by
   * the window's close button.
   */
  boolean ok = false;

  public LogonDialog(Frame owner, String title) {
    super(owner, title, true);
    JPanel panelFields = new JPanel(new GridLayout(2, 2, 4, 4));
    JPanel panelButtons = new JPanel();

    panelFields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    panelFields.add(new JLabel("User name:"));
    panelFields.add(textFieldUsername);
    panelFields.add(new JLabel("Password:"));
    panelFields.add(passwordField);
    panelButtons.add(buttonOk);
    panelButtons.add(buttonCancel);
    getContentPane().add(panelFields, BorderLayout.CENTER);
    getContentPane().add(panelButtons, BorderLayout.SOUTH);
    // Enter in either field presses OK, and the test helpers submit the dialog the same way,
    // through getDefaultButton.
    getRootPane().setDefaultButton(buttonOk);

    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ok = true;
        dispose();
      }
    });
    buttonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    // Sizes the dialog to fit the two-by-two grid and the button row before it is first shown.
    pack();
  }

  /**
   * Shows the dialog and returns true when OK was chosen, false on Cancel or close.
   */
  public boolean showLogon() {
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return ok;
  }

  public String getUsername() {
    return textFieldUsername.getText();
  }

  public String getPassword() {
    // getPassword returns a char array, which is turned into a String here.
    return new String(passwordField.getPassword());
  }
}
