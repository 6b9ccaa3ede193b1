/*
 * Plays a startup animation that grows a title image from the centre of a black panel, then hands
 * the window over to the game board. Each timer tick calls actionPerformed, which enlarges sidell
 * and repaints. paint turns that size into a font, measures "belrorio" with it and draws the image
 * over the measured box. Once the text no longer fits, paint stops the fast timer and starts the
 * slower one. That timer's next tick sets dT, and the following paint hides this panel and
 * installs a Plateau, the scroll pane and the menu bar.
 */
package belrorio;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.Timer;

public class AnnimC extends JPanel implements ActionListener {

    Timer timer;
    Timer timera;
    /**
     * arret and dT are the state shared by both timers' ticks: arret switches actionPerformed from
     * growing to requesting the hand-over, and dT makes paint carry it out.
     */
    static boolean arret = false;
    static boolean dT = false;
    /**
     * Grows by 5 per fast tick and is truncated to fonta in paint, so starting from 1 it runs 6,
     * 11, 16 and so on.
     */
    public static double sidell = 1;
    static Font f;
    static Graphics2D g2d;
    public static int fonta;
    public static float facteur = .85F;
    private Image imageDStitre;
    public static Image imageDS17;
    public static Image setup, setupfr;

    public AnnimC() {
        setBackground(Color.BLACK);
        setBounds(0, 0,  Fenetre.larg,  Fenetre.haut);
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Gets an array of System fonts
        ge.getAllFonts();

        PrepareImages();
        // Fast timer steps every 72 ms after a first wait of 1033 ms; both timers report to this
        // same panel.
        timer = new Timer(72, this);
        timer.setInitialDelay(1033);// facultatif
        timer.start();
        timera = new Timer(333, this);
    }

    @Override
    public void paint(Graphics g)
    {
        super.paintComponent(g);
        g.setColor(Color.WHITE);
        g2d = (Graphics2D) g;
        String s = "belrorio";
        fonta = (int) sidell;
        f = new Font("Times New Roman", Font.BOLD, fonta);
        g2d.setFont(f);
        FontMetrics fm = g2d.getFontMetrics();
        int x = fm.stringWidth(s);
        int y = fm.getHeight();
        int xpos = (getWidth() - x) / 2;
        int ypos = (getHeight() - y) / 2;
        // With facteur 0.85 on a 1920 by 1080 screen, growth goes on while the text is narrower
        // than 918 pixels, the smaller of 1632 and 918.
        if (x < (getWidth() * facteur) && x < (getHeight() * facteur)) {// Si le texte occupe moins que facteur de la largeur et de la hauteur ...
            f = new Font("Times New Roman", Font.BOLD, fonta);
            g2d.setFont(f);
            fm = g2d.getFontMetrics();
            x = fm.stringWidth(s);
            y = fm.getHeight();
            g2d.setColor(Color.WHITE);
            xpos = (getWidth() - x) / 2;
            ypos = (getHeight() - y) / 2;
            // Sizes 1 and 6 draw nothing, so the first visible frame comes at size 11, after two
            // ticks.
            if (fonta > 9)
            {
                g2d.drawImage(imageDStitre, xpos, ypos - 72, x, y - 72, this);
            }
        } else {// ... arret de l'annim
            timer.stop();// arrêt du timer
            arret = true;
            // Every pass through this branch restarts timera, so its 333 ms wait begins again; its
            // first tick sets dT, and the repaint that follows takes the dT path.
            timera.restart();// départ du timer alternatif
            if (dT)
            {
                timera.stop();// arrêt du timer alternatif
                setVisible(false);
                Fenetre.contentPane.add(Fenetre.Scroll);
                Fenetre.pan = new Plateau(Belrorio.Grille, Fenetre.larg, Fenetre.haut);
                Fenetre.Scroll.getViewport().add(Fenetre.pan, null);
                Fenetre.contentPane.add(Fenetre.Scroll);
                Fenetre.pan.setVisible(true);
                Fenetre.Scroll.setVisible(true);
                Fenetre.contentPane.setVisible(true);
                Belrorio.fenetre.setJMenuBar(Fenetre.menuBar);
                Belrorio.fenetre.setVisible(true);
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (!arret) {
            sidell = sidell + 5;// taille du font + nbre de pixels
        } else {
            dT = true;// demande de temps
        }
        repaint();
    }

    public void PrepareImages() {

        try {
            // All four images load from drawable/ on the class path when the panel is built; after
            // an IOException the fields not yet read stay null.
            imageDStitre = ImageIO.read(getClass().getClassLoader().getResource("drawable/letitredep.png"));
            imageDS17 = ImageIO.read(getClass().getClassLoader().getResource("drawable/lefond.png"));
            setup = ImageIO.read(getClass().getClassLoader().getResource("drawable/setup4.png"));
            setupfr = ImageIO.read(getClass().getClassLoader().getResource("drawable/setupfr.png"));
        } catch (IOException ex) {
        }
    }
}
