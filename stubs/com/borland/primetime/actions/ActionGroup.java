/*
 * Stand-in for JBuilder's OpenTools API: a group of menu actions. JBuilder is a host program and
 * is not rebuilt.
 */
package com.borland.primetime.actions;

import java.util.ArrayList;

import javax.swing.Action;

public class ActionGroup {

  private ArrayList actions = new ArrayList();

  public void add(Action action) {
    actions.add(action);
  }

  public Action[] getActions() {
    return (Action[]) actions.toArray(new Action[actions.size()]);
  }
}
