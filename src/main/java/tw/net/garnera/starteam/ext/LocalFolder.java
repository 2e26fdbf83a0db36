/*
 * Pairs a local directory with an optional StarTeam remote Folder, so a tree of local directories
 * can be matched against the server's folder tree and extended onto it. listLocalFolders builds
 * the child nodes and gives each child the remote subfolder whose path equals its own, or none.
 * createRemoteFolder later creates missing remote folders, walking up through parentLocalFolder.
 * remoteExists, meaning a non-null remoteFolder, decides both this and the markCreateRemote flag.
 */
package tw.net.garnera.starteam.ext;

import com.starbase.starteam.Folder;

import java.io.File;
import java.io.FileFilter;

public class LocalFolder extends File {

  /**
   * Records a request to create the remote folder; isMarkCreateRemote stops reporting it once a
   * remote folder exists.
   */
  boolean markCreateRemote = false;
  /**
   * Null for roots made by the first constructor, and createRemoteFolder returns false without a
   * parent.
   */
  LocalFolder parentLocalFolder = null;
 
  Folder remoteFolder = null;

  public LocalFolder(String path, Folder remoteFolder) {
    super(path);
    this.remoteFolder = remoteFolder; 
  }
  
  public LocalFolder(LocalFolder parentLocalFolder, String child) {
    super(parentLocalFolder, child);
    this.parentLocalFolder = parentLocalFolder;
  }

  public LocalFolder(LocalFolder parentLocalFolder, Folder remoteFolder) {
    // The file path is taken from remoteFolder.getPath(), so this local location mirrors the
    // remote one.
    super(remoteFolder.getPath());
    this.parentLocalFolder = parentLocalFolder;
    this.remoteFolder = remoteFolder;
  }
  
  /**
   * Creates the remote folder under the parent's remote folder, creating
   * missing remote ancestors first.
   */
  public boolean createRemoteFolder() {
    // Recurses upward first: for a/b/c where only a has a remote folder, c asks b, b is created
    // under a, then c is created under b.
    if (remoteExists())
      return true;
    else if (parentLocalFolder == null)
      return false;
    else if (!parentLocalFolder.remoteExists() && !parentLocalFolder.createRemoteFolder())
      return false;

    // The new Folder is saved to the server by update(), and remoteFolder is assigned only after
    // update() returns.
    Folder tempRemoteFolder = new Folder(parentLocalFolder.getRemoteFolder());
    tempRemoteFolder.setName(this.getName());
    tempRemoteFolder.update();
    
    remoteFolder = tempRemoteFolder;
    return true;
  }
  
  private Folder findSubRemoteFolder(String path) {
    Folder[] remoteFolders = null;
    
    if (!remoteExists())
      return null;
    
    // Linear scan with exact string comparison; the first match wins.
    remoteFolders = this.remoteFolder.getSubFolders();
    
    for (int i = 0; i < remoteFolders.length; i++)
      if (path.equals(remoteFolders[i].getPath()))
        return remoteFolders[i];
    
    return null;
  }
  
  public LocalFolder getParentLocalFolder() {
    return this.parentLocalFolder;
  }
  
  public Folder getRemoteFolder() {
    return this.remoteFolder;
  }
   
  public boolean isMarkCreateRemote() {
    // Non-short-circuit & evaluates both operands, and the result is true only while flagged and
    // no remote folder exists yet.
    return this.markCreateRemote & !this.remoteExists();
  }
  
  public LocalFolder[] listLocalFolders() {
    FileFilter    fileFilter = null;
    File[]        localFiles = null;
    LocalFolder[] localFolders = null;
    
    // A missing, unreadable or non-directory path yields an empty array, never null.
    if (!exists())
      return new LocalFolder[0];
    
    fileFilter = new FileFilter() {      
      public boolean accept(File pathname) {
        return pathname.isDirectory();
      }};    
    localFiles = this.listFiles(fileFilter);
    if (localFiles == null)
      return new LocalFolder[0];

    localFolders = new LocalFolder[localFiles.length];
    for (int i = 0; i < localFiles.length; i++) {
      // Children with a matching remote folder use the remote-path constructor; the others get
      // parent/name and no remote folder.
      Folder remoteFolder = findSubRemoteFolder(localFiles[i].getPath());
      if (remoteFolder == null)
        localFolders[i] = new LocalFolder(this, localFiles[i].getName());
      else
        localFolders[i] = new LocalFolder(this, remoteFolder);
    }
    
    return localFolders;
  }

  public boolean remoteExists() {
    return remoteFolder != null;
  }

  public void setMarkCreateRemote(boolean markCreateRemote) {
    this.markCreateRemote = markCreateRemote;
  }

}
