/*
 * Empty package-private class with no fields or methods.
 */
package com.ixrenor.caldarex.listview.adapter;

class Placeholder {
}
