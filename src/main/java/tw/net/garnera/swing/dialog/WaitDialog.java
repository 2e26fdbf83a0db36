package tw.net.garnera.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A modal dialog showing a message over an indeterminate progress bar. show() returns once the
 * work behind it hides the dialog, from whichever thread either is called.
 */
public class WaitDialog extends JDialog {

  public WaitDialog(Frame owner, String title, String message) {
    super(owner, title, true);
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    JProgressBar progressBar = new JProgressBar();

    progressBar.setIndeterminate(true);
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    panel.add(new JLabel(message), BorderLayout.NORTH);
    panel.add(progressBar, BorderLayout.CENTER);
    setContentPane(panel);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setSize(240, 100);
  }

  /**
   * Shows the dialog on the event thread, so that work started when it is shown cannot hide it
   * before its modal loop has begun.
   */
  public void show() {
    if (SwingUtilities.isEventDispatchThread()) {
      super.show();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          WaitDialog.super.show();
        }
      });
    } catch (Exception e) {
    }
  }
}
