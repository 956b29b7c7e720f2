/*
 * Builds and shows a fixed-size information window, with a logo image at the top and a panel of
 * absolutely positioned text labels below it. The constructor makes the window visible at its end,
 * so creating an instance is enough to display it, and closing it disposes only this window.
 */
package views;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Classe che estende un JFrame per creare la finestra delle informazioni relative all'applicazione
 * 
 *
 */
public class Info extends JFrame 
{	
	private JPanel contentPane;
	
	/* static final */
	private static final long serialVersionUID = 1L;
	
	public Info() 
	{
		super();
		
		/* creazione finestra */
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The next line re-centres the window on the screen, so only the 450 by 406 size from
		// these bounds takes effect.
		setBounds(100, 100, 450, 406);
		setLocationRelativeTo(null);
		setResizable(false);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));
		
		/* creazione e visualizzazione del logo */
		JLabel labelLogo = new JLabel("");
		labelLogo.setHorizontalAlignment(SwingConstants.CENTER);
		// The image must sit at the classpath root, or getResource returns null.
		labelLogo.setIcon(new ImageIcon(Info.class.getResource("/logoTemp.png")));
		contentPane.add(labelLogo, BorderLayout.NORTH);
		
		
		JPanel panel = new JPanel();
		contentPane.add(panel, BorderLayout.CENTER);
		// With no layout manager, the labels below show only at the bounds set on each one.
		panel.setLayout(null);
		
		/* informazioni riguardanti versione e creatori dell'applicazione */
		JLabel lblVersione = new JLabel("versione 1.0");
		lblVersione.setHorizontalAlignment(SwingConstants.CENTER);
		lblVersione.setBounds(162, 6, 101, 22);
		panel.add(lblVersione);
		JLabel lblAuthors = new JLabel("Sviluppata da Paolo Verdi e Marco Neri");
		lblAuthors.setBounds(51, 30, 353, 22);
		panel.add(lblAuthors);
		
		// This is called last so the window appears with all its components already added.
		setVisible(true);
	}

}
