/*
 * Reacts to a combo box selection by reading the chosen item's text and adjusting GUIDesign's
 * shared static label and shape controls.
 */
package dradario;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
*Updates the task input label and the shape field when the
*user chooses an algorithm from the combo box.
**/
class MyItemListener implements ItemListener
{
	public void itemStateChanged(ItemEvent evt)
	{
		JComboBox cb=(JComboBox) evt.getSource();
		String algo=cb.getSelectedItem().toString();
                // RTGG asks for a task count and is the only choice that enables the shape field;
                // FFT, GAUSS and LUD ask for data points and disable it.
                if(algo.equals("RTGG")){
                    GUIDesign.lTasks.setText("Number of Tasks :");
                    GUIDesign.lShape.setEnabled(true);
                    GUIDesign.Shape.setEnabled(true);}
                else if (algo.equals("FFT") || algo.equals("GAUSS") || algo.equals("LUD")) {
                    GUIDesign.lTasks.setText("Data Points (powers of 2):");
                    GUIDesign.lShape.setEnabled(false);
                    GUIDesign.Shape.setEnabled(false);
                  }
                else if(algo.equals("STAR")){System.out.println("star");}
                else if (algo.equals("RING") || algo.equals("HYBRID")) { }
        }
}
