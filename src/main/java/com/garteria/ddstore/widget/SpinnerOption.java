package com.garteria.ddstore.widget;

/**
 * Spinner entry holding a value and the text shown for it; ArrayAdapter shows toString().
 */
public class SpinnerOption {

    public Object value;
    public String text;

    public SpinnerOption(Object value, String text) {
        this.value = value;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
