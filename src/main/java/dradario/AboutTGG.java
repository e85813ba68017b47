/*
 * Builds the about dialog over a given frame: the application's title, version, vendor and
 * description, read from the Swing Application Framework resource map, above a Close button. The
 * constructor runs initComponents, which creates each component, fills its text and font from that
 * map, arranges everything with a GroupLayout and packs the dialog. Only after that can Close
 * become the default button. The dialog is the button's own listener, and both the button and the
 * window's close box end in dispose.
 */
package dradario;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * The about box: the application's title, version, vendor and description, and a Close button.
 */
public class AboutTGG extends JDialog implements ActionListener
{
    public AboutTGG(Frame parent) {
        super(parent);
        initComponents();
        // This must follow initComponents, which creates closeButton; as the default button it
        // lets Enter close the box.
        getRootPane().setDefaultButton(closeButton);
    }

    private void initComponents() {

        appTitleLabel = new JLabel();
        versionLabel = new JLabel();
        appVersionLabel = new JLabel();
        vendorLabel = new JLabel();
        appVendorLabel = new JLabel();
        appDescLabel = new JLabel();
        closeButton = new JButton();

        // Closing from the title bar disposes the dialog, the same end the Close button reaches
        // through actionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("aboutBox"); // NOI18N

        // The Application.* keys come from DradaRio.properties, the parent of this resource map.
        ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap(AboutTGG.class);
        // Keys such as title, versionLabel.text and closeButton.text are looked up in the map kept
        // for this class.
        setTitle(resourceMap.getString("title")); // NOI18N

        // Only the title label takes its font from the map; every other component keeps its
        // look-and-feel font.
        appTitleLabel.setFont(resourceMap.getFont("appTitleLabel.font")); // NOI18N
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        // Captions and values are separate labels, so the layout below can line each caption up
        // beside its value.
        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        versionLabel.setName("versionLabel"); // NOI18N

        appVersionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N

        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        vendorLabel.setName("vendorLabel"); // NOI18N

        appVendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N

        // A JLabel wraps its text only as HTML, here at 300 pixels.
        appDescLabel.setText("<html><body width='300'>" + resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        closeButton.setText(resourceMap.getString("closeButton.text")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N
        // actionPerformed does not look at the event source, since closeButton is the only
        // component the dialog is registered on.
        closeButton.addActionListener(this);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally there is one column between container gaps: title, description, then a
        // two-column block of captions and values, with the button pushed to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(appTitleLabel)
                    .addComponent(appDescLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(versionLabel)
                            .addComponent(vendorLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(appVersionLabel)
                            .addComponent(appVendorLabel)))
                    .addComponent(closeButton, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically the rows run title, description, version, vendor, button; each caption shares
        // a baseline with its value, and unrelated gaps set the version block apart from the
        // description and the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appTitleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(appDescLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(versionLabel)
                    .addComponent(appVersionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(vendorLabel)
                    .addComponent(appVendorLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes, so the wrapped description and the
        // widest row set its width.
        pack();
    }

    /**
     * The Close button closes the about box.
     */
    public void actionPerformed(ActionEvent ae)
    {
        dispose();
    }

    // Variables declaration
    private javax.swing.JLabel appDescLabel;
    /**
     * All seven components are created in initComponents and stay null until the constructor has
     * called it.
     */
    private javax.swing.JLabel appTitleLabel;
    private javax.swing.JLabel appVendorLabel;
    private javax.swing.JLabel appVersionLabel;
    private javax.swing.JButton closeButton;
    private javax.swing.JLabel vendorLabel;
    private javax.swing.JLabel versionLabel;
    // End of variables declaration
}
