package com.garteria.ddstore.widget;

/**
 * Interface for items that can be switched into and out of an edited state.
 */
public interface Editable {

    /**
     * Edited state; setEdited and toggleEdited change what this returns.
     */
    boolean isEdited();

    void setEdited(boolean edited);
    void toggleEdited();
}
