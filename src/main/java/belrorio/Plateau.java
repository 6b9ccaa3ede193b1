/*
 * Draws the number-grid game board with Swing and turns mouse input on it into moves, working
 * mostly through static state held on Belrorio and a few static flags here. paintComponent
 * recomputes the grid origin (xcoin, ycoin) from the scroll viewport, and the click handlers
 * hit-test against that same origin on an 80 by 40 pixel pitch, so cells map correctly only after
 * a paint. Two clicks within 300 ms make a move, a pass or open the powers chooser, while a press
 * held for 833 ms runs the prime check, asks for help, buys a machine hint or shows islands. In
 * machine mode, PassPlay blocks input after a move, and a timer lets the machine answer 1333 ms
 * later on the event thread. Painting also closes the game: it adds the island bonus once, shows
 * the winner and writes a new best score to a file.
 */
package belrorio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class Plateau extends JPanel implements MouseListener, MouseMotionListener 
{
    int[][] Grille;//The array on which the game is played of size mg x ng
    int larg;
    int haut;
    /**
     * Left and top pixel of grid cell (0, 0). Only paintComponent sets them, from the viewport
     * size. Every hit test and every popup position reads them, so they stay 0 until the first
     * paint.
     */
    int xcoin;
    int ycoin;
    public static String Police = "Times New Roman";
    /**
     * Row (posX) and column (posY) of the last cell acted on, as the handlers assign them. The
     * starting 10000 and the -10000 written on a pass lie far off any grid, so neither the
     * highlight nor the NO! mark lands on a real cell.
     */
    public static int posX = 10000;
    public static int posY = 10000;
    /**
     * Counts long presses since the last reset. A prime claim needs it at 0, and any non-zero
     * value swaps the two highlight colours in paintComponent. A move, a pass or a confirmed claim
     * puts it back to 0.
     */
    public static int Croix = 0;
    boolean jeu = false;
    boolean aidePrime = false;
    /**
     * When deux or trois is set, paintComponent overlays the board with Grille2 or Grille3 values.
     * While either is set, moves, long presses and the pass button are refused, until a click on
     * the button at (800, 360) clears them.
     */
    public static boolean deux = false;
    public static boolean trois = false;
    /**
     * True while the powers chooser image is shown; the next click on its left or right part picks
     * powers of 2 or of 3.
     */
    public static boolean which = false;
    boolean attente = false;
    boolean flag = false;

    /**
     * Offset of the powers chooser from the grid origin. The chooser is drawn 333 by 100 pixels
     * and split at 150 pixels from its left edge. With whichx 280, the 2 part covers xcoin+280 to
     * xcoin+430 and the 3 part covers xcoin+430 to xcoin+613.
     */
    static int whichx = 280;
    static int whichy = 0;
    /**
     * Result of the last long-press CondPrim call. When it is true and the pressed cell is empty,
     * paintComponent draws NO! there. It then clears the flag, so the mark lasts one paint.
     */
    public static boolean Ok = false;
    /**
     * True only while the Jeu and UnNombre calls of a pass run. It is false again before the
     * repaint, so code that reads it sees true only inside those two calls.
     */
    public static boolean Pass = false;
    /**
     * Set once paintComponent has added the island bonus. Painting keeps running after the game
     * stops, and this flag stops the bonus from being added on every repaint.
     */
    public static boolean FixScore = false;
    /**
     * isAlreadyOneClick, isAlreadyOneClick2 and isAlreadyOneClickj each mark a first click still
     * inside its 300 ms window: one for the pass button, one for the powers button, and one shared
     * by all grid cells.
     */
    public static boolean isAlreadyOneClick = false;
    public static boolean isAlreadyOneClick2 = false;
    public static boolean isAlreadyOneClickj = false;
    public static boolean isAlreadyOneClick3 = false;
    public static boolean isAlreadyOneClick31 = false;
    /**
     * Two-entry colour tables indexed by the parity of Arbitre. TextPlayT colours the left score
     * label and TextPlay the right one, with opposite parities, so exactly one side shows a colour
     * on each turn. Being static, they are refilled by every constructor call.
     */
    private static Color[] TextPlay = new Color[2];
    private static Color[] TextPlayT = new Color[2];
    /**
     * Timer for the 833 ms long press. A release cancels it and drops the reference, and the next
     * press builds a new one, because a cancelled java.util.Timer rejects new tasks.
     */
    private Timer Tim;
    /**
     * Timer that delays the machine's reply by 1333 ms. It is made on first use and reused for
     * later replies.
     */
    private Timer TimP;
    private Timer TimJ;
    /**
     * Row and column of the machine's last cell. paintComponent copies them when a grid cell
     * matches PosMach or sPosMach, so the highlight survives after those are reset to -10000. A
     * player move or a pass sets them back to -10000, and the highlight is drawn only when both
     * are 0 or more.
     */
    public static int MemX = -10000;
    public static int MemY = -10000;
    /**
     * True from the moment the 833 ms long-press task fires until the button is released. The
     * deferred body and the pass button read it to tell a held press from a quick click.
     */
    private static boolean tps;
    /**
     * Pixel width of the last right-hand score label, kept so that the island-size line below it
     * starts at the same x.
     */
    int miseEnPlace = 0;
    /**
     * False while a machine reply is pending. Both mouse handlers ignore all input until the timed
     * task sets it true again.
     */
    public static boolean PassPlay = true;

    /**
     * The panel keeps the caller's grid array itself, not a copy, so writes here such as
     * Grille[9][9] land in that array. The panel also registers itself for its own mouse and
     * motion events.
     */
    public Plateau(int[][] grille, int larg, int haut) {
        Grille = grille;
        this.larg = larg;
        this.haut = haut;
        setBackground(Color.BLACK);
        setPreferredSize(new Dimension(0, 0));
        addMouseListener(this);
        addMouseMotionListener(this);
        TextPlay[0] = new Color(5,5,5);
        TextPlay[1] = new Color(5,101,5);
        TextPlayT[0] = new Color(5,5,5); 
        TextPlayT[1] = new Color(161, 0, 107);
    }

    public void mouseDragged(MouseEvent ev) {
    }

    public void mouseMoved(MouseEvent ev) {
    }

    /**
     * Handles quick clicks. Every test below runs in turn on the same click, so one click can go
     * through several blocks. The order matters where two blocks share a region, as they do for
     * the powers button at (800, 360). Positions are measured from the xcoin and ycoin of the last
     * paint.
     */
    public void mouseClicked(final MouseEvent ev) {
        int X = ev.getX();
        int Y = ev.getY();
        if(TimJ == null)
        {
            TimJ = new Timer();
        }
        // Nothing here responds once the game has stopped or while a machine reply is pending.
        if(!Belrorio.STOP && PassPlay)
        {
            // Any left click on the powers button first hides the powers view and the chooser; the
            // BUTTON1_MASK test limits this to the left button. The block below then always finds
            // deux and trois false, so on that button only the gain and the double-click decide
            // whether the chooser opens.
            if(!Belrorio.SetUp && X > xcoin + 800 && X < xcoin + 800 + 72 && Y > ycoin + 360 && Y < ycoin + 360 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
            {
                which = false;
                deux = false;
                trois = false;
                repaint();
            }
            // Opening the chooser needs the current player's gain to be at least 10 * 10^NIV,
            // which is 100 at NIV 1 and 1000 at NIV 2. Opening it takes nothing from that gain.
            if(!Belrorio.SetUp && !deux && !trois && Belrorio.Gain[Belrorio.Arbitre%2] >= 10 * Math.pow(10,Belrorio.NIV) && X > xcoin + 800 && X < xcoin + 800 + 72 && Y > ycoin + 360 && Y < ycoin + 360 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
            {
                // Double-click detection. The first click sets the flag and starts a one-shot
                // timer that clears it after 300 ms, and a second click before then finds the flag
                // set and acts. Clicks at 0 and 250 ms open the chooser, while clicks at 0 and 400
                // ms only arm the flag again. The timer thread is not a daemon, so it cancels
                // itself in run to end.
                if (isAlreadyOneClick2) 
                {
                    which = true;
                    repaint();
                    isAlreadyOneClick2 = false;
                } else 
                {
                    isAlreadyOneClick2 = true;
                    final Timer t = new Timer( "clickTimer", false );
                    t.schedule(new TimerTask() 
                    {
                        public void run() {
                            isAlreadyOneClick2 = false;
                            t.cancel();
                        }
                    }, 300);
                }
            }
            // A click on the chooser's left 150 pixels picks powers of 2. deux is set before
            // DeuxPrim and the repaint. The notice frame is queued with invokeLater, so it is
            // built after this event has been handled.
            if(which && X > xcoin + whichx && X < xcoin + whichx + 150 && Y > ycoin + whichy && Y < ycoin + whichy + 100 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
            {
                deux = true;
                which = false;
                EventQueue.invokeLater(new Runnable() 
                {
                    public void run() 
                    {
                        try 
                        {
                            if (!Fenetre.francais) 
                            {
                                Test frame = new Test("Powers of 2",27,64,0,144);
                                frame.setVisible(true);
                            } else 
                            {
                                Test frame = new Test("Puissances de 2",27,64,0,144);
                                frame.setVisible(true);
                            }
                        } catch (Exception e) 
                        {
                            e.printStackTrace();
                        }
                    }
                });
                Belrorio.DeuxPrim();
                repaint();
            }
            // The right part, from 150 to 333 pixels across the chooser, picks powers of 3 in the
            // same way and calls TroisPrim.
            if(which && X > xcoin + whichx + 150 && X < xcoin + whichx + 333 && Y > ycoin + whichy && Y < ycoin + whichy + 100 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
            {
                trois = true;
                which = false;
                EventQueue.invokeLater(new Runnable() 
                {
                    public void run() 
                    {
                        try 
                        {
                            if (!Fenetre.francais) 
                            {
                                Test frame = new Test("Powers of 3",27,64,0,144);
                                frame.setVisible(true);
                            } else 
                            {
                                Test frame = new Test("Puissances de 3",27,64,0,144);
                                frame.setVisible(true);
                            }
                        } catch (Exception e) 
                        {
                            e.printStackTrace();
                        }
                    }
                });
                Belrorio.TroisPrim();
                repaint();
            }
            // Double-clicking the button at (800, 400) passes the turn. It is refused while tps is
            // set, and holding the button down instead shows the islands (see mousePressed). It is
            // also refused while the chooser or a powers view is open, and during setup.
            if(!tps && !Belrorio.SetUp && !deux && !trois && !which && X > xcoin + 800 && X < xcoin + 800 + 72 && Y > ycoin + 400 && Y < ycoin + 400 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
            {
                if (isAlreadyOneClick) 
                {
                    // Setting all four positions to -10000 moves both highlights off the board.
                    MemX = -10000;
                    MemY = -10000;
                    posX = -10000;
                    posY = -10000; 
                    // The cost of 10 * 10^NIV is taken before Jeu and UnNombre run, so it uses the
                    // Arbitre value from before those calls.
                    Belrorio.Gain[Belrorio.Arbitre%2] -= 10 * Math.pow(10,Belrorio.NIV);
                    Pass = true;
                    Belrorio.Jeu();
                    Belrorio.UnNombre();
                    Croix = 0;
                    Pass = false; 
                    repaint();
                    // After a pass, the machine answers at once, without the 1333 ms delay used
                    // after a move. The Locate frame is queued at the machine's cell, x = xcoin +
                    // PosMachY*80 and y = ycoin + PosMachX*40, so row 2, column 3 opens at
                    // (xcoin+240, ycoin+80). The queued code then clears Mach_A_joue and resets
                    // PosMach to -10000.
                    if(Belrorio.TheMachine)
                    {
                        Belrorio.MachinePlays();
                        repaint();
                        EventQueue.invokeLater(new Runnable() 
                        {
                            public void run() 
                            {
                                try 
                                {
                                    Locate ICI = new Locate (""+Belrorio.MemChiffre,23,218,48,72,xcoin+Belrorio.PosMachY*80,ycoin+Belrorio.PosMachX*40);
                                    ICI.setVisible(true);
                                    Belrorio.Mach_A_joue = false;
                                    Belrorio.PosMachX = -10000;
                                    Belrorio.PosMachY = -10000;
                                } catch (Exception e) 
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                        );
                    }
                    isAlreadyOneClick = false;
                } else 
                {
                    isAlreadyOneClick = true;
                    final Timer t = new Timer( "clickTimer", false );
                    t.schedule(new TimerTask() 
                    {
                        public void run() 
                        {
                            isAlreadyOneClick = false;
                            t.cancel();
                        }
                    }, 300);
                }
            }
            // Grid hit test over rows 0 to Mg-5 and columns 0 to Ng-1. Cell (i, j) spans x from
            // xcoin+j*80 for 72 pixels and y from ycoin+i*40 for 33 pixels, with strict bounds, so
            // edges and the 8 and 7 pixel gaps hit nothing. For row 2, column 3 that is x in
            // (xcoin+240, xcoin+312) and y in (ycoin+80, ycoin+113).
            if(!Belrorio.SetUp && !deux && !trois && !which)
            {
                for(int idx = 0 ; idx < Belrorio.Mg-4 ; idx++)
                {
                    for (int j = 0 ; j < Belrorio.Ng ; j++)
                    {
                        if(X > xcoin + j*80 && X < xcoin + j*80 + 72 && Y > ycoin + idx*40 && Y < ycoin + idx*40 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
                        {
                            if (isAlreadyOneClickj) 
                            {
                                MemX = -10000;
                                MemY = -10000;
                                // posY takes the column and posX the row, the order that
                                // paintComponent and every Locate call use.
                                posY = j;
                                posX = idx;
                                Belrorio.Jeu();
                                Belrorio.UnNombre();
                                repaint();
                                if(Belrorio.TheMachine)
                                {
                                    // PassPlay stays false for the whole 1333 ms delay, so both
                                    // handlers ignore input until the machine has played. The
                                    // Locate frame is queued only after the machine's move and
                                    // repaint have run.
                                    PassPlay = false;
                                    if(TimP == null)
                                    {
                                        TimP = new Timer();
                                    }
                                    TimP.schedule(new TimerTask() 
                                    {
                                        public void run() 
                                        {
                                            EventQueue.invokeLater(() -> {// la machine joue sur le fil des événements, comme la peinture et les clics
                                            Belrorio.MachinePlays();
                                            PassPlay = true;
                                            repaint();
                                            EventQueue.invokeLater(new Runnable() 
                                            {
                                                public void run() {
                                                try {
                                                    Locate ICI = new Locate (""+Belrorio.MemChiffre,23,218,48,72,xcoin+Belrorio.PosMachY*80,ycoin+Belrorio.PosMachX*40);
                                                    ICI.setVisible(true);
                                                    Belrorio.Mach_A_joue = false;
                                                    Belrorio.PosMachX = -10000;
                                                    Belrorio.PosMachY = -10000;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                }
                                            });
                                            });
                                        }
                                    }, 1333);
                                }
                                // Clearing Croix after a move lets the next long press make a
                                // prime claim again.
                                Croix = 0;
                                isAlreadyOneClickj = false;
                            } else 
                            {
                                // First click on a cell arms the shared flag for 300 ms. The flag
                                // is shared by all cells, so a second click on a different cell
                                // within the window also counts and plays on that second cell.
                                isAlreadyOneClickj = true;
                                final Timer t = new Timer( "clickTimer", false );
                                t.schedule(new TimerTask() 
                                {
                                    public void run() 
                                    {
                                        isAlreadyOneClickj = false;
                                        t.cancel();
                                    }
                                }, 300);
                            }
                        }
                    }
                }
            }
            // Setup screen, machine mode only. Any mouse button in the region from xcoin+160 to
            // xcoin+312 and ycoin+120 to ycoin+233 lets the machine open. Leaving setup passes the
            // level to Envoi, queues a notice and has the machine make its first move at once.
            // StartMachine true puts the machine on the left score label, with Gain[0].
            if(Belrorio.TheMachine && Belrorio.SetUp && X > xcoin + 160 && X < xcoin + 240 + 72 && Y > ycoin + 120 && Y < ycoin + 200 + 33)
            {
                Belrorio.SetUp = false;
                Belrorio.FixSetUp = false;
                Belrorio.StartMachine = true;
                Belrorio.Envoi(Belrorio.NIV);
                repaint();
                EventQueue.invokeLater(new Runnable() 
                {
                    public void run() 
                    {
                        try 
                        {
                            if (!Fenetre.francais) 
                            {
                                Test frame = new Test("Let's go!",27,8,113,94);
                                frame.setVisible(true);
                            } else 
                            {
                                Test frame = new Test("Allons-y!",27,8,113,94);
                                frame.setVisible(true);
                            }
                        } catch (Exception e) 
                        {
                            e.printStackTrace();
                        }
                    }
                });
                Belrorio.MachinePlays();
                repaint();
                EventQueue.invokeLater(new Runnable() 
                {
                    public void run() {
                        try {
                            Locate ICI = new Locate (""+Belrorio.MemChiffre,23,218,48,72,xcoin+Belrorio.PosMachY*80,ycoin+Belrorio.PosMachX*40);
                            ICI.setVisible(true);
                            Belrorio.Mach_A_joue = false;
                            Belrorio.PosMachX = -10000;
                            Belrorio.PosMachY = -10000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The region from xcoin+560 to xcoin+712, at the same height, leaves setup with the
            // player opening. StartMachine is false and no machine move is made.
            if(Belrorio.TheMachine && Belrorio.SetUp  && X > xcoin + 560 && X < xcoin + 640 + 72 && Y > ycoin + 120 && Y < ycoin + 200 + 33)
            {
                Belrorio.SetUp = false;
                Belrorio.FixSetUp = false;
                Belrorio.StartMachine = false;
                Belrorio.Envoi(Belrorio.NIV);
                repaint();
                EventQueue.invokeLater(new Runnable() 
                {
                    public void run() 
                    {
                        try 
                        {
                            if (!Fenetre.francais) 
                            {
                                Test frame = new Test("Please, start!",27,8,113,94);
                                frame.setVisible(true);
                            } else 
                            {
                                Test frame = new Test("A vous de jouer!",27,8,113,94);
                                frame.setVisible(true);
                            }
                        } catch (Exception e) 
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Any click, wherever it lands, also shows a pending machine hint as a Locate frame at
            // the sPosMach cell. The queued code then clears Mach_A_shows and the hint position. A
            // pending machine pass blocks it, and paintComponent clears both flags when it reports
            // that pass.
            if (Belrorio.Mach_A_shows && !Belrorio.PassMach && !Belrorio.SetUp && !which && !deux && !trois) 
            {
                EventQueue.invokeLater(new Runnable() {
                public void run() {
                try {
                    Locate ICI = new Locate (""+Belrorio.MemChiffre,23,160,0,107,xcoin+Belrorio.sPosMachY*80,ycoin+Belrorio.sPosMachX*40);
                    ICI.setVisible(true);
                    Belrorio.Mach_A_shows = false;
                    Belrorio.sPosMachX = -10000;
                    Belrorio.sPosMachY = -10000;
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }
                }
                });
            }
        }
    }
    
    /**
     * Handles long presses. The press position is captured now, and the work is scheduled as an
     * 833 ms task that mouseReleased cancels. The body then runs on the event thread, where its
     * blocks test that position against the grid and the buttons.
     */
    public void mousePressed(final MouseEvent ev)
    {
        final int X = ev.getX();
        final int Y = ev.getY();
        if(Tim == null)
        {
            Tim = new Timer();
        }
        Tim.schedule(new TimerTask() 
        {
            public void run() 
            {
                tps = true;
                EventQueue.invokeLater(() -> {// le jeu change sur le fil des événements, comme la peinture et les clics ; relâché avant, tps est faux
                if(!Belrorio.STOP && PassPlay)
                {
                    // Prime claim: a long press on a grid cell while Croix is 0 runs CondPrim on
                    // it. Croix goes up first, so a failed claim leaves it at 1 and blocks further
                    // claims until a move or pass. A confirmed claim resets Croix, charges the
                    // current player, advances Arbitre and stores the new turn in the last cell of
                    // Joueur.
                    if(!Belrorio.SetUp && tps && !deux && !trois && !which && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0) && Croix == 0)
                    {
                        for(int i = 0 ; i < Belrorio.Mg-4 ; i++)
                        {
                            for (int j = 0 ; j < Belrorio.Ng ; j++)
                            {
                                if(X > xcoin + j*80 && X < xcoin + j*80 + 72 && Y > ycoin + i*40 && Y < ycoin + i*40 + 33)
                                {
                                    posY = j;
                                    posX = i;
                                    Ok = Belrorio.CondPrim((Grille), Belrorio.Joueur, i, j ,true);//Determines if a number is prime
                                    Croix++;
                                    if (Ok)
                                    {
                                        Croix = 0;
                                        // The charge uses Arbitre%2 before the increment, so it
                                        // falls on the claiming player: 100 at NIV 1, 1000 at NIV
                                        // 2.
                                        Belrorio.Gain[Belrorio.Arbitre%2] -= 10 * Math.pow(10,Belrorio.NIV);
                                        Belrorio.Arbitre++;
                                        // Arbitre%2+1 is always 1 or 2. For example, Arbitre 4
                                        // becomes 5, so 2 is stored.
                                        Belrorio.Joueur[Belrorio.Mg-1][Belrorio.Ng-1] = Belrorio.Arbitre%2+1;
                                        if(Belrorio.TheMachine)
                                        {
                                            // Because Arbitre has moved on, the machine replies
                                            // after the same 1333 ms delay and input lock that
                                            // follow a move.
                                            PassPlay = false;
                                            if(TimP == null)
                                            {
                                                TimP = new Timer();
                                            }
                                            TimP.schedule(new TimerTask() 
                                            {
                                                public void run() 
                                                {
                                                    EventQueue.invokeLater(() -> {// la machine joue sur le fil des événements, comme la peinture et les clics
                                                    Belrorio.MachinePlays();
                                                    PassPlay = true;
                                                    repaint();
                                                    EventQueue.invokeLater(new Runnable() {
                                                    public void run() {
                                                    try {
                                                        Locate ICI = new Locate (""+Belrorio.MemChiffre,23,218,48,72,xcoin+Belrorio.PosMachY*80,ycoin+Belrorio.PosMachX*40);
                                                        ICI.setVisible(true);
                                                        Belrorio.Mach_A_joue = false;
                                                        Belrorio.PosMachX = -10000;
                                                        Belrorio.PosMachY = -10000;
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    }
                                                    });
                                                    });
                                                }
                                            }, 1333);
                                        }
                                    }
                                    repaint();
                                }
                            }
                        }
                    }
                    // Help: a long press on any non-empty cell sets posX and posY to it and calls
                    // AidePrim. This block comes after the claim block, so a held press on a
                    // filled cell with Croix at 0 runs CondPrim first and then AidePrim.
                    if(!Belrorio.SetUp && !deux && !trois && !which)
                    {
                        for(int i = 0 ; i < Belrorio.Mg-4 ; i++)
                        {
                            for (int j = 0 ; j < Belrorio.Ng ; j++)
                            {
                                if(tps && X > xcoin + j*80 && X < xcoin + j*80 + 72 && Y > ycoin + i*40 && Y < ycoin + i*40 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0) && Grille[i][j] != 0)
                                {
                                    posY = j;
                                    posX = i;
                                    Belrorio.AidePrim();
                                }
                            }
                        }
                        // The memory cell at (720, 360) sits at row 9, column 9 on the 80 by 40
                        // pitch, since 9*80 = 720 and 9*40 = 360. A long press there copies Smem
                        // into Grille[9][9] and runs AidePrim on it. paintComponent skips that
                        // grid cell and draws the memory cell on its own. While Smem is 0 nothing
                        // happens.
                        if(Belrorio.Smem != 0 && tps && X > xcoin + 720 && X < xcoin + 720 + 72 && Y > ycoin + 360 && Y < ycoin + 360 + 33 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
                        {
                            posY = 9;
                            posX = 9;
                            Grille[9][9] = Belrorio.Smem;
                            Belrorio.AidePrim();
                        }
                        repaint();
                    }
                    // Machine hint: a long press on the strip from xcoin+320 to xcoin+560 and
                    // ycoin+300 to ycoin+335, inside the title image's area, calls MachineShows.
                    // It costs 50 * 10^NIV (500 at NIV 1, 5000 at NIV 2) and needs the current
                    // player to hold at least that much.
                    if(Belrorio.Gain[Belrorio.Arbitre%2] >= 50 * Math.pow(10,Belrorio.NIV) && !Belrorio.SetUp && tps && !deux && !trois && !which && X > xcoin + 320 && X < xcoin + 560 && Y > ycoin + 280 + 20 && Y < ycoin + 280 + 55 && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0))
                    {
                        Belrorio.Gain[Belrorio.Arbitre%2] -= 50 * Math.pow(10,Belrorio.NIV);

                        Belrorio.MachineShows();
                        repaint();
                    }
                    // Ending the game: a long press just above the grid, between xcoin+400 and
                    // xcoin+450, lands on the move counter drawn at xcoin+420. It sets STOP and
                    // ShowTheIlot. From then on both handlers ignore input, and paintComponent
                    // adds the bonus and shows the winner.
                    if(!Belrorio.STOP && !Belrorio.SetUp && !deux && !trois && tps && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0) && X > xcoin + 400 && X < xcoin + 450 && Y > ycoin - 33 && Y < ycoin)
                    {
                        Belrorio.STOP = true;
                        Belrorio.ShowTheIlot = true;
                        repaint();
                    }
                    // Held on the pass button, which a double-click uses to pass, the press queues
                    // the islands notice and sets ShowTheIlot inside that queued task, and play
                    // goes on.
                    if(!Belrorio.STOP && !Belrorio.SetUp && !deux && !trois && !which && ((ev.getModifiers()&InputEvent.BUTTON1_MASK)!=0) && X > xcoin + 800 && X < xcoin + 800 + 72 && Y > ycoin + 400 && Y < ycoin + 400 + 33)
                    {
                        EventQueue.invokeLater(new Runnable() 
                        {
                            public void run() 
                            {
                                try 
                                {
                                    if (!Fenetre.francais) 
                                    {
                                        Test frame = new Test("Biggest Islands!",23,64,0,144);
                                        frame.setVisible(true);
                                    } else 
                                    {
                                        Test frame = new Test("Îlots Maximaux !",23,64,0,144);
                                        frame.setVisible(true);
                                    }
                                    Belrorio.ShowTheIlot = true;
                                    repaint();
                                } catch (Exception e) 
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                });
            }
        }, 833);//Long press: runs only if the button is still held, mouseReleased cancels it
    }

    /**
     * Releasing clears tps and cancels any long-press task that has not fired yet. Both timers are
     * dropped, so the next press or click creates fresh ones.
     */
    public void mouseReleased(MouseEvent ev) 
    {
        tps = false;
        if(Tim != null)
        {
            Tim.cancel();
            Tim = null;
        }
        if(TimJ != null)
        {
            TimJ.cancel();
            TimJ = null;
        }
    }

    public void mouseEntered(MouseEvent ev) 
    {
    }

    public void mouseExited(MouseEvent ev) 
    {
    }

    /**
     * Renders the whole board on each repaint and also moves game state forward. It consumes the
     * machine-pass flag, runs the island count, adds the end bonus once and saves a new best
     * score. Drawing order sets the layers: background, title, scores, island frames, highlights,
     * cells, memory cell, chooser, powers overlay, setup image and finally the end banner.
     */
    public
    void paintComponent(Graphics g) 
    {
        super.paintComponent(g);
        // The board is centred in the scroll pane's viewport, not in this panel's own bounds.
        Dimension dim = Fenetre.Scroll.getSize();// viewport size
        int largmin = dim.width;
        int hautmin = dim.height;
        int largrille = 900;
        int longrille = 550;
        // Centres a 900 by 550 board. A viewport 1100 pixels wide gives xcoin = 100. Math.abs also
        // turns a viewport narrower than the board into a positive margin, so a width of 700 gives
        // |-100| = 100 rather than -100.
        xcoin = Math.abs((largmin - largrille) / 2);
        ycoin = Math.abs((hautmin - longrille) / 2);
        Graphics2D gr = (Graphics2D) g;
        gr.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Background image, stretched to fill the whole viewport.
        g2d.drawImage(AnnimC.imageDS17,0,0,largmin,hautmin,this);
        Image letitre = null;
        try {
            letitre = ImageIO.read(getClass().getClassLoader().getResource("drawable/letitre.png"));
        } catch (IOException ex) {
        }
        g2d.drawImage(letitre,xcoin+150,ycoin+290,572,50,this);
        Image imageDP = null, imageVio = null, imageDep = null;
        try {
            imageDP = ImageIO.read(getClass().getClassLoader().getResource("drawable/casedp.png"));
            imageVio = ImageIO.read(getClass().getClassLoader().getResource("drawable/casevr1.png"));
            imageDep = ImageIO.read(getClass().getClassLoader().getResource("drawable/casedep.png"));
        } catch (IOException ex) {
        }
        // A machine pass is reported once: the flag is cleared here before the notice is queued,
        // so later repaints do not repeat it. The queued task also clears the machine's move and
        // hint flags.
        if (Belrorio.PassMach) 
        { 
            Belrorio.PassMach = false;
            EventQueue.invokeLater(new Runnable() 
            {
                public void run() 
                {
                    try 
                    {
                        if (!Fenetre.francais) 
                        {
                            Test frame = new Test("The Machine passes!",27,64,0,144);
                            frame.setVisible(true);
                        } else 
                        {
                            Test frame = new Test("La Machine passe !",27,64,0,144);
                            frame.setVisible(true);
                        }
                        Belrorio.Mach_A_joue = false;
                        Belrorio.Mach_A_shows = false;
                    } catch (Exception e) 
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        // After the game stops, the islands are always shown and ShowIlot runs on every paint. The
        // end bonus is added only once, guarded by FixScore. At NIV 1 an island of 4 adds 4 * 1000
        // * 10 = 40000 a single time.
        if (Belrorio.STOP)
        {
            Belrorio.ShowTheIlot = true;
        }
        if(Belrorio.ShowTheIlot)
        { 
            Belrorio.ShowIlot();
            if (Belrorio.STOP && !FixScore) 
            {
                Belrorio.Gain[0] += (Belrorio.ilot1)*1000*Math.pow(10,Belrorio.NIV);
                Belrorio.Gain[1] += (Belrorio.ilot2)*1000*Math.pow(10,Belrorio.NIV);
                FixScore = true;
            } 
        }
        g2d.setColor(TextPlay[0]); 
        g2d.setFont(new Font(Police, Font.BOLD, 20));
        int xS = xcoin;
        int yS = ycoin - 12;
        if (!Fenetre.francais) 
        {
            g2d.drawString("The Arithmetic Battle !",xS,yS);
        } else 
        {
            g2d.drawString("La Bataille Arithmétique !",xS,yS);
        }  
        g2d.setColor(TextPlay[0]);
        g2d.setFont(new Font(Police, Font.BOLD, 20));
        if(Belrorio.NIV == 1)
        {
            if (!Fenetre.francais) 
            {
                g2d.drawString("Level: Beginner",xS + 735,yS);
            } else 
            {
                g2d.drawString("Niveau: Débutant",xS + 720,yS);
            }
        }
        if(Belrorio.NIV == 2)
        {
            if (!Fenetre.francais) 
            {
                g2d.drawString("Level: Expert",xS + 750,yS);
            } else 
            {
                g2d.drawString("Niveau: Expert",xS + 742,yS);
            }
        }
        FontMetrics fma = g2d.getFontMetrics();
        yS += fma.getHeight();
        int rect = 303;
        if (!Belrorio.SetUp) 
        {
            g2d.drawImage(imageDep,xcoin + (Belrorio.Ng-1)*80 - 4, ycoin + (Belrorio.Mg-1)*40 - 4, 79, 40, this);
            g2d.setColor(Color.WHITE);//COUP
            g2d.setFont(new Font(Police, Font.BOLD, 27));
            // Move counter in white at xcoin+420, just above the grid; it is also the long-press
            // target that ends the game.
            g2d.drawString("" + (Belrorio.Coup), xS + 420, ycoin - 12); 
            g2d.setColor(TextPlay[0]);
            g2d.setFont(new Font(Police, Font.BOLD, 20));
            if(!Belrorio.TheMachine)
            {
                // With Arbitre even, the left label gets TextPlayT[1] and the right one
                // TextPlay[0]. With Arbitre odd, the left gets TextPlayT[0] and the right
                // TextPlay[1]. yS has already moved down one line of the 20-point font, and rect
                // places the scores below the grid.
                g2d.setColor(TextPlayT[(Belrorio.Arbitre+1)%2]);
                if (!Fenetre.francais) 
                {
                    g2d.drawString("Player 1: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2
                } else 
                {
                    g2d.drawString("Joueur 1: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2    
                }
                g2d.setColor(TextPlay[Belrorio.Arbitre%2]);
                if (!Fenetre.francais) 
                {
                    // The right label is right-aligned to xcoin+872, the right edge of column 10
                    // (800 + 72). A label 150 pixels wide therefore starts at xcoin+722.
                    miseEnPlace = fma.stringWidth("Player 2: " + Belrorio.Gain[1]);
                    g2d.drawString("Player 2: " + Belrorio.Gain[1], (xS) + 800 + 72 - miseEnPlace, yS + rect);
                } else 
                {
                    miseEnPlace = fma.stringWidth("Joueur 2: " + Belrorio.Gain[1]);
                    g2d.drawString("Joueur 2: " + Belrorio.Gain[1], (xS) + 800 + 72 - miseEnPlace, yS + rect);
                }
                yS += fma.getHeight();
            }
            // In machine mode the names follow who opened. With StartMachine set, the machine
            // holds Gain[0] on the left; otherwise the player does, and the machine's score is
            // Gain[1] on the right.
            if(Belrorio.TheMachine && Belrorio.StartMachine)
            {
                g2d.setColor(TextPlayT[(Belrorio.Arbitre+1)%2]);
                if (!Fenetre.francais) 
                {
                    g2d.drawString("The Machine: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2
                } else 
                {
                    g2d.drawString("La Machine: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2    
                }
                g2d.setColor(TextPlay[Belrorio.Arbitre%2]);
                if (!Fenetre.francais) 
                {
                    miseEnPlace = fma.stringWidth("Player 2: " + Belrorio.Gain[1]);
                    g2d.drawString("Player 2: " + Belrorio.Gain[1], (xS) + 800 + 72 - miseEnPlace, yS + rect);
                } else 
                {
                    miseEnPlace = fma.stringWidth("Joueur 2: " + Belrorio.Gain[1]);
                    g2d.drawString("Joueur 2: " + Belrorio.Gain[1], (xS) + 800 + 72 - miseEnPlace, yS + rect);
                }
                yS += fma.getHeight();
            }
            if(Belrorio.TheMachine && !Belrorio.StartMachine)
            {
                g2d.setColor(TextPlayT[(Belrorio.Arbitre+1)%2]);
                if (!Fenetre.francais) 
                {
                    g2d.drawString("Player 1: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2
                } else 
                {
                    g2d.drawString("Joueur 1: " + Belrorio.Gain[0], xS, yS + rect);//Score population 1 / population 2    
                }
                g2d.setColor(TextPlay[Belrorio.Arbitre%2]);
                if (!Fenetre.francais) 
                {
                    miseEnPlace = fma.stringWidth("The Machine: " + Belrorio.Gain[1]);
                    g2d.drawString("The Machine: " + Belrorio.Gain[1], xS + 800 + 72 - miseEnPlace, yS + rect);
                } else 
                {
                    miseEnPlace = fma.stringWidth("La Machine: " + Belrorio.Gain[1]);
                    g2d.drawString("La Machine: " + Belrorio.Gain[1], xS + 800 + 72 - miseEnPlace, yS + rect);
                }
                yS += fma.getHeight();
            }
            // Island frames: each cell marked 1 or 2 in GrilleIlot gets a filled rectangle 4
            // pixels larger on every side, 80 by 41. The cell images drawn later cover its middle
            // and leave a 4-pixel coloured frame.
            if (Belrorio.ShowTheIlot)
            {
                int taille = 4;
                for (int x = 0; x < Belrorio.Mg - 4; x++) 
                {
                    for (int y = 0; y < Belrorio.Ng; y++) 
                    {
                        if(Belrorio.GrilleIlot[x][y] == 1)
                        {//ETENDARDS VIOLET
                            g2d.setColor(new Color(161, 0, 107));
                            g2d.fillRect(xcoin + y*80 - taille, ycoin + x*40 - taille, 72 + 2*taille, 33 + 2*taille);
                        }
                        if(Belrorio.GrilleIlot[x][y] == 2)
                        {//ETENDARDS VERT FONCE
                            g2d.setColor(new Color(8, 113, 94));
                            g2d.fillRect(xcoin + y*80 - taille, ycoin + x*40 - taille, 72 + 2*taille, 33 + 2*taille);
                        }
                    }
                }
                // Island sizes go one line below the scores in a 15-point font. The right one
                // starts where the right score label started, using the width saved in
                // miseEnPlace.
                g2d.setFont(new Font(Police, Font.BOLD, 15));
                g2d.setColor(TextPlayT[(Belrorio.Arbitre+1)%2]);
                if (!Fenetre.francais) 
                {
                    g2d.drawString("Island  Size: " + Belrorio.ilot1, xS, yS + rect + 2);
                } else 
                {
                    g2d.drawString("Taille Îlot: " + Belrorio.ilot1, xS, yS + rect + 2);
                }
                g2d.setColor(TextPlay[Belrorio.Arbitre%2]);
                if(Belrorio.TheMachine && !Belrorio.StartMachine)
                {
                    if (!Fenetre.francais) 
                    {
                        g2d.drawString("Island Size: " + Belrorio.ilot2,(xS) + 800 + 72 - miseEnPlace, yS + rect + 2);
                    } else 
                    {
                        g2d.drawString("Taille Îlot: " + Belrorio.ilot2,(xS) + 800 + 72 - miseEnPlace, yS + rect + 2);    
                    }
                } else 
                {
                    if (!Fenetre.francais) 
                    {
                        g2d.drawString("Island Size: " + Belrorio.ilot2,(xS) + 800 + 72 - miseEnPlace, yS + rect + 2);
                    } else 
                    {
                        g2d.drawString("Taille Îlot: " + Belrorio.ilot2,(xS) + 800 + 72 - miseEnPlace, yS + rect + 2);    
                    }
                }
            }
        }
        // Two-player highlight of the posX, posY cell: a 76 by 37 block drawn before the 72 by 33
        // tile, so 4 pixels show to its right and below it. Its colour follows the parity of
        // Arbitre and swaps while Croix is not 0, which follows a failed claim. Nothing is drawn
        // before the first turn, while Arbitre is 0.
        if (!Belrorio.TheMachine) 
        {
            if((Belrorio.Arbitre+1)%2 == 0)
            {
                if(Croix == 0)
                {
                    g2d.setColor(new Color(72,3,13));
                } else 
                {
                    g2d.setColor(new Color(13,72,3));
                }
            } else 
            {
                if(Croix == 0)
                {
                    g2d.setColor(new Color(13,72,3));
                } else 
                {
                    g2d.setColor(new Color(72,3,13));
                }
            }
            if(Belrorio.Arbitre != 0)
            {
                g2d.fillRect(xcoin + posY*80, ycoin + posX*40, 76, 37);
            }
        }
        // The machine's remembered cell in MemX and MemY gets a third colour in two-player mode.
        // In machine mode it uses the parity colours.
        if(!Belrorio.TheMachine && MemX >= 0 && MemY >= 0)
        {
            g2d.setColor(new Color(3,13,72));
            if(Belrorio.Arbitre != 0)
            {
                g2d.fillRect(xcoin + MemY*80, ycoin + MemX*40, 76, 37);
            }
        }
        if(Belrorio.TheMachine && MemX >= 0 && MemY >= 0)
        {
            if((Belrorio.Arbitre+1)%2 == 0)
            {
                g2d.setColor(new Color(72,3,13));
            } else 
            {
                g2d.setColor(new Color(13,72,3));
            }
            if(Belrorio.Arbitre != 0)
            {
                g2d.fillRect(xcoin + MemY*80, ycoin + MemX*40, 76, 37);
            }
        } 
        // Grid drawing covers every row up to Mg-1 except rows 7 and 8, and skips cells (9, 9) and
        // (10, 9); the memory cell at row 9, column 9 is drawn separately further down. The grid
        // hit tests stop at row Mg-5, so later rows are drawn but cannot be clicked as cells.
        for (int x = 0; x < Belrorio.Mg; x++) {
            if (x != 7 && x != 8) {
                for (int y = 0; y < Belrorio.Ng; y++) {
                    if((x != 9 || y != 9) && (x != 10 || y != 9))
                    {
                        // A cell matching the machine's move or hint position is copied into MemX
                        // and MemY and highlighted at once. The highlight then stays after the
                        // queued Locate code resets PosMach or sPosMach to -10000.
                        if(x == Belrorio.PosMachX && y == Belrorio.PosMachY || x == Belrorio.sPosMachX && y == Belrorio.sPosMachY)
                        {
                            MemX = x;
                            MemY = y;
                            if((Belrorio.Arbitre+1)%2 == 0)
                            {
                                g2d.setColor(new Color(72,3,13));
                            } else 
                            {
                                g2d.setColor(new Color(13,72,3));
                            }
                            if(Belrorio.Arbitre != 0)
                            {
                                g2d.fillRect(xcoin + MemY*80, ycoin + MemX*40, 76, 37);
                            }
                        } 
                        // Each cell is drawn by state. 0 gives an empty tile. A value with
                        // GrillePrem set gives a grey number near the top-left, at offset (5, 18).
                        // Otherwise the tile depends on the owner in Joueur (1, 2 or 3) and the
                        // number sits at offset (17, 23), and owners 1 and 2 show the value 1 as
                        // an empty string.
                        if (Grille[x][y] == 0) {
                            g2d.drawImage(imageDP, xcoin + y*80, ycoin + x*40, 72, 33, this);
                        }
                        if (Grille[x][y] != 0 && Belrorio.GrillePrem[x][y]) {
                            g2d.drawImage(imageVio, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(new Color(72,72,72));
                            String Snb = "" + Grille[x][y];
                            g.drawString(Snb, xcoin + y*80 + 5, ycoin + x*40 + 18);
                        }
                        if (Grille[x][y] != 0 && !Belrorio.GrillePrem[x][y]) {
                            if (Belrorio.Joueur[x][y] == 1) {
                                Image imageBV = null;
                                try {
                                    imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/casevb1.png"));
                                } catch (IOException ex) {
                                }                        
                                g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                                g.setFont(new Font(Police, Font.BOLD, 23));
                                g.setColor(Color.BLACK);
                                if (Grille[x][y] == 1) {//blank
                                    g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                                } else {
                                    g.drawString("" + Grille[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                                }
                            }
                            if (Belrorio.Joueur[x][y] == 2) {
                                Image imageBV = null;
                                try {
                                    imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/casevn1.png"));
                                } catch (IOException ex) {
                                }                        
                                g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                                g.setFont(new Font(Police, Font.BOLD, 23));
                                g.setColor(Color.WHITE);
                                if (Grille[x][y] == 1) {//blank
                                    g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                                } else {
                                    g.drawString("" + Grille[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                                }
                            }
                            if (Belrorio.Joueur[x][y] == 3) {
                                Image imageBV = null;
                                try {
                                    imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/caserou1.png"));
                                } catch (IOException ex) {
                                }                        
                                g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                                g.setFont(new Font(Police, Font.BOLD, 23));
                                g.setColor(new Color(0,233,0));
                                g.drawString("" + Grille[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                        // NO! is drawn on the posX, posY cell when the last claim returned Ok on
                        // an empty cell, or when Rater is set. Clearing Ok and Rater here limits
                        // the mark to this one paint, so the next repaint removes it.
                        if (((Grille[x][y] == 0 && Ok) || Belrorio.Rater) && x == posX && y == posY) {
                            g.setColor(new Color(161, 0, 107));
                            if (!Fenetre.francais) 
                            {
                                g.setFont(new Font(Police, Font.BOLD, 25));
                                g.drawString("NO!", xcoin + y*80 + 15, ycoin + x*40 + 23);
                            } else 
                            {
                                g.setFont(new Font(Police, Font.BOLD, 22));
                                g.drawString("NON!", xcoin + y*80 + 8, ycoin + x*40 + 23);
                            }
                            Ok = false;
                            Belrorio.Rater = false;
                        }
                    }
                }
            }
        }
        // Memory cell at (720, 360), drawn only while Smem is not 0. With Pmem it is a grey number
        // like a prime cell; otherwise it uses the tile of its owner Jmem, 1 or 2.
        if(Belrorio.Smem != 0)
        {
            if(Belrorio.Pmem)
            {
                g2d.drawImage(imageVio, xcoin + 720, ycoin + 360, 72, 33, this);
                g.setFont(new Font(Police, Font.BOLD, 23));
                g.setColor(new Color(72,72,72));
                String Snb = "" + Belrorio.Smem;
                g.drawString(Snb, xcoin + 720 + 5, ycoin + 360 + 18);
            }
            if(!Belrorio.Pmem)
            {
                if(Belrorio.Jmem == 1)
                {
                    Image imageP = null;
                    try {
                    imageP = ImageIO.read(getClass().getClassLoader().getResource("drawable/takenmauve.png"));
                    } catch (IOException ex) {
                    }                        
                    g2d.drawImage(imageP,xcoin + 720, ycoin + 360, 72, 33, this);
                    g.setFont(new Font(Police, Font.BOLD, 23));
                    g.setColor(new Color(235,235,235));
                    g.drawString("" + Belrorio.Smem, xcoin + 720 + 17, ycoin + 360 + 23);
                }
                if(Belrorio.Jmem == 2)
                {
                    Image imageP = null;
                    try {
                    imageP = ImageIO.read(getClass().getClassLoader().getResource("drawable/takenvert.png"));
                    } catch (IOException ex) {
                    }                        
                    g2d.drawImage(imageP,xcoin + 720, ycoin + 360, 72, 33, this);
                    g.setFont(new Font(Police, Font.BOLD, 23));
                    g.setColor(new Color(235,235,235));
                    g.drawString("" + Belrorio.Smem, xcoin + 720 + 17, ycoin + 360 + 23);
                }
            }
        }
        if(!Belrorio.SetUp && Plateau.which)
        {
            if (!Fenetre.francais) 
            {
                Image which = null;
                try {
                    which = ImageIO.read(getClass().getClassLoader().getResource("drawable/whichone.png"));
                } catch (IOException ex) {
                }
                // Drawn at the same xcoin+whichx, ycoin+whichy and 333 by 100 size that
                // mouseClicked splits into its two parts.
                g2d.drawImage(which,xcoin + whichx, ycoin + whichy, 333, 100, this);
            }  else 
            {
                Image which = null;
                try {
                    which = ImageIO.read(getClass().getClassLoader().getResource("drawable/whichonefr.png"));
                } catch (IOException ex) {
                }
                g2d.drawImage(which,xcoin + whichx, ycoin + whichy, 333, 100, this);
            } 
        }
        //FIELD POWERS
        if(deux)
        {
            // Powers-of-2 view: redraws rows 0 to Mg-5 over the normal cells and shows Grille2
            // values instead of the numbers. Empty cells and owned cells holding 1 show no number.
            for (int x = 0; x < Belrorio.Mg - 4; x++) 
            {
                for (int y = 0; y < Belrorio.Ng; y++) 
                {
                    if (Grille[x][y] == 0) 
                    {
                        g2d.drawImage(imageDP, xcoin + y*80, ycoin + x*40, 72, 33, this);
                    }
                    if (Grille[x][y] != 0 && Belrorio.GrillePrem[x][y]) 
                    {
                        g2d.drawImage(imageVio, xcoin + y*80, ycoin + x*40, 72, 33, this);
                        g.setFont(new Font(Police, Font.BOLD, 23));
                        g.setColor(new Color(72,72,72));
                        String Snb = "" + Belrorio.Grille2[x][y];
                        g.drawString(Snb, xcoin + y*80 + 5, ycoin + x*40 + 18);
                    }
                    if (Grille[x][y] != 0 && !Belrorio.GrillePrem[x][y]) 
                    {
                        if (Belrorio.Joueur[x][y] == 1) 
                        {
                            Image imageBV = null;
                            try 
                             {
                                imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/powermauve.png"));
                            } catch (IOException ex) 
                            {
                            }                        
                            g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(Color.BLACK);
                            if (Grille[x][y] == 1) //blank
                            {
                                g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                            } else 
                            {
                                g.drawString("" + Belrorio.Grille2[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                        if (Belrorio.Joueur[x][y] == 2) 
                        {
                            Image imageBV = null;
                            try {
                                imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/powervert.png"));
                            } catch (IOException ex) {
                            }                        
                            g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(Color.WHITE);
                            if (Grille[x][y] == 1) //blank
                            {
                                g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                            } else 
                            {
                                g.drawString("" + Belrorio.Grille2[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                    }
                }
            }
        }
        
        // Powers-of-3 view: the same redraw with Grille3. An owned cell where GrilleEven3 is 1 and
        // Grille3 is not 0 is drawn a second time with another tile, and the second image covers
        // the first.
        if(trois)
        {
            for (int x = 0; x < Belrorio.Mg - 4; x++) 
            {
                for (int y = 0; y < Belrorio.Ng; y++) 
                {
                    if (Grille[x][y] == 0) 
                    {
                        g2d.drawImage(imageDP, xcoin + y*80, ycoin + x*40, 72, 33, this);
                    }
                    if (Grille[x][y] != 0 && Belrorio.GrillePrem[x][y]) 
                    {
                        g2d.drawImage(imageVio, xcoin + y*80, ycoin + x*40, 72, 33, this);
                        g.setFont(new Font(Police, Font.BOLD, 23));
                        g.setColor(new Color(72,72,72));
                        String Snb = "" + Belrorio.Grille3[x][y];
                        g.drawString(Snb, xcoin + y*80 + 5, ycoin + x*40 + 18);
                    }
                    if (Grille[x][y] != 0 && !Belrorio.GrillePrem[x][y]) 
                    {
                        if (Belrorio.Joueur[x][y] == 1) 
                        {
                            Image imageBV = null;
                            try 
                             {
                                imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/powermauve.png"));
                            } catch (IOException ex) 
                            {
                            }                        
                            g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(Color.BLACK);
                            if (Grille[x][y] == 1) //blank
                            {
                                g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                            } else 
                            {
                                g.drawString("" + Belrorio.Grille3[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                        if(Belrorio.Joueur[x][y] == 1 && Belrorio.GrilleEven3[x][y] == 1 && Belrorio.Grille3[x][y] != 0)
                        {
                            Image imageBV = null;
                            try 
                            {
                               imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/power2mauve.png"));
                           } catch (IOException ex) 
                           {
                           }                        
                           g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                           g.setFont(new Font(Police, Font.BOLD, 23));
                           g.setColor(Color.BLACK);
                           if (Grille[x][y] == 1) //blank
                           {
                               g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                           } else 
                           {
                               g.drawString("" + Belrorio.Grille3[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                           }
                        }
                        if (Belrorio.Joueur[x][y] == 2) 
                        {
                            Image imageBV = null;
                            try {
                                imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/powervert.png"));
                            } catch (IOException ex) {
                            }                        
                            g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(Color.WHITE);
                            if (Grille[x][y] == 1) //blank
                            {
                                g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                            } else 
                            {
                                g.drawString("" + Belrorio.Grille3[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                        if(Belrorio.Joueur[x][y] == 2 && Belrorio.GrilleEven3[x][y] == 1 && Belrorio.Grille3[x][y] != 0)
                        {
                            Image imageBV = null;
                            try 
                            {
                                imageBV = ImageIO.read(getClass().getClassLoader().getResource("drawable/power2vert.png"));
                            } catch (IOException ex) 
                            {
                            }                        
                            g2d.drawImage(imageBV, xcoin + y*80, ycoin + x*40, 72, 33, this);
                            g.setFont(new Font(Police, Font.BOLD, 23));
                            g.setColor(Color.WHITE);
                            if (Grille[x][y] == 1) //blank
                            {
                                g.drawString("", xcoin + y*80 + 17, ycoin + x*40 + 23);
                            } else 
                            {
                                g.drawString("" + Belrorio.Grille3[x][y], xcoin + y*80 + 17, ycoin + x*40 + 23);
                            }
                        }
                    }
                }
            }
        }
        
        // The setup image is drawn 872 by 274 from the grid origin over the cells. Both choice
        // regions that mouseClicked tests during setup fall inside it.
        if (Belrorio.TheMachine && Belrorio.FixSetUp && Belrorio.SetUp)
        {
            if (!Fenetre.francais) 
            {
                g2d.drawImage(AnnimC.setup, xcoin, ycoin, 872, 274, this);
            } else 
            {
                g2d.drawImage(AnnimC.setupfr, xcoin, ycoin, 872, 274, this);
            } 
        }
        
        // End of game: the winner's banner goes at ycoin+360, sized 877 by 78. A score above
        // Bscore becomes the new best and is written to CI/bestscore.ci as four ints (Bscore,
        // NIV_best, BestIlot, Vainqueur) followed by a boolean that is true for machine games.
        // Bscore then equals that score, so later repaints skip the write and each record is
        // written once.
        if (Belrorio.STOP) 
        {//FIN DU JEU
            // In two-player games Vainqueur, 1 or 2, is set only when a record is saved.
            if(!Belrorio.TheMachine && Belrorio.Gain[0] > Belrorio.Gain[1])
            {
                if (!Fenetre.francais) 
                {
                    Image Victoirej1 = null;
                    try {
                        Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej1.png"));
                    } catch (IOException ex) {
                    }
                    g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                } else 
                {
                    Image Victoirej1 = null;
                    try {
                        Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej1fr.png"));
                    } catch (IOException ex) {
                    }
                    g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                } 
                // For example, scores of 4200 and 3100 with Bscore 4000 save 4200 with Vainqueur
                // 1. With Bscore 5000, nothing is written.
                if(Belrorio.Gain[0] > Belrorio.Bscore)
                {
                    Belrorio.Vainqueur = 1;//J1
                    Belrorio.Bscore = Math.max(Belrorio.Gain[0],Belrorio.Gain[1]);//Save best score and level
                    Belrorio.NIV_best = Belrorio.NIV;
                    Belrorio.BestIlot = Math.max(Belrorio.ilot1,Belrorio.ilot2);
                    try 
                    {
                            Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
                            Belrorio.sortieBest.writeInt(Belrorio.Bscore);
                            Belrorio.sortieBest.writeInt(Belrorio.NIV_best);
                            Belrorio.sortieBest.writeInt(Belrorio.BestIlot);
                            Belrorio.sortieBest.writeInt(Belrorio.Vainqueur);
                            Belrorio.sortieBest.writeBoolean(false);
                            Belrorio.sortieBest.close();
                    } catch (Exception e) 
                    {
                        // A failed write is reported in a small frame queued on the event thread.
                        // The best-score fields set just above keep their new values.
                        EventQueue.invokeLater(() -> new Test(Fenetre.francais ? "Non enregistré !" : "Not saved!",27,161,0,107).setVisible(true));
                    }
                }
            }
            if(!Belrorio.TheMachine && Belrorio.Gain[1] > Belrorio.Gain[0])
            {
                if (!Fenetre.francais) 
                {
                    Image Victoirej1 = null;
                    try {
                        Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej2.png"));
                    } catch (IOException ex) {
                    }
                    g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                } else 
                {
                    Image Victoirej1 = null;
                    try {
                        Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej2fr.png"));
                    } catch (IOException ex) {
                    }
                    g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                } 
                if(Belrorio.Gain[1] > Belrorio.Bscore)
                {
                    Belrorio.Vainqueur = 2;//J2
                    Belrorio.Bscore = Math.max(Belrorio.Gain[0],Belrorio.Gain[1]);//Save best score and level
                    Belrorio.NIV_best = Belrorio.NIV;
                    Belrorio.BestIlot = Math.max(Belrorio.ilot1,Belrorio.ilot2);
                    try 
                    {
                            Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
                            Belrorio.sortieBest.writeInt(Belrorio.Bscore);
                            Belrorio.sortieBest.writeInt(Belrorio.NIV_best);
                            Belrorio.sortieBest.writeInt(Belrorio.BestIlot);
                            Belrorio.sortieBest.writeInt(Belrorio.Vainqueur);
                            Belrorio.sortieBest.writeBoolean(false);
                            Belrorio.sortieBest.close();
                    } catch (Exception e) 
                    {
                        EventQueue.invokeLater(() -> new Test(Fenetre.francais ? "Non enregistré !" : "Not saved!",27,161,0,107).setVisible(true));
                    }
                }
            }
            // Player against machine: the player holds Gain[0] and the machine Gain[1]. With
            // unequal scores, Vainqueur becomes 1 or 3 on every paint after the stop, but the file
            // is written only for a new record.
            if(Belrorio.TheMachine && !Belrorio.StartMachine && Belrorio.Gain[0] != Belrorio.Gain[1])//J1vsMACHINE
            {
                if(Belrorio.Gain[0] > Belrorio.Gain[1]) 
                {
                    Belrorio.Vainqueur = 1;//J1
                    if (!Fenetre.francais) 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej1.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    } else 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej1fr.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    }
                } else 
                {
                    Belrorio.Vainqueur = 3;//MACHINE                    
                    if (!Fenetre.francais) 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoiremach.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    } else 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoiremachfr.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    }               
                }
                if(Belrorio.Gain[0] > Belrorio.Bscore || Belrorio.Gain[1] > Belrorio.Bscore)
                {
                    Belrorio.Bscore = Math.max(Belrorio.Gain[0],Belrorio.Gain[1]);//Save best score and level
                    Belrorio.NIV_best = Belrorio.NIV;
                    Belrorio.BestIlot = Math.max(Belrorio.ilot1,Belrorio.ilot2);
                    try 
                    {
                            Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
                            Belrorio.sortieBest.writeInt(Belrorio.Bscore);
                            Belrorio.sortieBest.writeInt(Belrorio.NIV_best);
                            Belrorio.sortieBest.writeInt(Belrorio.BestIlot);
                            Belrorio.sortieBest.writeInt(Belrorio.Vainqueur);
                            Belrorio.sortieBest.writeBoolean(true);
                            Belrorio.sortieBest.close();
                    } catch (Exception e) 
                    {
                        EventQueue.invokeLater(() -> new Test(Fenetre.francais ? "Non enregistré !" : "Not saved!",27,161,0,107).setVisible(true));
                    }
                }
            }
            // Machine against player: here the machine holds Gain[0], so a higher Gain[0] gives
            // Vainqueur 3 and a higher Gain[1] gives 2.
            if (Belrorio.TheMachine && Belrorio.StartMachine && Belrorio.Gain[0] != Belrorio.Gain[1])//MACHINEvsJ2
            {
                if(Belrorio.Gain[0] > Belrorio.Gain[1]) 
                {
                    Belrorio.Vainqueur = 3;//MACHINE 
                    if (!Fenetre.francais) 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoiremach.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    } else 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoiremachfr.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    }
                } else 
                {
                    Belrorio.Vainqueur = 2;//J2                  
                    if (!Fenetre.francais) 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej2.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    } else 
                    {
                        Image Victoirej1 = null;
                        try {
                            Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoirej2fr.png"));
                        } catch (IOException ex) {
                        }
                        g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                    }             
                }
                if(Belrorio.Gain[0] > Belrorio.Bscore || Belrorio.Gain[1] > Belrorio.Bscore)
                {
                    Belrorio.Bscore = Math.max(Belrorio.Gain[0],Belrorio.Gain[1]);//Save best score and level
                    Belrorio.NIV_best = Belrorio.NIV;
                    Belrorio.BestIlot = Math.max(Belrorio.ilot1,Belrorio.ilot2);
                    try 
                    {
                            Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
                            Belrorio.sortieBest.writeInt(Belrorio.Bscore);
                            Belrorio.sortieBest.writeInt(Belrorio.NIV_best);
                            Belrorio.sortieBest.writeInt(Belrorio.BestIlot);
                            Belrorio.sortieBest.writeInt(Belrorio.Vainqueur);
                            Belrorio.sortieBest.writeBoolean(true);
                            Belrorio.sortieBest.close();
                    } catch (Exception e) 
                    {
                        EventQueue.invokeLater(() -> new Test(Fenetre.francais ? "Non enregistré !" : "Not saved!",27,161,0,107).setVisible(true));
                    }
                }
            }
            // Equal scores in any mode show the tie banner. A record is saved with Vainqueur 0 and
            // a final boolean taken from TheMachine.
            if(Belrorio.Gain[0] == Belrorio.Gain[1])
            {
                Image Victoirej1 = null;
                try {
                    Victoirej1 = ImageIO.read(getClass().getClassLoader().getResource("drawable/Victoireexaequo.png"));
                } catch (IOException ex) {
                }
                g2d.drawImage(Victoirej1, xcoin, ycoin + 360, 877, 78, this);
                if(Belrorio.Gain[0] > Belrorio.Bscore)
                {
                    Belrorio.Bscore = Math.max(Belrorio.Gain[0],Belrorio.Gain[1]);//Save best score and level
                    Belrorio.NIV_best = Belrorio.NIV;
                    Belrorio.BestIlot = Math.max(Belrorio.ilot1,Belrorio.ilot2);
                    Belrorio.Vainqueur = 0;
                    try 
                    {
                            Belrorio.sortieBest = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
                            Belrorio.sortieBest.writeInt(Belrorio.Bscore);
                            Belrorio.sortieBest.writeInt(Belrorio.NIV_best);
                            Belrorio.sortieBest.writeInt(Belrorio.BestIlot);
                            Belrorio.sortieBest.writeInt(Belrorio.Vainqueur);
                            Belrorio.sortieBest.writeBoolean(Belrorio.TheMachine);
                            Belrorio.sortieBest.close();
                    } catch (Exception e) 
                    {
                        EventQueue.invokeLater(() -> new Test(Fenetre.francais ? "Non enregistré !" : "Not saved!",27,161,0,107).setVisible(true));
                    }
                }
            }
            // Fenetre.Perform is repainted on every paint once the game has stopped.
            Fenetre.Perform.repaint(); 
        }
        // Disposes only the copy made by g.create(), so the caller's Graphics stays usable.
        g2d.dispose();
    }
}
