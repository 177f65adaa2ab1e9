/*
 * Callback contract for handing a piece of text to a listener.
 */
package org.raldatec.gui;

public interface MyTextListener {
    public void setText(String str);
}
