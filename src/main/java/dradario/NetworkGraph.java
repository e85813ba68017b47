/*
 * Opens a window that paints a processor topology chosen by a type code: a hub with spokes, a
 * circle of nodes, or a layered graph read from a file. The constructor only stores the node count
 * and type and derives the drawing origin from the packed window width. All geometry is computed
 * in paint, which runs again whenever the window state changes. For the layered case, paint calls
 * initialize on every repaint; it rereads hybrid.txt, replaces the node count and rebuilds the
 * level sizes, edge list and center table before drawing.
 */
package dradario;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.awt.geom.Ellipse2D;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JFrame;

/**
*Draws a network topology of processors: star (type 0), ring (type 1),
*or a hybrid graph read from hybrid.txt (any other type).
*/
public class NetworkGraph extends JFrame {

    int levels; // number of levels in the graph
    int nodes;
    int type;
    /**
     * Top-left x and y of the circle that the star and ring drawings are laid on; the same value
     * serves both axes.
     */
    int locx;
    /**
     * Smallest circle diameter for the star, so a few processors still spread out: 3 nodes give
     * 30, which is raised to 50.
     */
    int min_size;
    private int[] lno;
    private int eno;
    private int edges[][];
    /**
     * Node centers indexed from 1, filled during paint.
     */
    private int nno[][];

    public NetworkGraph(int n,int t){
        initComponents();
        try{
            nodes=n;
            type=t;
            // Read after initComponents has packed the window, so it is a quarter of the packed
            // width.
            locx=getWidth()/4;
            min_size=50;
        }
        catch(Exception e){
            e.printStackTrace();
        }

        // Maximizing or restoring the window triggers a full repaint, so the drawing is redone.
        this.addWindowStateListener(new WindowStateListener(){
            public void windowStateChanged(WindowEvent we){
                repaint();
            }
        });
    }

    @Override
    public void paint(Graphics g){

        // With no processors there is nothing to draw.
        if (nodes < 1)
            return;
        if (type==0) {
                // Hub and outer nodes use diameter size/nodes: with 3 nodes size is 50 and each
                // node is 16 wide; from 5 nodes on it is 10.
                int size=nodes*10;
                size=size<min_size?min_size:size;
                Ellipse2D e1[] = new Ellipse2D[nodes+2];
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(Color.black);
                // e1[0] is never drawn; it only defines the circle whose center holds the hub and
                // whose radius, size/2, places the outer nodes.
                e1[0]=new Ellipse2D.Double(locx,locx,size,size);

                //Drawing the central node
                int cx=(int)e1[0].getCenterX();
                int cy=(int)e1[0].getCenterY();
                e1[1]=new Ellipse2D.Double(cx,cy,size/nodes,size/nodes);
                g2.fillOval(cx, cy, size/nodes, size/nodes);
                
                // Spokes are spaced by integer degrees. With 8 nodes that is 51, so the 7 spokes
                // span 357 degrees, starting at 2*chord. A single processor is the hub alone.
                int chord=360/Math.max(nodes-1,1);
                for (int i = 2; i <=nodes; i++) {
                    int r=i*chord;
                    // Angles run clockwise from the top because screen y grows downward; with 5
                    // nodes chord is 90, so nodes 2 to 5 land bottom, left, top and right.
                    int ax=(int) (cx+(size/2)*Math.sin(r*Math.PI/180));
                    int ay=(int) (cy+(size/2)*-Math.cos(r*Math.PI/180));
                    e1[i]=new Ellipse2D.Double(ax, ay, 10, 10);
                    g2.fillOval((int)e1[i].getCenterX(), (int)e1[i].getCenterY(), size/nodes, size/nodes);
                    // Each spoke joins the center of the hub to the center of the node's 10 pixel
                    // helper ellipse.
                    g2.drawLine((int)e1[1].getCenterX(), (int)e1[1].getCenterY(), (int)e1[i].getCenterX(), (int)e1[i].getCenterY());
                    g2.setColor(Color.black);
                }
        }
        else if(type==1){
            int size=nodes*10;
            // The ring outline is drawn nodes/4 times, each shifted 1 pixel, so 12 nodes give 3
            // outlines; fewer than 8 nodes give one.
            Ellipse2D e1[] = new Ellipse2D[Math.max(nodes/4,1)];
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(Color.black);
            for (int i = 0; i < e1.length; i++) {
                e1[i]=new Ellipse2D.Double(locx+i, locx+i, size,size);
                g2.draw(e1[i]);
            }
                int cx=(int)e1[0].getCenterX();
                int cy=(int)e1[0].getCenterY();
                // Nodes sit every 360/nodes degrees from i=1, so 4 nodes land at 90, 180, 270 and
                // 360 degrees, the last at the top; every dot is 10 pixels wide because size is
                // nodes*10.
                int chord=360/nodes;
                g2.setColor(Color.black);
                for (int i = 1; i <= nodes; i++) {
                    int r=i*chord;
                    int ax=(int) (cx+(size/2)*Math.sin(r*Math.PI/180));
                    int ay=(int) (cy+(size/2)*-Math.cos(r*Math.PI/180));
                    g2.fillOval(ax, ay, size/nodes, size/nodes);
                }
        }
        else{

            // Rereads the file on every paint, so nodes, levels and edges reflect hybrid.txt as it
            // stands at that moment.
            initialize();
            // Level rows start at y=30 and are 40 pixels apart, each marked by a short tick at the
            // left edge.
            int y=30;
                for (int i = 1; i <= levels; i++) {
                    g.drawLine(0, y, 8, y);
                    y+=40;
                }
                y=30;
                g.setColor(Color.black);
                int k=0;

            for(int i=1;i<=levels;i++){
                int x=10;
                    for(int j=0;j<lno[i];j++){
                        // A lone node in a row moves right 20 pixels to x=30, so its center at 40
                        // lies midway between the centers of a two-node row, at 20 and 60.
                        if(lno[i]==1)
                            x+=20;
                        g.fillOval(x, y, 20, 20);
                        k++;
                        nno[k][0]=x+10;
                        nno[k][1]=y+10;
                        System.out.println("Node " + k + " at " + nno[k][0] + " , " + nno[k][1]);
                        x+=40;
                    }
                    y+=40;
            }
            g.setColor(Color.black);
            for(int i=0;i<eno;i++){
                    int p1=edges[i][0];
                    int p2=edges[i][1];
                    // Endpoints are node numbers into the centers just recorded above.
                    g.drawLine(nno[p1][0], nno[p1][1], nno[p2][0], nno[p2][1]);
                }
        }
    }

    /**
     * Parses hybrid.txt: the node count on the first line, then the edge count, then one "from:to"
     * line per edge. Levels are derived from the node count rather than read: one node on top, two
     * per row after it, and one at the bottom when the count is even, so 6 nodes give rows 1, 2,
     * 2, 1 and 5 nodes give 1, 2, 2.
     */
    void initialize(){
        try {
            boolean odd=false;
            FileReader fr=new FileReader("hybrid.txt");
            BufferedReader br=new BufferedReader(fr);
            nodes=Integer.parseInt(br.readLine());
            if(nodes%2 != 0)
                odd=true;
            levels=nodes/2 +1;
            System.out.println("levels "+levels);
            lno=new int[levels+1];
            for(int j=2;j<=levels;j++){
                lno[j]=2;
            }
            if(!odd){
                lno[1]=1;
                lno[levels]=1;}
            else{
                lno[1]=1;}
            for(int j=1;j<=levels;j++){
                System.out.println(lno[j]);
            }
            eno=Integer.parseInt(br.readLine());
            System.out.println(nodes);
            System.out.println(eno);
            edges=new int[eno][2];
            for(int i=0;i<eno;i++){
                String ed=br.readLine();
                String s[]=new String[2];
                s=ed.split(":");
                edges[i][0]=Integer.parseInt(s[0]);
                edges[i][1]=Integer.parseInt(s[1]);
            }
            for(int i=0;i<eno;i++){
            System.out.println(edges[i][0]+" "+edges[i][1]);}
            // Sized nodes+1 so 1-based node numbers index it directly.
            nno=new int[nodes+1][2];
            br.close();

        }catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 589, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 397, Short.MAX_VALUE)
        );

        pack();
    }


    public static void main(String args[]) {

        EventQueue.invokeLater(new Runnable() {
            public void run() {

                // Runs on the event thread with zero nodes, so paint returns before drawing
                // anything.
                new NetworkGraph(0,0).setVisible(true);
            }
        });
    }
}
