/*
 * Shows a borderless, always-on-top dialog with a white message on a caller-chosen color, centered
 * 120 pixels above the middle of Belrorio.fenetre. A background thread disposes it after a delay.
 * The constructor leaves the dialog hidden, and the timer starts at construction.
 */
package belrorio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Test extends JDialog
{
  /**
   * Display time in milliseconds. The constructor changes it before starting the thread that reads
   * it.
   */
  int time = 833;

  public Test(String toastString, int SIZE, int c1, int c2, int c3)
  {
    // A SIZE of 72 selects the wide 450×33 strip with a 20-point font and 1500 ms. Any other value
    // becomes the font size in a 254×45 box shown for 833 ms.
    if (SIZE == 72)
    {
      setBounds(0, 0, 450, 33);
      SIZE = 20;
      time = 1500;
    }
    else
    {
      setBounds(0, 0, 254, 45);
    }
    setUndecorated(true);
    getContentPane().setLayout(new BorderLayout(0, 0));

    JPanel panel = new JPanel();
    panel.setBackground(new Color(c1, c2, c3));
    getContentPane().add(panel, BorderLayout.CENTER);

    final JLabel lblToastString = new JLabel("");
    lblToastString.setText(toastString);
    lblToastString.setFont(new Font("Times New Roman", Font.BOLD, SIZE));
    lblToastString.setForeground(Color.WHITE);

    setAlwaysOnTop(true);

    Dimension dim = Belrorio.fenetre.getSize();
    // Requires the main window to be showing, since getLocationOnScreen throws otherwise.
    Point Ici = Belrorio.fenetre.getLocationOnScreen();
    final int x = dim.width / 2 - getSize().width / 2;
    final int y = dim.height / 2 - getSize().height / 2 - 120;

    setLocation(x + Ici.x, y + Ici.y);

    panel.add(lblToastString);
    setVisible(false);

    new Thread()
    {
      @Override
      public void run()
      {
        try
        {
          Thread.sleep(time);
          dispose();
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }.start();
  }
}
