/*
 * Runs a two-player board game played with numbers. Each turn a random number below NbMAX is drawn
 * and split into prime factors using a sieve. A composite number goes into an empty cell whose
 * occupied neighbours all share a prime factor with it, or it replaces a number it outranks, while
 * a prime may fill any empty cell. All state lives in static fields shared by every method: Grille
 * holds cell values, Joueur their owners and GrillePrem the prime flags, and the two bottom rows
 * show the current and previous numbers with their factors. Jeu handles a human move, and
 * MachinePlays works on copies made by Copy, scoring candidate cells by the largest connected
 * group that ConnexPrim reports. NbPremier must run before FactorPrim, whose result in List5 is
 * replaced by every later call, so each caller reads it at once.
 */
package belrorio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Belrorio {

    // Liste de nombres premiers et non premier :

    public static ArrayList<Integer> List6 = new ArrayList<Integer>();
    /**
     * Prime factors, ascending and with repeats, of the last number given to FactorPrim; [1] for 1
     * and empty for 0. Alea, DroitPrim, CondPrim and RemplacePrim all call FactorPrim, so each of
     * them replaces this list.
     */
    public static ArrayList<Integer> List5 = new ArrayList<Integer>();
    /**
     * One entry per occupied neighbour examined by DroitPrim or SimDroitPrim, true when that
     * neighbour shares a factor with List1.
     */
    public static ArrayList<Boolean> List4 = new ArrayList<Boolean>();
    /**
     * Neighbour indices built by DroitPrim, SimDroitPrim and CondPrim in the order left column,
     * lower row, right column, upper row, each clamped to the board; the lower row is clamped to
     * Mg-5, the last board row.
     */
    public static ArrayList<Integer> List3 = new ArrayList<Integer>();
    public static ArrayList<Integer> List2 = new ArrayList<Integer>();
    /**
     * Factors of the current number, the list CompPrim compares against; RemplacePrim overwrites
     * it with the factors of the target cell, and SimRemplacePrim refills it from SimList1.
     */
    public static ArrayList<Integer> List1 = new ArrayList<Integer>();
    /**
     * Second copy of the current number's factors, filled together with List1 in Envoi and
     * UnNombre and read only to restore List1 after a simulated replacement.
     */
    public static ArrayList<Integer> SimList1 = new ArrayList<Integer>();
    /**
     * CondPrim keeps the factor lists of the left, right, lower and upper neighbours in CList1,
     * CList2, CList3 and CList4; each starts as [1] so an absent neighbour adds a factor of 1 to
     * the products.
     */
    public static ArrayList<Integer> CList4 = new ArrayList<Integer>();
    public static ArrayList<Integer> CList3 = new ArrayList<Integer>();
    public static ArrayList<Integer> CList2 = new ArrayList<Integer>();
    public static ArrayList<Integer> CList1 = new ArrayList<Integer>();
    /**
     * Labels that ConnexPrim merges for one vertical run, with -1 stored first.
     */
    public static ArrayList<Integer> Connex1 = new ArrayList<Integer>();
    /**
     * Distinct labels found by ConnexPrim's count, with 0 stored first.
     */
    public static ArrayList<Integer> ConnexComp11 = new ArrayList<Integer>();
    /**
     * Cell counts aligned index by index with ConnexComp11.
     */
    public static ArrayList<Integer> ConnexComp12 = new ArrayList<Integer>();
    /**
     * Copy of ConnexComp12 sorted largest first, used to read the maximum count.
     */
    public static ArrayList<Integer> ConnexComp13 = new ArrayList<Integer>();
    public static ArrayList<Integer> IlotList2 = new ArrayList<Integer>();
    /**
     * Row and column (IlotList1, IlotList2) of every cell of the largest group from the last
     * ConnexPrim call; when that group has size 0 they list every empty board cell instead.
     */
    public static ArrayList<Integer> IlotList1 = new ArrayList<Integer>();
    /**
     * Smallest factor of each of the four neighbours in CondPrim; Sort1 keeps the same values
     * without duplicates.
     */
    public static ArrayList<Integer> Sort = new ArrayList<Integer>();
    public static ArrayList<Integer> Sort1 = new ArrayList<Integer>();

    public static Random randomGenerator = new Random();

    /**
     * Board loops stop at Mg-4, so rows 0 to Mg-5 (seven rows) form the board; row Mg-2 shows the
     * previous number or a help display and row Mg-1 the current number at column Ng-1 with its
     * factors from column 0.
     */
    public static int Mg = 10 + 1;
    public static int Ng = 10 + 1;

    /**
     * Set by NbPremier to 200 at level 1 and 1000 at level 2; Alea draws from 2 to NbMAX-1 and
     * CondPrim compares products against NbMAX/2 and NbMAX.
     */
    public static int NbMAX;
    /**
     * Level 1 or 2. It selects CoupMax (40 or 45) and the sieve range, and every bonus or penalty
     * scales with 10^NIV, for example 5*10^NIV is 50 at level 1 and 500 at level 2.
     */
    public static int NIV = 1;

    /**
     * Cell codes: 0 is empty, 1 is a blocked cell claimed through CondPrim or MachinePlays, and
     * any other value is a placed number.
     */
    public static int[][] Grille = new int[Mg][Ng];
    /**
     * Scratch copy of Grille for the machine's simulations, refreshed by Copy before each scan
     * because simulations write into it.
     */
    public static int[][] Essai = new int[Mg][Ng];

    public static int[][] GrilleIlot = new int[Mg][Ng];
    /**
     * Power of 2 in each board cell, filled by DeuxPrim; Grille3 holds the power of 3 and
     * GrilleEven3 marks even cells, both filled by TroisPrim.
     */
    public static int[][] Grille2 = new int[Mg][Ng];
    public static int[][] Grille3 = new int[Mg][Ng];
    public static int[][] GrilleEven3 = new int[Mg][Ng];

    /**
     * True for cells holding a prime and for the factor cells of the two bottom rows.
     */
    public static boolean GrillePrem[][] = new boolean[Mg][Ng];

    /**
     * Owner of each cell, 1 or 2 and 0 for none; on the number rows it marks the player the number
     * belongs to, and AidePrim writes 3 there for its help display.
     */
    public static int[][] Joueur = new int[Mg][Ng];

    /**
     * Scratch copy of Joueur; the machine sets one cell at a time here, measures groups, then puts
     * the old value back.
     */
    public static int[][] JoueurSimule = new int[Mg][Ng];
    /**
     * Cell last picked by Place; left unchanged when Place finds no empty cell.
     */
    public static int x_choix, y_choix;

    /**
     * Sizes of the largest groups of players 1 and 2, as measured by ShowIlot.
     */
    public static int ilot1 = 0;
    public static int ilot2 = 0;

    /**
     * Cell the machine played this turn; -10000 means none.
     */
    public static int PosMachX = -10000;
    public static int PosMachY = -10000;
    public static int sPosMachX = -10000; // stock le coup envisagé
    public static int sPosMachY = -10000; // par la machine pour le prod
    // d'exemple
    public static int MemChiffre = 0; // mémorise le chiffre en cours

    public static boolean PassMach = false; // true si la machine passe

    /**
     * Stream for the saved game written by Save.
     */
    static DataOutputStream sortie;

    static DataOutputStream sortieFr;

    static DataOutputStream sortieNiv;

    static DataOutputStream sortieBest;

    static DataOutputStream Sbestscore;

    static DataOutputStream Sformat;

    static DataOutputStream Sf_couleur;

    static DataOutputStream Sfinijeu;

    /**
     * Set when a human move is refused and the penalty is taken.
     */
    public static boolean Rater = false;
    /**
     * End of game; set by LeCoup on the last turn, by Complet when the board is full and by Place
     * when no empty cell remains.
     */
    public static boolean STOP = false;
    public static boolean FixSetUp = true;
    public static boolean ShowTheIlot = false;

    /**
     * Turn counter, raised by UnNombre. Arbitre%2 indexes Gain for the player to move and
     * Arbitre%2+1 is that player's number in Joueur; for example Arbitre 3 gives player 2 and
     * Gain[1].
     */
    public static int Arbitre = 0;
    /**
     * Rounds per game; LeCoup ends the game once Arbitre reaches 2*CoupMax-1.
     */
    public static int CoupMax = 40;
    /**
     * Rounds left, lowered once per round by LeCoup and never below 0.
     */
    public static int Coup;
    /**
     * Scores: index 0 for player 1, index 1 for player 2.
     */
    public static int Gain[] = new int[2];


    /**
     * Static initialisers run in textual order, so Grille is already allocated when passed here,
     * but fields declared below still hold their default values while this constructor runs.
     */
    public static final Fenetre fenetre = new Fenetre(Grille);

  /**
   * Whether the current number is prime; chooses the branch taken in Jeu, MachinePlays and
   * MachineShows.
   */
  public static boolean EstPremier = true;
  public static boolean fix_niveau = true;
  public static boolean TheMachine = true, SetUp = true;
  /**
   * Whether the machine moves first; LeCoup uses it to pick which turn parity lowers Coup.
   */
  public static boolean StartMachine = true;
  public static boolean Mach_A_joue = false;
  public static boolean Mach_A_shows = false;

  public static int Bscore = 0;
  public static int NIV_best = 1;
  public static int BestIlot = 0;
  public static int Vainqueur = 0;

  // Les variables ci-après servent à la fonction d'annulation
  // et à l'autocompte
  public static boolean MachineMem = false; // true si la machine a joué
  /**
   * Value overwritten by the last replacement, 0 when the last move replaced nothing; Jmem and
   * Pmem keep that cell's former owner and prime flag.
   */
  public static int Smem = 0;
  public static int Jmem = 0;
  public static boolean Pmem = false;

  /**
   * Startagain resets the board first. The language file must exist, or the FileNotFoundException
   * leaves main. The level file is optional and any error reading it is ignored.
   */
  public static void main(String[] args) throws IOException {

        Startagain(false);
        Gain[1] = 0;
        Gain[0] = 0;

        DataInputStream Franc = new DataInputStream(new FileInputStream(
                "CI/domiprimefr.ci"));
        boolean eof1 = false;
        // Reads until end of file, so the last boolean stored wins.
        while (eof1 == false) {
            try {
                fenetre.francais = Franc.readBoolean();
            } catch (EOFException e0) {
                eof1 = true;
            }
        }
        Franc.close();

        // If this file is missing or unreadable, NIV and memoire_niveau keep their values; the
        // loop reads pairs until end of file, so the last pair wins.
        try {
            DataInputStream LeNiv = new DataInputStream(new FileInputStream(
                    "CI/domiprimeniv.ci"));
            boolean eof2 = false;
            while (eof2 == false) {
                try {
                    NIV = LeNiv.readInt();
                    fenetre.memoire_niveau = LeNiv.readInt();
                } catch (EOFException e0) {
                    eof2 = true;
                }
            }
            LeNiv.close();
        } catch (Exception e) {
        }
        // memoire_niveau is used as an index into TAB and must be a valid button index.
        fenetre.TAB[fenetre.memoire_niveau].setSelected(true);
        // Startagain ran with the default level, so CoupMax and Coup are set again for the level
        // just loaded.
        if (NIV == 1) {
            CoupMax = 40;
            Coup = CoupMax;
        }
        if (NIV == 2) {
            CoupMax = 45;
            Coup = CoupMax;
        }
        fenetre.repaint();
    }

    /**
     * Record layout: six booleans, seven ints, then for each of the Mg*Ng cells in row order an
     * int value, an int owner and a boolean prime flag. Restore reads exactly this order, so both
     * must change together.
     */
    public static void Save() throws IOException {
        sortie = new DataOutputStream(new FileOutputStream("CI/belrorio.ci"));

        sortie.writeBoolean(STOP);
        sortie.writeBoolean(fix_niveau);
        sortie.writeBoolean(TheMachine);
        sortie.writeBoolean(StartMachine);
        sortie.writeBoolean(SetUp);
        sortie.writeBoolean(FixSetUp);
        sortie.writeInt(NIV);
        sortie.writeInt(fenetre.memoire_niveau);
        sortie.writeInt(fenetre.memoire_contre);
        sortie.writeInt(Arbitre);
        sortie.writeInt(Coup);
        sortie.writeInt(Gain[0]);
        sortie.writeInt(Gain[1]);

        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                sortie.writeInt(Grille[i][j]);
                sortie.writeInt(Joueur[i][j]);
                sortie.writeBoolean(GrillePrem[i][j]);
            }
        }
        sortie.close();
    }

    public static void Restore() throws IOException {

        // Opening the file before Startagain means a missing file throws before anything is reset.
        DataInputStream entree = new DataInputStream(new FileInputStream(
                "CI/belrorio.ci"));
        Startagain(false);// sans partie enregistrée, la partie en cours reste

        boolean eof = false;
        // A complete file holds one record, so the second pass hits end of file on its first read;
        // a file cut short leaves the fields read so far and the rest as Startagain set them.
        while (eof == false) {
            try {
                STOP = entree.readBoolean();
                fix_niveau = entree.readBoolean();
                TheMachine = entree.readBoolean();
                StartMachine = entree.readBoolean();
                SetUp = entree.readBoolean();
                FixSetUp = entree.readBoolean();

                NIV = entree.readInt();
                fenetre.memoire_niveau = entree.readInt();
                fenetre.memoire_contre = entree.readInt();
                Arbitre = entree.readInt();
                Coup = entree.readInt();
                Gain[0] = entree.readInt();
                Gain[1] = entree.readInt();
                for (int i = 0; i < Mg; i++) {
                    for (int j = 0; j < Ng; j++) {
                        Grille[i][j] = entree.readInt();
                        Joueur[i][j] = entree.readInt();
                        GrillePrem[i][j] = entree.readBoolean();
                    }
                }
            } catch (EOFException e) {
                eof = true;
            }
        }
        entree.close();
        fenetre.TAB[fenetre.memoire_niveau].setSelected(true);
        fenetre.TABc[fenetre.memoire_contre].setSelected(true);

        // The saved number rows are discarded and Envoi below draws a fresh number for the
        // restored turn, owned by the player given by the restored Arbitre.
        for (int j = 0; j < Ng; j++) {
            Grille[Mg - 2][j] = 0;
            Joueur[Mg - 2][j] = 0;
            GrillePrem[Mg - 2][j] = false;

            Grille[Mg - 1][j] = 0;
            Joueur[Mg - 1][j] = 0;
            GrillePrem[Mg - 1][j] = false;
        }

        // Coup is not reset here; it keeps the value read from the file.
        if (NIV == 1) {
            CoupMax = 40;
        }
        if (NIV == 2) {
            CoupMax = 45;
        }
        Envoi(NIV);
        Plateau.FixScore = true;
        Smem = 0;
        fenetre.repaint();
    }

    /**
     * The file stores the current NIV field, not niv, and Coup restarts at CoupMax; the sieve
     * below is rebuilt from niv.
     */
    public static void setNiv(int niv) throws IOException {
        sortieNiv = new DataOutputStream(
                new FileOutputStream("CI/domiprimeniv.ci"));
        sortieNiv.writeInt(NIV);
        sortieNiv.writeInt(fenetre.memoire_niveau);
        sortieNiv.close();
        if (NIV == 1) {
            CoupMax = 40;
            Coup = CoupMax;
        }
        if (NIV == 2) {
            CoupMax = 45;
            Coup = CoupMax;
        }
        NbPremier(niv);
        fenetre.repaint();
    }

    /**
     * Stores the language flag that main reads back at start.
     */
    public static void setLangue() throws IOException {
        sortieFr = new DataOutputStream(
                new FileOutputStream("CI/domiprimefr.ci"));
        sortieFr.writeBoolean(fenetre.francais);
        sortieFr.close();
    }

    /**
     * Switches to play against the machine and empties both number rows without drawing a new
     * number.
     */
    public static void TheMachine() {
        ShowTheIlot = false;
        TheMachine = true;
        SetUp = true;
        FixSetUp = true;
        for (int j = 0; j < Ng; j++) {
            Grille[Mg - 2][j] = 0;
            Grille[Mg - 1][j] = 0;
        }
        fenetre.repaint();
    }

    /**
     * Switches to two human players and draws a first number with Envoi.
     */
    public static void TheHuman() {
        ShowTheIlot = false;
        TheMachine = false;
        SetUp = false;
        Envoi(NIV);
        fenetre.repaint();
    }

    /**
     * Draws from 2 to NbMAX-1 and draws once more if the result is prime or even; the second draw
     * is not tested, so it can still be prime or even. Both FactorPrim calls replace List5.
     */
    public static int Alea() { // Tirage aléatoire
        int Ran = randomGenerator.nextInt(NbMAX - 2) + 2;
        if (Belrorio.FactorPrim(Ran) == true || Ran % 2 == 0) {
            Ran = randomGenerator.nextInt(NbMAX - 2) + 2;
        }
        return Ran;
    }

    /**
     * Rebuilds the sieve for the level, draws a number of at most 169, gives it to the player to
     * move and copies its factors into List1, SimList1 and row Mg-1 from column 0.
     */
    public static void Envoi(int niv) {
        List1.clear();
        SimList1.clear();
        NbPremier(niv);

        Grille[Mg - 1][Ng - 1] = Alea(); // Envoi du 1er nombre
        // Redraws until the value is at most 13*13, so the first number never exceeds 169.
        while (Grille[Mg - 1][Ng - 1] > 13 * 13) {
            Grille[Mg - 1][Ng - 1] = Alea(); // pas trop grand !
        }
        Joueur[Mg - 1][Ng - 1] = (Arbitre) % 2 + 1;
        EstPremier = FactorPrim(Grille[Mg - 1][Ng - 1]);

        // Factor cells of both number rows, columns 0 to Ng-3, are flagged prime since they only
        // ever show primes.
        for (int j = 0; j < Ng - 2; j++) {
            GrillePrem[Mg - 2][j] = true;
            GrillePrem[Mg - 1][j] = true;
        }
        if (EstPremier == true) {
            GrillePrem[Mg - 1][Ng - 1] = true;
        }
        for (int k = 0; k < List5.size(); k++) {
            List1.add(List5.get(k));
            SimList1.add(List5.get(k));// Par défaut, c'est
            // synchronisé !
            Grille[Mg - 1][k] = List5.get(k);
        }
    }

    /**
     * Resets scores, turn counters, flags and markers, then lays out the starting board; no number
     * is drawn here, and the window repaints only when New is true.
     */
    public static void Startagain(boolean New) {

        Plateau.which = false;// pour l'autocompte
        Plateau.deux = false;
        Plateau.trois = false;
        Smem = 0;
        PosMachX = -10000;
        PosMachY = -10000;
        sPosMachX = -10000;
        sPosMachY = -10000;
        Plateau.MemX = -10000;
        Plateau.MemY = -10000;
        STOP = false;
        Rater = false;
        ShowTheIlot = false;
        Plateau.FixScore = false;
        ilot1 = 0;
        ilot2 = 0;
        fix_niveau = true;
        fenetre.memoire_contre = 0;
        fenetre.TABc[fenetre.memoire_contre].setSelected(true);
        if (NIV == 1) {
            CoupMax = 40;
            Coup = CoupMax;
        }
        if (NIV == 2) {
            CoupMax = 45;
            Coup = CoupMax;
        }
        Arbitre = 0;
        Gain[0] = 0;
        Gain[1] = 0;
        SetUp = true;
        FixSetUp = true;
        TheMachine = true;
        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                Grille[i][j] = 0;
                Joueur[i][j] = 0;
            }
        }
        // Position initiale
        Grille[0][1] = 3;
        // With Mg and Ng at 11, the seven seeded primes sit at (0,1)=3, (0,9)=7, (6,1)=5, (6,9)=3,
        // (3,5)=2, (1,5)=11 and (5,5)=13, with no owner.
        Grille[0][Ng - 2] = 7;
        Grille[Mg - 5][1] = 5;
        Grille[Mg - 5][Ng - 2] = 3;

        Grille[(Mg - 5) / 2][(Ng - 1) / 2] = 2;
        Grille[1][(Ng - 1) / 2] = 11;
        Grille[Mg - 6][(Ng - 1) / 2] = 13;

        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                GrillePrem[i][j] = false;
            }
        }
        // The same seven cells are the only ones flagged prime at the start.
        GrillePrem[0][1] = true;
        GrillePrem[0][Ng - 2] = true;
        GrillePrem[Mg - 5][1] = true;
        GrillePrem[Mg - 5][Ng - 2] = true;

        GrillePrem[(Mg - 5) / 2][(Ng - 1) / 2] = true;
        GrillePrem[1][(Ng - 1) / 2] = true;
        GrillePrem[Mg - 6][(Ng - 1) / 2] = true;
        if (New == true) {
            fenetre.repaint();
        }
    }

    /**
     * Fills List6 with 1, 2 and every odd prime 2K+1 for K up to NB. With NB 99 the largest
     * candidate is 199, which covers draws below NbMAX 200; with NB 499 it is 999 for NbMAX 1000.
     * For any other level NB stays 99 and NbMAX keeps its previous value.
     */
    public static void NbPremier(int niv) {// crible sur les impairs 2*K+1
        int NB = 99;
        if (niv == 1) { // 100 car 99=2*49+1
            NB = 99;
            NbMAX = 200;
        }
        if (niv == 2) { // 500 car 499=2*249+1
            NB = 499;
            NbMAX = 1000;
        }
        List6.clear();
        // Index 0 holds 1, so the divisor loop below starts at index 1 to avoid dividing by 1.
        List6.add(1);
        List6.add(2);
        // Example: K=4 gives 9 and i=3; 9/2 leaves a fraction, 9/3=3 is exact, so p becomes true
        // and 9 is not added.
        for (int K = 1; K <= NB; K++) {
            boolean p = false;
            // Stops after the first i divisors in the list, which always reach past the square
            // root of 2K+1.
            int i = (int) (Math.sqrt(2 * K + 1));
            for (int k = 1; k < List6.size() && p == false && k <= i; k++) {
                // An exact division shows up as a float with no fractional part.
                float f = (float) (2 * K + 1) / List6.get(k);
                if ((f - (int) f) == 0) {
                    p = true;
                }
            }
            if (p == false) {
                List6.add(2 * K + 1);
            }
        }
    }

    /**
     * Divides A by each sieve prime from 2 upward, as many times as it goes, collecting the
     * divisors in List5. Example: 12 gives 2 (left 6), 2 (left 3), then 3 (left 1), so List5 is
     * [2,2,3] and the result is false. It returns true only when at most one factor was found.
     */
    public static boolean FactorPrim(int A) { // décomposition en facteurs premiers
        boolean Premier = true;
        boolean p = false;
        List5.clear();

        // 1 yields [1]; the loop below is skipped because it requires A >= 2.
        if (A == 1) {
            List5.add(1);
        }
        // The bound uses the shrinking A, so the scan ends once A has been divided down to 1.
        for (int K = 1; K < List6.size() && List6.get(K) <= A
                && A >= 2; K++) {
            p = false;
            while (p == false) {
                float f = A / (float) List6.get(K);
                if ((f - (int) f) == 0) {
                    List5.add(List6.get(K));
                    A = A / List6.get(K);
                }
                if ((f - (int) f) != 0) {
                    p = true;
                }
            }
        }
        // Primes, 1 and 0 (empty List5) return true; only numbers with two or more prime factors
        // return false.
        if (List5.size() > 1) {
            Premier = false;
        }
        return Premier;
    }

    /**
     * Returns true when a factor of the number last factorised (List5) also appears in the current
     * number's factors (List1), or when List5 starts with 1; an empty List1 gives false.
     */
    public static boolean CompPrim() {

        boolean comp = false;
        for (int H = 0; comp == false && H < List5.size(); H++) {
            for (int K = 0; comp == false && K < List1.size(); K++) {// on ajoute le 1 !
                if (List5.get(H) == List1.get(K) || List5.get(0) == 1) {

                    comp = true;
                }
            }
        }
        return comp;
    }

    /**
     * Tells whether the current number may go into empty cell (I,J) of Grille: each occupied
     * neighbour must share a prime factor with it. Example: with the number 15 (List1 [3,5]),
     * neighbours 9 and 10 share 3 and 5 so the result is true, while a neighbour 7 makes it false.
     */
    public static boolean DroitPrim(int I, int J) {

        boolean droit = true;

        List3.clear();
        List4.clear();

        List3.add(Math.max(0, J - 1));
        List3.add(Math.min(Mg - 5, I + 1));
        List3.add(Math.min(Ng - 1, J + 1));
        List3.add(Math.max(0, I - 1));

        for (int k = 0; k <= 1; k++) {
            // Empty (0) and blocked (1) neighbours are ignored.
            if (Grille[I][List3.get(2 * k)] != 0
                    && Grille[I][List3.get(2 * k)] != 1
                    && List3.get(2 * k) != J) {
                int A = Grille[I][List3.get(2 * k)];
                FactorPrim(A);
                List4.add(CompPrim());
            }
        }

        for (int k = 0; k <= 1; k++) {
            if (Grille[List3.get(2 * k + 1)][J] != 0
                    && Grille[List3.get(2 * k + 1)][J] != 1
                    && List3.get(2 * k + 1) != I) {
                int A = Grille[List3.get(2 * k + 1)][J];
                FactorPrim(A);
                List4.add(CompPrim());
            }
        }
        for (int K = 0; droit == true && K < List4.size(); K++) {
            if (List4.get(K) == false) {
                droit = false;
            }
        }
        // A cell with no occupied neighbour is refused, so a composite number cannot start an
        // isolated cell.
        if (List4.isEmpty()) {
            droit = false;
        }// Cas où aucun voisin
        return droit;
    }

    /**
     * Returns true when empty cell (I,J) can still take a number. It returns false when the cell
     * is taken, or when the factors around it make it unusable: then, if Passo is true, it marks
     * the cell blocked (1) and pays the player to move 5*10^NIV. With Passo false nothing is
     * written.
     */
    public static boolean CondPrim(int arg[][], int JoueurSim[][], int I,
                                   int J, boolean Passo) {

        boolean cond = false;

        if (arg[I][J] == 0) {

            List3.clear();
            CList1.clear();
            CList2.clear();
            CList3.clear();
            CList4.clear();

            // Absent neighbours keep [1], contributing a factor of 1 to the products below.
            CList1.add(1);
            CList2.add(1);
            CList3.add(1);
            CList4.add(1);

            // Counts factors over all neighbours, not neighbours, so a single composite neighbour
            // already gives a count above 1.
            int compte = 0;
            List3.add(Math.max(0, J - 1));
            List3.add(Math.min(Mg - 5, I + 1));
            List3.add(Math.min(Ng - 1, J + 1));
            List3.add(Math.max(0, I - 1));

            if (arg[I][List3.get(0)] != 0
                    && arg[I][List3.get(0)] != 1
                    && List3.get(0) != J) {
                int A = arg[I][List3.get(0)];
                FactorPrim(A);
                CList1.clear();
                for (int k = 0; k < List5.size(); k++) {
                    CList1.add(List5.get(k));
                    compte = compte + 1;
                }
            }
            if (arg[I][List3.get(2)] != 0
                    && arg[I][List3.get(2)] != 1
                    && List3.get(2) != J) {
                int A = arg[I][List3.get(2)];
                FactorPrim(A);
                CList2.clear();
                for (int k = 0; k < List5.size(); k++) {
                    CList2.add(List5.get(k));
                    compte = compte + 1;
                }
            }

            if (arg[List3.get(1)][J] != 0
                    && arg[List3.get(1)][J] != 1
                    && List3.get(1) != I) {
                int A = arg[List3.get(1)][J];
                FactorPrim(A);
                CList3.clear();

                for (int k = 0; k < List5.size(); k++) {
                    CList3.add(List5.get(k));
                    compte = compte + 1;
                }
            }
            if (arg[List3.get(3)][J] != 0
                    && arg[List3.get(3)][J] != 1
                    && List3.get(3) != I) {
                int A = arg[List3.get(3)][J];
                FactorPrim(A);
                CList4.clear();

                for (int k = 0; k < List5.size(); k++) {
                    CList4.add(List5.get(k));
                    compte = compte + 1;
                }
            }

            // Product of the smallest factor of each neighbour.
            int A = CList1.get(0) * CList2.get(0)
                    * CList3.get(0) * CList4.get(0);
            // With more than one factor, repeated smallest factors are counted once. Example: left
            // 6 and right 9 give Sort [2,3,1,1], Sort1 [2,3,1] and A=6.
            if (compte > 1) {
                Sort.clear();
                Sort1.clear();
                Sort.add(CList1.get(0));
                Sort.add(CList2.get(0));
                Sort.add(CList3.get(0));
                Sort.add(CList4.get(0));

                Sort1.add(CList1.get(0));

                for (int K = 0; K < Sort.size(); K++) {
                    boolean s = false;
                    for (int L = 0; L < Sort1.size(); L++) {
                        if (Sort.get(K) == Sort1.get(L)) {
                            s = true;
                        }
                    }
                    if (s == false) {
                        Sort1.add(Sort.get(K));
                    }

                }
                A = 1;
                for (int i = 0; i < Sort1.size(); i++) {
                    A = A * Sort1.get(i);
                }
            }
            // On an edge the clamped index points at the cell itself, which is 0, so an edge cell
            // is never treated as surrounded by blocked cells.
            boolean allDead = false;
            if (arg[I][List3.get(0)] == 1
                    && arg[I][List3.get(2)] == 1
                    && arg[List3.get(1)][J] == 1
                    && arg[List3.get(3)][J] == 1) {
                allDead = true;
            }
            // Example at level 1: a lone neighbour 101 gives count 1 and A=101 > 100, so the cell
            // is blocked; neighbours 13 and 17 give A=221 > 200, also blocked; 7 and 11 give 77
            // and stay usable.
            if (((A > NbMAX / 2) && compte == 1)
                    || ((A > NbMAX) && compte > 1)
                    || allDead) {

                if (Passo == true) {
                    arg[I][J] = 1;
                    // The owner written is that of the clicked cell Plateau.posX, Plateau.posY,
                    // not (I,J).
                    JoueurSim[Plateau.posX][Plateau.posY] = (Arbitre) % 2 + 1;
                    Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] + 5 * Math
                            .pow(10, NIV));
                }

            } else {
                cond = true;
            }
        }
        return cond;
    }

    /**
     * For a human move onto occupied cell (i,j) holding S, with new number NB. The move needs
     * DroitPrim first. It then succeeds if NB's smallest factor is larger than S's, writing the
     * current number into the cell at once, or if NB repeats S's smallest factor more times than S
     * does. Example: S=4, NB=9 succeeds since 3 > 2; S=6, NB=8 succeeds with 3 twos against 1;
     * S=9, NB=15 fails.
     */
    public static boolean RemplacePrim(int i, int j, int S, int NB) {

        boolean rempla = false;

        // DroitPrim must run before List1 is overwritten below, because it compares neighbours
        // with the current number's factors.
        if (DroitPrim(i, j) == true && S != 0) {
            List1.clear();
            FactorPrim(S);
            for (int k = 0; k < List5.size(); k++) {
                List1.add(List5.get(k));
            }
            FactorPrim(NB);
            if (List5.get(0) > List1.get(0)) {
                Grille[i][j] = Grille[Mg - 1][Ng - 1];
                rempla = true;
            }
            // R counts how often S's smallest factor repeats in S; F counts how many leading
            // factors of NB equal it, 0 when NB's smallest factor differs.
            int R = 0;
            int H = 0;
            while (H < List1.size() && List1.get(H) == List1.get(0)) {
                R++;
                H++;
            }
            int F = 0;
            H = 0;
            while (H < List5.size() && List5.get(H) == List1.get(0)) {
                F++;
                H++;
            }

            if (F > R) {
                rempla = true;
            }
        }
        return rempla;
    }

    /**
     * Same test as RemplacePrim but against the board copy arg, writing the current number into
     * arg on the first rule. Callers scanning many cells see earlier trial writes in arg.
     */
    public static boolean SimRemplacePrim(int arg[][], int I, int J, int S, int NB) {

        boolean rempl = false;

        if (SimDroitPrim(arg, I, J) == true && S != 0) {
            List1.clear();
            FactorPrim(S);
            for (int k = 0; k < List5.size(); k++) {
                List1.add(List5.get(k));
            }

            FactorPrim(NB);
            if (List5.get(0) > List1.get(0)) {
                arg[I][J] = arg[Mg - 1][Ng - 1];
                rempl = true;
            }
            int R = 0;
            int H = 0;
            while (H < List1.size() && List1.get(H) == List1.get(0)) {
                R++;
                H++;
            }
            int F = 0;
            H = 0;
            while (H < List5.size() && List5.get(H) == List1.get(0)) {
                F++;
                H++;
            }

            if (F > R) {
                rempl = true;
            }

            // Puts the current number's factors back into List1, so the next SimDroitPrim call in
            // a scan compares against the right number.
            List1.clear();
            for (int k = 0; k < SimList1.size(); k++) {
                List1.add(SimList1.get(k));
            }
        }
        return rempl;
    }

    /**
     * Same rule as DroitPrim, read from arg instead of Grille so the machine can test its board
     * copy.
     */
    public static boolean SimDroitPrim(int arg[][], int I, int J) {
        boolean sdroit = true;
        List3.clear();
        List4.clear();

        List3.add(Math.max(0, J - 1));
        List3.add(Math.min(Mg - 5, I + 1));
        List3.add(Math.min(Ng - 1, J + 1));
        List3.add(Math.max(0, I - 1));

        for (int k = 0; k <= 1; k++) {
            if (arg[I][List3.get(2 * k)] != 0
                    && arg[I][List3.get(2 * k)] != 1
                    && List3.get(2 * k) != J) {
                int A = arg[I][List3.get(2 * k)];
                FactorPrim(A);
                List4.add(CompPrim());
            }
        }
        for (int k = 0; k <= 1; k++) {
            if (arg[List3.get(2 * k + 1)][J] != 0
                    && arg[List3.get(2 * k + 1)][J] != 1
                    && List3.get(2 * k + 1) != I) {
                int A = arg[List3.get(2 * k + 1)][J];
                FactorPrim(A);
                List4.add(CompPrim());
            }
        }

        for (int K = 0; sdroit == true && K < List4.size(); K++) {
            if (List4.get(K) == false) {
                sdroit = false;
            }
        }
        if (List4.isEmpty()) {
            sdroit = false;
        }// Cas où aucun voisin
        return sdroit;
    }

    /**
     * Costs 10*10^NIV (100 at level 1), paid only when the player to move can afford it. It shows
     * both players' largest groups and fills Grille2 with the power of 2 in each board cell.
     */
    public static void DeuxPrim() {
        if (Gain[(Arbitre) % 2] >= 10 * Math.pow(10, NIV)) {
            ShowIlot();
            ShowTheIlot = true;
            Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math
                    .pow(10, NIV));
            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {
                    Grille2[i][j] = 0;
                }
            }
            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {
                    int compte2 = 0;
                    // Halves until a fraction appears. Example: 12 gives 6, 3, then 1.5, so the
                    // count is 2; 0 and odd values give 0.
                    float f = Grille[i][j] / 2f;
                    while (f - (int) f == 0 && f != 0) {
                        f = f / 2f;
                        compte2 = compte2 + 1;

                    }
                    Grille2[i][j] = compte2;
                }
            }

        }
    }

    /**
     * Same cost as DeuxPrim. Grille3 receives the power of 3 in each board cell, for example 18
     * gives 6, 2, then a fraction, so the count is 2. GrilleEven3 flags even cells, empty cells
     * holding 0 included.
     */
    public static void TroisPrim() {
        if (Gain[(Arbitre) % 2] >= 10 * Math.pow(10, NIV)) {
            ShowIlot();
            ShowTheIlot = true;
            Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math
                    .pow(10, NIV));
            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {
                    Grille3[i][j] = 0;
                    GrilleEven3[i][j] = 0;
                }
            }
            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {
                    int compte3 = 0;
                    float feven = Grille[i][j] / 2f;
                    if (feven - (int) feven == 0) {
                        GrilleEven3[i][j] = 1;
                    }

                    float f = Grille[i][j] / 3f;
                    while (f - (int) f == 0 && f != 0) {
                        f = f / 3f;
                        compte3 = compte3 + 1;

                    }

                    Grille3[i][j] = compte3;
                }
            }
        }
    }

    /**
     * Applies a human move at Plateau.posX, Plateau.posY with the current number. A composite goes
     * into an empty cell if DroitPrim allows it, and any number may replace an occupied cell if
     * RemplacePrim allows it; a refused move costs 10*10^NIV. A prime goes into any empty cell
     * without owner or gain.
     */
    public static void Jeu() {

        Smem = 0;
        fix_niveau = false;
        SetUp = false;
        FixSetUp = false;
        ShowTheIlot = false;
        // LeCoup runs first; on the last turn it sets STOP, yet the move below still applies since
        // Arbitre is then 2*CoupMax-1.
        LeCoup();
        if (Arbitre < 2 * CoupMax) {
            if (Plateau.Pass == false && Coup >= 0) {
                // S is read once before any write, so at most one of the three branches below
                // runs.
                int S = Grille[Plateau.posX][Plateau.posY];

                if (S == 0 && EstPremier == false) {

                    if (DroitPrim(Plateau.posX, Plateau.posY) == true) {

                        Grille[Plateau.posX][Plateau.posY] = Grille[Mg - 1][Ng - 1];
                        GrillePrem[Plateau.posX][Plateau.posY] = false;
                        Joueur[Plateau.posX][Plateau.posY] = (Arbitre) % 2 + 1;
                        // An accepted placement earns the value of the number placed.
                        Gain[(Arbitre) % 2] = Gain[(Arbitre) % 2]
                                + Grille[Mg - 1][Ng - 1];
                    } else {
                        Rater = true;
                        Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math
                                .pow(10, NIV));
                    }
                    fenetre.repaint();
                }

                // This branch does not test EstPremier, so a prime may also replace a number.
                if (S != 0 && S != 1) {

                    if (RemplacePrim(Plateau.posX, Plateau.posY, S,
                            Grille[Mg - 1][Ng - 1]) == true) {

                        Gain[(Arbitre) % 2] = Gain[(Arbitre) % 2] + S
                                + Grille[Mg - 1][Ng - 1];
                        // The previous value, owner and prime flag are kept before the cell is
                        // overwritten.
                        Smem = S;
                        Jmem = Joueur[Plateau.posX][Plateau.posY];
                        Pmem = GrillePrem[Plateau.posX][Plateau.posY];
                        Grille[Plateau.posX][Plateau.posY] = Grille[Mg - 1][Ng - 1];
                        GrillePrem[Plateau.posX][Plateau.posY] = false;
                        Joueur[Plateau.posX][Plateau.posY] = (Arbitre) % 2 + 1;
                    } else {
                        Rater = true;
                        Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math
                                .pow(10, NIV));
                    }
                    fenetre.repaint();
                }
                if (S == 0 && EstPremier == true) {
                    Grille[Plateau.posX][Plateau.posY] = Grille[Mg - 1][Ng - 1];
                    GrillePrem[Plateau.posX][Plateau.posY] = true;
                    fenetre.repaint();
                }
            }
            // Ends the game if the move filled the last empty board cell.
            Complet();
        }
    }

    /**
     * Lowers Coup once per round, on the turn parity that closes a round for the current mode.
     * Example with two humans at level 1: Arbitre 1, 3, ..., 79 each lower Coup, 40 times in all,
     * from 40 to 0.
     */
    public static void LeCoup() {

        if (!TheMachine && Arbitre != 0) {
            if ((Arbitre) % 2 == 1) {
                Coup = Coup - 1;
            }
        }
        if (TheMachine == true) {
            if (StartMachine == true) {
                if (Arbitre != 0) {
                    if ((Arbitre) % 2 == 0) {
                        Coup = Coup - 1;
                    }
                }
            } else {
                if ((Arbitre) % 2 == 1) {
                    Coup = Coup - 1;
                }
            }
        }
        if (Coup <= 0) {
            Coup = 0;
        }
        // At level 1 this fires at Arbitre 79, the last of the 80 turns 0 to 79.
        if (Arbitre >= 2 * CoupMax - 1) {
            STOP = true;
            fenetre.repaint();
            efface();
        }
    }

    /**
     * Repaints again after 1033 ms on a separate thread, so the end-of-game screen is redrawn once
     * more after the immediate repaint.
     */
    public static void efface() {
        new Thread() {
            public void run() {
                try {
                    sleep(1033);
                    fenetre.repaint();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Plays one machine turn. Each candidate cell is tried in JoueurSimule, and ConnexPrim
     * measures the resulting largest group. It first claims one blocked cell, then either places a
     * prime where it stops the opponent's largest group from growing, or, for a composite, tries a
     * replacement and then a plain placement. If neither works it pays a penalty and passes.
     * UnNombre then draws the next number and passes the turn.
     */
    public static void MachinePlays() { // la machine joue !
        Smem = 0;
        fix_niveau = false;
        LeCoup();
        if (Arbitre < 2 * CoupMax) {

            ShowTheIlot = false;
            // Mg equals Ng, so this reads the same cell as Grille[Mg-1][Ng-1], the current number.
            MemChiffre = Grille[Ng - 1][Mg - 1];
            PosMachX = -10000;
            PosMachY = -10000;
            ArrayList<Integer> CrList1 = new ArrayList<Integer>();
            ArrayList<Integer> CrList2 = new ArrayList<Integer>();
            ArrayList<Integer> CrList3 = new ArrayList<Integer>();
            ArrayList<Integer> CrList4 = new ArrayList<Integer>();

            if (EstPremier == true) {
                Copy();
                CrList1.clear();
                CrList2.clear();
                CrList3.clear();
                CrList4.clear();

                // With Passo false, CondPrim only reports blocked cells without writing to Essai.
                for (int i = 0; i < Mg - 4; i++) {
                    for (int j = 0; j < Ng; j++) {
                        if (Essai[i][j] == 0 && !CondPrim(Essai, JoueurSimule, i, j, false)) {
                            CrList1.add(i);
                            CrList2.add(j);
                        }
                    }
                }
                // Among cells that can no longer take a number, claims the first one that gives
                // the machine its largest group, earning 5*10^NIV.
                if (!CrList1.isEmpty()) {
                    for (int k = 0; k < CrList1.size(); k++) {
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = (Arbitre) % 2 + 1;
                        CrList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 0;
                    }
                    int max = (Collections.max(CrList3));
                    boolean v = false;
                    for (int K = 0; v == false && K < CrList3.size(); K++) {
                        if (CrList3.get(K) == max) {
                            v = true;
                            Grille[CrList1.get(K)][CrList2.get(K)] = 1;
                            Joueur[CrList1.get(K)][CrList2.get(K)] = (Arbitre) % 2 + 1;
                            Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] + 5 * Math
                                    .pow(10, NIV));
                        }
                    }
                }
                CrList1.clear();
                CrList2.clear();
                CrList3.clear();
                CrList4.clear();

                // Copies again so the cell just claimed is part of the simulation.
                Copy();
                // Passing Arbitre%2 names the opponent, since ConnexPrim reads 0 as player 2.
                int JoueurConn = ConnexPrim(Joueur, (Arbitre) % 2);

                for (int i = 0; i < Mg - 4; i++) {
                    for (int j = 0; j < Ng; j++) {
                        if (Essai[i][j] == 0) {
                            CrList1.add(i);
                            CrList2.add(j);
                        }
                    }
                }

                if (!CrList1.isEmpty()) {
                    for (int k = 0; k < CrList1.size(); k++) {

                        // Each empty cell is given to the opponent in turn to see how far its
                        // largest group could grow there.
                        if ((Arbitre) % 2 + 1 == 1) {
                            JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 2;
                        }
                        if ((Arbitre) % 2 + 1 == 2) {
                            JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 1;
                        }

                        CrList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2));
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 0;
                    }

                    int max = (Collections.max(CrList3));
                    // If some empty cell would enlarge the opponent's largest group, the prime
                    // goes into the first such cell with the biggest gain; otherwise it goes into
                    // a random empty cell.
                    if (max > JoueurConn) {

                        boolean v = false;
                        for (int K = 0; v == false && K < CrList3.size(); K++) {
                            if (CrList3.get(K) == max) {
                                v = true;
                                GrillePrem[CrList1.get(K)][CrList2.get(K)] = true;
                                Grille[CrList1.get(K)][CrList2.get(K)] = Grille[Mg - 1][Ng - 1];
                                PosMachX = CrList1.get(K);
                                PosMachY = CrList2.get(K);
                            }
                        }

                    } else {

                        // Place can only find a cell here, since CrList1 proved an empty cell
                        // exists, so x_choix and y_choix are fresh.
                        Place(Grille, Grille[Mg - 1][Ng - 1], true);
                        GrillePrem[x_choix][y_choix] = true;
                        PosMachX = x_choix;
                        PosMachY = y_choix;
                    }
                }
            }
            if (EstPremier == false) {

                Copy();
                CrList1.clear();CrList2.clear();
                CrList3.clear();CrList4.clear();

                for (int i = 0; i < Mg - 4; i++) {
                    for (int j = 0; j < Ng; j++) {
                        if (Essai[i][j] == 0 && !CondPrim(Essai, JoueurSimule, i, j, false)) {
                            CrList1.add(i);
                            CrList2.add(j);
                        }
                    }
                }
                if (!CrList1.isEmpty()) {
                    for (int k = 0; k < CrList1.size(); k++) {
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = (Arbitre) % 2 + 1;
                        CrList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 0;
                    }
                    int max = (Collections.max(CrList3));
                    boolean v = false;
                    for (int K = 0; v == false && K < CrList3.size(); K++) {
                        if (CrList3.get(K) == max) {
                            v = true;
                            Grille[CrList1.get(K)][CrList2.get(K)] = 1;
                            Joueur[CrList1.get(K)][CrList2.get(K)] = (Arbitre) % 2 + 1;
                            Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] + 5 * Math
                                    .pow(10, NIV));
                        }
                    }
                }
                boolean REMPLACE = false;
                CrList1.clear();
                CrList2.clear();
                CrList3.clear();
                CrList4.clear();
                // SimRemplacePrim writes trial replacements into Essai during this scan, so later
                // cells see earlier ones.
                Copy();
                for (int i = 0; i < Mg - 4; i++) {
                    for (int j = 0; j < Ng; j++) {

                        if (Essai[i][j] != 0 && Essai[i][j] != 1
                                && SimRemplacePrim(Essai, i, j, Essai[i][j], MemChiffre) == true) {
                            CrList1.add(i);
                            CrList2.add(j);
                        }
                    }
                }

                if (!CrList1.isEmpty()) { // on ne choisit que les coups favorables
                    // à la machine
                    int MachConn = ConnexPrim(Joueur, (Arbitre) % 2 + 1);
                    // Current largest group sizes of the machine (MachConn) and of the opponent
                    // (JoueurConn), before any replacement.
                    int JoueurConn = ConnexPrim(Joueur, (Arbitre) % 2);
                    for (int k = 0; k < CrList1.size(); k++) {
                        // Candidates are occupied cells that may belong to the opponent, so the
                        // former owner is saved and put back, not reset to 0.
                        int memo = JoueurSimule[CrList1.get(k)][CrList2.get(k)];
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = (Arbitre) % 2 + 1;
                        CrList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));

                        CrList4.add(ConnexPrim(JoueurSimule, (Arbitre) % 2));
                        JoueurSimule[CrList1.get(k)][CrList2.get(k)] = memo;

                    }

                    int maxMach = (Collections.max(CrList3));
                    int maxJou = (Collections.max(CrList4));

                    boolean v = false;
                    boolean w = false;
                    int K;
                    // Runs only if every candidate shrinks the opponent's largest group; it picks
                    // the first candidate whose resulting opponent group equals the largest such
                    // size.
                    for (K = 0; v == false && K < CrList4.size() && maxJou < JoueurConn; K++) {
                        if (CrList4.get(K) == maxJou) {
                            v = true;
                            w = true;
                            // A replacement earns the old value plus the new number, as in Jeu.
                            Gain[(Arbitre) % 2] = Gain[(Arbitre) % 2]
                                    + Grille[CrList1.get(K)][CrList2.get(K)]
                                    + Grille[Mg - 1][Ng - 1];
                            Pmem = GrillePrem[CrList1.get(K)][CrList2.get(K)];
                            Jmem = Joueur[CrList1.get(K)][CrList2.get(K)];
                            Smem = Grille[CrList1.get(K)][CrList2.get(K)];
                            Grille[CrList1.get(K)][CrList2.get(K)] = Grille[Mg - 1][Ng - 1];
                            PosMachX = CrList1.get(K);
                            PosMachY = CrList2.get(K);
                            Joueur[CrList1.get(K)][CrList2.get(K)] = (Arbitre) % 2 + 1;
                            GrillePrem[CrList1.get(K)][CrList2.get(K)] = false;
                            REMPLACE = true;
                        }
                    }
                    // Reached only when the first loop did not choose; picks the first candidate
                    // giving the machine its largest group, provided that is not smaller than its
                    // current one.
                    for (; w == false && v == false && K < CrList3.size() && maxMach >= MachConn; K++) {
                        if (CrList3.get(K) == maxMach) {
                            v = true;
                            w = true;
                            Gain[(Arbitre) % 2] = Gain[(Arbitre) % 2]
                                    + Grille[CrList1.get(K)][CrList2.get(K)]
                                    + Grille[Mg - 1][Ng - 1];
                            Pmem = GrillePrem[CrList1.get(K)][CrList2.get(K)];
                            Jmem = Joueur[CrList1.get(K)][CrList2.get(K)];
                            Smem = Grille[CrList1.get(K)][CrList2.get(K)];
                            Grille[CrList1.get(K)][CrList2.get(K)] = Grille[Mg - 1][Ng - 1];
                            PosMachX = CrList1.get(K);
                            PosMachY = CrList2.get(K);
                            Joueur[CrList1.get(K)][CrList2.get(K)] = (Arbitre) % 2 + 1;
                            GrillePrem[CrList1.get(K)][CrList2.get(K)] = false;
                            REMPLACE = true;
                        }
                    }
                }
                // Route droite formée première négative à valider avec la présence d'autres
                // premiers
                boolean DROIT = false;
                // Without a replacement, tries empty cells where the composite fits next to all
                // neighbours, picking the one that best grows the machine's group.
                if (REMPLACE == false) {
                    Copy();
                    CrList1.clear();CrList2.clear();
                    CrList3.clear();CrList4.clear();

                    for (int i = 0; i < Mg - 4; i++) {
                        for (int j = 0; j < Ng; j++) {
                            if (Essai[i][j] == 0 && SimDroitPrim(Essai, i, j) == true) {

                                CrList1.add(i);
                                CrList2.add(j);
                            }
                        }
                    }
                    if (!CrList1.isEmpty()) {
                        int MachConn = ConnexPrim(Joueur, (Arbitre) % 2 + 1);

                        for (int k = 0; k < CrList1.size(); k++) {
                            JoueurSimule[CrList1.get(k)][CrList2.get(k)] = (Arbitre) % 2 + 1;
                            CrList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));
                            JoueurSimule[CrList1.get(k)][CrList2.get(k)] = 0;
                        }

                        int maxMach = (Collections.max(CrList3));

                        boolean v = false;
                        int K;
                        for (K = 0; v == false && K < CrList3.size() && maxMach >= MachConn; K++) {
                            if (CrList3.get(K) == maxMach) {
                                v = true;
                                DROIT = true;
                                Gain[(Arbitre) % 2] = Gain[(Arbitre) % 2] + Grille[Mg - 1][Ng - 1];
                                Grille[CrList1.get(K)][CrList2.get(K)] = Grille[Mg - 1][Ng - 1];
                                PosMachX = CrList1.get(K);
                                PosMachY = CrList2.get(K);
                                Joueur[CrList1.get(K)][CrList2.get(K)] = (Arbitre) % 2 + 1;
                                GrillePrem[CrList1.get(K)][CrList2.get(K)] = false;
                            }
                        }
                    }
                }

                // No legal move: the machine pays 10*10^NIV and PassMach records the pass.
                if (REMPLACE == false && DROIT == false) {

                    Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math
                            .pow(10, NIV)); // par défaut perte de
                    // gain
                    PassMach = true;
                }
            }
            // UnNombre moves the number to the previous-number row, draws the next one and raises
            // Arbitre.
            Mach_A_joue = true;
            UnNombre();
            Complet();
        }
    }

    /**
     * Works out the move MachinePlays would choose and stores it in sPosMachX, sPosMachY without
     * touching Grille, Joueur or Gain; unlike MachinePlays it skips the blocked-cell claim and
     * does not advance the turn. It still replaces Essai, JoueurSimule, List5, the island lists
     * and x_choix, and may set PassMach.
     */
    public static void MachineShows() {
        ShowTheIlot = false;
        MemChiffre = Grille[Ng - 1][Mg - 1];
        sPosMachX = -100000;
        sPosMachY = -100000;

        ArrayList<Integer> srList1 = new ArrayList<Integer>();
        ArrayList<Integer> srList2 = new ArrayList<Integer>();
        ArrayList<Integer> srList3 = new ArrayList<Integer>();
        ArrayList<Integer> srList4 = new ArrayList<Integer>();

        if (EstPremier == true) {
            Copy();
            srList1.clear();
            srList2.clear();
            srList3.clear();
            srList4.clear();

            int JoueurConn = ConnexPrim(Joueur, (Arbitre) % 2);

            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {
                    if (Essai[i][j] == 0) {
                        srList1.add(i);
                        srList2.add(j);
                    }
                }
            }

            if (!srList1.isEmpty()) {
                for (int k = 0; k < srList1.size(); k++) {

                    if ((Arbitre) % 2 + 1 == 1) {
                        JoueurSimule[srList1.get(k)][srList2.get(k)] = 2;
                    }
                    if ((Arbitre) % 2 + 1 == 2) {
                        JoueurSimule[srList1.get(k)][srList2.get(k)] = 1;
                    }

                    srList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2));
                    JoueurSimule[srList1.get(k)][srList2.get(k)] = 0;
                }

                int serie = (Collections.max(srList3));
                if (serie > JoueurConn) {

                    boolean v = false;
                    for (int K = 0; v == false && K < srList3.size(); K++) {
                        if (srList3.get(K) == serie) {
                            v = true;
                            sPosMachX = srList1.get(K);
                            sPosMachY = srList2.get(K);
                        }
                    }

                } else {
                    // Place with false only picks a random empty cell of Essai and writes nothing.
                    Place(Essai, Essai[Mg - 1][Ng - 1], false);
                    sPosMachX = x_choix;
                    sPosMachY = y_choix;
                }
            }
        }
        if (EstPremier == false) {
            boolean sREMPLACE = false;
            srList1.clear();
            srList2.clear();
            srList3.clear();
            srList4.clear();
            Copy();

            for (int i = 0; i < Mg - 4; i++) {
                for (int j = 0; j < Ng; j++) {

                    if (Essai[i][j] != 0 && Essai[i][j] != 1
                            && SimRemplacePrim(Essai, i, j, Essai[i][j], MemChiffre) == true) {
                        srList1.add(i);
                        srList2.add(j);
                    }
                }
            }
            if (!srList1.isEmpty()) { // on ne choisit que les coups favorables
                // à la machine
                int MachConn = ConnexPrim(Joueur, (Arbitre) % 2 + 1);
                int JoueurConn = ConnexPrim(Joueur, (Arbitre) % 2);
                for (int k = 0; k < srList1.size(); k++) {
                    int memo = JoueurSimule[srList1.get(k)][srList2.get(k)];
                    JoueurSimule[srList1.get(k)][srList2.get(k)] = (Arbitre) % 2 + 1;
                    srList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));

                    srList4.add(ConnexPrim(JoueurSimule, (Arbitre) % 2));
                    JoueurSimule[srList1.get(k)][srList2.get(k)] = memo;
                }

                int maxMach = (Collections.max(srList3));
                int maxJou = (Collections.max(srList4));

                boolean v = false;
                boolean w = false;

                int K;
                for (K = 0; v == false && K < srList4.size() && maxJou < JoueurConn; K++) {
                    if (srList4.get(K) == maxJou) {
                        v = true;
                        w = true;
                        sPosMachX = srList1.get(K);
                        sPosMachY = srList2.get(K);
                        sREMPLACE = true;
                    }
                }
                for (; w == false && v == false && K < srList3.size() && maxMach >= MachConn; K++) {
                    if (srList3.get(K) == maxMach) {
                        v = true;
                        w = true;
                        sPosMachX = srList1.get(K);
                        sPosMachY = srList2.get(K);
                        sREMPLACE = true;
                    }
                }
            }

            // Route droite formée première négative à valider avec la présence d'autres
            // premiers
            boolean sDROIT = false;
            // Copy runs before the plain-placement scan in every case, discarding the trial
            // replacements left in Essai.
            Copy();
            if (sREMPLACE == false) {
                srList1.clear();
                srList2.clear();
                srList3.clear();
                srList4.clear();

                for (int i = 0; i < Mg - 4; i++) {
                    for (int j = 0; j < Ng; j++) {
                        if (Essai[i][j] == 0 && SimDroitPrim(Essai, i, j) == true) {

                            srList1.add(i);
                            srList2.add(j);
                        }
                    }
                }
                if (!srList1.isEmpty()) {
                    int MachConn = ConnexPrim(Joueur, (Arbitre) % 2 + 1);

                    for (int k = 0; k < srList1.size(); k++) {
                        JoueurSimule[srList1.get(k)][srList2.get(k)] = (Arbitre) % 2 + 1;
                        srList3.add(ConnexPrim(JoueurSimule, (Arbitre) % 2 + 1));

                        JoueurSimule[srList1.get(k)][srList2.get(k)] = 0;
                    }
                    int maxMach = (Collections.max(srList3));

                    boolean v = false;
                    for (int K = 0; v == false && K < srList3.size() && maxMach >= MachConn; K++) {
                        if (srList3.get(K) == maxMach) {
                            v = true;
                            sDROIT = true;
                            sPosMachX = srList1.get(K);
                            sPosMachY = srList2.get(K);
                        }
                    }
                }
            }

            if (sREMPLACE == false && sDROIT == false) {
                PassMach = true;
            }
        }
        Mach_A_shows = true;
    }

    /**
     * Paid help costing 10*10^NIV: for a non-prime number in the selected cell, shows that number
     * in row Mg-2 at column Ng-1 with owner 3, and its prime factors from column 0.
     */
    public static void AidePrim() {
        int S = Grille[Plateau.posX][Plateau.posY];
        if (S != 0 && S != 1 && GrillePrem[Plateau.posX][Plateau.posY] == false
                && Gain[(Arbitre) % 2] >= 10 * Math.pow(10, NIV)) {
            Gain[(Arbitre) % 2] = (int) (Gain[(Arbitre) % 2] - 10 * Math.pow(10, NIV));
            FactorPrim(S);

            GrillePrem[Mg - 2][Ng - 1] = false;
            Joueur[Mg - 2][Ng - 1] = 3;
            Grille[Mg - 2][Ng - 1] = S;
            for (int j = 0; j < Ng - 2; j++) {
                Grille[Mg - 2][j] = 0;
            }
            for (int k = 0; k < List5.size(); k++) {

                Grille[Mg - 2][k] = List5.get(k);
            }
            // With Mg and Ng at 11 this is Grille[Mg-2][Ng-2], the one column of the row that the
            // clearing loop above, stopping at Ng-3, leaves untouched.
            Grille[9][9] = 0;
            fenetre.repaint();
        }
    }

    /**
     * Returns the size of the largest 4-connected group of board cells owned by numero in arg and
     * stores that group's cells in IlotList1 and IlotList2. Labels are first given per vertical
     * run, then merged with touching runs of the column to the left, then counted. arg is only
     * read; ties go to the label seen first in a row-by-row scan.
     */
    public static int ConnexPrim(int arg[][], int numero) {

        // Callers pass Arbitre%2 for the opponent, so 0 stands for player 2.
        if (numero == 0) {
            numero = 2;
        }
        int MaxIlot = 0;
        int Gamer[][] = new int[Mg][Ng];

        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                Gamer[i][j] = 0;
            }
        }

        // Only board rows are marked; rows Mg-4 and below stay 0 in Gamer.
        for (int i = 0; i < Mg - 4; i++) {
            for (int j = 0; j < Ng; j++) {
                if (arg[i][j] == numero) {
                    Gamer[i][j] = 1;
                }
            }
        }

        int K = 1;

        // 1) Colonnes :
        for (int j = 0; j < Ng; j++) {
            // Each vertical run of owned cells gets its own label K. Scanning may reach row Mg-4,
            // which exists in Gamer and is 0, so a run always ends there.
            for (int i = 0; i < Mg - 4; i++) {
                while (Gamer[i][j] == 1 && i < Mg - 4) {
                    Gamer[i][j] = K;
                    i++;
                }
                // K advances at the end of each run, where a 0 follows a label.
                if (Gamer[i][j] != Gamer[Math.max(i - 1, 0)][j]) {
                    K++;
                }
            }
        }
        // 2) fusion connexité :

        for (int j = 1; j < Ng; j++) {
            // For the run starting at row i in column j, collects the distinct labels of its left
            // neighbours in column j-1.
            for (int i = 0; i < Mg - 4; i++) {
                Connex1.clear();
                int M = 1;
                Connex1.add(-1);  // ainsi on ne commence pas par 1
                while (Gamer[i][j] != 0) {
                    if (Gamer[i][j - 1] != 0 && Gamer[i][j - 1] != Connex1.get(M - 1)) {
                        Connex1.add(Gamer[i][j - 1]);
                        M++;
                    }
                    i++;
                }

                // If the run touches any left label, every cell in columns 0 to j carrying one of
                // the collected labels or the run's own label takes the first left label. Example:
                // (0,0) labelled 1 and column 1 rows 0 and 1 labelled 2 all become 1, one group of
                // 3.
                if (Connex1.size() > 1) {
                    i = i - 1;
                    Connex1.add(Gamer[i][j]);

                    for (int k = 0; k < Mg - 4; k++) {
                        for (int l = 0; l <= j; l++) {
                            for (int m = 0; m < Connex1.size(); m++) {
                                if (Gamer[k][l] == Connex1.get(m)) {
                                    Gamer[k][l] = Connex1.get(1);
                                }

                            }
                        }

                    }
                }
            }
        }

        // Counts cells per label; index 0 is a 0 label with count 0, so with no owned cells the
        // maximum is 0.
        ConnexComp11.clear();
        ConnexComp12.clear();
        ConnexComp13.clear();

        ConnexComp11.add(0);
        ConnexComp12.add(0);

        for (int i = 0; i < Mg - 4; i++) {
            for (int j = 0; j < Ng; j++) {
                if (Gamer[i][j] != 0) {

                    boolean v = false;

                    int M = 0;
                    while (M < ConnexComp11.size() && v == false) {

                        if (Gamer[i][j] == ConnexComp11.get(M)) {
                            v = true;
                        }
                        M++;
                    }
                    if (v == true) {
                        // Replaces the count at its index, keeping the two lists aligned.
                        int mem = ConnexComp12.get(M - 1) + 1;
                        ConnexComp12.remove(M - 1);//il faut 
                        ConnexComp12.add(M - 1, mem);//remplacer !
                    }
                    if (v == false) {
                        ConnexComp11.add(Gamer[i][j]);
                        ConnexComp12.add(1);
                    }
                }
            }
        }

        for (int i = 0; i < ConnexComp12.size(); i++) {
            ConnexComp13.add(ConnexComp12.get(i));
        }

        Collections.sort(ConnexComp13, Collections.reverseOrder());
        boolean v = false;
        int M = 0;
        while (v == false) {
            if (ConnexComp12.get(M) == ConnexComp13.get(0)) {
                v = true;
            }
            M++;
        }
        // With no owned cells M-1 is 0 and label 0 matches every unowned board cell, so IlotList
        // then holds every unowned board cell.
        MaxIlot = ConnexComp12.get(M - 1);
        IlotList1.clear();
        IlotList2.clear();
        for (int i = 0; i < Mg - 4; i++) {
            for (int j = 0; j < Ng; j++) {
                if (Gamer[i][j] == ConnexComp11.get(M - 1)) {
                    IlotList1.add(i);
                    IlotList2.add(j);
                }
            }
        }
        return MaxIlot;
    }

    /**
     * Moves the current number and its factors to row Mg-2, draws the next number and raises
     * Arbitre, so the new number belongs to the next player. List1, SimList1 and row Mg-1 then
     * receive the new factors. Unlike Envoi there is no cap of 169.
     */
    public static void UnNombre() {
        for (int j = 0; j < Ng; j++) {
            Grille[Mg - 2][j] = 0;
            Grille[Mg - 2][j] = Grille[Mg - 1][j];
        }
        Joueur[Mg - 2][Ng - 1] = ((Arbitre) % 2) + 1;

        for (int j = 0; j < Ng; j++) {
            Grille[Mg - 1][j] = 0;
        }
        int alea = Alea();
        Grille[Mg - 1][Ng - 1] = alea;
        // The turn passes here; the owner of the previous number was set with the old Arbitre just
        // above.
        Arbitre = Arbitre + 1;
        Joueur[Mg - 1][Ng - 1] = ((Arbitre) % 2) + 1;
        EstPremier = FactorPrim(alea);

        // Cleared first so a composite drawn after a prime does not keep the prime flag.
        GrillePrem[Mg - 1][Ng - 1] = false;

        if (EstPremier == true) {
            GrillePrem[Mg - 1][Ng - 1] = true;
        }
        List1.clear();
        SimList1.clear();
        for (int k = 0; k < List5.size(); k++) {
            List1.add(List5.get(k));
            SimList1.add(List5.get(k));// par défaut, le simulateur
            // opère à l'identique
            Grille[Mg - 1][k] = List5.get(k);
        }
    }

    // la machine place un jeton :
    public static void Place(int arg[][], int Aplacer, boolean plac) {
        // Picks a uniformly random empty board cell of arg into x_choix, y_choix and writes
        // Aplacer there when plac is true; with no empty cell it sets STOP and leaves x_choix,
        // y_choix unchanged.
        ArrayList<Integer> PList1 = new ArrayList<Integer>();
        ArrayList<Integer> PList2 = new ArrayList<Integer>();
        PList1.clear();
        PList2.clear();
        for (int i = 0; i < Mg - 4; i++) {
            for (int j = 0; j < Ng; j++) {
                if (arg[i][j] == 0) {
                    PList1.add(i);
                    PList2.add(j);
                }
            }
        }
        if (!PList1.isEmpty()) {
            int dim = PList1.size();
            int choisi = randomGenerator.nextInt(dim);

            x_choix = PList1.get(choisi);
            y_choix = PList2.get(choisi);
            if (plac == true) {
                arg[x_choix][y_choix] = Aplacer;
            }
        } else {
            STOP = true;
        }
    }

    /**
     * Copies every row, number rows included, so simulations start from the real board and current
     * number.
     */
    public static void Copy() {
        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                Essai[i][j] = Grille[i][j];
                JoueurSimule[i][j] = Joueur[i][j];
            }
        }
    }

    /**
     * Rebuilds GrilleIlot with 1 on player 1's largest group and 2 on player 2's, reading IlotList
     * right after each ConnexPrim call, since the next call replaces it.
     */
    public static void ShowIlot() {
        for (int i = 0; i < Mg; i++) {
            for (int j = 0; j < Ng; j++) {
                GrilleIlot[i][j] = 0;
            }
        }
        ilot1 = ConnexPrim(Joueur, 1);
        // A size of 0 means IlotList lists every empty board cell, so it is used only for a real
        // group.
        if (ilot1 != 0) {
            for (int k = 0; k < IlotList1.size(); k++) {
                GrilleIlot[IlotList1.get(k)][IlotList2.get(k)] = 1;
            }
        }
        ilot2 = ConnexPrim(Joueur, 2);
        if (ilot2 != 0) {
            for (int k = 0; k < IlotList1.size(); k++) {
                GrilleIlot[IlotList1.get(k)][IlotList2.get(k)] = 2;
            }
        }
    }

    /**
     * Ends the game when no board cell is empty.
     */
    public static void Complet() {
        ArrayList<Integer> PList1 = new ArrayList<Integer>();
        ArrayList<Integer> PList2 = new ArrayList<Integer>();

        for (int i = 0; i < Mg - 4; i++) {
            for (int j = 0; j < Ng; j++) {
                if (Grille[i][j] == 0) {
                    PList1.add(i);
                    PList2.add(j);
                }
            }
        }
        if (PList1.isEmpty()) {
            STOP = true;
            fenetre.repaint();
        }
    }

}
