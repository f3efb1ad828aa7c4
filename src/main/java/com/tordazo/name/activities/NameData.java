/*
 * Plain mutable holder for one name's text fields and its list of synonyms.
 */
package com.tordazo.name.activities;

public final class NameData {
    public String name;
    public String description;
    public String origin;
    public String meaning;
    public String gender;
    public String[] synonyms;
}
