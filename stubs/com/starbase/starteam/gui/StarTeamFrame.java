/*
 * Stand-in for the StarTeam SDK: the StarTeam client is a whole host program and is not rebuilt.
 * This plain window only stands where it opens.
 */
package com.starbase.starteam.gui;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class StarTeamFrame extends JFrame {

  public StarTeamFrame() {
    super("StarTeam");
    getContentPane().add(new JLabel("StarTeam client (stand-in)", JLabel.CENTER));
    setSize(400, 300);
  }
}
