/*
 * Swing main window that logs on to a StarTeam server picked from the client's server list, lists
 * its projects and views, and lets the user queue local working-folder directories that have no
 * matching folder in the selected view so they can be created there. Each long job (logon, project
 * listing, folder-tree building, remote folder creation) works the same way: a Runnable is stored
 * in thread, waitDialog is shown, waitDialog_componentShown starts that thread, and the job hides
 * the dialog when it ends. Selecting a View in the left tree rebuilds two trees on the right: the
 * view's folders, and the local folders missing from it. Folders picked from the popup menu are
 * marked and collected in localFolderNotInViewNodeToAdds until the add button processes them.
 * Window bounds, divider positions, column widths and auto-expand choices live in prop, which is
 * read from the ini file at start and written back when the window closes.
 */
package tw.net.garnera.starteam.foldersync;

import com.starbase.starteam.Folder;
import com.starbase.starteam.Project;
import com.starbase.starteam.ServerInfo;
import com.starbase.starteam.ServerList;
import com.starbase.starteam.StarTeamClientOptions;
import com.starbase.starteam.View;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import tw.net.garnera.starteam.ext.LocalFolder;
import tw.net.garnera.starteam.ext.ServerExt;
import tw.net.garnera.starteam.ui.LocalFolderTreeCellRenderer;
import tw.net.garnera.starteam.ui.ServerListCellRenderer;
import tw.net.garnera.starteam.ui.ServerProjectViewTreeCellRenderer;
import tw.net.garnera.starteam.ui.ViewFolderTreeCellRenderer;
import tw.net.garnera.starteam.util.FolderComparator;
import tw.net.garnera.starteam.util.LocalFolderComparator;
import tw.net.garnera.starteam.util.ProjectComparator;
import tw.net.garnera.starteam.util.ViewComparator;
import tw.net.garnera.swing.button.MenuButton;
import tw.net.garnera.swing.dialog.LogonDialog;
import tw.net.garnera.swing.dialog.WaitDialog;
import tw.net.garnera.swing.dir.DirListPanel;
import tw.net.garnera.util.FilenameComparator;

public class MainFrame
		extends JFrame {

	/**
	 * Shown as the window title by jbInit.
	 */
	public static final String PROD_NAME = "StarTeam FolderSync build 2004.01.20.001";

	// 一些路徑、配置等
	File home = new File(System.getProperty("user.home"), ".starteamfoldersync");
	/**
	 * Key=value file that init loads into prop and that processWindowEvent rewrites in full when
	 * the window closes. init creates the folder and an empty file when they are missing, so the
	 * first load finds nothing and every setting takes its default.
	 */
	File iniFile = new File(home, "starteamfoldersync.ini");
	/**
	 * In-memory settings. The listeners update it as the user moves, resizes, drags dividers or
	 * toggles auto-expand, but nothing reaches disk until the window closes. Keys used: x, y,
	 * width, height, maximized, div.1 to div.3, expand.ProjectView, expand.ViewFolder,
	 * expand.LocalFolder and localfolder.column.width.
	 */
	Properties prop = new Properties();
	/**
	 * Every listener that writes into prop returns while this is false. Without this guard, the
	 * divider and bounds changes made by jbInit and init would overwrite stored keys, including
	 * keys that prop.load would not replace.
	 */
	boolean isInit = false; // 先初始化完成(已從 ini 檔取得各項設定及視窗大小等値)

	/**
	 * Checked only after the settings have been saved. When false, closing the window leaves the
	 * JVM running.
	 */
	boolean exitOnClose = true; // 關閉主視窗時，是否結束程式
	/**
	 * Fetched in the constructor after jbInit. The project-view popup handlers read each view's
	 * alternate working folder and its enabled flag here, and save changes back through it.
	 */
	StarTeamClientOptions starTeamClientOptions = null; // StarTeam 配置訊息

	/**
	 * These three flags are read only while a tree is being built, so toggling a checkbox affects
	 * the next rebuild and leaves the tree on screen as it is.
	 */
	boolean expandProjectView = false; // 專案與檢視(Views)樹列出時是否自動展開
	boolean expandViewFolder = false; // 檢視(Views)的資料夾樹狀列出時是否自動展開
	boolean expandLocalFolder = false;	// Local 不在檢視的資料夾樹狀列出時是否自動展開

	// 等待對話框與執行緒
	WaitDialog waitDialog = new WaitDialog(this, "", "Please wait..."); // 等待對話框
	/**
	 * Single slot shared by all background jobs. Each job overwrites it before showing waitDialog,
	 * and waitDialog_componentShown starts whatever it holds at that moment.
	 */
	Thread thread; // 執行緒

	// 其它 GUI 元件
	JFileChooser workingFolderChooser = new JFileChooser(); // 工作資料夾選擇

	// 主樹狀列出及資料 Model
	// StarTeam 上的 Server 以及其上的專案與檢視樹 - Begin
	DefaultTreeModel serverProjectViewTreeModel = null; // 主清單樹 Model
	ServerProjectViewTreeCellRenderer serverProjectViewTreeCellRenderer = new
			ServerProjectViewTreeCellRenderer(); // 樹狀呈現器
	// StarTeam 上的 Server 以及其上的專案與檢視樹 - End

	// StarTeam 上的檢視(View or ViewFolder)之資料夾樹 - Begin
	DefaultTreeModel viewFolderTreeModel = null; // 檢視資料夾 Model
	ViewFolderTreeCellRenderer viewFolderTreeCellRenderer = new
			ViewFolderTreeCellRenderer(); // 樹狀呈現器
	// StarTeam 上的檢視(View or ViewFolder)之資料夾樹 - End

	// 本機 Local 資料夾在檢視(View or ViewFolder)之資料夾樹列出 - Begin
	DefaultTreeModel localFolderNotInViewTreeModel = null;
	LocalFolderTreeCellRenderer localFolderTreeCellRenderer = new
			LocalFolderTreeCellRenderer();
	// 本機 Local 資料夾在檢視(View or ViewFolder)之資料夾樹列出 - End


	// 各種彈出功能表
	DefaultMutableTreeNode popupMenuProjectViewNode = null; // 在主樹上的彈出功能表之訊息
	/**
	 * Set only when the popup opens over a node. Opening the popup over empty space leaves the
	 * previous node here.
	 */
	DefaultMutableTreeNode popupMenuLocalFolderNotInViewNode = null; // 在本機 Local 資料夾在檢視資料夾樹列出上的彈出功能表之訊息

	// 各式排序器
	ProjectComparator projectComparator = new ProjectComparator(); // 專案名稱排序
	ViewComparator viewComparator = new ViewComparator();	// 檢視名稱排序
	FolderComparator folderComparator = new FolderComparator(); // 資料夾名稱排序
	LocalFolderComparator localFolderComparator = new LocalFolderComparator(); // Local 資料夾名稱排序
  FilenameComparator filenameComparator = new FilenameComparator(); // 檔名排序

	// 記錄自動展開之節點用
	ArrayList lastProjectViewNodes = new ArrayList(); // 主樹最後節點
	/**
	 * Filled by initViewFolders with the parent of each leaf folder, so expanding every recorded
	 * path reveals all leaves. A parent with several leaves appears once per leaf. Cleared on
	 * every View selection change.
	 */
	ArrayList lastViewFolderNodes = new ArrayList(); // 檢視之資料夾樹最後節點
	/**
	 * Filled by initLocalFoldersNotInView in the same way: the parent of each leaf not-in-view
	 * folder is recorded.
	 */
	ArrayList lastLocalFolderNotInViewNodes = new ArrayList();// 在本機 Local 資料夾在檢視資料夾樹類出最後節點

	// 當在資料夾樹選取了某一個檢視資料夾而使右下方的之本機 Local 資料夾在檢視資料夾樹類出時.
	//   此清單記錄未存在此檢視內的本機 Local 資料夾, 使其可供後續新增至檢視內.
	HashSet localFolderNotInViewNodeToAdds = new HashSet();

	// 檢視之資料夾 map
	HashMap folderNodeMap = new HashMap();

	/**The look and feel for registered Server.
	 */
	ServerListCellRenderer serverListCellRenderer = new ServerListCellRenderer();

	GridBagLayout gridBagLayoutMain = new GridBagLayout();
	JToolBar toolBarMain = new JToolBar();
	JSplitPane splitPaneMain = new JSplitPane();
	JPanel panelInfo = new JPanel();
	GridBagLayout gridBagLayoutInfo = new GridBagLayout();
	JLabel labelInfo = new JLabel();
	/**
	 * Holds an empty string first, then one ServerExt for each registered server. Only a ServerExt
	 * selection leads to a logon.
	 */
	JComboBox comboBoxServerList = new JComboBox();
	JPanel contentPane;
	MenuButton buttonLogon = new MenuButton("", Resource.LOGON_ICON);
	MenuButton buttonLogoff = new MenuButton("", Resource.LOGOFF_ICON);
	MenuButton buttonRefresh = new MenuButton("", Resource.REFRESH_ICON);
	JPanel panelMainLeft = new JPanel();
	JPanel panelMainRight = new JPanel();
	JScrollPane scrollPaneProjectView = new JScrollPane();
	JSplitPane splitPaneRight = new JSplitPane();
	GridBagLayout gridBagLayoutMainLeft = new GridBagLayout();
	GridBagLayout gridBagLayoutMainRight = new GridBagLayout();
	JPanel panelViewFolder = new JPanel();
	JPanel panelFolder = new JPanel();
	GridBagLayout gridBagLayoutViewFolder = new GridBagLayout();
	GridBagLayout gridBagLayoutFolder = new GridBagLayout();
	JScrollPane scrollPaneViewFolder = new JScrollPane();
	JTree treeProjectView = new JTree();
	JSplitPane splitPaneViewLocalFolder = new JSplitPane();
	JPanel panelLocalFolderNotInView = new JPanel();
	/**
	 * Bottom pane that lists the files of the local folder selected in treeLocalFolderNotInView.
	 * Its column widths are saved to and restored from prop.
	 */
	DirListPanel panelLocalFolderContain = new DirListPanel();
 	JScrollPane scrollPaneLocalFolderNotInView = new JScrollPane();
	JTree treeLocalFolderNotInView = new JTree();
	GridBagLayout gridBagLayoutLocalFolderNotInView = new
																										 GridBagLayout();
	JTree treeViewFolder = new JTree();
	JPopupMenu popupMenuProjectView = new JPopupMenu(); // 在主樹上的彈出功能表
	JMenuItem menuItemProjectViewAlternate = new JMenuItem();
	JMenuItem menuItemProjectViewReset = new JMenuItem();
	JPopupMenu popupMenuLocalFolderNotInView = new JPopupMenu(); // 在本機 Local 資料夾在檢視資料夾樹列出上的彈出功能表
	JMenuItem menuItemLocalFolderNotInViewAdd = new JMenuItem();
	JMenuItem menuItemLocalFolderNotInViewRemove = new JMenuItem();
	JMenuItem menuItemLocalFolderNotInViewRemoveAll = new JMenuItem();
	JMenuItem menuItemLocalFolderNotInViewAddAll = new JMenuItem();
	JMenuItem menuItemLocalFolderNotInViewAddSub = new JMenuItem();
	JCheckBoxMenuItem checkBoxMenuItemProjectViewUseAlternate = new
			JCheckBoxMenuItem();
	MenuButton buttonAdd = new MenuButton("", Resource.ADD_ICON);
	/**
	 * Hidden except while LocalFolderUpdater is creating remote folders.
	 */
	JProgressBar progressBarInfo = new JProgressBar();
	MenuButton buttonRefreshViewLocal = new MenuButton("", Resource.REFRESH_ICON);
	JPanel panelProjectView = new JPanel();
	GridBagLayout gridBagLayoutProjectView = new GridBagLayout();
	JCheckBox checkBoxExpandProjectView = new JCheckBox();
	JCheckBox checkBoxExpandViewFolder = new JCheckBox();
	JCheckBox checkBoxExpandLocalFolder = new JCheckBox();
	JLabel labelAutoExpand = new JLabel();
	JToolBar toolBarAutoExpand = new JToolBar();
	/**
	 * Vertical strut added to the toolbar between the refresh buttons and the auto-expand toolbar.
	 */
	Component componentBlank;
  //Construct the frame

	/**@param exitOnClose Exit the program on close the main window.
	 */
	public MainFrame(boolean exitOnClose) {
		// The no-argument constructor already builds the frame, loads the settings and shows the
		// window. exitOnClose is therefore set after the frame is visible; it is only read at
		// close time.
		this();
		this.exitOnClose = exitOnClose;
	}

	public static void main(String[] args) {
		// The frame shows itself from init, so no reference to it is kept here.
		new MainFrame(true);
	}

  /**
   * enableEvents lets processWindowEvent receive window events without a registered listener. The
   * order is: jbInit builds the components, the client options are fetched, then init loads the
   * settings and shows the window. Any exception, such as a non-numeric value in the ini file, is
   * printed and skips the remaining steps.
   */
  public MainFrame() {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
		  starTeamClientOptions = StarTeamClientOptions.getDefault();
			init();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Settings are saved on WINDOW_CLOSING, after the superclass has handled the event. Write
    // failures are ignored, so the window still closes.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(iniFile);
				// The second argument is only the header comment written at the top of the file.
				prop.store(out, "sfvcheck");
			}
			catch (Exception ex) {
			}
			finally {
				try {
					if (out != null)
						out.close();
				}
				catch (Exception ex) {
				}
			}
			if (exitOnClose)
				System.exit(0);
    }
  }

	/**
	 * Separators are not JMenuItems, so the loop skips them; JCheckBoxMenuItem is a JMenuItem, so
	 * it is also unchecked. Each popup therefore starts with every item enabled and unchecked, and
	 * the callers then disable or check items for the node under the cursor.
	 */
	private void resetPopupMenu(JPopupMenu popupMenu) {
		JMenuItem menuItem = null;

		// 將所有功能表項目中可能留下的狀態重設為全部正常.
		for (int i = 0; i < popupMenu.getComponentCount(); i++) {
			if (popupMenu.getComponent(i) instanceof JMenuItem) {

				menuItem = (JMenuItem)popupMenu.getComponent(i);
				menuItem.setEnabled(true);

				if (menuItem instanceof JCheckBoxMenuItem)
					((JCheckBoxMenuItem)menuItem).setSelected(false);
			}
		}
	}

	/**
	 * Runs once, after jbInit. If the default server list cannot be loaded, only the blank entry
	 * remains in the combo box. Because the blank entry comes first, no server is selected at
	 * start, and no logon happens until the user picks one.
	 */
	private void init() {
		ServerList serverList = new ServerList();
		ServerInfo[] serverInfos = null;

		// 初始化 ComboBox 裡所列的登入伺服器清單
		try {
			serverList.loadFrom(ServerList.getDefaultFile());
			serverInfos = serverList.getServers();
			comboBoxServerList.addItem("");

			for (int i = 0; i < serverInfos.length; i++)
				comboBoxServerList.addItem(new ServerExt(serverInfos[i]));
		}
		catch (Exception ex) {
		}

		//
		// 讀入 ini 檔的屬性
		//

		// 視窗預設 x, y 位置及寬高
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		FileInputStream in = null;

		// 將自動展開的設定回覆
		try {
			// With a fresh directory and an empty file, load reads no keys and every getProperty
			// below falls back to its default.
			if (!home.exists())
				home.mkdirs();

			if (!iniFile.exists())
				iniFile.createNewFile();

			in = new FileInputStream(iniFile);
			prop.load(in);
		}
		catch (Exception ex) {
		}
		finally {
			try {
				if (in != null)
					in.close();
			}
			catch (Exception ex) {
			}
		}

		// A missing key defaults to "1", so auto-expand starts on with a new settings file. Any
		// stored value other than "1" turns it off.
		this.expandProjectView = (prop.getProperty("expand.ProjectView",
																							 "1").equals("1"));
		checkBoxExpandProjectView.setSelected(expandProjectView);
		this.expandViewFolder = (prop.getProperty("expand.ViewFolder",
																							"1").equals("1"));
		checkBoxExpandViewFolder.setSelected(expandViewFolder);
		this.expandLocalFolder = (prop.getProperty("expand.LocalFolder",
																							 "1").equals("1"));
		checkBoxExpandLocalFolder.setSelected(expandLocalFolder);

		// parseInt throws on a non-numeric stored value. That ends init before the window is
		// shown, and the constructor's catch prints the exception.
		width = Integer.parseInt(prop.getProperty("width", "800"));
		height = Integer.parseInt(prop.getProperty("height", "600"));

		// Stored x and y are used as they are. Without them, the size is clamped to the screen and
		// the window is centred. For example, 800x600 on a 1024x768 screen gives
		// x=(1024-800)/2=112 and y=(768-600)/2=84.
		if ( (prop.getProperty("x") != null) &&
				(prop.getProperty("y") != null)) {
			x = Integer.parseInt(prop.getProperty("x"));
			y = Integer.parseInt(prop.getProperty("y"));
		}
		else {
			if (height > screenSize.height)
				height = screenSize.height;

			if (width > screenSize.width)
				width = screenSize.width;

			x = (screenSize.width - width) / 2;
			y = (screenSize.height - height) / 2;
		}

		this.setBounds(x, y, width, height);

		// Stored divider positions replace those set in jbInit. The defaults are 250, 350 and 350
		// pixels.
		splitPaneMain.setDividerLocation(Integer.parseInt(prop.getProperty("div.1",
				"250")));
		splitPaneRight.setDividerLocation(Integer.parseInt(prop.getProperty("div.2",
				"350")));
		splitPaneViewLocalFolder.setDividerLocation(Integer.parseInt(prop.getProperty(
				"div.3", "350")));
		// The stored column widths, or an empty string when none were saved, are passed to the
		// panel unparsed.
		panelLocalFolderContain.setColumnsWidth(prop.getProperty("localfolder.column.width",""));

		setVisible(true);

		if (prop.getProperty("maximized", "0").equals("1"))
			this.setExtendedState(this.MAXIMIZED_BOTH);

		// 初始化完成
		isInit = true;
	}

	/**
	 * Builds the component hierarchy and wires every listener to a named handler method in this
	 * class. It runs before the settings are loaded, so the sizes and divider positions set here
	 * are replaced by init.
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();

		componentBlank = Box.createVerticalStrut(8);

		contentPane.setLayout(gridBagLayoutMain);
		this.setIconImage(Resource.PROD_ICON.getImage());
		this.setSize(new Dimension(600, 600));
		this.setTitle(PROD_NAME);
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				this_componentMoved(e);
			}
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}

		});
		this.addWindowStateListener(new WindowStateListener() {
			public void windowStateChanged(WindowEvent e) {
				this_windowStateChanged(e);
			}

		});
		panelInfo.setLayout(gridBagLayoutInfo);
		panelInfo.setBorder(BorderFactory.createEtchedBorder(Color.white,
				new Color(165, 163, 151)));
		// The logon, logoff, refresh, add and view/local refresh buttons all start disabled; the
		// logon and selection handlers enable them.
		buttonLogon.setToolTipText("Logon");
		buttonLogon.setEnabled(false);
		buttonLogon.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonLogon_actionPerformed(e);
			}
		});
		buttonLogoff.setToolTipText("Logoff");
		buttonLogoff.setEnabled(false);
		buttonLogoff.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonLogoff_actionPerformed(e);
			}
		});
		buttonRefresh.setToolTipText("Refresh Projects/Views");
		buttonRefresh.setEnabled(false);
		buttonRefresh.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonRefresh_actionPerformed(e);
			}
		});
		splitPaneRight.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPaneRight.setOneTouchExpandable(true);
		splitPaneRight.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				splitPaneRight_propertyChange(e);
			}

		});
		panelMainLeft.setLayout(gridBagLayoutMainLeft);
		panelMainRight.setLayout(gridBagLayoutMainRight);
		panelViewFolder.setLayout(gridBagLayoutViewFolder);
		panelFolder.setLayout(gridBagLayoutFolder);
		panelViewFolder.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(165, 163, 151)), "View's folders"));
		comboBoxServerList.setMaximumSize(new Dimension(200, 28));
		comboBoxServerList.setMinimumSize(new Dimension(200, 28));
		comboBoxServerList.setPreferredSize(new Dimension(200, 28));
		comboBoxServerList.setActionCommand("comboBoxChanged");
		comboBoxServerList.setRenderer(serverListCellRenderer);
		// Only SELECTED events start a logon. The DESELECTED event sent for the previously chosen
		// item is ignored.
		comboBoxServerList.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboBoxServerList_itemStateChanged(e);
			}

		});
		toolBarMain.setFloatable(false);
		splitPaneMain.setOneTouchExpandable(true);
		splitPaneMain.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				splitPaneMain_propertyChange(e);
			}

		});
		treeProjectView.setCellRenderer(serverProjectViewTreeCellRenderer);
		// The tree has no model until a server is logged on and its projects are loaded.
		treeProjectView.setModel(null);
		treeProjectView.setShowsRootHandles(true);
		treeProjectView.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				treeProjectView_mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				treeProjectView_mouseReleased(e);
			}

		});
		treeProjectView.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				treeProjectView_mouseMoved(e);
			}

		});
		treeProjectView.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				treeProjectView_valueChanged(e);
			}

		});
		panelLocalFolderNotInView.setLayout(gridBagLayoutLocalFolderNotInView);
		splitPaneViewLocalFolder.setDividerSize(6);
		splitPaneViewLocalFolder.setOneTouchExpandable(true);
		splitPaneViewLocalFolder.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				splitPaneViewLocalFolder_propertyChange(e);
			}

		});
		treeViewFolder.setCellRenderer(viewFolderTreeCellRenderer);
		treeViewFolder.setModel(null);
		// The root is the view's root folder, which stays hidden, so the top-level rows are its
		// subfolders.
		treeViewFolder.setRootVisible(false);
		treeViewFolder.setShowsRootHandles(true);
		treeViewFolder.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				treeViewFolder_mouseMoved(e);
			}

		});
		treeLocalFolderNotInView.setCellRenderer(localFolderTreeCellRenderer);
		treeLocalFolderNotInView.setModel(null);
		// The hidden root is the LocalFolder for the view's working path, so the top-level rows
		// are its subdirectories.
		treeLocalFolderNotInView.setRootVisible(false);
		treeLocalFolderNotInView.setShowsRootHandles(true);
		treeLocalFolderNotInView.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				treeLocalFolderNotInView_mousePressed(e);
			}
			public void mouseReleased(MouseEvent e) {
				treeLocalFolderNotInView_mouseReleased(e);
			}

		});
		treeLocalFolderNotInView.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				treeLocalFolderNotInView_mouseMoved(e);
			}

		});
		treeLocalFolderNotInView.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				treeLocalFolderNotInView_valueChanged(e);
			}

		});
		labelInfo.setBorder(BorderFactory.createEtchedBorder(Color.white,
				new Color(162, 162, 159)));
		labelInfo.setMaximumSize(new Dimension(24, 24));
		labelInfo.setMinimumSize(new Dimension(24, 24));
		labelInfo.setPreferredSize(new Dimension(24, 24));
		labelInfo.setText("");
		menuItemProjectViewAlternate.setText("Alternate Working Folder");
		menuItemProjectViewAlternate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemProjectViewAlternate_actionPerformed(e);
			}

		});
		menuItemProjectViewReset.setText("Reset to Default Working Folder");
		menuItemProjectViewReset.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemProjectViewReset_actionPerformed(e);
			}

		});
		menuItemLocalFolderNotInViewAdd.setText("Add to View");
		menuItemLocalFolderNotInViewAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemLocalFolderNotInViewAdd_actionPerformed(e);
			}

		});
		menuItemLocalFolderNotInViewRemove.setText("Remove from View");
		menuItemLocalFolderNotInViewRemove.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemLocalFolderNotInViewRemove_actionPerformed(e);
			}

		});
		menuItemLocalFolderNotInViewRemoveAll.setText("Remove All from View");
		menuItemLocalFolderNotInViewRemoveAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemLocalFolderNotInViewRemoveAll_actionPerformed(e);
			}

		});
		menuItemLocalFolderNotInViewAddSub.setText("Add All SubFolder to View");
		menuItemLocalFolderNotInViewAddSub.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemLocalFolderNotInViewAddSub_actionPerformed(e);
			}

		});
		menuItemLocalFolderNotInViewAddAll.setText("Add All to View");
		menuItemLocalFolderNotInViewAddAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuItemLocalFolderNotInViewAddAll_actionPerformed(e);
			}

		});
		checkBoxMenuItemProjectViewUseAlternate.setText("Use Alternate Working Folder");
		checkBoxMenuItemProjectViewUseAlternate.setSelectedIcon(Resource.OK_ICON);
		checkBoxMenuItemProjectViewUseAlternate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkBoxMenuItemProjectViewUseAlternate_actionPerformed(e);
			}

		});
		buttonAdd.setToolTipText("Add selections to view now...");
		buttonAdd.setEnabled(false);
		buttonAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAdd_actionPerformed(e);
			}

		});
		// Stays hidden until LocalFolderUpdater shows it, and that job hides it again when it
		// finishes.
		progressBarInfo.setVisible(false);
		progressBarInfo.setStringPainted(true);
		panelLocalFolderNotInView.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(162, 162, 159)),
				"Local folders not in View"));
		panelLocalFolderContain.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(
				Color.white, new Color(162, 162, 159)), "Local folder contain"));
		panelLocalFolderContain.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				panelLocalFolderContain_propertyChange(e);
			}
		});
		buttonRefreshViewLocal.addActionListener(new
																						 java.awt.event.
																						 ActionListener() {

			public void actionPerformed(ActionEvent e) {
				buttonRefreshViewLocal_actionPerformed(e);
			}
		});
		buttonRefreshViewLocal.setToolTipText("Refresh View/Local folders");
		buttonRefreshViewLocal.setEnabled(false);
		panelProjectView.setLayout(gridBagLayoutProjectView);
		panelProjectView.setBorder(new TitledBorder(BorderFactory.
				createEtchedBorder(Color.white, new Color(166, 165, 162)),
				"Projects/Views"));
		panelMainLeft.setBorder(null);
		checkBoxExpandProjectView.setToolTipText("Auto expand Projects/Views");
		checkBoxExpandProjectView.setText("Projects/Views");
		checkBoxExpandProjectView.addActionListener(new
																								java.awt.event.
																								ActionListener() {

			public void actionPerformed(ActionEvent e) {
				checkBoxExpandProjectView_actionPerformed(e);
			}
		});
		checkBoxExpandViewFolder.setToolTipText("Auto expand View's foldes");
		checkBoxExpandViewFolder.setText("View's foldes");
		checkBoxExpandViewFolder.addActionListener(new
																							 java.awt.event.
																							 ActionListener() {

			public void actionPerformed(ActionEvent e) {
				checkBoxExpandViewFolder_actionPerformed(e);
			}
		});
		checkBoxExpandLocalFolder.setToolTipText("Auto expand Local folders not in View");
		checkBoxExpandLocalFolder.setText("Local folders not in View");
		checkBoxExpandLocalFolder.addActionListener(new
																								java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				checkBoxExpandLocalFolder_actionPerformed(e);
			}
		});
		labelAutoExpand.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
		labelAutoExpand.setText("Auto expand:");
		toolBarAutoExpand.setBorder(BorderFactory.createEtchedBorder(Color.white,
									new Color(166, 165, 162)));
		toolBarAutoExpand.setFloatable(false);
		// Every background job is started from here: showing the dialog starts the Runnable last
		// stored in thread.
		waitDialog.addComponentListener(new
				java.awt.event.ComponentAdapter() {

			public void componentShown(ComponentEvent e) {
				waitDialog_componentShown(e);
			}
		});
		// Rows of the content pane: toolbar at row 0, the main split pane at row 1 (the only row
		// with weighty 1.0, so it takes all extra height), and the status panel at row 2.
		contentPane.add(toolBarMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new
				Insets(0, 0, 0, 0), 0, 0));
		toolBarMain.add(comboBoxServerList, null);
		toolBarMain.add(buttonLogon, null);
		toolBarMain.add(buttonLogoff, null);
		toolBarMain.add(buttonRefresh, null);
		toolBarMain.add(buttonRefreshViewLocal, null);
		toolBarMain.add(componentBlank, null);
		toolBarMain.add(toolBarAutoExpand, null);
		toolBarAutoExpand.add(labelAutoExpand, null);
		toolBarAutoExpand.add(checkBoxExpandProjectView, null);
		toolBarAutoExpand.add(checkBoxExpandViewFolder, null);
		toolBarAutoExpand.add(checkBoxExpandLocalFolder, null);
		contentPane.add(splitPaneMain, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		splitPaneMain.add(panelMainLeft, "left");
		splitPaneMain.add(panelMainRight, "right");
		panelMainRight.add(splitPaneRight, new GridBagConstraints(0, 0, 1, 1,
				1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		contentPane.add(panelInfo, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new
				Insets(0, 0, 0, 0), 0, 0));
		panelInfo.add(labelInfo, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new
				Insets(0, 0, 0, 0), 0, 0));
		panelInfo.add(progressBarInfo, new GridBagConstraints(0, 1, 1, 1, 1.0,
				0.0
				, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new
				Insets(0, 0, 0, 0), 0, 0));
		// Initial divider positions; init replaces them with stored values or its defaults.
		splitPaneMain.setDividerLocation(200);
		splitPaneRight.setDividerLocation(300);
		splitPaneRight.add(panelFolder, "top");
		splitPaneRight.add(panelLocalFolderContain, "bottom");
		panelFolder.add(splitPaneViewLocalFolder, new GridBagConstraints(0, 0,
				1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		splitPaneViewLocalFolder.add(panelViewFolder, "left");
		splitPaneViewLocalFolder.add(panelLocalFolderNotInView, "right");
		panelLocalFolderNotInView.add(scrollPaneLocalFolderNotInView,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
															 , GridBagConstraints.CENTER, GridBagConstraints.
															 BOTH, new Insets(0, 0, 0, 0), 0, 0));
		// The add button sits in column 0, anchored to the top, beside the scrolled tree in column
		// 1.
		panelLocalFolderNotInView.add(buttonAdd,
																	new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.NORTH, GridBagConstraints.NONE, new
				Insets(0, 0, 0, 0), 0, 0));
		scrollPaneLocalFolderNotInView.getViewport().add(treeLocalFolderNotInView,
				null);
		panelViewFolder.add(scrollPaneViewFolder, new GridBagConstraints(0, 0,
				1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		scrollPaneViewFolder.getViewport().add(treeViewFolder, null);
		popupMenuProjectView.add(menuItemProjectViewAlternate);
		popupMenuProjectView.add(menuItemProjectViewReset);
		popupMenuProjectView.addSeparator();
		popupMenuProjectView.add(checkBoxMenuItemProjectViewUseAlternate);
		popupMenuLocalFolderNotInView.add(menuItemLocalFolderNotInViewAdd);
		popupMenuLocalFolderNotInView.add(menuItemLocalFolderNotInViewAddSub);
		popupMenuLocalFolderNotInView.addSeparator();
		popupMenuLocalFolderNotInView.add(menuItemLocalFolderNotInViewAddAll);
		popupMenuLocalFolderNotInView.addSeparator();
		popupMenuLocalFolderNotInView.add(menuItemLocalFolderNotInViewRemove);
		popupMenuLocalFolderNotInView.add(menuItemLocalFolderNotInViewRemoveAll);
		panelMainLeft.add(panelProjectView,
											new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		panelProjectView.add(scrollPaneProjectView,
												 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new
				Insets(0, 0, 0, 0), 0, 0));
		scrollPaneProjectView.getViewport().add(treeProjectView, null);
		splitPaneViewLocalFolder.setDividerLocation(150);
		// JTree shows renderer tooltips only for components registered with the shared
		// ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(treeProjectView);
		ToolTipManager.sharedInstance().registerComponent(treeViewFolder);
		ToolTipManager.sharedInstance().registerComponent(treeLocalFolderNotInView);
	}

	/**Try to logon once the server selected in combo box.
	 */
	void comboBoxServerList_itemStateChanged(ItemEvent e) {
		// Picking the blank entry also arrives here; buttonLogon_actionPerformed then only
		// disables the buttons.
		if (e.getStateChange() == ItemEvent.SELECTED)
			buttonLogon_actionPerformed(null);
	}

	/**Try to logon once the server selected in combo box.
	 */
	void buttonLogon_actionPerformed(ActionEvent e) {
		// All four buttons are disabled first. Each branch below re-enables its own set: logoff
		// and refresh for an existing session, logon again when the dialog is not confirmed, or
		// the Logon job when its thread ends.
		buttonLogon.setEnabled(false);
		buttonLogoff.setEnabled(false);
		buttonRefresh.setEnabled(false);
		buttonAdd.setEnabled(false);

		if (comboBoxServerList.getSelectedItem() instanceof ServerExt) {
			ServerExt serverExt = (ServerExt)comboBoxServerList.getSelectedItem();

			try {
				// Closes the combo box's drop-down before any dialog opens. Any failure doing so
				// is ignored.
				if (comboBoxServerList.isPopupVisible())
					comboBoxServerList.setPopupVisible(false);
			}
			catch (Exception xcp) {
			}

			// A server that is already logged on skips the dialog and reloads its projects through
			// the refresh button.
			if (serverExt.isLoggedOn()) {
				buttonLogoff.setEnabled(true);
				buttonRefresh.setEnabled(true);
				buttonRefresh.doClick();
			}
			else {
				treeProjectView.setModel(null);
				treeViewFolder.setModel(null);
				treeLocalFolderNotInView.setModel(null);
				panelLocalFolderContain.removeAll();

				// 若主清單有舊存資料則清空.
				lastProjectViewNodes.clear();

				LogonDialog logonDialog = new LogonDialog(this,
						"Logon to server: " + serverExt.getDescription());

				// When showLogon returns false, no thread is created and only the logon button is
				// re-enabled.
				if (logonDialog.showLogon()) {
					// 開始連接, 則將執行緒與等待 MsgBox 啟動.
					thread = new Thread(new Logon(serverExt,
																				logonDialog.getUsername(),
																				logonDialog.getPassword()));

					// thread must be assigned before show(), because the dialog's componentShown
					// handler is what starts it.
					waitDialog.setLocationRelativeTo(this);
					waitDialog.show();
				}
				else
					buttonLogon.setEnabled(true);
			}
		}
	}

	/**Log Offed to the server.
	 */
	void buttonLogoff_actionPerformed(ActionEvent e) {
		// Does nothing unless the selected entry is a ServerExt. The button states and cleared
		// trees are applied whether or not the session is still live.
		if (comboBoxServerList.getSelectedItem() instanceof ServerExt) {
			buttonLogon.setEnabled(true);
			buttonLogoff.setEnabled(false);
			buttonRefresh.setEnabled(false);
			buttonAdd.setEnabled(false);
			treeProjectView.setModel(null);
			treeViewFolder.setModel(null);
			treeLocalFolderNotInView.setModel(null);
			panelLocalFolderContain.removeAll();

			ServerExt serverExt = (ServerExt)comboBoxServerList.getSelectedItem();

			// disconnect runs only for a live session. updateUI refreshes the combo box so the
			// entry is drawn again.
			if (serverExt.isLoggedOn()) {
				serverExt.disconnect();
				comboBoxServerList.updateUI();
			}
		}
	}

	/**Initialize the root node of Project/View tree after built connection to server successfully.
	 */
	class Logon
			implements Runnable {
		/**
		 * Holds the credentials from the logon dialog for the single run of this job.
		 */
		ServerExt serverExt = null;
		String username = null;
		String password = null;

		Logon(ServerExt serverExt, String username, String password) {
			this.serverExt = serverExt;
			this.username = username;
			this.password = password;
		}

		/**
		 * Runs on the worker thread started by waitDialog_componentShown. On success it goes
		 * straight into a project refresh through doClick, which stores a ProjectViewRetriever and
		 * shows waitDialog again. On any exception, the message is shown in an error box and the
		 * logon button is re-enabled so the user can retry.
		 */
		public void run() {
			try {
				serverExt.logOn(username, password);

				// 確定順利連接才隱藏 ProgressDialog.
				waitDialog.hide();

				// 更新列示之伺服器樣式.
				comboBoxServerList.updateUI();

				// 更新按鈕狀態.
				buttonLogoff.setEnabled(true);
				buttonRefresh.setEnabled(true);

				// 更新列示 Project/View tree.
				buttonRefresh.doClick();
			}
			catch (Exception xcp) {
				waitDialog.hide();
				JOptionPane.showMessageDialog(MainFrame.this, xcp.getMessage(),
																			"Logon error!", JOptionPane.ERROR_MESSAGE);
				buttonLogon.setEnabled(true);
			}
		}
	}

	/**Refresh all the view.
	 */
	void buttonRefresh_actionPerformed(ActionEvent e) {
		// Clears all three trees and the file list before loading projects in the background, so
		// no tree keeps showing data from before the refresh.
		treeProjectView.setModel(null);
		treeViewFolder.setModel(null);
		treeLocalFolderNotInView.setModel(null);
		panelLocalFolderContain.removeAll();

		// 若主清單有舊存資料則清空.
		lastProjectViewNodes.clear();

		// 開始連接, 則將執行緒與等待 MsgBox 啟動.
		thread = new Thread(new ProjectViewRetriever());

		// Showing the dialog starts the ProjectViewRetriever stored just above.
		waitDialog.setLocationRelativeTo(this);
		waitDialog.show();
	}

	/**Retrive all projects and views after logged on to server successfully.
	 */
	class ProjectViewRetriever
			implements Runnable {
		/**
		 * Builds a detached tree first: the server as root, projects sorted by projectComparator,
		 * and under each project its views sorted by viewComparator. Only then is the tree
		 * installed as the model. Each project node goes into lastProjectViewNodes, so auto-expand
		 * opens every project to show its views; otherwise only the root is expanded and the
		 * projects stay collapsed.
		 */
		public void run() {
			// Reads the combo box's current selection, which is expected to be the logged-on
			// ServerExt.
			ServerExt serverExt = (ServerExt)comboBoxServerList.getSelectedItem();
			Project[] projects = serverExt.getProjects();
			DefaultMutableTreeNode projectNode = null;
			DefaultMutableTreeNode serverProjectViewRootNode = new
					DefaultMutableTreeNode(serverExt);

			Arrays.sort(projects, projectComparator);

			for (int i = 0; i < projects.length; i++) {
				labelInfo.setText("Project: " + projects[i].getName());

				// 加入專案於主樹並展開其底下之檢視.
				projectNode = new DefaultMutableTreeNode(projects[i]);
				initProjectViews(projectNode);
				serverProjectViewRootNode.add(projectNode);
				lastProjectViewNodes.add(projectNode);
			}

			serverProjectViewTreeModel = new DefaultTreeModel(
					serverProjectViewRootNode);
			// The model is swapped while the tree is hidden, and the tree is shown again only
			// after the expansion below.
			treeProjectView.setModel(null);
			treeProjectView.setVisible(false);
			treeProjectView.setModel(serverProjectViewTreeModel);

			if (expandProjectView) {
				for (int i = 0; i < lastProjectViewNodes.size(); i++) {
					TreeNode[] treeNodes = ( (DefaultMutableTreeNode)
																	lastProjectViewNodes.get(i)).getPath();
					treeProjectView.expandPath(new TreePath(treeNodes));
				}
			}
			else
				treeProjectView.expandPath(new TreePath(
						serverProjectViewRootNode));

			treeProjectView.setVisible(true);

			waitDialog.hide();
		}

		/**
		 * Adds one leaf node per View. The status label names each view as it is listed.
		 */
		void initProjectViews(DefaultMutableTreeNode projectNode) {
			Project project = (Project)projectNode.getUserObject();
			View[] views = project.getViews();
			DefaultMutableTreeNode viewNode = null;

			Arrays.sort(views, viewComparator);

			for (int i = 0; i < views.length; i++) {
				labelInfo.setText("Project: " + project.getName() + ", View:" +
													views[i].getName());
				viewNode = new DefaultMutableTreeNode(views[i]);
				projectNode.add(viewNode);
			}
		}
	}

	/**
	 * Setting a path that is already selected fires no selection event, so the selection is
	 * cleared first. This forces treeProjectView_valueChanged to run and rebuild the right-hand
	 * trees for the same View.
	 */
	void buttonRefreshViewLocal_actionPerformed(ActionEvent e) {
		TreePath treePath = treeProjectView.getSelectionPath();

		// 若執行到此則此路徑必存在於主清單之中(treeProjectView)中.
		// 取得資料夾節點, 並檢查其是否被選取?
		if (treeProjectView.isPathSelected(treePath))
			// 主清單此節點若已被選取卻要再動作, 則需將選取的項目丟棄, 重新選取.
			treeProjectView.setSelectionPath(null);

		// 重新選取
		treeProjectView.setSelectionPath(treePath);
	}

	/**Update the View Folder tree window accord to selected View or ViewFolder,
	 * Local Folder not in View tree window and Local Folder Contain window.
	 */
	void treeProjectView_valueChanged(TreeSelectionEvent e) {
		// 預設關閉某些控制項
		buttonRefreshViewLocal.setEnabled(false);
		buttonAdd.setEnabled(false);

		// 清除所有資料夾樹
		treeViewFolder.setModel(null);
		treeLocalFolderNotInView.setModel(null);
		panelLocalFolderContain.removeAll();

		// Every selection change, including a clear, resets the folder map, the expand lists and
		// the add queue. The next ViewFolderRetriever run creates fresh LocalFolder objects, so
		// earlier marks are not carried over.
		folderNodeMap.clear();
		lastViewFolderNodes.clear();
		lastLocalFolderNotInViewNodes.clear();
		localFolderNotInViewNodeToAdds.clear();

		if (e.getNewLeadSelectionPath() != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)
																		e.getNewLeadSelectionPath().
																		getLastPathComponent();

			// Server and project nodes leave the right side empty; only a View starts a
			// ViewFolderRetriever.
			if (node.getUserObject() instanceof View) {
			  // The selected user object on tree is View object.

				// 取得 StarTeam 上的檢視(View or ViewFolder)之資料夾樹並且更新本機 Local 資料夾在檢視(View or ViewFolder)之資料夾樹列出.

				// 依據選取的 StarTeam 上的 Project/Views 檢視
				View view = (View)node.getUserObject();

				// 由於此作業頗耗時, 所以另起執行緒並且顯示無限進度對話框, 使使用者知道有某些事正在發生, 別亂動...
				thread = new Thread(new ViewFolderRetriever(view));

				waitDialog.setLocationRelativeTo(this);
				waitDialog.show();
			}
		}
	}

	/**Rebuild the tree of each View folders and the tree of Local Folder not in View
	 * to help the user to add local folder to current selected View/ViewFolder
	 */
	class ViewFolderRetriever
			implements Runnable {
		private View rootView = null;

		ViewFolderRetriever(View view) {
			rootView = view;
		}

		/**
		 * Builds both right-hand trees from the view's root folder: the view tree from the server
		 * folder hierarchy, and the local tree from a LocalFolder for the view's path paired with
		 * that root folder. Each model is installed while its tree is hidden and expanded before
		 * the tree is shown. The view/local refresh button is enabled only once both trees are in
		 * place.
		 */
		public void run() {
			rootView.refreshFolders();

			DefaultMutableTreeNode viewNode =
					new DefaultMutableTreeNode(rootView.getRootFolder());
			DefaultMutableTreeNode localFolderNode =
					new DefaultMutableTreeNode(new LocalFolder(rootView.getPath(),
							rootView.getRootFolder()));

			initViewFolders(viewNode, localFolderNode);
			viewFolderTreeModel = new DefaultTreeModel(viewNode);
			treeViewFolder.setModel(null);
			treeViewFolder.setVisible(false);
			treeViewFolder.setModel(viewFolderTreeModel);

			// With auto-expand on, expanding each recorded parent of a leaf opens every branch.
			// With it off, only the hidden root is expanded, so just the top-level rows show.
			if (expandViewFolder) {
				for (int i = 0; i < lastViewFolderNodes.size(); i++) {
					TreeNode[] treeNodes = ( (DefaultMutableTreeNode)
																	lastViewFolderNodes.get(i)).getPath();
					treeViewFolder.expandPath(new TreePath(treeNodes));
				}
			}
			else
				treeViewFolder.expandPath(new TreePath(viewNode));

			treeViewFolder.setVisible(true);

			localFolderNotInViewTreeModel = new DefaultTreeModel(localFolderNode);
			treeLocalFolderNotInView.setModel(null);
			treeLocalFolderNotInView.setVisible(false);
			treeLocalFolderNotInView.setModel(localFolderNotInViewTreeModel);

			if (expandLocalFolder) {
				for (int i = 0; i < lastLocalFolderNotInViewNodes.size(); i++) {
					TreeNode[] treeNodes = ( (DefaultMutableTreeNode)
																	lastLocalFolderNotInViewNodes.get(i)).
																	getPath();
					treeLocalFolderNotInView.expandPath(new TreePath(treeNodes));
				}
			}
			else
				treeLocalFolderNotInView.expandPath(new TreePath(localFolderNode));

			treeLocalFolderNotInView.setVisible(true);

			buttonRefreshViewLocal.setEnabled(true);
			waitDialog.hide();
		}

		/**
		 * Recursive walk that grows the two trees in step. Each view subfolder gets a view node,
		 * an entry in folderNodeMap and a matching LocalFolder node in the local tree, and the
		 * recursion then descends into both. After the view subfolders, the local folder's own
		 * subdirectories that remoteExists reports missing are added as not-in-view branches. Any
		 * local node left with no children is detached at the end.
		 */
		void initViewFolders(DefaultMutableTreeNode viewFolderRootNode,
												 DefaultMutableTreeNode localFolderRootNode) {
			Folder rootViewFolder = (Folder)viewFolderRootNode.
															getUserObject();
			LocalFolder rootLocalFolder = (LocalFolder)localFolderRootNode.
																		getUserObject();
			Folder[] viewFolders = null;
			DefaultMutableTreeNode viewFolderNode = null;

			LocalFolder[] localFolders = null;
			DefaultMutableTreeNode localFolderNode = null;

			labelInfo.setText("View Folder: " + rootViewFolder.getPath());

			// List sub folders in a view folder.
			viewFolders = rootViewFolder.getSubFolders();
			Arrays.sort(viewFolders, folderComparator);

			for (int i = 0; i < viewFolders.length; i++) {
				viewFolderNode = new DefaultMutableTreeNode(viewFolders[i]);
				viewFolderRootNode.add(viewFolderNode);
				// Lets treeLocalFolderNotInView_valueChanged go from a LocalFolder's remote folder
				// to its node in treeViewFolder. Only subfolders are put in the map; the view's
				// root folder is not.
				folderNodeMap.put(viewFolders[i], viewFolderNode);

				// 建立相對於檢視資料夾對應本機 Local 資料夾之節點.
				localFolderNode = new DefaultMutableTreeNode(new LocalFolder(
						rootLocalFolder, viewFolders[i]));
				// Added before the recursion. If nothing below it is missing from the view, the
				// recursive call detaches this node again.
				localFolderRootNode.add(localFolderNode);
				initViewFolders(viewFolderNode, localFolderNode);
				viewFolderRootNode.add(viewFolderNode);
			}

			// A folder with no subfolders is a leaf, and its parent is recorded so auto-expand
			// opens the level holding it.
			if ( (viewFolderRootNode.getChildCount() == 0) &&
					(viewFolderRootNode.getParent() != null))
				lastViewFolderNodes.add(viewFolderRootNode.getParent());

			labelInfo.setText("Local Folder: " + rootLocalFolder.getPath());

			// List sub local folder never exist in the rootViewFolder.
			localFolders = rootLocalFolder.listLocalFolders();
			Arrays.sort(localFolders, localFolderComparator);

			for (int i = 0; i < localFolders.length; i++) {
				// Directories that remoteExists reports as present get no node here; only the
				// status label changes.
				if (localFolders[i].remoteExists())
					labelInfo.setText("Local Folder in View: " +
														rootLocalFolder.getPath());
				else {
					localFolderNode = new DefaultMutableTreeNode(localFolders[i]);
					localFolderRootNode.add(localFolderNode);
					initLocalFoldersNotInView(localFolderNode);
				}
			}

			// Pruning step. A local node with no children has nothing missing below it, so it is
			// detached, and the local tree keeps only paths that lead to folders absent from the
			// view. Children are pruned before their parent checks its count, so empty branches
			// disappear bottom-up. The root has no parent, so removeFromParent leaves it in place.
			// Example: if the view has src and the disk has src/new and docs, src stays because of
			// new, and docs is added.
			if (localFolderRootNode.getChildCount() <= 0)
				localFolderRootNode.removeFromParent();
		}

		/**
		 * Each directory below a folder that is missing from the view is checked with
		 * remoteExists. Those reported present are skipped, and the rest become nodes and are
		 * walked in turn. Nothing is pruned here, since every node added is itself missing from
		 * the view.
		 */
		void initLocalFoldersNotInView(DefaultMutableTreeNode localFolderRootNode) {
			LocalFolder rootLocalFolder = (LocalFolder)localFolderRootNode.getUserObject();
			LocalFolder[] localFolders = null;
			DefaultMutableTreeNode localFolderNode = null;

			labelInfo.setText("Local Folder Not in View: " +
												rootLocalFolder.getPath());

			// List sub local folder never exist in the rootViewFolder.
			localFolders = rootLocalFolder.listLocalFolders();
			Arrays.sort(localFolders, localFolderComparator);

			for (int j = 0; j < localFolders.length; j++) {
				if (localFolders[j].remoteExists())
					;
				else {
					localFolderNode = new DefaultMutableTreeNode(localFolders[j]);
					localFolderRootNode.add(localFolderNode);

					// 找出所有沒有在此檢視資料夾內之資料夾
					initLocalFoldersNotInView(localFolderNode);
				}
			}

			// The parent of each not-in-view leaf is recorded so auto-expand reveals that leaf.
			if ( (localFolderRootNode.getChildCount() == 0) &&
					(localFolderRootNode.getParent() != null))
				lastLocalFolderNotInViewNodes.add(localFolderRootNode.getParent());
		}
	}

	void treeViewFolder_mouseMoved(MouseEvent e) {
		TreePath treePath = null;
		DefaultMutableTreeNode node = null;

		// Cleared on every move, so the label goes blank when the pointer is over empty space.
		labelInfo.setText(null);
		treePath = treeViewFolder.getPathForLocation(e.getX(), e.getY());

		if (treePath == null)
			return;

		node = (DefaultMutableTreeNode)treePath.getLastPathComponent();

		if (node.getUserObject() instanceof View)
			labelInfo.setText( ( (View)node.getUserObject()).getPath());
		else if (node.getUserObject() instanceof Folder)
			labelInfo.setText( ( (Folder)node.getUserObject()).getPath());
	}

	/**
	 * The popup trigger arrives on mouse press on some platforms and on release on others. Both
	 * events go to the press handler, which checks isPopupTrigger.
	 */
	void treeProjectView_mouseReleased(MouseEvent e) {
		treeProjectView_mousePressed(e);
	}

	/**
	 * popupMenuProjectViewNode is cleared on every popup trigger, not on the other press or
	 * release of the same click, and the menu actions return when it is null. The popup is shown
	 * only for View nodes; server and project nodes return before it is shown.
	 */
	void treeProjectView_mousePressed(MouseEvent e) {
		TreePath treePath = null;
		View view = null;

		if (e.isPopupTrigger()) {
			popupMenuProjectViewNode = null;

			// 空樹
			if (treeProjectView.getRowCount() == 0)
				return;

			treePath = treeProjectView.getPathForLocation(e.getX(), e.getY());

			if (treePath == null) // 沒有點擊在葉子上,也就是在空白處點擊右鍵.
				return;

			resetPopupMenu(popupMenuProjectView);

			popupMenuProjectViewNode = (DefaultMutableTreeNode)treePath.getLastPathComponent();

			if (! (popupMenuProjectViewNode.getUserObject() instanceof View))
				return;

			view = (View)popupMenuProjectViewNode.getUserObject();

			// Reset and Use Alternate are disabled when no alternate path is stored or the stored
			// one equals the view's default path.
			if ( (starTeamClientOptions.getViewAlternatePath(view) == null) ||
					starTeamClientOptions.getViewAlternatePath(view).
					equals(view.getDefaultPath())) {
				menuItemProjectViewReset.setEnabled(false);
				checkBoxMenuItemProjectViewUseAlternate.setEnabled(false);
			}

			// The check mark shows the stored enabled flag; resetPopupMenu has already cleared it.
			if (starTeamClientOptions.getViewAlternatePathEnabled(view))
				checkBoxMenuItemProjectViewUseAlternate.setSelected(true);

			popupMenuProjectView.show( (Component)e.getSource(), e.getX(),
																e.getY());
		}
	}

	void treeProjectView_mouseMoved(MouseEvent e) {
		TreePath treePath = null;
		DefaultMutableTreeNode node = null;

		// Shows the View's path in the status label while the pointer is over a view node, and
		// clears the label elsewhere.
		labelInfo.setText(null);
		treePath = treeProjectView.getPathForLocation(e.getX(), e.getY());

		if (treePath == null)
			return;

		node = (DefaultMutableTreeNode)treePath.getLastPathComponent();

		if (node.getUserObject() instanceof View)
			labelInfo.setText( ( (View)node.getUserObject()).getPath());
	}

	/**
	 * Opens the chooser at the view's current path. On approval, the choice is applied to the
	 * View, stored and enabled in the client options, and saved; save failures are ignored. The
	 * selection is then refreshed so the right-hand trees follow the new working folder.
	 */
	void menuItemProjectViewAlternate_actionPerformed(ActionEvent e) {
		if (popupMenuProjectViewNode == null)
			return;

		View view = (View)popupMenuProjectViewNode.getUserObject();

		workingFolderChooser.setFileSelectionMode(
				workingFolderChooser.DIRECTORIES_ONLY);
		workingFolderChooser.setDialogTitle("Select working folder for " +
																				view.getName());
		workingFolderChooser.setSelectedFile(new File(view.getPath()));

		if (workingFolderChooser.showOpenDialog(this) ==
				workingFolderChooser.APPROVE_OPTION) {
			view.setAlternatePath(workingFolderChooser.getSelectedFile().getPath());
			starTeamClientOptions.setViewAlternatePath(view,
					workingFolderChooser.getSelectedFile().getPath());
			starTeamClientOptions.setViewAlternatePathEnabled(view, true);

			try {
				starTeamClientOptions.save();
			}
			catch (Exception xcp) {
			}

			// 重新選取同一節點.
			TreePath treePath = new TreePath(popupMenuProjectViewNode.getPath());

			// 檢查其是否被選取?
			if (treeProjectView.isPathSelected(treePath)) {

				// 若此節點已被選取卻要再動作, 則需將選取的項目丟棄, 重新選取.
				treeProjectView.setSelectionPath(null);
				// Reselection happens only when this view is the selected node. Otherwise the new
				// folder takes effect the next time the view is selected.
				treeProjectView.setSelectionPath(treePath);
			}
		}
	}

	/**Reset working folder to the default working folder information maintained by StarTeam server.
	 */
	void menuItemProjectViewReset_actionPerformed(ActionEvent e) {
		if (popupMenuProjectViewNode == null)
			return;

		View view = (View)popupMenuProjectViewNode.getUserObject();

		// Setting working folder for a view, it saves to client configuration file.
		view.setAlternatePath(view.getDefaultPath());
		// Storing the default path as the alternate and disabling it is the state in which the
		// popup handler later disables Reset and Use Alternate for this view.
		starTeamClientOptions.setViewAlternatePath(view, view.getDefaultPath());
		starTeamClientOptions.setViewAlternatePathEnabled(view, false);

		try {
			starTeamClientOptions.save();
		}
		catch (Exception xcp) {
		}

		// 重新選取同一節點.
		TreePath treePath = new TreePath(popupMenuProjectViewNode.getPath());

		// 檢查其是否被選取?
		if (treeProjectView.isPathSelected(treePath)) {

			// 若此節點已被選取卻要再動作, 則需將選取的項目丟棄, 重新選取.
			treeProjectView.setSelectionPath(null);
			treeProjectView.setSelectionPath(treePath);
		}
	}

	/**Switch the view between its alternate working folder and the default working folder.
	 */
	void checkBoxMenuItemProjectViewUseAlternate_actionPerformed(ActionEvent e) {
		if (popupMenuProjectViewNode == null)
			return;

		View view = (View)popupMenuProjectViewNode.getUserObject();

		// By the time actionPerformed fires, the check box has already toggled, so isSelected
		// returns the new choice. Turning it on re-applies the stored alternate path. Turning it
		// off switches the View to its default path but leaves the stored alternate path in place
		// for later.
		if (checkBoxMenuItemProjectViewUseAlternate.isSelected()) {
			view.setAlternatePath(starTeamClientOptions.getViewAlternatePath(view));
			starTeamClientOptions.setViewAlternatePathEnabled(view, true);
		}
		else {
			view.setAlternatePath(view.getDefaultPath());
			starTeamClientOptions.setViewAlternatePathEnabled(view, false);
		}

		try {
			starTeamClientOptions.save();
		}
		catch (Exception xcp) {
		}

		// 重新選取同一節點.
		TreePath treePath = new TreePath(popupMenuProjectViewNode.getPath());

		// 檢查其是否被選取?
		if (treeProjectView.isPathSelected(treePath)) {

			// 若此節點已被選取卻要再動作, 則需將選取的項目丟棄, 重新選取.
			treeProjectView.setSelectionPath(null);
			treeProjectView.setSelectionPath(treePath);
		}
	}

	/**
	 * Same platform split of press and release as in the project tree; both go to the press
	 * handler.
	 */
	void treeLocalFolderNotInView_mouseReleased(MouseEvent e) {
		treeLocalFolderNotInView_mousePressed(e);
	}

	/**
	 * Shows the path of the folder under the pointer, and blanks the label elsewhere.
	 */
	void treeLocalFolderNotInView_mouseMoved(MouseEvent e) {
		TreePath treePath = null;
		DefaultMutableTreeNode node = null;
		labelInfo.setText(null);

		// 位置上可能為 LocalFolder 或 View object.
		treePath = treeLocalFolderNotInView.getPathForLocation(e.getX(),
				e.getY());

		if (treePath == null)
			return;

		node = (DefaultMutableTreeNode)treePath.getLastPathComponent();

		if (node.getUserObject() instanceof View)
			labelInfo.setText( ( (View)node.getUserObject()).getPath());
		else if (node.getUserObject() instanceof LocalFolder)
			labelInfo.setText( ( (LocalFolder)node.getUserObject()).getPath());
	}

	/**
	 * Enables items for the node under the cursor. Add is enabled only for a folder that is
	 * neither in the view nor already queued. Remove is enabled only for a queued folder or one
	 * present in the view. Add All SubFolder needs a node with children. Remove All needs a
	 * non-empty queue. Add All is never disabled.
	 */
	void treeLocalFolderNotInView_mousePressed(MouseEvent e) {
		TreePath treePath = null;
		LocalFolder localFolder = null;

		if (e.isPopupTrigger()) {

			// 空樹
			if (treeLocalFolderNotInView.getRowCount() == 0)
				return;

			resetPopupMenu(popupMenuLocalFolderNotInView);

			// 全部移除鈕在尚未有任何節點新增至檢視內時不起作用.
			if (localFolderNotInViewNodeToAdds.size() == 0)
				menuItemLocalFolderNotInViewRemoveAll.setEnabled(false);

			treePath = treeLocalFolderNotInView.getPathForLocation(e.getX(),
					e.getY());

			// Over empty space, popupMenuLocalFolderNotInViewNode keeps its previous value, and
			// only the whole-tree items remain enabled.
			if (treePath == null) {
				menuItemLocalFolderNotInViewAdd.setEnabled(false);
				menuItemLocalFolderNotInViewAddSub.setEnabled(false);
				menuItemLocalFolderNotInViewRemove.setEnabled(false);
			}
			else {
				popupMenuLocalFolderNotInViewNode = (DefaultMutableTreeNode)
																						treePath.
																						getLastPathComponent();

				if (popupMenuLocalFolderNotInViewNode.getChildCount() == 0)
					menuItemLocalFolderNotInViewAddSub.setEnabled(false);


				// Every node in this tree holds a LocalFolder, as built by ViewFolderRetriever.
				localFolder = (LocalFolder)popupMenuLocalFolderNotInViewNode.getUserObject();

				// 只要是存在於代表的檢視資料夾中皆不能再新增此本機資料夾
				if (localFolder.remoteExists())
					menuItemLocalFolderNotInViewAdd.setEnabled(false);
				// 已進入待建立 Remote 資料夾者不能再重複新增此本機資料夾
				else if (localFolder.isMarkCreateRemote())
					menuItemLocalFolderNotInViewAdd.setEnabled(false);
				else
					menuItemLocalFolderNotInViewRemove.setEnabled(false);
			}

			popupMenuLocalFolderNotInView.show( (Component)e.getSource(),
				e.getX(), e.getY());
		}
	}

	/**
	 * Clears the file list and the view-tree selection. For a LocalFolder that exists remotely, it
	 * then selects, expands and scrolls to the matching node in treeViewFolder through
	 * folderNodeMap. In every case it lists the directory's files, sorted by name, when the folder
	 * exists on disk.
	 */
	void treeLocalFolderNotInView_valueChanged(TreeSelectionEvent e) {
		panelLocalFolderContain.removeAll();
		treeViewFolder.setSelectionPath(null);

		if (e.getNewLeadSelectionPath() != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)
																		e.getNewLeadSelectionPath().
																		getLastPathComponent();

			if (node.getUserObject() instanceof LocalFolder) {
				LocalFolder localFolder = (LocalFolder)node.getUserObject();

				// 已存在於檢視中者, 在檢視資料夾樹中展開並選取其對應節點.
				if (localFolder.remoteExists()) {
					DefaultMutableTreeNode viewNode = (DefaultMutableTreeNode)
							folderNodeMap.get(localFolder.getRemoteFolder());
					TreePath treePath = new TreePath(viewNode.getPath());

					if (!treeViewFolder.isExpanded(treePath))
						treeViewFolder.expandPath(treePath);

					if (!treeViewFolder.isPathSelected(treePath))
						treeViewFolder.setSelectionPath(treePath);

					treeViewFolder.scrollPathToVisible(treePath);
				}

				// 列出本機資料夾內容
				if (localFolder.exists()) {
					File[] files = localFolder.listFiles();
					Arrays.sort(files, filenameComparator);
					panelLocalFolderContain.addFile(files);
				}
			}
		}
	}

	/**
	 * Queues the clicked folder together with its missing ancestors. buttonAdd is then enabled
	 * exactly when the queue is non-empty.
	 */
	void menuItemLocalFolderNotInViewAdd_actionPerformed(ActionEvent e) {
		addLocalFolderToQueue(popupMenuLocalFolderNotInViewNode);

		if (localFolderNotInViewNodeToAdds.size() > 0)
			buttonAdd.setEnabled(true);
		else
			buttonAdd.setEnabled(false);
	}

	/**
	 * Walks from the node toward the root, marking and queueing each folder that remoteExists
	 * reports missing, and stops at the first folder present in the view or above the root.
	 * Missing parents are therefore queued along with the folder. Example: for a/b/c where only a
	 * is in the view, it marks c, then b, and stops at a. The HashSet ignores folders already
	 * queued, and nodeChanged redraws each marked node.
	 */
	void addLocalFolderToQueue(DefaultMutableTreeNode node) {
		LocalFolder localFolder = null;

		while (node != null) {
			localFolder = (LocalFolder)node.getUserObject();

			// 反覆往上找出未建立之節點. 直到已建立(localFolder.remoteExists() == true)即停止
			if (localFolder.remoteExists())
				break;

			localFolderNotInViewNodeToAdds.add(localFolder);
			localFolder.setMarkCreateRemote(true);

			localFolderNotInViewTreeModel.nodeChanged(node);
			node = (DefaultMutableTreeNode)node.getParent();
		}
	}

	void menuItemLocalFolderNotInViewRemove_actionPerformed(ActionEvent e) {
		removeLocalFolderFromQueue(popupMenuLocalFolderNotInViewNode);

		if (localFolderNotInViewNodeToAdds.size() > 0)
			buttonAdd.setEnabled(true);
		else
			buttonAdd.setEnabled(false);
	}

	/**
	 * Unmarks the node and, recursively, every descendant, but leaves ancestors queued. Folders
	 * that are in the view or not marked are only passed through. Example: with a, b and c all
	 * queued in a/b/c, removing b drops b and c and keeps a.
	 */
	void removeLocalFolderFromQueue(DefaultMutableTreeNode node) {
		LocalFolder localFolder = null;

		localFolder = (LocalFolder)node.getUserObject();

		if ( (!localFolder.remoteExists()) && localFolder.isMarkCreateRemote()) {
			localFolderNotInViewNodeToAdds.remove(localFolder);
			localFolder.setMarkCreateRemote(false);
			localFolderNotInViewTreeModel.nodeChanged(node);
		}

		for (int i = 0; i < node.getChildCount(); i++)
			removeLocalFolderFromQueue((DefaultMutableTreeNode)node.getChildAt(
					i));
	}

	void menuItemLocalFolderNotInViewRemoveAll_actionPerformed(ActionEvent e) {
		// Starting at the root, the recursion unmarks every queued folder in the tree.
		removeLocalFolderFromQueue((DefaultMutableTreeNode)
															 localFolderNotInViewTreeModel.getRoot());

		if (localFolderNotInViewNodeToAdds.size() > 0)
			buttonAdd.setEnabled(true);
		else
			buttonAdd.setEnabled(false);
	}

	void menuItemLocalFolderNotInViewAddAll_actionPerformed(ActionEvent e) {
		// Starting at the root, every leaf in the tree and its missing ancestors are queued.
		addSubLocalFolderToQueue( (TreeNode)localFolderNotInViewTreeModel.
														 getRoot());

		if (localFolderNotInViewNodeToAdds.size() > 0)
			buttonAdd.setEnabled(true);
		else
			buttonAdd.setEnabled(false);
	}

	void menuItemLocalFolderNotInViewAddSub_actionPerformed(ActionEvent e) {
		addSubLocalFolderToQueue(popupMenuLocalFolderNotInViewNode);

		if (localFolderNotInViewNodeToAdds.size() > 0)
			buttonAdd.setEnabled(true);
		else
			buttonAdd.setEnabled(false);
	}

	/**
	 * Calls addLocalFolderToQueue on each leaf below the node, and that call climbs to the first
	 * folder present in the view, so every missing folder in between is queued too. A node with no
	 * children is queued directly. Example: for x with leaves y and z, queueing y marks y and x;
	 * queueing z marks z and adds x again, which the set ignores.
	 */
	void addSubLocalFolderToQueue(TreeNode node) {
		if (node.getChildCount() == 0)
			addLocalFolderToQueue((DefaultMutableTreeNode)node);
		else {
			for (int i = 0; i < node.getChildCount(); i++)
				addSubLocalFolderToQueue(node.getChildAt(i));
		}
	}

	/**This is time consuming work beacuse it must re-list all local folders under current working
	 * folder to build the tree model for the Local Folder Not in View window.
	 */
	void buttonAdd_actionPerformed(ActionEvent e) {

		// The updater runs behind waitDialog. The reselection below fires
		// treeProjectView_valueChanged, which clears localFolderNotInViewNodeToAdds and replaces
		// thread with a ViewFolderRetriever. It therefore has to follow the updater's pass over
		// the queue.
		thread = new Thread(new LocalFolderUpdater());
		waitDialog.setLocationRelativeTo(this);
		waitDialog.show();

		TreePath treePath = treeProjectView.getSelectionPath();

		// 將選取的項目丟棄後重新選取, 以重建資料夾樹.
		treeProjectView.setSelectionPath(null);

		// 重新選取
		treeProjectView.setSelectionPath(treePath);

	}

	/**
	 * Creates a remote folder for each queued LocalFolder, in HashSet iteration order. The
	 * progress bar counts from 1 to n; for example, three queued folders show 1/3, 2/3 and 3/3.
	 */
	class LocalFolderUpdater implements Runnable {
		public void run() {
			java.util.Iterator iter = localFolderNotInViewNodeToAdds.iterator();
			int items = localFolderNotInViewNodeToAdds.size();
			int itemCount = 1;
			LocalFolder localFolder = null;

			// only work while there are some local folders to be added
			if (items > 0) {
				progressBarInfo.setMinimum(0);
				progressBarInfo.setMaximum(items);
				progressBarInfo.setVisible(true);
				// validate lays out the frame again, taking the tree lock itself, so the newly
				// visible progress bar gets its space.
				validate();

				while (iter.hasNext()) {
					localFolder = (LocalFolder)iter.next();
					labelInfo.setText("Creating: " + localFolder.getPath());
					progressBarInfo.setString(itemCount + "/" + items);
					progressBarInfo.setValue(itemCount++);
					localFolder.createRemoteFolder();
				}
			}

			// Runs even when nothing was queued, in which case the label reads Total 0 folder(s)
			// created!.
			progressBarInfo.setVisible(false);
			labelInfo.setText("Total " + items + " folder(s) created!");
			waitDialog.hide();
		}
	}

	/**
	 * Starts the job stored in thread every time the dialog appears. thread is not cleared after
	 * it starts, and calling start on an already-started Thread throws
	 * IllegalThreadStateException. The catch absorbs that if the dialog is shown again without a
	 * new job.
	 */
	void waitDialog_componentShown(ComponentEvent e) {

		if (thread != null) {
			try {
				thread.start();
			}
			catch (Exception xcp) {
			}
		}
	}

	void checkBoxExpandProjectView_actionPerformed(ActionEvent e) {
		expandProjectView = checkBoxExpandProjectView.isSelected();
		// Stored as "1" or "0", the values init reads back.
		prop.setProperty("expand.ProjectView", (expandProjectView ? "1" : "0"));
	}

	void checkBoxExpandViewFolder_actionPerformed(ActionEvent e) {
		expandViewFolder = checkBoxExpandViewFolder.isSelected();
		prop.setProperty("expand.ViewFolder", (expandViewFolder ? "1" : "0"));
	}

	/**
	 * Stores the new divider position in pixels under div.1. The isInit guard drops the events
	 * caused by the setDividerLocation calls in jbInit and init.
	 */
	void splitPaneMain_propertyChange(PropertyChangeEvent e) {
		if (!isInit) return;

		if (e.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
			prop.setProperty("div.1", e.getNewValue().toString());
		}
	}

	/**
	 * Same as splitPaneMain_propertyChange, stored under div.2.
	 */
	void splitPaneRight_propertyChange(PropertyChangeEvent e) {
		if (!isInit) return;

		if (e.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
			prop.setProperty("div.2", e.getNewValue().toString());
		}
	}

	/**
	 * Same again, stored under div.3.
	 */
	void splitPaneViewLocalFolder_propertyChange(PropertyChangeEvent e) {
		if (!isInit) return;

		if (e.getPropertyName().equals(JSplitPane.DIVIDER_LOCATION_PROPERTY)) {
			prop.setProperty("div.3", e.getNewValue().toString());
		}
	}

	/**
	 * The location is saved only while the window is not fully maximized, so x and y remain the
	 * normal-window values that init restores.
	 */
	void this_componentMoved(ComponentEvent e) {
		if (!isInit) return;

		// 若不是最大化, 就儲存 xy 軸座標
		if ( (getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) !=
				(MAXIMIZED_HORIZ | MAXIMIZED_VERT)) {
			prop.setProperty("x", String.valueOf(getLocation().x));
			prop.setProperty("y", String.valueOf(getLocation().y));
		}
	}

	/**
	 * The size is saved only while the window is not fully maximized, so width and height remain
	 * the normal-window size.
	 */
	void this_componentResized(ComponentEvent e) {
		if (!isInit) return;

		// 若不是最大化, 就儲存寬高
		if ( (getExtendedState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) !=
				(MAXIMIZED_HORIZ | MAXIMIZED_VERT)) {
			prop.setProperty("width", String.valueOf(getSize().width));
			prop.setProperty("height", String.valueOf(getSize().height));
		}
	}

	/**
	 * A fully maximized state stores "1". Any other state that is not iconified stores "0".
	 * Iconified states leave the stored value unchanged.
	 */
	void this_windowStateChanged(WindowEvent e) {
		if (!isInit) return;

		// 若是最大化或還原, 就強制儲存(最大化與否)屬性
		if ( (e.getNewState() & (MAXIMIZED_HORIZ | MAXIMIZED_VERT)) ==
				(MAXIMIZED_HORIZ | MAXIMIZED_VERT))
			prop.setProperty("maximized", "1");
		else if ( (e.getNewState() & ICONIFIED) != ICONIFIED)
			prop.setProperty("maximized", "0");
	}

	void checkBoxExpandLocalFolder_actionPerformed(ActionEvent e) {
		expandLocalFolder = checkBoxExpandLocalFolder.isSelected();
		// Stored as "1" or "0", the values init reads back.
		prop.setProperty("expand.LocalFolder", (expandLocalFolder ? "1" : "0"));
	}

	/**
	 * Saves the column-width value carried by the panel's COLUMN_WIDTH_CHANGED event; init passes
	 * it back to setColumnsWidth.
	 */
	void panelLocalFolderContain_propertyChange(PropertyChangeEvent e) {
		if (!isInit) return;

		if (e.getPropertyName().equals(panelLocalFolderContain.COLUMN_WIDTH_CHANGED)) {
			prop.setProperty("localfolder.column.width", e.getNewValue().toString());
		}
	}

}
