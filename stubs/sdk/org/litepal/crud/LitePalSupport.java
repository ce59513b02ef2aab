/*
 * Small replacement for LitePal's model base class: save() stores the model's fields as a new row.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        return LitePal.insert(this) != -1;
    }
}
