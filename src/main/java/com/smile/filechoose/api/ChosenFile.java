package com.smile.filechoose.api;

/**
 * A file the user chose; the listeners hand it on.
 */
public class ChosenFile {
}
