/*
 * Base entry with an id and a name; Search lowercases Name, so it must not be null.
 */
package com.eltetix.model;

public class AbsObject {
    public int Id;
    public String Name;
}
