/*
 * Drives the running game end to end through its shared window, board panel and menus. Each test
 * sets up a position with the helpers inherited from Partie, then sends synthetic mouse events or
 * menu clicks on the Swing event thread. It then checks the static state in Belrorio, Plateau and
 * Fenetre, and for some features the files written under CI/ or the working directory. All state
 * is static and shared, so each test relies on Partie starting a new game before it and restoring
 * the CI/ files after it. Double clicks, long presses and machine replies are timed with sleeps or
 * by polling flags.
 */
package belrorio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.Test;

// Un test par fonction du jeu, à travers la vraie fenêtre, son Plateau et ses menus.
public class JeuxTest extends Partie {

    /**
     * Row and column of the bottom-right square, where tirer puts the number to play.
     * Double-clicking it passes and long-pressing it shows islands, while the square to its left
     * takes power choices and decompositions.
     */
    static final int MB = Belrorio.Mg - 1, NB = Belrorio.Ng - 1;

    @Test
    public void demarrageAfficheLePlateauEtLesMenus() {
        assertTrue(Belrorio.fenetre.isShowing());
        assertTrue(Fenetre.pan.isShowing());
        assertSame(Fenetre.menuBar, Belrorio.fenetre.getJMenuBar());
        // Six menus are expected, labelled in English by default.
        assertEquals(6, Fenetre.menuBar.getMenuCount());
        assertEquals("The game", Fenetre.menuBar.getMenu(0).getText());
        assertTrue(Fenetre.niveaux.getIcon().getIconWidth() > 0);
    }

    @Test
    public void panneauDeDepartGaucheMachineDroiteJoueur() throws Exception {
        Plateau p = plateau();
        // The start panel is split: a click at x offset 200 makes the machine start. It plays at
        // once, so eight squares are filled instead of the seven starting primes.
        clic(new Point(p.xcoin + 200, p.ycoin + 150));
        assertTrue(Belrorio.StartMachine);
        assertFalse(Belrorio.SetUp);
        assertEquals(1, Belrorio.Arbitre);
        assertEquals(8, cases());

        // After a new game, a click at x offset 600 lets the player start, leaving the board
        // untouched and the turn counter at 0.
        nouvellePartie();
        joueurCommence();
        assertFalse(Belrorio.StartMachine);
        assertFalse(Belrorio.SetUp);
        assertEquals(0, Belrorio.Arbitre);
        assertEquals(7, cases());
    }

    @Test
    public void placerParDoubleClicPuisLaMachineRepond() throws Exception {
        joueurCommence();
        tirer(110);
        doubleClic(carre(2, 5)); // sous le 11, sur le 2
        // 110 = 2*5*11 shares a factor with both neighbours, so it is placed, owned by player 1,
        // and its value is added to the score.
        assertEquals(110, Belrorio.Grille[2][5]);
        assertEquals(1, Belrorio.Joueur[2][5]);
        assertEquals(110, Belrorio.Gain[0]);
        // The machine answers on its own, so the test polls until Arbitre reaches 2 and PassPlay
        // is set before counting. Coup goes from 40 to 39 once both sides have played.
        attendre(() -> Belrorio.Arbitre == 2 && Plateau.PassPlay);
        assertTrue(cases() >= 8);
        assertEquals(39, Belrorio.Coup);
    }

    @Test
    public void remplacerUnNombreMoinsFort() throws Exception {
        contreHumain();
        // An opponent's 110 sits next to the starting 2 at (3,5), so 52 = 2*2*13 may replace that
        // 2.
        Belrorio.Grille[2][5] = 110;
        Belrorio.Joueur[2][5] = 2;
        tirer(52);
        doubleClic(carre(3, 5)); // le 2, voisin du 110
        assertEquals(52, Belrorio.Grille[3][5]);
        assertEquals(1, Belrorio.Joueur[3][5]);
        // The score gets the removed value plus the placed one, 2 + 52, and the replaced value is
        // kept in Smem.
        assertEquals(2 + 52, Belrorio.Gain[0]);
        assertEquals(2, Belrorio.Smem);
    }

    @Test
    public void uneErreurCouteEtPasseLeTour() throws Exception {
        contreHumain();
        tirer(110);
        Point c = carre(0, 0); // voisin du 3 seulement
        // The first click is sent alone. The second goes in the same event-thread task as the
        // painting, so the image shows the board right after the rejected double click.
        clic(c);
        BufferedImage[] im = new BufferedImage[1];
        edt(() -> {
            plateau().dispatchEvent(souris(MouseEvent.MOUSE_CLICKED, c));
            im[0] = image();
        });
        assertEquals(0, Belrorio.Grille[0][0]);
        // An illegal placement costs 100 points, leaves the square empty and hands the turn to the
        // other player.
        assertEquals(-100, Belrorio.Gain[0]);
        assertEquals(1, Belrorio.Arbitre);
        // Counts pixels of one exact colour in the 72 by 33 pixel area of the clicked square; more
        // than 20 is taken as the error mark being drawn.
        int mauve = 0;
        for (int x = c.x - 36; x < c.x + 36; x++) {
            for (int y = c.y - 16; y < c.y + 17; y++) {
                if ((im[0].getRGB(x, y) & 0xFFFFFF) == 0xA1006B) {
                    mauve++;
                }
            }
        }
        assertTrue("NO!", mauve > 20);
    }

    @Test
    public void passerSonTour() throws Exception {
        contreHumain();
        tirer(110);
        // Double-clicking the number's own square passes. It loses 100 points, the turn moves on,
        // the number moves up one row and no playing square is filled.
        doubleClic(carre(MB, NB));
        assertEquals(-100, Belrorio.Gain[0]);
        assertEquals(1, Belrorio.Arbitre);
        assertEquals(110, Belrorio.Grille[MB - 1][NB]);
        assertEquals(7, cases());
    }

    @Test
    public void caseMorteParAppuiLong() throws Exception {
        contreHumain();
        appuiLong(carre(0, 0)); // pas morte : pénalité, le tour passe
        assertEquals(-100, Belrorio.Gain[0]);
        assertEquals(1, Belrorio.Arbitre);
        assertEquals(0, Belrorio.Grille[0][0]);

        // 149 is prime and flagged so in GrillePrem, which makes (5,0), just below it, a square
        // that may be declared dead.
        Belrorio.Grille[4][0] = 149;
        Belrorio.GrillePrem[4][0] = true;
        appuiLong(carre(5, 0));
        // The dead square holds 1 and belongs to Joueur 2, since the earlier penalty passed the
        // turn. It earns that player 50 points.
        assertEquals(1, Belrorio.Grille[5][0]);
        assertEquals(2, Belrorio.Joueur[5][0]);
        assertEquals(50, Belrorio.Gain[1]);
    }

    @Test
    public void ilotsMaximauxParAppuiLongSurLaDerniereCase() throws Exception {
        contreHumain();
        // Player 1 gets three dead squares side by side in row 2, and player 2 gets two in row 5.
        poser(new int[][] {{2, 5, 1}, {2, 6, 1}, {2, 7, 1}, {5, 0, 2}, {5, 1, 2}});
        Belrorio.Gain[0] = 500;
        appuiLong(carre(MB, NB));
        // A long press on the number's square asks for the largest islands; ShowTheIlot is polled
        // because it may be set after the press returns.
        attendre(() -> Belrorio.ShowTheIlot);
        edt(() -> image());
        // ilot1 and ilot2 are each player's largest group, GrilleIlot marks those squares with the
        // player number, and showing them leaves the score at 500.
        assertEquals(3, Belrorio.ilot1);
        assertEquals(2, Belrorio.ilot2);
        assertEquals(1, Belrorio.GrilleIlot[2][6]);
        assertEquals(2, Belrorio.GrilleIlot[5][1]);
        assertEquals(500, Belrorio.Gain[0]);
    }

    @Test
    public void puissancesDeDeuxEtDeTrois() throws Exception {
        contreHumain();
        Belrorio.Grille[2][5] = 18;
        Belrorio.Joueur[2][5] = 1;
        Belrorio.Gain[0] = 1000;
        Plateau p = plateau();
        // With 18 = 2*3*3 on the board, a double click on the square left of the number opens a
        // choice. The click at x offset 350 picks powers of two for 100 points.
        doubleClic(carre(MB - 1, NB));
        assertTrue(Plateau.which);
        clic(new Point(p.xcoin + 350, p.ycoin + 50));
        assertTrue(Plateau.deux);
        assertEquals(900, Belrorio.Gain[0]);
        // Grille2 holds the exponent of 2 per square: 1 for 18, and 1 for the starting 2 at (3,5).
        assertEquals(1, Belrorio.Grille2[2][5]);
        assertEquals(1, Belrorio.Grille2[3][5]);

        doubleClic(carre(MB - 1, NB));
        // Offset 500 picks powers of three. 18 has exponent 2, which GrilleEven3 flags as even,
        // while the starting 3 at (0,1) has exponent 1 and is not flagged.
        clic(new Point(p.xcoin + 500, p.ycoin + 50));
        assertTrue(Plateau.trois);
        assertEquals(800, Belrorio.Gain[0]);
        assertEquals(2, Belrorio.Grille3[2][5]);
        assertEquals(1, Belrorio.GrilleEven3[2][5]);
        assertEquals(1, Belrorio.Grille3[0][1]);
        assertEquals(0, Belrorio.GrilleEven3[0][1]);
    }

    @Test
    public void decompositionParAppuiLong() throws Exception {
        contreHumain();
        Belrorio.Grille[2][5] = 110;
        Belrorio.Joueur[2][5] = 2;
        Belrorio.Gain[0] = 1000;
        // A long press on an occupied square buys its decomposition for 100 points. 110 is copied
        // to the last square of the row above the number's, owned by Joueur 3, and that row starts
        // with the factors 2, 5, 11 and then a 0.
        appuiLong(carre(2, 5));
        assertEquals(900, Belrorio.Gain[0]);
        assertEquals(110, Belrorio.Grille[MB - 1][NB]);
        assertEquals(3, Belrorio.Joueur[MB - 1][NB]);
        assertArrayEquals(new int[] {2, 5, 11, 0}, Arrays.copyOf(Belrorio.Grille[MB - 1], 4));
    }

    @Test
    public void laMachineSuggereParAppuiLongSurLeTitre() throws Exception {
        joueurCommence();
        tirer(110);
        Belrorio.Gain[0] = 1000;
        Plateau p = plateau();
        // The long press hits the title area below the grid. The score drops from 1000 to 500, and
        // the suggested square is empty, lies in the playing rows and is legal for 110.
        appuiLong(new Point(p.xcoin + 440, p.ycoin + 317));
        assertEquals(500, Belrorio.Gain[0]);
        assertTrue(Belrorio.Mach_A_shows);
        assertTrue(Belrorio.sPosMachX >= 0 && Belrorio.sPosMachX < Belrorio.Mg - 4);
        assertEquals(0, Belrorio.Grille[Belrorio.sPosMachX][Belrorio.sPosMachY]);
        assertTrue(Belrorio.DroitPrim(Belrorio.sPosMachX, Belrorio.sPosMachY));
    }

    @Test
    public void finDePartieParAppuiLongSurLesCoups() throws Exception {
        contreHumain();
        poser(new int[][] {{2, 5, 1}, {2, 6, 1}, {5, 0, 2}});
        Plateau p = plateau();
        // A long press on the move counter above the grid stops the game.
        appuiLong(new Point(p.xcoin + 425, p.ycoin - 16));
        assertTrue(Belrorio.STOP);
        attendre(() -> Plateau.FixScore);
        assertEquals(20000, Belrorio.Gain[0]);
        assertEquals(10000, Belrorio.Gain[1]);
        assertEquals(1, Belrorio.Vainqueur);
        // The best-score file holds four ints and a boolean in this order: score, level, island
        // size, winner, flag.
        DataInputStream in = new DataInputStream(new FileInputStream("CI/bestscore.ci"));
        assertEquals(20000, in.readInt());
        assertEquals(1, in.readInt());
        assertEquals(2, in.readInt());
        assertEquals(1, in.readInt());
        assertFalse(in.readBoolean());
        in.close();
        // Once the game is stopped, clicks on the board must not fill any square.
        int coups = cases();
        clic(carre(0, 0));
        clic(carre(0, 0));
        assertEquals(coups, cases());
    }

    @Test
    public void recordsAfficheRemetEtPartage() throws Exception {
        // Writes a known record so that opening the records window has values to load.
        DataOutputStream out = new DataOutputStream(new FileOutputStream("CI/bestscore.ci"));
        out.writeInt(12345);
        out.writeInt(2);
        out.writeInt(7);
        out.writeInt(3);
        out.writeBoolean(true);
        out.close();
        edt(() -> Fenetre.performa.doClick());
        // The records panel is the view of the window's scroll pane. Painting it into an offscreen
        // image runs its drawing code.
        JPanel perf = (JPanel) ((JScrollPane) Fenetre.Perform.getContentPane().getComponent(0)).getViewport().getView();
        edt(() -> perf.paint(new BufferedImage(650, 650, BufferedImage.TYPE_INT_RGB).getGraphics()));
        assertTrue(Fenetre.Perform.isShowing());
        assertEquals(12345, Belrorio.Bscore);
        assertEquals(2, Belrorio.NIV_best);
        assertEquals(7, Belrorio.BestIlot);
        assertEquals(3, Belrorio.Vainqueur);

        // A click at (450,400) resets the record to 17 bytes: four ints that are all zero except
        // the level, which is 1, and then a false boolean.
        edt(() -> perf.dispatchEvent(new MouseEvent(perf, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, 450, 400, 1, false, MouseEvent.BUTTON1)));
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                Files.readAllBytes(new File("CI/bestscore.ci").toPath()));

        File png = new File("ScoresBelrorio.png");
        png.delete();
        // A click at (450,330) saves the records as a PNG in the working directory.
        edt(() -> perf.dispatchEvent(new MouseEvent(perf, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_MASK, 450, 330, 1, false, MouseEvent.BUTTON1)));
        assertTrue(png.length() > 0);
        png.delete();
        edt(() -> Fenetre.Perform.setVisible(false));
    }

    @Test
    public void encoreRemetLePlateauDeDepart() throws Exception {
        contreHumain();
        tirer(110);
        doubleClic(carre(2, 5));
        edt(() -> Fenetre.restart.doClick());
        assertEquals(7, cases());
        // The seven starting squares as {row, column, value}, each flagged as prime.
        int[][] premiers = {{0, 1, 3}, {0, 9, 7}, {6, 1, 5}, {6, 9, 3}, {3, 5, 2}, {1, 5, 11}, {5, 5, 13}};
        for (int[] c : premiers) {
            assertEquals(c[2], Belrorio.Grille[c[0]][c[1]]);
            assertTrue(Belrorio.GrillePrem[c[0]][c[1]]);
        }
        assertEquals(40, Belrorio.Coup);
        assertEquals(0, Belrorio.Gain[0]);
        // Even after the human opponent was chosen, the restart item goes back to set-up against
        // the machine with 40 moves and zero scores.
        assertTrue(Belrorio.SetUp && Belrorio.TheMachine);
    }

    @Test
    public void enregistrerPuisOuvrir() throws Exception {
        contreHumain();
        tirer(110);
        doubleClic(carre(2, 5));
        // Deleting the save file makes the open item find nothing.
        new File("CI/belrorio.ci").delete();
        edt(() -> Fenetre.ancien.doClick()); // rien d'enregistré : la partie en cours reste
        assertEquals(110, Belrorio.Grille[2][5]);
        assertEquals(110, Belrorio.Gain[0]);
        int coup = Belrorio.Coup;
        // Saving then opening brings back the board, owner, score, move count, turn and the human
        // opponent choice.
        edt(() -> Fenetre.save.doClick());
        nouvellePartie();
        edt(() -> Fenetre.ancien.doClick());
        assertEquals(110, Belrorio.Grille[2][5]);
        assertEquals(1, Belrorio.Joueur[2][5]);
        assertEquals(110, Belrorio.Gain[0]);
        assertEquals(coup, Belrorio.Coup);
        assertEquals(1, Belrorio.Arbitre);
        assertFalse(Belrorio.TheMachine);
        assertTrue(Fenetre.humain.isSelected());
    }

    @Test
    public void niveauExpertPuisRefuseEnCoursDePartie() throws Exception {
        // The finally block brings back a new game at level 1, so later tests sharing the static
        // state find level 1 even if an assertion fails.
        try {
            edt(() -> Fenetre.niveau2.doClick());
            assertEquals(2, Belrorio.NIV);
            // Level 2 gives 45 moves, numbers up to 1000 with 997 as the last prime, and is stored
            // as two ints in domiprimeniv.ci.
            assertEquals(45, Belrorio.Coup);
            assertEquals(1000, Belrorio.NbMAX);
            assertEquals(997, (int) Belrorio.List6.get(Belrorio.List6.size() - 1));
            DataInputStream in = new DataInputStream(new FileInputStream("CI/domiprimeniv.ci"));
            assertEquals(2, in.readInt());
            assertEquals(1, in.readInt());
            in.close();

            contreHumain();
            // Passing once puts a game in progress. After that, choosing level 1 is refused and
            // level 2 stays selected.
            doubleClic(carre(MB, NB));
            edt(() -> Fenetre.niveau1.doClick());
            assertEquals(2, Belrorio.NIV);
            assertTrue(Fenetre.niveau2.isSelected());
        } finally {
            nouvellePartie();
            edt(() -> Fenetre.niveau1.doClick());
        }
    }

    @Test
    public void contreUnHumainChacunSonTour() throws Exception {
        contreHumain();
        assertFalse(Belrorio.TheMachine);
        tirer(110);
        doubleClic(carre(2, 5));
        // The second player's 21 = 3*7 goes at (0,0), next to the starting 3, and the sleep leaves
        // time for its handling before checking.
        tirer(21);
        doubleClic(carre(0, 0));
        Thread.sleep(1500);
        assertEquals(110, Belrorio.Gain[0]);
        assertEquals(21, Belrorio.Gain[1]);
        assertEquals(2, Belrorio.Joueur[0][0]);
        assertEquals(2, Belrorio.Arbitre);
        // Nine squares: the seven starting primes plus one move from each player.
        assertEquals(9, cases());

        // With a game in progress, switching to the machine is refused and the human choice stays.
        edt(() -> Fenetre.machine.doClick());
        assertFalse(Belrorio.TheMachine);
        assertTrue(Fenetre.humain.isSelected());
    }

    @Test
    public void langueFrancaisPuisAnglais() throws Exception {
        // The language item toggles. The first click switches to French and stores byte 1 in
        // domiprimefr.ci; the second switches back to English and stores byte 0.
        edt(() -> Fenetre.fr.doClick());
        assertTrue(Fenetre.francais);
        assertEquals("Contre", Fenetre.contre.getText());
        assertEquals("Niveaux", Fenetre.niveaux.getText());
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File("CI/domiprimefr.ci").toPath()));
        edt(() -> Fenetre.fr.doClick());
        assertFalse(Fenetre.francais);
        assertEquals("Against", Fenetre.contre.getText());
        assertArrayEquals(new byte[] {0}, Files.readAllBytes(new File("CI/domiprimefr.ci").toPath()));
    }

    @Test
    public void aideOuvreLesRegles() throws Exception {
        edt(() -> Fenetre.help.doClick());
        assertTrue(Fenetre.FenAide.isShowing());
        // l'aide défile jusqu'en bas, et ce bas est à l'écran
        JScrollPane scroll = (JScrollPane) Fenetre.FenAide.getContentPane().getComponent(0);
        edt(() -> scroll.getVerticalScrollBar().setValue(scroll.getVerticalScrollBar().getMaximum()));
        assertEquals(scroll.getViewport().getView().getHeight(), (int) scroll.getViewport().getViewRect().getMaxY());
        assertTrue(scroll.getViewport().getLocationOnScreen().y + scroll.getViewport().getHeight() <= Toolkit.getDefaultToolkit().getScreenSize().height);
        edt(() -> Fenetre.FenAide.setVisible(false));
    }

    @Test
    public void captureEcran() throws Exception {
        File png = new File("TheBelrorio.png");
        png.delete();
        // The screenshot item writes TheBelrorio.png in the working directory. The file is deleted
        // before and after so the length check sees only this run's output.
        edt(() -> Fenetre.sh.doClick());
        assertTrue(png.length() > 0);
        png.delete();
    }
}
