// Replacement for the sectioned-recyclerview library (not served): a section and its rows.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
