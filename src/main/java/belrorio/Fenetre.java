/*
 * Builds the full-screen main window: it sizes the frame to the screen, shows the startup
 * animation panel and prepares a menu bar that the animation attaches once it finishes. It also
 * reads the saved language flag from CI/domiprimefr.ci and labels every menu item in French or
 * English. It wires each menu item to a handler that calls static methods and flags on Belrorio.
 * Window pieces such as contentPane, Scroll, pan and menuBar are public statics, so the animation
 * panel and the game can reach them without a reference to this frame.
 */
package belrorio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

public class Fenetre extends JFrame {

    /**
     * Screen size in pixels, filled in by the constructor before the animation panel is created,
     * because that panel sizes itself from these two values.
     */
    public static int larg;
    public static int haut;
    static int b = 0, m = 0;
    public static JScrollPane Scroll = new JScrollPane();
    public static Container contentPane;
    public static JPanel pan;
    /**
     * Built here but not attached; the animation panel sets it on the frame when it swaps in the
     * board.
     */
    public static JMenuBar menuBar = new JMenuBar();
    private static JMenu partie = new JMenu(""),
            options = new JMenu("Options"),
            aide = new JMenu("");
    public static JMenu contre = new JMenu(""),
            niveaux = new JMenu("");
    public static JMenuItem ancien = new JMenuItem(""),
            save = new JMenuItem(""),
            performa = new JMenuItem(""),
            help = new JMenuItem(""),
            restart = new JMenuItem(""),
            quit = new JMenuItem("");
    public static JRadioButtonMenuItem niveau1 = new JRadioButtonMenuItem(""),
            niveau2 = new JRadioButtonMenuItem("Expert"),
            humain = new JRadioButtonMenuItem(""),
            machine = new JRadioButtonMenuItem(""),
            sh = new JRadioButtonMenuItem(""),
            fr = new JRadioButtonMenuItem("");
    /**
     * Level items by index: 0 is niveau1 and 1 is niveau2. memoire_niveau holds the index of the
     * level last accepted, so a refused click can put the selection back.
     */
    public static JRadioButtonMenuItem[] TAB = {niveau1, niveau2};
    public static int memoire_niveau = 0;
    /**
     * Opponent items by index: 0 is machine and 1 is humain. memoire_contre starts at 0, so the
     * machine item is selected at startup.
     */
    public static JRadioButtonMenuItem[] TABc = {machine, humain};
    public static int memoire_contre = 0;
    public static FenetreAide FenAide = new FenetreAide();
    public static Performance Perform = new Performance();
    /**
     * Chooses the language of every label and message; false, meaning English, until the settings
     * file says otherwise.
     */
    public static boolean francais = false;
    public static boolean New = false;
    public static JMenu langue = new JMenu(""), share = new JMenu("");

    public Fenetre(int[][] Grille) {

        try {
           Image ic = ImageIO.read(getClass().getClassLoader().getResource("drawable/belrorio3-1024.png"));
           setIconImage(ic);
        } catch (IOException ex) {
        }

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension dimEc = tk.getScreenSize();
        // Must be set before AnnimC is constructed, since its constructor reads larg and haut for
        // its bounds.
        larg = dimEc.width;// largeur
        haut = dimEc.height;// hauteur
        setSize(larg, haut);
        setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
        setBackground(Color.BLACK);
        // Constructing the panel starts its timers, so the animation runs while the rest of this
        // constructor builds the menus.
        AnnimC annimC = new AnnimC();
        add(annimC);
        setVisible(true);
        setTitle("belrorio");
        setResizable(true);
        setLocationRelativeTo(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Putting the two level items in one group makes selecting one deselect the other; the
        // handlers below rely on this when they restore the old choice.
        ButtonGroup grp1 = new ButtonGroup();
        grp1.add(niveau1);
        grp1.add(niveau2);

        niveaux.add(niveau1);
        niveaux.addSeparator();
        niveaux.add(niveau2);

        langue.add(fr);

        share.add(sh);
        // All icons load in one try, so an IOException on any file leaves the icons after it
        // unset.
        try {

            Image ni = ImageIO.read(getClass().getClassLoader().getResource("drawable/echelle1.png"));
            niveaux.setIcon(new ImageIcon(ni));//echelle
            Image ni1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/echelle.png"));
            niveau1.setIcon(new ImageIcon(ni1));//echelle
            niveau2.setIcon(new ImageIcon(ni1));//echelle
            Image ni2 = ImageIO.read(getClass().getClassLoader().getResource("drawable/contre1.png"));
            contre.setIcon(new ImageIcon(ni2));// contre1
            Image ni3 = ImageIO.read(getClass().getClassLoader().getResource("drawable/contre.png"));
            machine.setIcon(new ImageIcon(ni3));// contre
            humain.setIcon(new ImageIcon(ni3));// contre
            Image dd = ImageIO.read(getClass().getClassLoader().getResource("drawable/share1.png"));
            share.setIcon(new ImageIcon(dd));// partage1
            Image dd1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/share.png"));
            sh.setIcon(new ImageIcon(dd1));// partage
            Image dd2 = ImageIO.read(getClass().getClassLoader().getResource("drawable/interrog.png"));
            help.setIcon(new ImageIcon(dd2));// interrog
            Image dd3 = ImageIO.read(getClass().getClassLoader().getResource("drawable/interrog1.png"));
            aide.setIcon(new ImageIcon(dd3));// interrog1
            Image dd4 = ImageIO.read(getClass().getClassLoader().getResource("drawable/parametre16.png"));
            partie.setIcon(new ImageIcon(dd4));// parametre16
            Image dd5 = ImageIO.read(getClass().getClassLoader().getResource("drawable/exclambleu32.png"));
            performa.setIcon(new ImageIcon(dd5));// exclambleu32
        } catch (IOException ex) {
        }

        ButtonGroup grp = new ButtonGroup();
        grp.add(humain);
        grp.add(machine);
        contre.add(machine);
        contre.addSeparator();
        contre.add(humain);

        options.add(contre);

        partie.add(performa);
        partie.addSeparator();
        partie.add(restart);
        partie.addSeparator();
        partie.add(save);
        partie.addSeparator();
        partie.add(ancien);
        partie.addSeparator();
        partie.add(quit);
        aide.add(help);

        new JSeparator(JSeparator.VERTICAL);
        menuBar.add(partie);
        menuBar.add(niveaux);
        menuBar.add(contre);
        menuBar.add(langue);
        menuBar.add(aide);
        menuBar.add(share);
        // Starts with the remembered opponent shown as selected, which is the machine for the
        // initial value 0.
        TABc[memoire_contre].setSelected(true);
        try {

            // Reads booleans until end of file, so the last one in the file decides the language;
            // if the file is absent or unreadable the exception is ignored and the labels stay
            // English.
            DataInputStream Franc = new DataInputStream(new FileInputStream("CI/domiprimefr.ci"));
            boolean eof1 = false;
            while (!eof1) {
                try {
                    francais = Franc.readBoolean();
                } catch (EOFException e0) {
                    eof1 = true;
                }
            }
            Franc.close();
        } catch (Exception e) {
        }
        // Each item shows the language it switches to: under French the language item reads
        // "Anglais", and under English it reads "French". niveau2 and options keep their fixed
        // texts in both languages.
        if (francais) {

            performa.setText("Records");
            partie.setText("Le jeu");
            restart.setText("Encore !");
            ancien.setText("Ouvrir");
            save.setText("Enregistrer ");
            quit.setText("Quitter ");
            contre.setText("Contre");
            humain.setText("Un Humain");
            machine.setText("La Machine");
            niveaux.setText("Niveaux");
            niveau1.setText("Débutant");
            aide.setText("Aide");
            help.setText("Règles du jeu");
            langue.setText("Langue");
            fr.setText("Anglais");
            share.setText("Partager");
            sh.setText("Capture d'écran");

        } else {
            performa.setText("Records");
            partie.setText("The game");
            restart.setText("Again !");
            ancien.setText("Open");
            save.setText("Save ");
            quit.setText("Quit ");
            contre.setText("Against");
            humain.setText("A Human");
            machine.setText("The Machine");
            niveaux.setText("Levels");
            niveau1.setText("Beginner");
            aide.setText("Help");
            help.setText("Rules of the game ! ");
            langue.setText("Language");
            fr.setText("French");
            share.setText("Share");
            sh.setText("Screen Shot");
        }
        fr.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {

                // Toggles the language in place; the help and records windows are repainted so
                // they can pick up the new flag.
                francais = !francais;
                // The item is cleared right away so it acts as a one-shot command rather than a
                // checked state.
                fr.setSelected(false);
                FenAide.repaint();
                Perform.repaint();
                try {
                    // Any exception from Belrorio.setLangue is ignored, so the labels below still
                    // change even when that call fails.
                    Belrorio.setLangue();
                } catch (Exception e) {

                }
                // Repeats the label sets from the constructor so that the menus follow the toggled
                // flag.
                if (francais) {
                    performa.setText("Records");
                    partie.setText("Le jeu");
                    restart.setText("Encore !");
                    ancien.setText("Ouvrir");
                    save.setText("Enregistrer ");
                    quit.setText("Quitter ");
                    contre.setText("Contre");
                    humain.setText("Un Humain");
                    machine.setText("La Machine");
                    niveaux.setText("Niveaux");
                    niveau1.setText("Débutant");
                    aide.setText("Aide");
                    help.setText("Règles du jeu");
                    langue.setText("Langue");
                    fr.setText("Anglais");
                    share.setText("Partager");
                    sh.setText("Capture d'écran");
                } else {
                    performa.setText("Records");
                    partie.setText("The game");
                    restart.setText("Again !");
                    ancien.setText("Open");
                    save.setText("Save ");
                    quit.setText("Quit ");
                    contre.setText("Against");
                    humain.setText("A Human");
                    machine.setText("The Machine");
                    niveaux.setText("Levels");
                    niveau1.setText("Beginner");
                    aide.setText("Help");
                    help.setText("Rules of the game ! ");
                    langue.setText("Language");
                    fr.setText("French");
                    share.setText("Share");
                    sh.setText("Screen Shot");
                }
                repaint();
            }
        });
        sh.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Cleared like the language item, so it never stays checked.
                sh.setSelected(false);
                try {
                    // Paints the content pane into an RGB image of its current size. If the pane
                    // has zero width or height the image cannot be created, and the exception
                    // leads to the "not saved" message.
                    BufferedImage image = new BufferedImage(contentPane.getWidth(), contentPane.getHeight(), BufferedImage.TYPE_INT_RGB);
                    contentPane.paint(image.getGraphics());
                    // Writes TheBelrorio.png into ImageIO's cache directory. When none is set,
                    // File(null, name) resolves the name against the working directory.
                    ImageIO.write(image, "png", new File(ImageIO.getCacheDirectory(), "TheBelrorio.png"));
                } catch (Exception e) {
                    // The return skips the share message below, so only one of the two messages
                    // appears.
                    new Test(francais ? "Non enregistré !" : "Not saved!", 27, 161, 0, 107).setVisible(true);
                    return;
                }

                // The success message is queued on the event thread and shows after this handler
                // has returned.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (francais) {
                                Test frame = new Test("Partager TheBelrorio.png avec vos amis !", 72, 161, 0, 107);
                                frame.setVisible(true);
                            } else {
                                Test frame = new Test("Share TheBelrorio.png with your friends!", 72, 161, 0, 107);
                                frame.setVisible(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        quit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Ends the whole program at once, as the frame's close operation also does.
                System.exit(0);
            }
        });
        restart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Passes true to Belrorio.Startagain; what the flag means is decided there.
                Belrorio.Startagain(true);

            }
        });
        save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Saving happens only while Belrorio.SetUp is false; otherwise the click does
                    // nothing and shows no message.
                    if (!Belrorio.SetUp) {
                        Belrorio.Save();
                    }
                } catch (Exception e) {
                    // Any exception from Belrorio.Save, not only an I/O one, shows the localized
                    // "not saved" message.
                    new Test(francais ? "Non enregistré !" : "Not saved!", 27, 161, 0, 107).setVisible(true);
                }

            }
        });
        ancien.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                try {
                    // A failing restore shows "not opened" in the current language; the game state
                    // is left as Belrorio.Restore left it.
                    Belrorio.Restore();
                } catch (Exception e) {
                    new Test(francais ? "Non ouvert !" : "Not opened!", 27, 161, 0, 107).setVisible(true);
                }

            }
        });
        help.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The help window is repainted before being shown so it reflects the current
                // language flag.
                FenAide.repaint();
                FenAide.setVisible(true);
            }
        });
        performa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The records window is repainted the same way before being shown.
                Perform.repaint();
                Perform.setVisible(true);
            }
        });
        niveau1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // A level change is accepted only while Belrorio.fix_niveau is true. On acceptance
                // NIV, memoire_niveau and Belrorio.setNiv are set together, and any exception from
                // setNiv is ignored.
                if (Belrorio.fix_niveau) {

                    Belrorio.NIV = 1;
                    memoire_niveau = 0;
                    try {
                        Belrorio.setNiv(1);
                    } catch (Exception e) {
                    }
                } else {
                     // The button group has already moved the selection to the clicked item;
                     // reselecting TAB[memoire_niveau] moves it back to the last accepted level,
                     // for example to niveau2 when memoire_niveau is 1.
                     TAB[memoire_niveau].setSelected(true);
                    // The refusal message is queued on the event thread, after the selection has
                    // been restored.
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (francais) {
                                    Test frame = new Test("Refusé!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                } else {
                                    Test frame = new Test("Denied Access!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

            }
        });
        niveau2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Same rule as the beginner item: Belrorio.fix_niveau gates the change, and index
                // 1 records niveau2 as the accepted level.
                if (Belrorio.fix_niveau) {

                    Belrorio.NIV = 2;
                    memoire_niveau = 1;

                    try {
                        Belrorio.setNiv(2);
                    } catch (Exception e) {
                    }

                } else {
                    // Undoes the click by reselecting the last accepted level.
                    TAB[memoire_niveau].setSelected(true);
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (francais) {
                                    Test frame = new Test("Refusé!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                } else {
                                    Test frame = new Test("Denied Access!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });
        machine.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Opponent changes are gated by Belrorio.FixSetUp. On acceptance memoire_contre
                // becomes 0 to match machine's position in TABc.
                if (Belrorio.FixSetUp) {
                    Belrorio.TheMachine();
                    memoire_contre = 0;

                } else {

                    // Restores the previous opponent in the radio group, then queues the refusal
                    // message.
                    TABc[memoire_contre].setSelected(true);
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (francais) {
                                    Test frame = new Test("Refusé!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                } else {
                                    Test frame = new Test("Denied Access!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });
        humain.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Mirror of the machine handler; index 1 matches humain's position in TABc.
                if (Belrorio.FixSetUp) {
                    Belrorio.TheHuman();
                    memoire_contre = 1;

                } else {

                    // Puts the selection back on TABc[memoire_contre] before showing the refusal.
                    TABc[memoire_contre].setSelected(true);
                    EventQueue.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (francais) {
                                    Test frame = new Test("Refusé!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                } else {
                                    Test frame = new Test("Denied Access!", 27, 161, 0, 107);
                                    frame.setVisible(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }
        });

        BorderLayout mainBordLayout = new BorderLayout();
        // contentPane is published here; AnnimC later adds the scroll pane to it, and the
        // screenshot handler paints it.
        contentPane = getContentPane();
        contentPane.setBackground(Color.BLACK);
        contentPane.setLayout(mainBordLayout);
    }

}
