/*
 * Stand-in for JBuilder's OpenTools API: the menu groups of JBuilder's main window. JBuilder is a
 * host program and is not rebuilt.
 */
package com.borland.jbuilder;

import com.borland.primetime.actions.ActionGroup;

public class JBuilderMenu {

  public static ActionGroup GROUP_ToolsOptions = new ActionGroup();
}
