/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.kk.user.widget.kkmain.actions;

public class EmptyMarker {
}
