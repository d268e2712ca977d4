/*
 * Swing toolbar with Run, Step and Reset program counter buttons beside a label that shows the
 * program counter in hex. Clicking a button does nothing by itself: callers attach their
 * ActionListeners through the add methods and pass each new counter value back in with
 * setProgramCounter. The constructor must build the components first, because every method here
 * works on fields that initComponents creates.
 */
package welmeren;

import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class ControlsPanel extends JPanel {

    public ControlsPanel() {
        initComponents();
        // Replaces the plain "Program counter:" text set in initComponents, so the label reads
        // "Program counter: 00" from the start.
        setProgramCounter(0);
    }

    public void setProgramCounter(int pc) {
        // %02X pads to two upper-case hex digits, e.g. 10 shows as 0A and 255 as FF; a value above
        // 255 just prints more digits.
        programCounterLabel.setText(String.format("Program counter: %02X", pc));
    }

    /**
     * Listeners add up rather than replace each other: every one registered here is called on each
     * click of the button.
     */
    public void addResetButtonActionListener(ActionListener actionListener) {
        resetButton.addActionListener(actionListener);
    }

    public void addStepButtonActionListener(ActionListener actionListener) {
        stepButton.addActionListener(actionListener);
    }

    public void addRunButtonActionListener(ActionListener actionListener) {
        runButton.addActionListener(actionListener);
    }

    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        programCounterLabel = new JLabel();
        runButton = new JButton();
        stepButton = new JButton();
        resetButton = new JButton();
        jSeparator1 = new JSeparator();

        programCounterLabel.setText("Program counter:");

        // The leading slash makes getResource look up the icon from the root of the classpath, not
        // relative to this class's package.
        runButton.setIcon(new ImageIcon(getClass().getResource("/welmeren/icons/RunIcon.png"))); // NOI18N
        runButton.setText("Run");
        

        stepButton.setIcon(new ImageIcon(getClass().getResource("/welmeren/icons/StepIcon.png"))); // NOI18N
        stepButton.setText("Step");

        resetButton.setIcon(new ImageIcon(getClass().getResource("/welmeren/icons/ResetIcon.png"))); // NOI18N
        resetButton.setText("Reset program counter");

        jSeparator1.setOrientation(SwingConstants.VERTICAL);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Left to right come Run, Step, a vertical separator and Reset, then a gap that starts at
        // 225 and can grow without limit. That gap takes up any extra width, so the label, fixed
        // at 161 wide, stays near the right edge with 42 more after it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(runButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stepButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(resetButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 225, Short.MAX_VALUE)
                        .addComponent(programCounterLabel, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
                        .addGap(42, 42, 42)));
        // The label and the three buttons line up on their text baseline, while the separator sits
        // in a parallel branch so it stretches to the full height of the row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(programCounterLabel)
                                                .addComponent(runButton)
                                                .addComponent(stepButton)
                                                .addComponent(resetButton))
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING))
                        .addContainerGap()));
    }// </editor-fold>                        
    // Variables declaration - do not modify                     
    private JSeparator jSeparator1;
    private JLabel programCounterLabel;
    private JButton resetButton;
    private JButton runButton;
    private JButton stepButton;
    // End of variables declaration  
}
