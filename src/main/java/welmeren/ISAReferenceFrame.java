/*
 * Window that shows a fixed reference table of the virtual machine's op codes, one hex digit per
 * instruction with its operand pattern and a description, plus an Ok button that hides the window.
 * Callers create it and call setVisible(true), and the main method also lets it run on its own.
 */
package welmeren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public class ISAReferenceFrame extends JFrame {

    /**
     * Creates new form ISAReferenceFrame
     */
    public ISAReferenceFrame() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jEditorPane1 = new JEditorPane();
        jButton1 = new JButton();

        // Closing from the title bar disposes the window, while Ok only hides it; in both cases
        // the rest of the application keeps running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Op code reference");

        // The table is plain text in Swedish, one op code per line plus continuation lines for
        // longer entries, and nothing in this class parses it. The pane keeps its default
        // plain-text content type, so each \n shows as a line break.
        jEditorPane1.setText("Op-kod Operand Beskrivning\n1 RXY Ladda (LOAD) registret R med bitmöstret som finns i minnescellen med adressen XY.\n2 RXY Ladda (LOAD) registret R med bitmöstret XY.\n3 RXY Spara (STORE) bitmönstret som finns i register R i minnescellen med adressen XY.\n4 0RS Flytta (MOVE) bitmönstret i register R till register S.\n5 RST Addera (ADD) bitmönstren i registren S och T. Lägg reslutatet i register R.\nBitmönstren antas vara kodade enligt 2-komplementmetoden.\n6 RST Addera (ADD) bitmönstren i registren S och T. Lägg reslutatet i register R.\nBitmönstren antas vara kodade som ett 8 bitars flyttal omvandlat till ett hexadecimalt\ntal. Det binära talet anges på formatet seeemmmm där s=signbit (teckenbit),\neee = exponent kodad enligt excessmetoden och m = mantissa.\n7 RST Utför bitvis OR på bitmönstren i registren S och T. Lägg resultatet i register R.\n8 RST Utför bitvis AND på bitmönstren i registren S och T. Lägg resultatet i register R.\n9 RST Utför bitvis XOR på bitmönstren i registren S och T. Lägg resultatet i register R.\nA R0X Rotera cirkulärt (ROTATE) bitmönstret i register R en bit åt höger X gånger.\nB RXY Hoppa (JUMP) till  XY om bitmönstret i register R är lika\nmed bitmönstret i register 0. PC = XY.\nC 000 Stoppa (HALT) programkörningen.\nD R0X Skifta bitmönstret i register R en bit åt vänster X gånger. Bit 1 (MSB) behåller sitt\nvärde. Det hål som uppstår fylls med en 0:a\nE R0X Skifta bitmönstret i register R en bit åt höger X gånger. Bit 1 (MSB) behåller sitt\nvärde. Den bit som \"faller över kanten\" ersätts inte.\n");

        jButton1.setText("  Ok   ");
        // The anonymous listener only forwards the click to jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The button is pushed 322 pixels in from the left, and the text pane keeps a fixed width
        // of 692.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(322, 322, 322)
                        .addComponent(jButton1))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jEditorPane1, GroupLayout.PREFERRED_SIZE, 692, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom come a gap of 27, the text pane at a fixed height of 442, and then the
        // button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(jEditorPane1, GroupLayout.PREFERRED_SIZE, 442, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        // pack sizes the window to the preferred sizes set by the layout above, so no explicit
        // window size is needed.
        pack();
    }// </editor-fold>                        

    private void jButton1ActionPerformed(ActionEvent evt) {                                         
        // Hiding instead of disposing keeps the frame and its text, so the same instance can be
        // shown again with setVisible(true).
        this.setVisible(false);
    }                                        

   
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Searches the installed look and feels for one named Nimbus and installs the first
            // match; if none matches, the loop ends and the default stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four failures from setLookAndFeel is logged at SEVERE, and startup goes
            // on with whatever look and feel is already in place.
            java.util.logging.Logger.getLogger(ISAReferenceFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ISAReferenceFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ISAReferenceFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ISAReferenceFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built inside invokeLater's Runnable so that the frame is created and shown on
                // the event dispatch thread, as Swing requires.
                new ISAReferenceFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private JButton jButton1;
    private JEditorPane jEditorPane1;
    // End of variables declaration                   
}
