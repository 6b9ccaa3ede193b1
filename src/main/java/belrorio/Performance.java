/*
 * Shows a fixed-size window listing the stored best result (winner, level, best score and largest
 * island), read from CI/bestscore.ci on every repaint into the static fields of Belrorio. The
 * panel inside it draws fixed-position buttons. A 130×130 reset button at (400,370) rewrites the
 * file with starting values. A 130×60 share box at (400,300) saves a PNG snapshot of the panel.
 * Both actions report through short-lived TestPerf toasts. Mouse motion keeps a shared hover flag
 * that the painter uses to choose the highlighted or plain reset image.
 */
package belrorio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Performance extends JFrame
{
  /**
   * Width and height shared by the frame bounds and the panel's preferred size, so the scroll
   * pane's view matches the window.
   */
  private static int perf_larg = 650;
  private static int perf_haut = 650;

  private JScrollPane Scroll = new JScrollPane();
  Container contentPane;
  /**
   * True while the pointer is inside the reset button area. Written by the mouse handlers and read
   * by paintComponent.
   */
  private boolean hover = false;

  public Performance()
  {
    setTitle("belrorio");
    setBounds(0, 0, perf_larg, perf_haut);

    // If the icon cannot be read, the IOException is swallowed and the frame keeps its default
    // icon.
    try
    {
      Image ic = ImageIO.read(getClass().getClassLoader().getResource("drawable/belrorio3-1024.png"));
      setIconImage(ic);
    }
    catch (IOException ex)
    {
    }

    contentPane = getContentPane();
    Pan_Perf paneau_perf = new Pan_Perf();
    paneau_perf.setBackground(new Color(208, 242, 208));
    Scroll.setBackground(new Color(208, 242, 208));
    // Each wheel or arrow step scrolls 33 pixels instead of the default unit.
    Scroll.getVerticalScrollBar().setUnitIncrement(33); // speed vertical
    Scroll.getViewport().add(paneau_perf, null);

    contentPane.add(Scroll);

    setResizable(false);
    // Built hidden. Showing it is left to the caller.
    setVisible(false);
  }

  class Pan_Perf extends JPanel implements MouseListener, MouseMotionListener
  {

    public Pan_Perf()
    {
      setPreferredSize(new Dimension(perf_larg, perf_haut));
      addMouseListener(this);
      addMouseMotionListener(this);
    }

    public void mouseClicked(MouseEvent ev)
    {
      int X = ev.getX();//(in pixels)
      int Y = ev.getY();//(in pixels)

      // Reset button hit test, with exclusive bounds matching the 130×130 image drawn at
      // (400,370). It reacts to any mouse button.
      if (X > 400 && X < 530 && Y > 370 && Y < 500)
      {
        try
        {
          // Overwrites the file with one record in the same order paintComponent reads it: score
          // 0, level 1, island 0, winner 0, machine flag false. On the next paint this displays as
          // a plain draw at beginner level with zeros.
          Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
          Belrorio.sortieBest.writeInt(0);// initialise bestscore
          Belrorio.sortieBest.writeInt(1);// initialise Niveau
          Belrorio.sortieBest.writeInt(0);// initialise IlotBest
          Belrorio.sortieBest.writeInt(0);// initialise Vainqueur
          Belrorio.sortieBest.writeBoolean(false);// initialise MachineMem
          Belrorio.sortieBest.close();
        }
        catch (Exception e)
        {
          new TestPerf(Fenetre.francais ? "Non enregistré !" : "Not saved!", 27, 161, 0, 107).setVisible(true);
        }
        // Triggers paintComponent, which rereads the file just written, so the display shows the
        // reset values.
        repaint();
      }

      // Share box hit test, with inclusive bounds matching the 130×60 rectangle drawn at
      // (400,300). Unlike reset, it requires the left button.
      if ((ev.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 && X >= 400 && X <= 530 && Y >= 300 && Y <= 360)
      {
        try//capturer l'image
        {
          BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
          // Renders the panel, reset image and all, into an RGB image the size of the panel, not
          // the window.
          paint(image.getGraphics());
          // When no ImageIO cache directory has been set, getCacheDirectory returns null and the
          // file is written relative to the working directory.
          ImageIO.write(image, "png", new File(ImageIO.getCacheDirectory(), "ScoresBelrorio.png"));
        }
        catch (Exception e)
        {
          new TestPerf(Fenetre.francais ? "Non enregistré !" : "Not saved!", 27, 161, 0, 107).setVisible(true);
          // Stops here so the "share" toast is only shown after a successful write.
          return;
        }

        // Queues the confirmation toast to run after the current mouse event has been handled.
        EventQueue.invokeLater(new Runnable()
        {
          public void run()
          {
            try
            {
              if (Fenetre.francais)
              {
                TestPerf frame = new TestPerf("Partager ScoresBelrorio.png avec vos amis !", 72, 161, 0, 107);
                frame.setVisible(true);
              }
              else
              {
                TestPerf frame = new TestPerf("Share ScoresBelrorio.png with your friends!", 72, 161, 0, 107);
                frame.setVisible(true);
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        });
      }
    }

    public void mousePressed(MouseEvent ev)
    {
    }

    public void mouseReleased(MouseEvent ev)
    {
    }

    public void mouseEntered(MouseEvent ev)
    {
      mouseMoved(ev);
    }

    public void mouseMoved(MouseEvent ev)// le bouton reset s'allume sous le pointeur
    {
      // Uses the same exclusive bounds as the reset click test. Only a change of state triggers a
      // repaint, so ordinary motion costs nothing.
      boolean dessus = ev.getX() > 400 && ev.getX() < 530 && ev.getY() > 370 && ev.getY() < 500;
      if (dessus != hover)
      {
        hover = dessus;
        repaint();
      }
    }

    public void mouseDragged(MouseEvent ev)
    {
    }

    public void mouseExited(MouseEvent ev)
    {
      hover = false;
      repaint();
    }

    @Override
    public void paintComponent(Graphics gr)
    {
      super.paintComponent(gr);

      try// lecture de Bestscore.ci
      {
        DataInputStream Ebestscore = new DataInputStream(new FileInputStream("CI/bestscore.ci"));
        // Reads whole records until end of file, so the fields keep the values of the last record
        // read. A missing file is swallowed by the outer catch, and the fields keep their previous
        // values.
        for (;;)
        {
          boolean eof0 = false;
          try
          {
            Belrorio.Bscore = Ebestscore.readInt();
            Belrorio.NIV_best = Ebestscore.readInt();
            Belrorio.BestIlot = Ebestscore.readInt();
            Belrorio.Vainqueur = Ebestscore.readInt();
            Belrorio.MachineMem = Ebestscore.readBoolean();
          }
          catch (EOFException e0)
          {
            eof0 = true;
          }
          if (eof0)
          {
            break;
          }
        }
        Ebestscore.close();
      }
      catch (Exception e)
      {
      }
      Graphics2D g2d = (Graphics2D) gr;
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

      // Centers the 250-pixel title image. With a 650-pixel width this gives 200.
      int start = (getWidth() - 250) / 2;
      Image titreAide = null;
      try
      {
        titreAide = ImageIO.read(getClass().getClassLoader().getResource("drawable/Aide.png"));
      }
      catch (IOException ex)
      {
      }
      g2d.drawImage(titreAide, start, 33, 250, 250, this);

      if (hover)
      {
        Image reset = null;
        try
        {
          reset = ImageIO.read(getClass().getClassLoader().getResource("drawable/reinitvert.png"));
        }
        catch (IOException ex)
        {
        }
        // The highlighted and plain images share one position and size, so switching only swaps
        // the picture.
        g2d.drawImage(reset, 400, 370, 130, 130, this);
      }
      else
      {
        Image reset = null;
        try
        {
          reset = ImageIO.read(getClass().getClassLoader().getResource("drawable/reinit.png"));
        }
        catch (IOException ex)
        {
        }
        g2d.drawImage(reset, 400, 370, 130, 130, this);
      }

      // The text block starts at x=33. y is a baseline that moves down after each line by the font
      // height plus a gap.
      int x = 33;//pixels
      int y = 272;//pixels
      //Affiche Informations
      int font_p = 17; //tailleAF pour les lignes *
      int font_T = 22; //tailleAF pour les autres lignes du texte
      int ecart = 30;
      FontMetrics fm = g2d.getFontMetrics();//tailleAF
      if (Fenetre.francais)
      {
        g2d.setFont(new Font(Plateau.Police, Font.BOLD, font_p));
        fm = g2d.getFontMetrics(); //tailleAF de la ligne *
        g2d.setColor(Color.BLACK);
        String A = "   *   *   *   ";
        // Centers the star line horizontally. It is measured with the bold 17-point font that is
        // already set, so the width matches what is drawn.
        int sA = (getWidth() - fm.stringWidth(A)) / 2;
        g2d.drawString(A, sA, y);
        y += fm.getHeight() + 33;

        g2d.setFont(new Font(Plateau.Police, Font.ITALIC, font_T));
        g2d.setColor(new Color(0, 0, 0));
        String Gagnant = "";
        // Winner codes: 0 is a draw, worded as against the machine when MachineMem is true; 1 and
        // 2 are players; 3 is the machine. Any other value leaves the line empty.
        if (Belrorio.Vainqueur == 0 && Belrorio.MachineMem)
        {
          Gagnant = "Egalité avec La Machine !";
        }
        if (Belrorio.Vainqueur == 0 && !Belrorio.MachineMem)
        {
          Gagnant = "Match Nul !";
        }
        if (Belrorio.Vainqueur == 1)
        {
          Gagnant = "Joueur 1 a gagné !";
        }
        if (Belrorio.Vainqueur == 2)
        {
          Gagnant = "Joueur 2 a gagné !";
        }
        if (Belrorio.Vainqueur == 3)
        {
          Gagnant = "La Machine a gagné !";
        }
        String Niveau = "";
        // Level 1 shows as beginner, and every other value as expert.
        if (Belrorio.NIV_best == 1)
        {
          Niveau = "Niveau : Débutant";
        }
        else
        {
          Niveau = "Niveau : Expert";
        }
        String BestScore = "Meilleur Score : " + Belrorio.Bscore;
        String BestIlot = "Ilot Maximal : " + Belrorio.BestIlot;

        // Metrics are refetched because the font changed to italic 22 point, so the line spacing
        // follows the text font, not the star font.
        fm = g2d.getFontMetrics(); //tailleAF
        g2d.drawString(Gagnant, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(Niveau, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(BestScore, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(BestIlot, x, y);
        y += fm.getHeight() + 72;

        // Switches back to the bold star font before the closing line. sA is reused, which is
        // valid because the font and string are the same as in the first star line.
        g2d.setFont(new Font(Plateau.Police, Font.BOLD, font_p));
        g2d.setColor(Color.BLACK);
        g2d.drawString(A, sA, y);
      }
      else
      {
        // English branch, with the same layout and value mapping as the French one above.
        g2d.setFont(new Font(Plateau.Police, Font.BOLD, font_p));
        fm = g2d.getFontMetrics(); //tailleAF de la ligne *
        g2d.setColor(Color.BLACK);
        String A = "   *   *   *   ";
        int sA = (getWidth() - fm.stringWidth(A)) / 2;
        g2d.drawString(A, sA, y);
        y += fm.getHeight() + 33;

        g2d.setFont(new Font(Plateau.Police, Font.ITALIC, font_T));
        g2d.setColor(new Color(0, 0, 0));
        String Gagnant = "";
        if (Belrorio.Vainqueur == 0 && Belrorio.MachineMem)
        {
          Gagnant = "You draw with The Machine!";
        }
        if (Belrorio.Vainqueur == 0 && !Belrorio.MachineMem)
        {
          Gagnant = "Ended in a draw !";
        }
        if (Belrorio.Vainqueur == 1)
        {
          Gagnant = "Player 1 has won !";
        }
        if (Belrorio.Vainqueur == 2)
        {
          Gagnant = "Player 2 has won !";
        }
        if (Belrorio.Vainqueur == 3)
        {
          Gagnant = "The Machine has won !";
        }
        String Niveau = "";
        if (Belrorio.NIV_best == 1)
        {
          Niveau = "Level : Beginner";
        }
        else
        {
          Niveau = "Level : Expert";
        }
        String BestScore = "Best Score : " + Belrorio.Bscore;
        String BestIlot = "Maximal Island : " + Belrorio.BestIlot;

        fm = g2d.getFontMetrics(); //tailleAF
        g2d.drawString(Gagnant, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(Niveau, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(BestScore, x, y);
        y += fm.getHeight() + ecart;//pour l'espacement
        g2d.drawString(BestIlot, x, y);
        y += fm.getHeight() + 72;

        g2d.setFont(new Font(Plateau.Police, Font.BOLD, font_p));
        g2d.setColor(Color.BLACK);
        g2d.drawString(A, sA, y);
      }

      g2d.setColor(new Color(169, 0, 107));
      g2d.setStroke(new BasicStroke(3));
      // Outline of the share button. Its bounds are the ones the click test in mouseClicked
      // checks.
      g2d.drawRect(400, 300, 130, 60);
      Image image = null;
      try
      {
        image = ImageIO.read(getClass().getClassLoader().getResource("drawable/share.png"));
      }
      catch (IOException ex)
      {
      }
      // The 32-pixel icon sits inside the 130×60 box: 449 = 400 + (130 − 32)/2 rounded down, and
      // 314 = 300 + (60 − 32)/2.
      g2d.drawImage(image, 449, 314, 32, 32, this);
    }
  }
}
