/*
 * Shared harness for the game tests: it starts the real game once through Belrorio.main and gives
 * every test a new game. The files in CI/ are snapshotted before each test and written back after
 * it, and any file the test created is removed. Helpers turn board coordinates into pixel points
 * and send synthetic mouse events to the Plateau on the Swing event thread. Other helpers paint
 * the board offscreen, count filled squares, and poll static flags until a condition holds or 20
 * seconds pass.
 */
package belrorio;

import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

// Outils communs aux tests : le vrai jeu lancé une fois par Belrorio.main, la souris sur le Plateau,
// et les fichiers de CI/ remis comme ils étaient après chaque test.
public abstract class Partie {

    private static boolean lance = false;
    /**
     * Bytes of each CI/ file before the test. JUnit makes a new instance per test, so each test
     * has its own map.
     */
    private final Map<File, byte[]> gardes = new HashMap<File, byte[]>();

    @BeforeClass
    public static void demarre() throws Exception {
        if (!lance) {
            lance = true;
            Belrorio.main(new String[0]);
        }
        // A nonzero xcoin is taken as the sign that the board has placed its grid, so pixel
        // positions are valid.
        attendre(() -> Fenetre.pan != null && Fenetre.pan.isShowing() && plateau().xcoin != 0);
    }

    @Before
    public void avant() throws Exception {
        // listFiles returns null when CI/ is missing, so the tests need that directory to exist.
        for (File f : new File("CI").listFiles()) {
            gardes.put(f, Files.readAllBytes(f.toPath()));
        }
        nouvellePartie();
    }

    @After
    public void apres() throws Exception {
        // Lets any machine move still running finish before the reset, so it does not act on the
        // next test's game.
        attendre(() -> Plateau.PassPlay);
        edt(() -> Belrorio.Startagain(true));
        // Deletes files the test created, then writes every saved file back with its old bytes.
        for (File f : new File("CI").listFiles()) {
            if (!gardes.containsKey(f)) {
                f.delete();
            }
        }
        for (Map.Entry<File, byte[]> e : gardes.entrySet()) {
            Files.write(e.getKey().toPath(), e.getValue());
        }
    }

    static Plateau plateau() {
        return (Plateau) Fenetre.pan;
    }

    static void nouvellePartie() throws Exception {
        edt(() -> {
            // Besides restarting, resets Croix, the click-tracking flags, any shown suggestion and
            // the loaded best score, so a half-done double click or suggestion does not carry into
            // the next test.
            Belrorio.Startagain(true);
            Plateau.Croix = 0;
            Plateau.isAlreadyOneClick = Plateau.isAlreadyOneClick2 = Plateau.isAlreadyOneClickj = false;
            Belrorio.Mach_A_shows = false;
            Belrorio.Bscore = 0;
        });
    }

    // Contre un humain : le menu Against > A Human
    static void contreHumain() throws Exception {
        edt(() -> Fenetre.humain.doClick());
    }

    // Contre la machine, le joueur commence : partie droite du panneau de départ
    static void joueurCommence() throws Exception {
        Plateau p = plateau();
        clic(new Point(p.xcoin + 600, p.ycoin + 150));
    }

    // Le nombre à placer, tel que UnNombre le pose
    static void tirer(int n) throws Exception {
        edt(() -> {
            // Puts n in the square that holds the number to play and sets EstPremier and
            // GrillePrem from FactorPrim. It also fills List1 and SimList1 with n's factors from
            // List5.
            Belrorio.Grille[Belrorio.Mg - 1][Belrorio.Ng - 1] = n;
            Belrorio.EstPremier = Belrorio.FactorPrim(n);
            Belrorio.GrillePrem[Belrorio.Mg - 1][Belrorio.Ng - 1] = Belrorio.EstPremier;
            Belrorio.List1.clear();
            Belrorio.List1.addAll(Belrorio.List5);
            Belrorio.SimList1.clear();
            Belrorio.SimList1.addAll(Belrorio.List5);
        });
    }

    // Des cases mortes (valeur 1) aux joueurs : {ligne, colonne, joueur}
    static void poser(int[][] places) {
        for (int[] c : places) {
            // Writes straight into the grids, off the event thread, with no scoring.
            Belrorio.Grille[c[0]][c[1]] = 1;
            Belrorio.Joueur[c[0]][c[1]] = c[2];
        }
    }

    static Point carre(int i, int j) {
        Plateau p = plateau();
        // Squares are 80 pixels wide and 40 high from the grid corner, and the point is 36 and 16
        // pixels inside. For example, carre(2, 5) is (xcoin + 436, ycoin + 96).
        return new Point(p.xcoin + j * 80 + 36, p.ycoin + i * 40 + 16);
    }

    static MouseEvent souris(int id, Point c) {
        // Left-button event with click count 1, stamped with the current time.
        return new MouseEvent(plateau(), id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, c.x, c.y, 1, false, MouseEvent.BUTTON1);
    }

    static void clic(Point c) throws Exception {
        edt(() -> plateau().dispatchEvent(souris(MouseEvent.MOUSE_CLICKED, c)));
    }

    // Deux clics à moins de 300 ms, une fois passé le délai d'un clic précédent
    static void doubleClic(Point c) throws Exception {
        Thread.sleep(350);
        clic(c);
        clic(c);
    }

    // Appui long : le bouton tenu plus de 833 ms
    static void appuiLong(Point c) throws Exception {
        edt(() -> plateau().dispatchEvent(souris(MouseEvent.MOUSE_PRESSED, c)));
        // 1100 ms clears the 833 ms threshold with room for scheduling delays.
        Thread.sleep(1100);
        edt(() -> plateau().dispatchEvent(souris(MouseEvent.MOUSE_RELEASED, c)));
        // An empty event-thread task waits until whatever the release queued has run.
        edt(() -> { });
    }

    static BufferedImage image() {
        Plateau p = plateau();
        BufferedImage im = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Paints the board into an offscreen RGB image the size of the panel, so tests can read
        // pixels.
        p.paint(im.getGraphics());
        return im;
    }

    static int cases() {
        int n = 0;
        // Counts only the playing rows, leaving out the last four rows, where the number to play
        // and decompositions are written.
        for (int i = 0; i < Belrorio.Mg - 4; i++) {
            for (int j = 0; j < Belrorio.Ng; j++) {
                if (Belrorio.Grille[i][j] != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    static void edt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread; an exception inside comes back wrapped in
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    static void attendre(BooleanSupplier condition) throws Exception {
        // Polls every 50 ms for up to 20 seconds and fails with a timeout message. The final empty
        // task lets event-thread work queued with the condition finish.
        long fin = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("délai dépassé", System.currentTimeMillis() < fin);
            Thread.sleep(50);
        }
        edt(() -> { });
    }
}
