/*
 * Reads a layered graph from graph.txt in the working directory and paints it, with each level as
 * a row of filled circles and each edge as a straight line between two circle centers. The
 * constructor parses the file once into the level sizes, the edge pairs and an empty table of
 * centers. paint then fills that table while drawing the circles and only afterwards draws the
 * edges, so edge endpoints use centers from the same pass. Parse progress and drawn positions are
 * echoed to standard output.
 */
package dradario;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class Graph extends JFrame
{

    int levels;
    int nodes;
    /**
     * Edge endpoints as 1-based node numbers matching the indices of nno.
     */
    int edges[][];
    /**
     * Center x and y of each node, indexed from 1 in the order paint draws them: level by level,
     * left to right.
     */
    int nno[][];
    int eno;
    /**
     * Node count of each level, indexed from 1; entry 0 is unused.
     */
    int lno[];

    public Graph()
    {
        initComponents();
        try
        {
            // The file holds one value per line: the level count, that many per-level node counts,
            // the total node count, the edge count, then one "from:to" pair per edge.
            FileReader fr = new FileReader("graph.txt");
            BufferedReader br = new BufferedReader(fr);

            String c = br.readLine();
            levels = Integer.parseInt(c);
            System.out.println("levels " + levels);
            lno = new int[levels + 1];
            for (int j = 1; j <= levels; j++) {
                lno[j] = Integer.parseInt(br.readLine());
            }
            for (int j = 1; j <= levels; j++) {
                System.out.println(lno[j]);
            }
            nodes = Integer.parseInt(br.readLine());
            eno=Integer.parseInt(br.readLine());
            System.out.println(nodes);
            System.out.println(eno);

            edges = new int[eno][2];
            for (int i = 0; i < eno; i++)
            {
                String ed = br.readLine();
                System.out.println(ed);
                String s[] = new String[2];
                s = ed.split(":");
                edges[i][0] = Integer.parseInt(s[0]);
                edges[i][1] = Integer.parseInt(s[1]);
            }

            for(int i=0;i<eno;i++)
            {
                System.out.println(edges[i][0] + " " + edges[i][1]);
            }

            // Sized nodes+1 so node numbers 1..nodes index it directly; it stays zero until paint
            // fills it.
            nno = new int[nodes + 1][2];
            br.close();

        } catch (FileNotFoundException e)
        {
            e.printStackTrace();
            // A missing file is reported in a dialog; with levels and eno left at zero, paint then
            // draws nothing.
            JOptionPane.showMessageDialog(null, e.getMessage(), "", JOptionPane.ERROR_MESSAGE);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void paint(Graphics g)
    {
        
        int y = 50;
        for (int i = 1; i <= levels; i++)
        {
            // A short tick at the left edge marks each level's row, 40 pixels apart starting at
            // y=50.
            g.drawLine(0, y, 8, y);
            y += 40;
        }
        y = 50;
        g.setColor(Color.black);
        int k = 0;
        for (int i = 1; i <= levels; i++)
        {
            int x = 10;
            for (int j = 0; j < lno[i]; j++)
            {

                // Circles are 20 pixels wide and 40 apart, so the second node of level 2 sits at
                // (50, 90) with its center at (60, 100).
                g.fillOval(x, y, 20, 20);
                k++;
                nno[k][0] = x+10;
                nno[k][1] = y+10;
                System.out.println("Node "+k+" at "+nno[k][0]+" , "+nno[k][1]);
                x += 40;
            }
            y += 40;
        }
        g.setColor(Color.black);
        for (int i = 0; i < eno; i++)
        {
            int p1 = edges[i][0];
            int p2 = edges[i][1];
            System.out.println("Edge from " + p1 + " to " + p2);
            g.drawLine(nno[p1][0], nno[p1][1], nno[p2][0], nno[p2][1]);
        }
    }

    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 817, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );

        pack();
    }

    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            public void run() {

                new Graph().setVisible(true);
            }
        });
    }

}
