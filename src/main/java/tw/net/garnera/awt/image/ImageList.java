package tw.net.garnera.awt.image;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * One image holding equally sized tiles side by side, left to right.
 */
public class ImageList {

  Image image = null;
  int tileWidth = 0;
  int tileHeight = 0;

  public ImageList(URL url, int tileWidth, int tileHeight) {
    this.image = new ImageIcon(url).getImage();
    this.tileWidth = tileWidth;
    this.tileHeight = tileHeight;
  }

  /**
   * Returns the index-th tile, counted from 0 at the left.
   */
  public ImageIcon getImageIcon(int index) {
    return new ImageIcon(Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(
        image.getSource(), new CropImageFilter(index * tileWidth, 0, tileWidth, tileHeight))));
  }
}
