/*
 * Checks Belrorio's rule functions directly, mostly without the window. They cover the prime sieve
 * per level, factorisation into List5, the neighbour rules for placing and replacing, dead-square
 * conditions, largest island size, move counting and the full-board stop. Each test starts from
 * the new game set up by Partie, with the seven starting primes on the board. Several tests write
 * into the shared Grille directly, and Partie puts the next new game in place afterwards.
 */
package belrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

// Les règles sur lesquelles reposent les fonctions du jeu.
public class ReglesTest extends Partie {

    /**
     * Same array object as Belrorio.Grille when this class loads, so writes to G change the live
     * board.
     */
    static int[][] G = Belrorio.Grille;

    static void nombre(int n) {
        // Loads n as the number to place, like tirer but without touching the grid: its factors go
        // from List5 into List1.
        Belrorio.FactorPrim(n);
        Belrorio.List1.clear();
        Belrorio.List1.addAll(Belrorio.List5);
    }

    @Test
    public void crible() {
        Belrorio.NbPremier(1);
        // Level 1 sieves up to 200, keeping 1 followed by the primes; 169 = 13*13 is left out.
        assertEquals(200, Belrorio.NbMAX);
        assertEquals(47, Belrorio.List6.size()); // 1 et les 46 premiers jusqu'à 199
        assertEquals(199, (int) Belrorio.List6.get(46));
        assertFalse(Belrorio.List6.contains(169));
        // Level 2 reaches 1000 with 168 primes plus 1; the test goes back to level 1 because the
        // sieve is shared.
        Belrorio.NbPremier(2);
        assertEquals(1000, Belrorio.NbMAX);
        assertEquals(169, Belrorio.List6.size());
        assertEquals(997, (int) Belrorio.List6.get(168));
        Belrorio.NbPremier(1);
    }

    @Test
    public void decompositionEnFacteursPremiers() {
        // FactorPrim returns true for a prime or 1, and leaves the factors in List5 in ascending
        // order with repeats.
        assertFalse(Belrorio.FactorPrim(120));
        assertEquals(Arrays.asList(2, 2, 2, 3, 5), Belrorio.List5);
        assertFalse(Belrorio.FactorPrim(169));
        assertEquals(Arrays.asList(13, 13), Belrorio.List5);
        assertTrue(Belrorio.FactorPrim(197));
        assertEquals(Arrays.asList(197), Belrorio.List5);
        assertTrue(Belrorio.FactorPrim(1));
        assertEquals(Arrays.asList(1), Belrorio.List5);
    }

    @Test
    public void droitDePlacerAvecChaqueVoisin() {
        // 110 = 2*5*11, placed between the starting 11 at (1,5) and 2 at (3,5).
        nombre(110);
        assertTrue(Belrorio.DroitPrim(2, 5)); // 11 au-dessus, 2 en dessous
        assertFalse(Belrorio.DroitPrim(0, 0)); // à côté du 3
        assertFalse(Belrorio.DroitPrim(4, 0)); // aucun voisin
        G[2][6] = 7;
        assertFalse(Belrorio.DroitPrim(2, 5)); // un voisin sans facteur commun suffit
        G[2][6] = 1;
        assertTrue(Belrorio.DroitPrim(2, 5)); // une case morte ne compte pas
    }

    @Test
    public void remplacer() {
        G[2][5] = 110;
        nombre(52);
        assertTrue(Belrorio.RemplacePrim(3, 5, 2, 52)); // même plus petit premier, plus souvent
        nombre(27);
        G[2][5] = 33;
        assertTrue(Belrorio.RemplacePrim(3, 5, 2, 27)); // plus petit premier plus grand
        // With 12 = 2*2*3 at (3,5), both 10 and 4 have the same smallest prime as 12 but no more
        // 2s than it.
        G[3][5] = 12;
        nombre(10);
        G[2][5] = 110;
        assertFalse(Belrorio.RemplacePrim(3, 5, 12, 10)); // moins de 2 que 12
        nombre(4);
        assertFalse(Belrorio.RemplacePrim(3, 5, 12, 4)); // autant de 2
        nombre(52);
        assertFalse(Belrorio.RemplacePrim(0, 1, 3, 52)); // le 3 n'a pas de voisin
    }

    @Test
    public void casesMortesAuxDeuxNiveaux() {
        int[][] J = new int[Belrorio.Mg][Belrorio.Ng];
        // The cases bracket each level's limit. 2*97 = 194 and 2*499 = 998 fit under 200 and 1000,
        // while 2*101 = 202 and 2*503 = 1006 do not.
        Belrorio.NbPremier(1);
        G[4][0] = 101;
        assertFalse(Belrorio.CondPrim(G, J, 5, 0, false));
        G[4][0] = 97;
        assertTrue(Belrorio.CondPrim(G, J, 5, 0, false));
        G[4][0] = 194; // 2*97
        assertTrue(Belrorio.CondPrim(G, J, 5, 0, false));
        G[4][0] = 0;
        G[4][3] = 13;
        G[4][5] = 17;
        assertFalse(Belrorio.CondPrim(G, J, 4, 4, false)); // 13*17 = 221 > 200
        G[4][5] = 11;
        assertTrue(Belrorio.CondPrim(G, J, 4, 4, false)); // 13*11 = 143

        Belrorio.NbPremier(2);
        G[4][0] = 499;
        assertTrue(Belrorio.CondPrim(G, J, 5, 0, false));
        G[4][0] = 503;
        assertFalse(Belrorio.CondPrim(G, J, 5, 0, false));
        G[4][5] = 17;
        assertTrue(Belrorio.CondPrim(G, J, 4, 4, false)); // 221 < 1000
        Belrorio.NbPremier(1);

        // Dead neighbours are written as 1 on all four sides of (2,3), and then one side is freed.
        G[2][2] = G[2][4] = G[1][3] = G[3][3] = 1;
        assertFalse(Belrorio.CondPrim(G, J, 2, 3, false)); // quatre voisins morts
        G[3][3] = 0;
        assertTrue(Belrorio.CondPrim(G, J, 2, 3, false));
        assertFalse(Belrorio.CondPrim(G, J, 0, 1, false)); // case prise
    }

    @Test
    public void ilotLePlusGrand() {
        int[][] J = new int[Belrorio.Mg][Belrorio.Ng];
        // Player 1 has a U of five connected squares plus a separate pair, so the largest island
        // is 5.
        int[][] u = {{0, 0}, {1, 0}, {1, 1}, {1, 2}, {0, 2}, {5, 5}, {5, 6}};
        for (int[] c : u) {
            J[c[0]][c[1]] = 1;
        }
        assertEquals(5, Belrorio.ConnexPrim(J, 1));
        // Player 2 has a snake of seven squares plus one apart. With 0 as the second argument, the
        // result is 7, the snake's size.
        int[][] serpent = {{3, 7}, {3, 8}, {2, 8}, {1, 8}, {1, 9}, {1, 10}, {2, 10}, {6, 7}};
        for (int[] c : serpent) {
            J[c[0]][c[1]] = 2;
        }
        assertEquals(7, Belrorio.ConnexPrim(J, 0));
        // An empty grid gives 0.
        assertEquals(0, Belrorio.ConnexPrim(new int[Belrorio.Mg][Belrorio.Ng], 1));
    }

    @Test
    public void coupsCompteesPourLeBonJoueur() throws Exception {
        // LeCoup is called with chosen Arbitre values to see when Coup drops. With the machine
        // starting, turns 0 and 1 leave 40 and turn 2 takes one; the next three calls take two
        // more.
        edt(() -> {
            Belrorio.TheMachine = true;
            Belrorio.StartMachine = true;
            Belrorio.Arbitre = 0;
            Belrorio.LeCoup();
            Belrorio.Arbitre = 1;
            Belrorio.LeCoup();
        });
        assertEquals(40, Belrorio.Coup);
        edt(() -> {
            Belrorio.Arbitre = 2;
            Belrorio.LeCoup();
        });
        assertEquals(39, Belrorio.Coup);
        edt(() -> {
            Belrorio.StartMachine = false;
            Belrorio.Arbitre = 1;
            Belrorio.LeCoup();
            Belrorio.TheMachine = false;
            Belrorio.Arbitre = 2;
            Belrorio.LeCoup();
            Belrorio.Arbitre = 3;
            Belrorio.LeCoup();
        });
        assertEquals(37, Belrorio.Coup);
        assertFalse(Belrorio.STOP);
        edt(() -> {
            // STOP stays false at 2*CoupMax - 2 and becomes true at 2*CoupMax - 1.
            Belrorio.Arbitre = 2 * Belrorio.CoupMax - 2;
            Belrorio.LeCoup();
        });
        assertFalse(Belrorio.STOP);
        edt(() -> {
            Belrorio.Arbitre = 2 * Belrorio.CoupMax - 1;
            Belrorio.LeCoup();
        });
        assertTrue(Belrorio.STOP);
    }

    @Test
    public void grillePleineArreteLeJeu() throws Exception {
        edt(() -> {
            // Fills every playing row with dead squares except (6,10). Complet does not stop the
            // game while that square is empty and stops it once it is filled.
            for (int i = 0; i < Belrorio.Mg - 4; i++) {
                Arrays.fill(G[i], 1);
            }
            G[6][10] = 0;
            Belrorio.Complet();
        });
        assertFalse(Belrorio.STOP);
        edt(() -> {
            G[6][10] = 1;
            Belrorio.Complet();
        });
        assertTrue(Belrorio.STOP);
    }
}
