/*
 * Serializable holder for a single list of id strings.
 */
package com.ixrenor.caldarex.manager.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AttrJson implements Serializable {
    public ArrayList<String> id;
}
