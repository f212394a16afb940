/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package it.neokree.materialtabtest.util;

public class ColorConstans {

}
