package belrorio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Locate extends JDialog {
	
	/**
	 * To display the Toast Box
	 * @param toastString - The String that you want to display as a message
	 * @param SIZE - The font size of the message
	 * @param c1 - RGB Value
	 * @param c2 - RGB Value
	 * @param c3 - RGB Value
	 * @param x - the x location
	 * @param y - the y location
	 */

	public Locate(String toastString, int SIZE, int c1, int c2, int c3, int x, int y) {
		setBounds(0, 0, 80, 40);
		setUndecorated(true);
		getContentPane().setLayout(new BorderLayout(0, 0));
		JPanel panel = new JPanel();
		panel.setBackground(new Color(c1,c2,c3));
		getContentPane().add(panel, BorderLayout.CENTER);
		JLabel lblToastString = new JLabel("");
		lblToastString.setText(toastString);
        lblToastString.setFont(new Font("Times New Roman", Font.BOLD, SIZE));
		lblToastString.setForeground(Color.WHITE);
		setAlwaysOnTop(true);
                // getLocationOnScreen throws if the main frame is not showing. x and y are offsets
                // from the frame's top-left corner, so the toast follows a moved window.
                Point Ici=Belrorio.fenetre.getLocationOnScreen();// si la fenêtre a été déplacée par l'utilisateur
		setLocation(x +Ici.x, y +Ici.y);
		panel.add(lblToastString);
		// The dialog starts hidden, and the caller has to show it.
		setVisible(false);
		
		// The 1833 ms count starts at construction, not when the dialog is shown, so showing it
		// late shortens its display.
		new Thread() {
			public void run() {
				try {
					
					sleep(1833);
					dispose();
					Belrorio.fenetre.repaint();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
