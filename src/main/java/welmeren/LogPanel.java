/*
 * Panel with two tabs, Log and Brief, each holding a monospaced text area with one message per
 * line. Each addMessage call pairs a full message with a short one and stores them in the log and
 * brief lists, which stay the same length. updateText rebuilds the text areas from those lists at
 * any time, and clear empties both.
 */
package welmeren;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class LogPanel extends JPanel {

    /**
     * These lists are package-private and can be changed in place; after any direct change,
     * updateText must be called before the text areas show it.
     */
    List<String> log = new ArrayList<>();
    List<String> brief = new ArrayList<>();

    public LogPanel() {
        initComponents();
    }

    public void addMessage(String logMessage, String briefMessage) {
        log.add(logMessage);
        brief.add(briefMessage);
         // Appends just the new line, so the areas stay in step with the lists without a full
         // updateText rebuild.
         logTextArea.append(logMessage + "\n");     
         briefTextArea.append(briefMessage+ "\n");
    }
    
    /**
     * Clears each area and re-appends every stored line in order, each ending in a newline, so the
     * text matches what repeated addMessage calls would have produced.
     */
    public void updateText() {
        logTextArea.setText("");
        for(String line: log) {
            logTextArea.append(line + "\n");
        }
        briefTextArea.setText("");
        for(String line: brief) {
            briefTextArea.append(line + "\n");
        }
    }
    
    public void clear() {
        log.clear();
        brief.clear();
        // With both lists empty, updateText leaves both text areas blank.
        updateText();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jScrollPane1 = new JScrollPane();
        logTextArea = new JTextArea();
        jScrollPane2 = new JScrollPane();
        briefTextArea = new JTextArea();

        logTextArea.setColumns(80);
        // A fixed-width font keeps the hex values in the messages lined up in columns; 80 columns
        // and 5 rows only set the preferred size, and the scroll pane handles longer text.
        logTextArea.setFont(new Font("DejaVu Sans Mono", 0, 12)); // NOI18N
        logTextArea.setRows(5);
        logTextArea.setToolTipText("");
        jScrollPane1.setViewportView(logTextArea);

        jTabbedPane1.addTab("Log", jScrollPane1);

        briefTextArea.setColumns(80);
        briefTextArea.setFont(new Font("DejaVu Sans Mono", 0, 12)); // NOI18N
        briefTextArea.setRows(5);
        jScrollPane2.setViewportView(briefTextArea);

        jTabbedPane1.addTab("Brief", jScrollPane2);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 853, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
        );
    }// </editor-fold>                        
    // Variables declaration - do not modify                     
    private JTextArea briefTextArea;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JTextArea logTextArea;
    // End of variables declaration                   
}
