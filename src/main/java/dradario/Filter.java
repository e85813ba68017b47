package dradario;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets digits and the decimal point into GUIDesign's numeric fields and drops every other
 * character, whether typed or pasted.
 */
class Filter extends DocumentFilter
{
    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException
    {
        super.insertString(fb, offset, text.replaceAll("[^0-9.]", ""), attr);
    }

    /**
     * Typing and pasting over a selection come here. The text is null when only a removal is meant.
     */
    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
    {
        super.replace(fb, offset, length, text == null ? null : text.replaceAll("[^0-9.]", ""), attrs);
    }
}
