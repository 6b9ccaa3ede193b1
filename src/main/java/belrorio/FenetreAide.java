/*
 * Builds a help window that starts hidden and holds one scrollable panel. The panel paints the
 * game's goal, levels, placement rules, scoring and paid aids as text and example pictures, in
 * French when Fenetre.francais is set and in English otherwise. The frame takes the help's fixed
 * width, and its height is capped at the usable screen height. The inner panel declares the full
 * 1233 by 2733 pixel page as its preferred size, so the scroll pane can reach all of it. All
 * drawing happens by hand in paintComponent: a running baseline y moves down by font heights and
 * fixed gaps, x steps past each heading, and classpath images are drawn scaled into fixed boxes.
 */
package belrorio;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.RenderingHints;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Fenêtre d'aide

public class FenetreAide extends JFrame {
    /**
     * These static sizes are shared by the frame and by the inner panel. The width sets both the
     * frame width and the panel's preferred width. The height caps the frame and fixes how far the
     * scroll pane can scroll. The lowest baseline either language branch reaches must stay below
     * aide_haut, or the closing lines fall outside the scroll range; adding help text means
     * raising this value.
     */
    private static int aide_larg=1233;// dimensions de la fenêtre d'aide
    private static int aide_haut=2733;
    /**
     * Created as the field is initialised, so it already exists when the constructor sets its
     * scroll bar, background and view.
     */
    private JScrollPane Scroll = new JScrollPane();
    /**
     * Assigned once in the constructor from getContentPane(); it receives the scroll pane as its
     * only child.
     */
    Container contentPane;
    
//---------------------------------------------------------------
 
 public FenetreAide() {
    setTitle("belrorio");
    // The window sits at the screen origin. Its height is the smaller of 2733 and the usable
    // height reported by the local graphics environment, which leaves out areas such as a taskbar.
    // For example, a usable height of 1040 gives a 1233 by 1040 frame, and the rest of the page is
    // reached through the scroll bar.
    setBounds(0, 0, aide_larg, Math.min(aide_haut, GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height));// pas plus haute que l'écran : l'aide défile
      try {
            // getClassLoader().getResource resolves the path from the classpath root, so the icon
            // must be packaged under drawable/. If the read throws an IOException, the catch
            // leaves the frame with its default icon.
            Image ic=ImageIO.read(this.getClass().getClassLoader().getResource( "drawable/belrorio3-1024.png"));  
            setIconImage(ic);     
          } catch (IOException ex) {}
    

    contentPane = getContentPane();
    
     // The panel is built before the scroll pane takes it as its view, so its preferred size is
     // already set when the viewport measures it.
     Pan_Aide paneau_aide = new Pan_Aide();
    // The panel and the scroll pane get the same background colour, so no second colour shows in
    // any area the viewport covers beyond the panel.
    paneau_aide.setBackground(new Color(208, 242, 208));     
   // Each mouse-wheel step or arrow click on the vertical bar moves the view by 33 pixels.
   Scroll.getVerticalScrollBar().setUnitIncrement(33);                        
    Scroll.setBackground(new Color(208, 242, 208));
    // Adding to the viewport makes the panel the scrolled view. The viewport reads the panel's
    // preferred 1233 by 2733 size to set the scroll range.
    Scroll.getViewport().add(paneau_aide, null);
    contentPane.add(Scroll);  
    // The frame is built but not shown; another part of the program must call setVisible(true).
    // The text is drawn anew on every paint, so each showing reflects the current value of
    // Fenetre.francais.
    setVisible(false);  
   
}

//----------------------------------------------------------------------
/////////////////////// Classe Pan_Aide /////////////////////////////// 
//----------------------------------------------------------------------
// Paneau d'affichage de l'aide du jeu 

class Pan_Aide extends JPanel {
      
/**
 * The preferred size is the only sizing the panel gets. The panel holds no child components, so
 * without it the panel would report almost no size and the scroll pane would have nothing to
 * scroll.
 */
public Pan_Aide() {
    setPreferredSize(new Dimension(aide_larg, aide_haut));
       
    }

/**
 * Swing calls this on every repaint, including while the user scrolls, and it redraws the whole
 * page from the top. Coordinates are panel coordinates, and the viewport shifts them. drawString
 * places text with its baseline at y. Nothing in this method stores state between paints.
 */
@Override
public void paintComponent(Graphics gr) {
    // The superclass fills the panel with its background colour, because a JPanel is opaque by
    // default. Without this, pixels from the previous scroll position would stay under the new
    // text.
    super.paintComponent(gr);
     Graphics2D g2d = (Graphics2D)gr;
          // This hint only smooths glyph edges in drawString; the images drawn later are not
          // affected by it.
          g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,   
                      RenderingHints.VALUE_TEXT_ANTIALIAS_ON); 
  // Horizontal offset that centres the 250-pixel-wide title image. At the preferred width, (1233 -
  // 250) / 2 = 491.
  int start=(getWidth()-250)/2;
  
  // The image is read from the classpath on every paint. If an IOException is thrown, titreAide
  // stays null.
  Image titreAide=null;
                try { 
                         
                      titreAide=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/Aide.png"));  
                     
                  } catch (IOException ex) {}
              // The title is scaled into a 250 by 250 box whose top edge is at y = 33, whatever
              // the file's real size.
              g2d.drawImage( titreAide,start,33,250,250,this);
             // Left margin of 33 pixels; every section heading starts here.
             int x=33;
             int y;
             // font_p is the 17-point body size and font_T the 22-point heading size. All fonts
             // are bold and use the family named by Plateau.Police.
             int font_p=17;
             int font_T=22;
             // First baseline, just under the title image box.
             y=272;
             // At this point fm measures whatever font the Graphics carried on entry. It is used
             // once, for the gap after the first separator, before any setFont refreshes it.
             FontMetrics fm = g2d.getFontMetrics();
           // The static flag is read on each paint. Both branches lay out the same sections in the
           // same order with the same gaps and image boxes, so the pictures land at matching
           // heights in either language.
           if(Fenetre.francais){
             x=33;
             y=272;
             // The body font is set before the separator is measured, so its width is taken in the
             // font it is drawn with.
             g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p)); 
                g2d.setColor(Color.BLACK);
                String A="   *   *   *   ";
                  // sA centres the separator: half of the panel width minus the string width. It
                  // is computed once and reused for every later separator, which stays correct
                  // only because each of them is drawn in this same body font.
                  int sA=(this.getWidth()-g2d.getFontMetrics().stringWidth(A))/2;
                  g2d.drawString(A,sA,y);
                  // This gap uses the entry font's height held in fm, not the body font's height.
                  y=y+fm.getHeight()+10;
             g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
               g2d.setColor(new Color(161,0,107));
               // Each section heading is drawn in the 22-point heading colour.
               String But="But du jeu : ";
                 fm = g2d.getFontMetrics();
                g2d.drawString(But, x, y);
                // x moves right by the heading's width, measured in the heading font. The
                // paragraph therefore starts beside the heading on the same baseline, and its
                // later lines keep this x, forming a column indented by the heading's width.
                x=x+fm.stringWidth(But); 
                g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                // fm must be refreshed after every setFont. Otherwise line heights and string
                // widths would still come from the previous font.
                fm = g2d.getFontMetrics();
                 g2d.setColor(Color.BLACK);
        
               String ExpBut="Belrorio est la contraction de domino et de prime number (nombre premier). Il se joue à deux ou contre la machine. Placer";
               String ExpBut1="les nombres tirés au hasard à l'aide des règles ci-dessous afin de construire le plus grand îlot de nombres en moins de 40 coups ";
               String ExpBut2="chacun au Niveau Débutant ou 45 au Niveau Expert. Consulter le site";
               String ExpBut3=" www.jeu-des-nombres.example ";
               String ExpBut4="pour glaner quelques astuces sur ce jeu!";
              
               
                 g2d.drawString(ExpBut, x, y); 
                // Each new line moves down by fm.getHeight(), which is the body font's ascent plus
                // descent plus leading, so lines never overlap.
                y=y+fm.getHeight();
                 g2d.drawString(ExpBut1, x, y);
                 y=y+fm.getHeight();
                 g2d.drawString(ExpBut2, x, y); 
                 // ExpBut3 starts where ExpBut2 ends, on the same baseline and in the heading
                 // colour. ExpBut4 then follows in black after ExpBut3's width, so the three
                 // strings read as one line with a highlighted middle.
                 x=x+fm.stringWidth(ExpBut2);
                 g2d.setColor(new Color(161,0,107));
                  g2d.drawString(ExpBut3, x, y); 
                  x=x+fm.stringWidth(ExpBut3);
                   g2d.setColor(Color.BLACK);
                 g2d.drawString(ExpBut4, x, y);
                
                 
                // Each section ends with a 10-pixel extra gap, a centred separator at sA and
                // another gap. x goes back to the margin for the next heading.
                y=y+fm.getHeight()+10;
                x=33;
                 g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10;
               
              g2d.setColor(new Color(161,0,107));
              g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                 fm = g2d.getFontMetrics();
                  x=33;
                 String ExpMove="Les Niveaux : ";
                 g2d.drawString(ExpMove, x, y);
                 x=x+fm.stringWidth(ExpMove);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                 // The levels section is a single line placed beside its heading.
                 String ExpMove1="Pour le niveau Débutant, les nombres varient de 2 à 199; pour le niveau Expert de 2 à 999.";
                 g2d.drawString(ExpMove1, x, y);            
                
                y=y+fm.getHeight()+10;
                 g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10;
                 
               g2d.setColor(new Color(161,0,107));
               g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                  fm = g2d.getFontMetrics();
                  x=33;
                 String Regle="Les Règles : ";
                 g2d.drawString(Regle, x, y);
                 x=x+fm.stringWidth(Regle);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                  String Regle1="I) Les nombres premiers sont bicolores, n'appartiennent à aucun joueur et peuvent être placés sur n'importe quelle case vide.";
                 g2d.drawString(Regle1,x,y);            
                // Lines within a rule are spaced by the bare line height.
                y=y+fm.getHeight();
                String Regle11="Ils sont capitaux, mais ne rapporte aucun point. Un double clic gauche sur la case choisie pour les placer.";
                 g2d.drawString(Regle11, x, y);
                // Numbered rules are set apart by an extra 20 pixels.
                y=y+fm.getHeight()+20;
                String Regle2="II) Le nombre à placer est indiqué sur la dernière ligne avec sa décomposition en nombres premiers. Ici le nombre 120=2*2*2*3*5.";
               g2d.drawString(Regle2, x, y);
               // A 7-pixel gap before the picture; the picture's top edge is then placed at the
               // current y.
               y=y+fm.getHeight()+7;
                
               // Centres an 800-pixel-wide box. At the preferred width, (1233 - 800) / 2 = 216.
               int startdec=(getWidth()-800)/2;
              Image decompo=null;
                try { 
                         
                      decompo=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo.png"));  
                     
                  } catch (IOException ex) {}
            // The picture is scaled into an 800 by 33 box starting at the current baseline. The
            // next baseline is 60 pixels lower, which leaves 27 pixels under the box for the next
            // line's ascent.
            g2d.drawImage( decompo,startdec,y,800,33,this);  
              
              y=y+60;
                String Regle21="Ce nombre peut être placé sur une case vide par un double clic gauche à condition qu'il ait au moins un nombre premier en commun";
                g2d.drawString(Regle21, x, y);
                y=y+fm.getHeight();
                String Regle211="avec ses proches voisins (gauche, droit, au-dessus et en-dessous de lui), comme dans l'exemple ci-dessous :";
                 g2d.drawString(Regle211, x, y);
                 y=y+fm.getHeight()+7;
                 
                // The 350 by 40 example boxes are centred the same way: (1233 - 350) / 2 = 441 at
                // the preferred width.
                int startdec1=(getWidth()-350)/2;
              Image decompo1=null;
                try { 
                         
                      decompo1=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo1.png"));  
                     
                  } catch (IOException ex) {}
              g2d.drawImage( decompo1,startdec1,y,350,40,this);
                 // Moving down 80 pixels past the 40-pixel box leaves room under the picture
                 // before the next baseline.
                 y=y+80;
                 String Regle22="Ici 120=2*2*2*3*5. On peut donc le placer sur une case vide de la grille à coté du 2 ou du 3 ou du 5 et on gagne 120 points.";
                 g2d.drawString(Regle22, x, y);
                y=y+fm.getHeight();
                 String Regle23="Dans la suite de l'explication, on décide de placer le 120 à coté du 2.";
                 g2d.drawString(Regle23, x, y);
                 y=y+fm.getHeight()+7;
              
              
                 String Regle3="III) A l'aide d'un double clic gauche, le nombre à placer peut être mis sur une case occupée à condition qu'il ait au moins un nombre";
                 g2d.drawString(Regle3, x, y);
                 y=y+fm.getHeight();
                  String Regle31="premier en commun avec les proches voisins et vérifie l'une des deux conditions suivantes : ";
                 g2d.drawString(Regle31, x, y);
                 y=y+fm.getHeight()+10;
                 // Sub-rules 1 and 1 bis are indented 33 pixels under rule III. The matching
                 // subtraction after each block restores the column, so the images and later rules
                 // line up with the earlier text.
                 x=x+33;
                 String Regle32="1) Le plus petit nombre premier du nombre à placer et de celui à remplacer sont les mêmes mais celui à placer en a plus.";
                 g2d.drawString(Regle32, x, y);
                 y=y+fm.getHeight();
                 String Regle33="Ainsi le nombre 2, peut-être remplacé par 52=2*2*13 car 120 et 52 ont le nombre premier 2 en commun et 52 a un deux ";
                 g2d.drawString(Regle33, x, y);
                 y=y+fm.getHeight();
                 String Regle331="de plus que le nombre premier 2. On gagne la somme des deux nombres soit ici 2+52=54 points.";
                 g2d.drawString(Regle331, x, y);
                 y=y+fm.getHeight();
                 x=x-33;
                 
                int startdec2=(getWidth()-350)/2;
              Image decompo2=null;
                try { 
                         
                      decompo2=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo2.png"));  
                     
                  } catch (IOException ex) {}
              // The picture's top sits on the baseline right after the last sub-rule line. y then
              // moves 70 pixels, 30 more than the box height, and the indent is applied again for
              // 1 bis.
              g2d.drawImage( decompo2,startdec2,y,350,40,this); 
                 
                   x=x+33;
                   y=y+70;
                 String Regle34="OU 1 bis) Le plus petit nombre premier du nombre à placer est plus grand que celui à remplacer quelque soit sa quantité. ";
                 g2d.drawString(Regle34, x, y);
                 y=y+fm.getHeight();
                 String Regle35="Ainsi le nombre 2 peut-être remplacé par un 27=3*3*3 car 120 et 27 ont le nombre premier 3 en commun et 27 commence ";
                 g2d.drawString(Regle35, x, y);
                 y=y+fm.getHeight();
                 String Regle351="par le nombre premier 3 plus grand que le nombre premier 2. (On aurait pu le remplacer par un 3, ou un 25 aussi...).";
                 g2d.drawString(Regle351, x, y);
                 y=y+fm.getHeight();
                 String Regle352="LES NOMBRES PAIRS SONT DONC LES PLUS VULNERABLES! ";
                 g2d.drawString(Regle352, x, y);
                 y=y+fm.getHeight();
                 // The indent is removed before the next picture and rule, so Regle4 starts at the
                 // heading column again.
                 x=x-33;
                 
                 int startdec3=(getWidth()-350)/2;
              Image decompo3=null;
                try { 
                         
                      decompo3=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo3.png"));  
                     
                  } catch (IOException ex) {}
                 g2d.drawImage( decompo3,startdec3,y,350,40,this);
                 
                 y=y+70; 
                 String Regle4="Servez-vous de cette règle pour cosolider vos îlots de nombres ou pour phagocyter les îlots de votre adversaire!";
                 g2d.drawString(Regle4, x, y);
                 y=y+fm.getHeight();
                 String Regle40="Le nombre remplacé est indiqué dans l'avant dernière ligne. Ici un 171 remplace un 87.";
                 g2d.drawString(Regle40, x, y);
                 y=y+fm.getHeight()+7; 
                     
                 int startdec8=(getWidth()-800)/2;
               Image decompo8=null;
                 try { 
                         
                      decompo8=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/taken.png"));  
                     
                   } catch (IOException ex) {}
                 // Same 800 by 33 centred strip and 60-pixel step as the earlier decomposition
                 // picture.
                 g2d.drawImage( decompo8,startdec8,y,800,33,this);  
                    
                 y=y+60;  
                  
                 String Regle5="IV) Il y aura des cases où aucun nombre non premier ne pourra être mis, comme dans l'exemple suivant : ";
                 g2d.drawString(Regle5, x, y);
                 y=y+fm.getHeight()+7;
                 
                 // The offset is computed from a width of 200, while the image below is drawn 240
                 // pixels wide.
                 int startdec4=(getWidth()-200)/2;
              Image decompo4=null;
                try { 
                         
                      decompo4=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo4.png"));  
                     
                  } catch (IOException ex) {}
                 g2d.drawImage( decompo4,startdec4,y,240,113,this);
                 // 140 pixels clear the 113-pixel-tall picture and leave space for the next line's
                 // ascent.
                 y=y+140; 
                 String Regle51="Ici le nombre premier 149 bloque l'avancée du joueur 1, mais au Niveau Débutant, aucun nombre non premier ne peut être mis, ";
                 g2d.drawString(Regle51, x, y);
                 y=y+fm.getHeight();
                 String Regle52="ni au-dessus, ni en dessous, ni à sa gauche, car le plus petit multiple serait 2*149=298 qui est plus grand que 199, nombre maximal";
                 g2d.drawString(Regle52, x, y);
                 y=y+fm.getHeight();
                 String Regle53="pour le Niveau Débutant (mais pas pour le niveau Expert où le max est de 999...). ";
                 g2d.drawString(Regle53, x, y);
                 y=y+fm.getHeight();
                 String Regle54="Un clic long gauche sur la case morte juste avant de placer votre nombre. Cela rapporte 50 points au Niveau Débutant et 500 au ";
                 g2d.drawString(Regle54, x, y);
                 y=y+fm.getHeight();
                 String Regle55="Niveau Expert. Les cases mortes apparaissent dans votre couleur, sans numéro dessus.";
                 g2d.drawString(Regle55, x, y);
                 // A 20-pixel gap separates rule IV's text from rule V.
                 y=y+fm.getHeight()+20;

                 String Regle6="V) Si on ne peut pas placer le nombre proposé, on passe son tour par un double clic gauche sur le nombre à placer tout en bas à droite!  ";
                 g2d.drawString(Regle6, x, y);
                 y=y+fm.getHeight();
                 String Regle61="Si on passe ou on commet une erreur, on perd 100 points au Niveau Débutant et 1000 points au Niveau Expert.";
                 g2d.drawString(Regle61, x, y);
                 y=y+fm.getHeight();
                 String Regle62="UNE ERREUR COMMISE et c'est à l'autre de jouer!!!";
                 g2d.drawString(Regle62, x, y);
                 y=y+fm.getHeight()+10;
               // The rules section closes with a separator, then the aids heading repeats the
               // heading-then-column pattern.
               g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10; 
                  g2d.setColor(new Color(161,0,107));
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                  fm = g2d.getFontMetrics();
                 x=33;
                 String Aide="Les Aides : ";
                 g2d.drawString(Aide, x, y);
                 // The aids column starts after this heading's width, so it can differ from the
                 // rules column.
                 x=x+fm.stringWidth(Aide);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                 String Aide1="I) Le nombre précédent et sa décomposition sont indiqués sur l'avant dernière ligne. ";
                 g2d.drawString(Aide1, x, y); 
                // The first aid is set apart from the second by 10 extra pixels.
                y=y+fm.getHeight()+10;
                String Aide11="II) Un clic long gauche sur la dernière case, où est le nombre à placer, donne les îlots maximaux de chaque joueur. Pas de Coût!";
                 g2d.drawString(Aide11, x, y);
                 y=y+fm.getHeight();
                 String Aide12="Seul un îlot maximal sera retenu. Chaque case de cet îlot rapportera en fin de partie 10000 points pour le Niveau Débutant et ";
                 g2d.drawString(Aide12, x, y);
                 y=y+fm.getHeight();
                 String Aide123="100000 points pour le Niveau Expert. Ici un îlot maximal de 5 pour les Mauves et un îlot maximal de 6 pour les Verts.";
                 g2d.drawString(Aide123, x, y);
                 y=y+fm.getHeight()+7;
                 Image ilotP=null;
                try { 
                         
                      ilotP=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/ilot.png"));  
                     
                  } catch (IOException ex) {}
                // Unlike the centred pictures, this one is drawn at the column x and scaled to 880
                // by 230. The 260-pixel step leaves 30 pixels below it.
                g2d.drawImage( ilotP,x,y,880,230,this);  
                 y=y+260;
               String Aide2="III) Deux clics gauches sur la case juste au-dessus de la dernière case donne un accès aux puissances de 2 ou de 3 qu'il y a dans le jeu   ";
                g2d.drawString(Aide2, x, y);
                 y=y+fm.getHeight();
                 String Aide21="pour choisir les nombres qui peuvent être remplacés. Un clic gauche pour sélectionner la puissance choisie, puis un clic gauche sur la case   ";
                g2d.drawString(Aide21, x, y);
                 y=y+fm.getHeight();
                 String Aide22="juste au-dessus de la dernière case pour revenir sur le jeu. Coût de 100 points pour le Niveau Débutant et de 1000 points pour le niveau Expert.  ";
                g2d.drawString(Aide22, x, y);
                 y=y+fm.getHeight();
                 String Aide23="Ici un exemple avec les puissances de 3. Le nombre de 3 de chaque nombre est indiqué! Les deux points indiquent ceux qui sont pairs.";
                g2d.drawString(Aide23, x, y);
                 y=y+fm.getHeight()+7;
                 Image p2=null;
                try { 
                         
                      p2=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/power2.png"));  
                     
                  } catch (IOException ex) {}
                // Drawn the same way as the previous picture, in an 880 by 230 box at the column
                // x.
                g2d.drawImage( p2,x,y,880,230,this);  
                 y=y+260;
                String Aide3="IV) Un manque de mémoire ou une difficulté à calculer de tête : Un clic long gauche sur le nombre de la grille de votre choix pour avoir   ";
                g2d.drawString(Aide3, x, y);
                 y=y+fm.getHeight();
                 String Aide31="sa décomposition en nombres premiers. Elle apparaît sur l'avant dernière ligne. Coût de 100 points pour le Niveau Débutant et de  ";
                g2d.drawString(Aide31, x, y);
                 y=y+fm.getHeight();
                 String Aide32="1000 points pour le Niveau Expert. ";
                g2d.drawString(Aide32, x, y);
                 // A 20-pixel gap before the last aid.
                 y=y+fm.getHeight()+20;
                String Aide4="V) Un clic long gauche sur le titre 'belrorio' pour avoir une suggestion possible par la machine.  ";
                g2d.drawString(Aide4, x, y);
                 y=y+fm.getHeight();
                 String Aide41="Coût de 500 points pour le Niveau Débutant et de 5000 points pour le niveau Expert.";
                g2d.drawString(Aide41, x, y);
                 y=y+fm.getHeight()+10;
                // Separator before the closing paragraph about how a game ends.
                g2d.drawString(A, sA, y);
                
                y=y+fm.getHeight()+10;
                String Aide51="La partie est finie si il n'y a plus de coups à jouer ou s'il n'y a plus de cases vides ou si on fait un clic long gauche ";
                g2d.drawString(Aide51, x, y);                
                 y=y+fm.getHeight();
                 String Aide52="sur le nombre de coups inscrit en blanc juste au-dessus de la grille. Le joueur ayant le plus de points gagnera la partie.";
                g2d.drawString(Aide52, x, y);
                 y=y+fm.getHeight();
                 String Aide53="PRENEZ PLAISIR A JONGLER AVEC LES NOMBRES!!!";
                g2d.drawString(Aide53, x, y);
                 y=y+fm.getHeight()+10;
                // One more separator before the final line.
                g2d.drawString(A, sA, y);
               
               y=y+fm.getHeight()+10; 
                 String Aide6="Belrorio est un jeu conçu et programmé par Jean Dupont. Plus d'informations sur www.jeu-des-nombres.example!";
            // This is the lowest baseline in the French branch, so the page height in aide_haut
            // has to leave room for it.
            g2d.drawString(Aide6, x, y);
            }else{
             // The English branch starts from the same margin and baseline as the French one.
             x=33;
             y=272;
             g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p)); 
                g2d.setColor(Color.BLACK);
                String A="   *   *   *   ";
                  // Recomputed in this branch with the same body font and string, so the result
                  // matches the French value.
                  int sA=(this.getWidth()-g2d.getFontMetrics().stringWidth(A))/2;
                  g2d.drawString(A,sA,y);
                  // As in the other branch, this gap still uses the entry font's height held in
                  // fm.
                  y=y+fm.getHeight()+10;
             g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
               g2d.setColor(new Color(161,0,107));
               String But="Aim of the Game : ";
                 fm = g2d.getFontMetrics();
                g2d.drawString(But, x, y); 
                x=x+fm.stringWidth(But);
                // xp keeps the column start beside the heading, so a later line can wrap back to
                // it.
                int xp=x;
                g2d.setFont(new Font(Plateau.Police,Font.BOLD,font_p));
                fm = g2d.getFontMetrics();
                 g2d.setColor(Color.BLACK);
                 
              
               String ExpBut="Belrorio is a word made from dominoes and prime number. You can play against another person or against the machine. ";
               String ExpBut1="Place the randomly selected numbers thanks to the rules below in order to built the biggest island of numbers in less than";
               String ExpBut2="40 moves each for the Beginner Level or 45 moves each for the Expert Level. See our website";
               String ExpBut3=" www.number-game.example ";
               String ExpBut4="to have a few tips on this game!";
                
                 g2d.drawString(ExpBut, x, y); 
                y=y+fm.getHeight();
                 g2d.drawString(ExpBut1, x, y);
                 y=y+fm.getHeight();
                 g2d.drawString(ExpBut2, x, y); 
                 // x moves past ExpBut2 so the highlighted ExpBut3 continues on the same baseline.
                 x=x+fm.stringWidth(ExpBut2);
                 g2d.setColor(new Color(161,0,107));
                  g2d.drawString(ExpBut3, x, y); 
                  x=x+fm.stringWidth(ExpBut3);
                   g2d.setColor(Color.BLACK);
                  // Unlike the French layout, ExpBut4 is not appended after the highlight. x
                  // returns to the column start and y moves down one line, so it sits on a line of
                  // its own.
                  x=xp;
                  y=y+fm.getHeight();
                 g2d.drawString(ExpBut4, x, y);
                 
                y=y+fm.getHeight()+10;
                // Back to the margin; the separator itself is still drawn at the shared sA.
                x=33;
                 g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10;
               
              g2d.setColor(new Color(161,0,107));
              g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                 fm = g2d.getFontMetrics();
                  x=33;
                 String ExpMove="The Levels : ";
                 g2d.drawString(ExpMove, x, y);
                 x=x+fm.stringWidth(ExpMove);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                 // Single-line levels description beside its heading, as in French.
                 String ExpMove1="For the Beginner Level, numbers go from 2 to 199; and for the Expert Level from 2 to 999.";
                 g2d.drawString(ExpMove1, x, y);            
                
                y=y+fm.getHeight()+10;
                 g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10;
                 
               g2d.setColor(new Color(161,0,107));
               g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                  fm = g2d.getFontMetrics();
                  x=33;
                 String Regle="The Rules : ";
                 g2d.drawString(Regle, x, y);
                 // The rules column begins after this heading's width, measured in the heading
                 // font.
                 x=x+fm.stringWidth(Regle);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                  String Regle1="I) Prime numbers are two-colored, do not belong to any players and can be placed on any vacant square.";
                 g2d.drawString(Regle1,x,y);            
                y=y+fm.getHeight();
                 String Regle11="They are important assets but get no point. A double left click on the chosen square to place them.";
                 g2d.drawString(Regle11, x, y);
                 y=y+fm.getHeight()+20;
                 String Regle2="II) The number to be placed is on the last line along with its prime decomposition. Here is the number 120=2*2*2*3*5.";
                g2d.drawString(Regle2, x, y);
               y=y+fm.getHeight()+7;
                
              // Centred 800-pixel strip offset, 216 at the preferred width.
              int startdec=(getWidth()-800)/2;
              Image decompo=null;
                try { 
                         
                      decompo=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo.png"));  
                     
                  } catch (IOException ex) {}
            // Drawn at the current baseline in an 800 by 33 box; the 60-pixel step below matches
            // the French branch.
            g2d.drawImage( decompo,startdec,y,800,33,this);  
              
            y=y+60;
             String Regle21="This number may be placed on a vacant square by a double left click provided that it has at least one prime number in common";
                g2d.drawString(Regle21, x, y);
               y=y+fm.getHeight();
                String Regle211="with its close neighbors (left, right, above and below it), as in the following example:";
                 g2d.drawString(Regle211, x, y);
                y=y+fm.getHeight()+7;
              
               // Centred 350-pixel box offset, 441 at the preferred width.
               int startdec1=(getWidth()-350)/2;
               Image decompo1=null;
                try { 
                         
                      decompo1=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo1.png"));  
                     
                  } catch (IOException ex) {}
              g2d.drawImage( decompo1,startdec1,y,350,40,this);
                // An 80-pixel step below the 40-pixel example picture.
                y=y+80;
                 String Regle22="Here is 120=2*2*2*3*5. We can therefore place it on a vacant square of the grid next to a 2 or a 3 or a 5 and you get 120 points.";
                 g2d.drawString(Regle22, x, y);
                y=y+fm.getHeight();
                 String Regle23="In what follows, we decide to put the 120 next to the 2.";
                 g2d.drawString(Regle23, x, y);
                 y=y+fm.getHeight()+7;
                
                 String Regle3="III) By a double left click, the number to be placed may be put on a taken square provided that it has at least a prime number in common ";
                 g2d.drawString(Regle3, x, y);
                 y=y+fm.getHeight();
                  String Regle31="with the close neighbors and abides by one of the following conditions: ";
                 g2d.drawString(Regle31, x, y);
                 y=y+fm.getHeight()+10;
                 // Indents sub-rule 1 by 33 pixels; it is undone before the picture that follows.
                 x=x+33;
                 String Regle32="1) The smallest prime number of the number to be placed and of the one to be replaced are the same but the one to be placed has more.";
                 g2d.drawString(Regle32, x, y);
                 y=y+fm.getHeight();
                 String Regle33="Therefore number 2 may be replaced by 52=2*2*13 for 120 and 52 have the prime number 2 in common and 52 has two 2 instead of  ";
                 g2d.drawString(Regle33, x, y);
                 y=y+fm.getHeight();
                  String Regle331="one. We get the sum of the two numbers, here 2+52=54 points.";
                 g2d.drawString(Regle331, x, y);
                 y=y+fm.getHeight();
                 x=x-33;
                 
                  int startdec2=(getWidth()-350)/2;
                Image decompo2=null;
                try { 
                         
                      decompo2=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo2.png"));  
                     
                  } catch (IOException ex) {}
                 // The picture's top is at the baseline after the last sub-rule line. The indent
                 // is then reapplied for 1 bis and y moves 70 pixels.
                 g2d.drawImage( decompo2,startdec2,y,350,40,this); 
                   x=x+33;
                   y=y+70;
                 String Regle34="OR 1 bis) The smallest prime number of the number to be placed is bigger than the one to be replaced whatever its quantity. ";
                 g2d.drawString(Regle34, x, y);
                 y=y+fm.getHeight();
                 String Regle35="Therefore the number 2 may be replaced by 27=3*3*3 for 120 and 27 have the same prime number 3 and 27 begins with  ";
                 g2d.drawString(Regle35, x, y);
                 y=y+fm.getHeight();
                 String Regle351="the prime number 3 bigger than the prime number 2. (One might have replaced it by a 3 or a 25 as well...).";
                 g2d.drawString(Regle351, x, y);
                 y=y+fm.getHeight();
                 String Regle352="EVEN NUMBERS ARE THEREFORE THE MOST VULNERABLE! ";
                 g2d.drawString(Regle352, x, y);
                 y=y+fm.getHeight();
                 // The indent is removed so the picture offset and Regle4 use the plain column.
                 x=x-33;
                 
                 int startdec3=(getWidth()-350)/2;
              Image decompo3=null;
                try { 
                         
                      decompo3=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo3.png"));  
                     
                  } catch (IOException ex) {}
                 g2d.drawImage( decompo3,startdec3,y,350,40,this);
              
                 y=y+70; 
                 String Regle4="Use this rule to strengthen your islands or to invade your opponent's! In this case, the replaced number will be indicated";
                 g2d.drawString(Regle4, x, y);
                y=y+fm.getHeight();
                 String Regle40="in the last but one line; here 171 replaces 87.";
                 g2d.drawString(Regle40, x, y);
                 y=y+fm.getHeight()+7;
                
                int startdec8=(getWidth()-800)/2;
               Image decompo8=null;
                 try { 
                         
                      decompo8=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/taken.png"));  
                     
                  } catch (IOException ex) {}
                 // Same taken-square strip and spacing as in the French branch.
                 g2d.drawImage( decompo8,startdec8,y,800,33,this);  
                    
                 y=y+60;  
                  
                 String Regle5="IV) There will have squares where no non prime number can be placed, as in the following example: ";
                 g2d.drawString(Regle5, x, y);
                y=y+fm.getHeight()+7;
                
                 int startdec4=(getWidth()-200)/2;
              Image decompo4=null;
                try { 
                         
                      decompo4=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/decompo4.png"));  
                     
                  } catch (IOException ex) {}
                 // The 240 by 113 picture is placed from an offset computed with 200, as in the
                 // French branch, then 140 pixels are skipped.
                 g2d.drawImage( decompo4,startdec4,y,240,113,this);
                y=y+140;
                
                 String Regle51="Here the prime number 149 blocks the way of player 1, but at the Beginner Level no non prime number may be placed, ";
                 g2d.drawString(Regle51, x, y);
                y=y+fm.getHeight();
                 String Regle52="nor above, nor below, nor at its left hand side for the smallest multiple would be 2*149=298 which is bigger than 199, ";
                 g2d.drawString(Regle52, x, y);
                y=y+fm.getHeight();
                 String Regle53="maximal number for the Beginner Level (but not for the Expert Level where the max is 999...). ";
                 g2d.drawString(Regle53, x, y);
                y=y+fm.getHeight();
                 String Regle54="A long left click on the dead square just before placing your number. You get 50 points at the Beginner Level and 500 ";
                 g2d.drawString(Regle54, x, y);
                y=y+fm.getHeight();
                 String Regle55="at the Expert Level. Dead squares will appear in your color without a number on them.";
                 g2d.drawString(Regle55, x, y);
                // A 20-pixel gap before rule V.
                y=y+fm.getHeight()+20;

               
                 String Regle6="V) If you cannot place the proposed number, pass your turn with a double left click on the number to be placed at the right bottom  ";
                 g2d.drawString(Regle6, x, y);
                 y=y+fm.getHeight();
                 String Regle61="of the game! You will lose 100 points at the Beginner Level and 1000 points at the Expert Level. The same goes if you make a mistake.";
                 g2d.drawString(Regle61, x, y);
                 y=y+fm.getHeight();
                 String Regle62="A MISTAKE FROM YOU and you lose your turn!!!";
                 g2d.drawString(Regle62, x, y);
                y=y+fm.getHeight()+10;
                // The rules section closes with a separator and a gap, as in French.
                g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10; 
                  g2d.setColor(new Color(161,0,107));
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_T));
                  fm = g2d.getFontMetrics();
                  x=33;
                 String Aide="The Assistances : ";
                 g2d.drawString(Aide, x, y);
                 // The aids column starts after the English heading's width, which differs from
                 // the French heading's width.
                 x=x+fm.stringWidth(Aide);
                 g2d.setFont(new Font(Plateau.Police,Font.BOLD, font_p));
                 g2d.setColor(new Color(0,0,0));
                 fm = g2d.getFontMetrics();
                 String Aide1="I) The previous number and its decomposition are on the last but one line. ";
                 g2d.drawString(Aide1, x, y); 
                y=y+fm.getHeight()+10;
                String Aide11="II) A long left click on the last square, where the number to be placed is, will show you the maximal islands of each player. It is free!";
                 g2d.drawString(Aide11, x, y);
                 y=y+fm.getHeight();
                 String Aide12="Only one maximal island will be considered. At the end of the game, each square of that island will get 10000 points at the Beginner ";
                 g2d.drawString(Aide12, x, y);
                 y=y+fm.getHeight();
                 String Aide123="Level and  100000 points at the Expert Level. Here are a maximal island with 5 squares for the Mauves and 6 squares for the Greens.";
                 g2d.drawString(Aide123, x, y);
                 y=y+fm.getHeight()+7;
                  Image ilotP=null;
                try { 
                         
                      ilotP=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/ilot.png"));  
                     
                  } catch (IOException ex) {}
                  // Drawn at the column x rather than centred, in an 880 by 230 box, then 260
                  // pixels are skipped.
                  g2d.drawImage( ilotP,x,y,880,230,this);  
                
                y=y+260;
               String Aide2="III) A Double left click on the square just above the last one will give an access to the powers of 2 or of 3 in the game in order to choose ";
                g2d.drawString(Aide2, x, y);
                 y=y+fm.getHeight();
                 String Aide21="the numbers to be replaced. A left click to select the chosen power, then a left click on the square just above the last one to come back ";
                 g2d.drawString(Aide21, x, y);
                 y=y+fm.getHeight();
                 String Aide22="to the game. You will lose 100 points at the Beginner Level and 1000 points at the Expert Level.";
                g2d.drawString(Aide22, x, y);
                 y=y+fm.getHeight();
                 String Aide23="Below is an example with the powers of 3. The numbers of 3 of each number are indicated! Those with a colon are even.  ";
                g2d.drawString(Aide23, x, y);
                 y=y+fm.getHeight()+7;
                  Image p2=null;
                try { 
                         
                      p2=ImageIO.read(this.getClass().getClassLoader().getResource("drawable/power2.png"));  
                     
                  } catch (IOException ex) {}
                // The powers example uses the same 880 by 230 box and 260-pixel step.
                g2d.drawImage( p2,x,y,880,230,this);  
                 y=y+260; 
                String Aide3="IV) A loss of memory or a difficulty to do mental calculation: A long left click on the number of your choice from the grid to get ";
                g2d.drawString(Aide3, x, y);
                 y=y+fm.getHeight();
                 String Aide31="its prime decomposition. It will appear on the last but one line. You will lose 100 points at the Beginner Level and 1000 points";
                g2d.drawString(Aide31, x, y);
                 y=y+fm.getHeight();
                 String Aide32="at the Expert Level. ";
                g2d.drawString(Aide32, x, y);
                 // A 20-pixel gap before the last aid.
                 y=y+fm.getHeight()+20;
                String Aide4="V) A long left click on the title 'belrorio' to get a possible hint by the machine.  ";
                g2d.drawString(Aide4, x, y);
                 y=y+fm.getHeight();
                 String Aide41="You will lose 500 points at the Beginner Level and 5000 points at the Expert Level.";
                g2d.drawString(Aide41, x, y);
                y=y+fm.getHeight()+10;
                // Separator before the end-of-game paragraph.
                g2d.drawString(A, sA, y);
                
                y=y+fm.getHeight()+10;
                String Aide51="The game is over if there is no move left or if there is no vacant square or if a player makes a long left click";
                 g2d.drawString(Aide51, x, y);              
                 y=y+fm.getHeight();
                 String Aide52="on the number of moves written in white just above the grid. The player who has the biggest score will win the game.";
                 g2d.drawString(Aide52, x, y);
                 y=y+fm.getHeight();
                String Aide53="HAVE FUN JUGGLING WITH NUMBERS!!!";
                 g2d.drawString(Aide53, x, y);
                 y=y+fm.getHeight()+10;
               
                  // Final separator and gap before the closing line.
                  g2d.drawString(A, sA, y);
                y=y+fm.getHeight()+10; 
                 String Aide6="Belrorio is a game conceived and programmed by Jean Dupont. More informations are available on www.number-game.example!";
            // This is the lowest baseline in the English branch, and it too must fit inside the
            // height set by aide_haut.
            g2d.drawString(Aide6, x, y);  
           } 
        }
         }
}
